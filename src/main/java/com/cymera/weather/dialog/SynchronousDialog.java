/*
 * A confirmation dialog whose message text, yes-button label and image resource come from the
 * four-argument constructor. onCreate inflates the layout and fills those views, then registers
 * this class as the click listener of the yes, no and delete views. onClick forwards each click to
 * the matching ClickListenerInterface method. setClicklistener must be called before the user can
 * click, because onClick calls the listener without a null check. The dialog never dismisses
 * itself, so the caller's callbacks decide when it closes.
 */
package com.cymera.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymera.weather.R;

public class SynchronousDialog extends Dialog implements View.OnClickListener {
	private ImageView iv_delete, iv_background;
	private Button btn_yes, btn_no;
	private TextView tv_synchronous;
	private String message;
	private String yes;
	private int background;
	private ClickListenerInterface clickListenerInterface;
	private Context context;

	/**
	 * One callback per clickable view: doyes for the yes button, dono for the no button and
	 * dodelete for the delete image.
	 */
	public interface ClickListenerInterface {
		public void doyes();

		public void dono();

		public void dodelete();
	}

	public SynchronousDialog(Context context) {
		super(context);
	}

	/**
	 * The stored values are only applied later in init; background is a drawable resource id
	 * passed to setImageResource.
	 */
	public SynchronousDialog(Context context, String yes, String message,
			int background) {
		super(context);
		this.context = context;
		this.message = message;
		this.yes = yes;
		this.background = background;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// initView must follow init, since it registers listeners on the views that init looks up.
		initView();
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_synchronous, null);
		setContentView(view);
		tv_synchronous = (TextView) view.findViewById(R.id.ds_tv);
		btn_yes = (Button) view.findViewById(R.id.ds_btn_start);
		iv_delete = (ImageView) view.findViewById(R.id.ds_iv_delete);
		btn_no = (Button) view.findViewById(R.id.ds_btn_no);
		iv_background = (ImageView) view.findViewById(R.id.ds_iv_Synchronous);

		tv_synchronous.setText(message);
		btn_yes.setText(yes);
		iv_background.setImageResource(background);
		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
	}

	private void initView() {
		btn_yes.setOnClickListener(this);
		btn_no.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; an id not listed matches no case and does nothing.
		int id = v.getId();
		switch (id) {
		case R.id.ds_btn_start:

			clickListenerInterface.doyes();
			break;
		case R.id.ds_btn_no:
			clickListenerInterface.dono();
			break;
		case R.id.ds_iv_delete:
			clickListenerInterface.dodelete();
			break;
		
		}
	}

}
