/*
 * A plain dialog version of the add-friend card. init gives it a title-less window with the
 * add-friend layout, looks up the send, close, label, name, city and avatar views, and sizes the
 * window through initSize. Callers attach click behaviour with setSendClick and setCloseClick, and
 * fill the name and city with settUserName and settCity.
 */
package com.cymera.weather.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymera.weather.R;
import com.zallavex.lesscode.core.ViewLess;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendDialog extends BaseDialog {
	RelativeLayout rlSend;
	RelativeLayout close;
	TextView tvSend;

	public AddFriendDialog(Context context) {
		super(context);
		init();
	}

	public AddFriendDialog(Context context, int theme) {
		super(context, theme);
		init();
		// settUserName and settCity store the values and also show them in the views.
		if(gettUserName() != null){
			name.setText(gettUserName());
		}
		if(gettCity() != null){
			city.setText(gettCity());
		}
	}

	public AddFriendDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	public TextView name;
	public TextView city;
	public CircleImageView img;
	String tUserName;
	String tCity;

	/**
	 * requestWindowFeature must run before setContentView, and the view lookups must come after
	 * it, because the views exist only once the layout is set.
	 */
	private void init(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_add_friend);
		rlSend = ViewLess.$(this, R.id.rl_send);
		close = ViewLess.$(this, R.id.close);
		tvSend = ViewLess.$(this, R.id.tv_send);


		name = ViewLess.$(this, R.id.user_name);
		city = ViewLess.$(this,R.id.city);
		img = ViewLess.$(this, R.id.head_img);


		initSize();
	}

	/**
	 * Each of these setters replaces any earlier listener on its view. init wires no listener of
	 * its own, so close and send act only through what the caller passes here.
	 */
	public void setCloseClick(View.OnClickListener l){
		close.setOnClickListener(l);
	}

	public void setSendClick(View.OnClickListener l){
		rlSend.setOnClickListener(l);
	}



	/**
	 * Lets the caller change the send label, for example after a request succeeds.
	 */
	public void setTvSend(String text){
		tvSend.setText(text);
	}

	public RelativeLayout getRlSend() {
		return rlSend;
	}

	public TextView getTvSend() {
		return tvSend;
	}

	public String gettUserName() {
		return tUserName;
	}

	public void settUserName(String tUserName) {
		this.tUserName = tUserName;
		name.setText(tUserName);
	}

	public String gettCity() {
		return tCity;
	}

	public void settCity(String tCity) {
		this.tCity = tCity;
		city.setText(tCity);
	}
}
