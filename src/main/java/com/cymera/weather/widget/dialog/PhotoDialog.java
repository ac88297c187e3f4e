/*
 * Builds a full-width dialog placed at the bottom of the screen with three buttons, whose click
 * handlers callers attach through the three Set...Click methods. init inflates the layout, finds
 * the buttons, sets a window animation style and shifts the window down by the display height. It
 * also lets a touch outside cancel the dialog. Because the buttons are found during construction,
 * the setters work at any time afterwards.
 */
package com.cymera.weather.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cymera.weather.R;
import com.zallavex.lesscode.core.ViewLess;

public class PhotoDialog extends BaseDialog {

  private Button paizhaoBtn;

  private Button shangchuanBtn;
  private Button cancelBtn;

  public PhotoDialog(Context context) {
    super(context);

    init();
  }

  public PhotoDialog(Context context, int theme) {
    super(context, theme);

    init();
  }

  public PhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

    init();
  }

  private void init() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_photo);

    paizhaoBtn = ViewLess.$(this, R.id.button1);
    shangchuanBtn = ViewLess.$(this, R.id.button2);
    cancelBtn = ViewLess.$(this, R.id.button3);

    Window window = this.getWindow();
    window.setWindowAnimations(R.style.main_menu_animstyle);
    WindowManager.LayoutParams wl = window.getAttributes();
    // 根据xy坐标可以调节Dialog显示的位置
    // 把 dialog 显示再底部
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    wl.x = 0;
    wl.y = wm.getDefaultDisplay().getHeight();
    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // Applies the edited attributes to the window; without this call the new width, height and
    // offset would not take effect.
    onWindowAttributesChanged(wl);

    // 设置触摸对话框意外的地方取消对话框
    setCanceledOnTouchOutside(true);

  }

  /**
   * Nothing here dismisses the dialog on a click; each listener decides that itself.
   */
  public void SetPaizhaoClick(View.OnClickListener listener) {
    paizhaoBtn.setOnClickListener(listener);
  }

  public void SetShangchuanClick(View.OnClickListener listener) {
    shangchuanBtn.setOnClickListener(listener);
  }

  public void SetCancelClick(View.OnClickListener listener) {
    cancelBtn.setOnClickListener(listener);
  }

}
