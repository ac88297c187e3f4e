/*
 * Shows a success layout and then closes itself about two seconds after it is created. onCreate
 * inflates the view and starts a background thread. That thread sleeps, posts one FLAG_DISMISS
 * message to mHandler, and then clears flag. The handler calls dismiss on the thread whose looper
 * it was bound to.
 */
package com.cymera.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cymera.weather.R;

public class SucceedDialog extends Dialog {
	private Context context;
	private int FLAG_DISMISS = 1;
	private boolean flag = true;

	public SucceedDialog(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		mThread.start();
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_synchronous_succeed, null);
		setContentView(view);

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Writes the window's current attributes back unchanged.
		dialogWindow.setAttributes(lp);

	}

	private Thread mThread = new Thread() {
		public void run() {
			super.run();
			// The loop runs once in the normal case, because flag is set false after the message
			// is sent; an interrupted sleep skips that line, so the loop sleeps again.
			while (flag) {
				try {
					Thread.sleep(2000);
					// 定时发送
					Message msg = mHandler.obtainMessage();
					msg.what = FLAG_DISMISS;
					mHandler.sendMessage(msg);
					flag = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * A Handler built with no Looper argument binds to the looper of the thread that constructs
	 * the dialog, so dismiss runs there and not on mThread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == FLAG_DISMISS) {
				dismiss();
			}
		}
	};
}
