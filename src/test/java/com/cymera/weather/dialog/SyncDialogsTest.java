/*
 * Exercises three sync dialogs on a bare activity. The prompt shows its message, button text and
 * icon, and forwards its yes, no and delete taps to the listener without closing. The progress
 * dialog animates its spinner and closes from its close icon. The success dialog is still open
 * after one idle pass and closes itself later.
 */
package com.cymera.weather.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncDialogsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void promptShowsItsTextsAndHandsEveryClickOn() {
		// The arguments are, in order, the button text, the message and the icon, as the
		// assertions below show.
		SynchronousDialog dialog = new SynchronousDialog(activity, "开始同步", "同步设备数据?", R.drawable.add_btn);
		final StringBuilder clicks = new StringBuilder();
		dialog.setClicklistener(new SynchronousDialog.ClickListenerInterface() {
			public void doyes() { clicks.append("yes "); }
			public void dono() { clicks.append("no "); }
			public void dodelete() { clicks.append("delete"); }
		});
		dialog.show();
		assertEquals("同步设备数据?", ((TextView) dialog.findViewById(R.id.ds_tv)).getText().toString());
		assertEquals("开始同步", ((TextView) dialog.findViewById(R.id.ds_btn_start)).getText().toString());
		assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.ds_iv_Synchronous)).getDrawable());
		dialog.findViewById(R.id.ds_btn_start).performClick();
		dialog.findViewById(R.id.ds_btn_no).performClick();
		dialog.findViewById(R.id.ds_iv_delete).performClick();
		// The order of the appended words shows that each view reached its own callback exactly
		// once.
		assertEquals("yes no delete", clicks.toString());
		// The prompt does not close itself on any of the three taps; closing is left to the
		// listener.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void progressSpinsUntilItsCloseIconIsTapped() {
		SynchronousingDialog dialog = new SynchronousingDialog(activity);
		dialog.show();
		assertNotNull(dialog.findViewById(R.id.dsi_iv_synchronousing).getAnimation());
		dialog.findViewById(R.id.dsi_iv_delete).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void succeedClosesItselfAfterAWhile() {
		SucceedDialog dialog = new SucceedDialog(activity);
		dialog.show();
		// A single idle runs only tasks that are already due, so the delayed close has not
		// happened yet; `idleUntil` then waits until it has.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		TestServer.idleUntil(() -> !dialog.isShowing());
	}
}
