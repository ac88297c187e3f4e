/*
 * An alert dialog showing a type, content text, a time and an image loaded from a URL, with a
 * close area whose click listener the caller supplies. init inflates the layout, finds close
 * directly, calls initSize, and then has ButterKnife fill the four @Bind fields, so every setter
 * works once construction has finished.
 */
package com.cymera.weather.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.zallavex.lesscode.core.ViewLess;

public class WarnningDialog extends BaseDialog {

  @Bind(R.id.type)
  TextView type;
  @Bind(R.id.content)
  TextView content;
  @Bind(R.id.iv_alarm)
  ImageView ivAlarm;
  @Bind(R.id.yujing_time)
  TextView yujingTime;
  /**
   * Not annotated, so it is looked up by hand in init rather than by the binder.
   */
  RelativeLayout close;

  public WarnningDialog(Context context) {
    super(context);

    init();
  }

  public WarnningDialog(Context context, int theme) {
    super(context, theme);

    init();
  }

  public WarnningDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

    init();
  }

  private void init() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_warning);

    close = ViewLess.$(this, R.id.close);

    initSize();

    // Must come after setContentView, because binding searches the inflated content for the four
    // ids.
    ButterKnife.bind(this);
  }

  /**
   * Nothing here dismisses the dialog; the listener has to close it.
   */
  public void setCloseClick(View.OnClickListener listener) {
    close.setOnClickListener(listener);
  }

  public void setType(String tye) {
    type.setText(tye);
  }
  
  public void setContent(String tey){
	  content.setText(tey);
  }
  
  /**
   * Loading goes through Config's shared image loader, which puts the image into ivAlarm using the
   * options_baidu display options.
   */
  public void setImg(String url){
	  Config.getImageLoader().displayImage(url,ivAlarm,
			  Config.img.options_baidu);
  }
  public void setTime(String tey){
	  yujingTime.setText(tey);
  }

}
