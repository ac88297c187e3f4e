/*
 * A dialog with three clickable share targets and four text fields showing weather readings. init
 * inflates the layout, looks up all seven views and then calls initBottomSize. Callers attach a
 * listener to each target through setWeixin, setPengyouquan and setWeibo and fill the readings
 * through the setTxt methods; these work once construction has finished, because the fields are
 * assigned in init.
 */
package com.cymera.weather.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymera.weather.R;
import com.zallavex.lesscode.core.ViewLess;

public class ShareDialog extends BaseDialog {

  /**
   * Containers for the three share targets, matching layout1 to layout3 in order; each gets
   * whatever listener its setter receives.
   */
  LinearLayout labImg1;
  LinearLayout labImg2;
  LinearLayout labImg3;
  
  /**
   * The caller supplies these readings as finished strings; nothing here formats values or adds
   * units.
   */
  TextView txtTemperature;
  TextView txtPressure;
  TextView txtHumidity;
  TextView txtUv;

  public ShareDialog(Context context) {
    super(context);

    init();
  }

  public ShareDialog(Context context, int theme) {
    super(context, theme);

    init();
  }

  public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

    init();
  }

  private void init() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_share);

    labImg1 =  ViewLess.$(this, R.id.layout1);
    labImg2 =  ViewLess.$(this, R.id.layout2);
    labImg3 =  ViewLess.$(this, R.id.layout3);
    
    txtTemperature = ViewLess.$(this, R.id.txt_temperature);
    txtPressure = ViewLess.$(this, R.id.txt_pressure);
    txtHumidity = ViewLess.$(this, R.id.txt_humidity);
    txtUv = ViewLess.$(this, R.id.txt_uv);
    
    initBottomSize();
  }

  /**
   * The first target; a later call replaces any listener set earlier.
   */
  public void setWeixin(View.OnClickListener listener) {
	  labImg1.setOnClickListener(listener);
  }
  
  public void setPengyouquan(View.OnClickListener listener) {
	  labImg2.setOnClickListener(listener);
  }
  
  public void setWeibo(View.OnClickListener listener) {
	  labImg3.setOnClickListener(listener);
  }
  
  /**
   * Writes the text as given, and each setTxt method touches only its own field.
   */
  public void setTxtTemperature(String content){
	    txtTemperature.setText(content);
	  }
  public void setTxtHumidity(String content){
	    txtHumidity.setText(content);
	  }
  public void setTxtPressure(String content){
	    txtPressure.setText(content);
	  }
  public void setTxtUv(String content){
	    txtUv.setText(content);
	  }


}
