/*
 * Shows an in-progress dialog whose image spins with the rotate animation resource, eased by a
 * decelerating interpolator. onCreate inflates the layout, starts the spin and makes the delete
 * image dismiss the dialog. Tapping the delete image is the only way this class closes the dialog
 * or stops the spin.
 */
package com.cymera.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.cymera.weather.R;

public class SynchronousingDialog extends Dialog implements View.OnClickListener {
	private ImageView iv_delete, iv_Synchronous;

	private Context context;

	public SynchronousingDialog(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		initView();
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_synchronousing, null);
		setContentView(view);

		iv_delete = (ImageView) view.findViewById(R.id.dsi_iv_delete);
		iv_Synchronous = (ImageView) view.findViewById(R.id.dsi_iv_synchronousing);

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
		
		// The spin starts as soon as the content is set, before any click wiring.
		Rotate(true);
	}

	private void initView() {
		iv_delete.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.dsi_iv_delete:
			this.dismiss();
			break;

		
		}
	}

	/**
	 * With true it loads the rotate animation and starts it on the image; with false it clears any
	 * running animation. Only init calls it, with true.
	 */
	private void Rotate(Boolean flag) {
		if (flag) {
			// 注意此处传入的是上下文

			Animation rotate = AnimationUtils.loadAnimation(context,
					R.anim.rotate);
			// This interpolator replaces whatever interpolator the animation resource declares.
			rotate.setInterpolator(new DecelerateInterpolator());

			// 开始动画
			iv_Synchronous.startAnimation(rotate);
		} else {
			iv_Synchronous.clearAnimation();
		}
	}

}
