package com.cymera.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens screens as their callers do, clicks views and reads what a user sees. */
public class Screens {

	/** The screen {@code from} started last, created as Android would create it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/** Taps a tab of the shell: the container of its icon (headers inside the tabs reuse the tabs' ids). */
	public static void tab(Activity main, int icon) {
		click((View) main.findViewById(icon).getParent());
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the first toast that {@code action} brings, once it has come. */
	public static String newToast(Runnable action) {
		ShadowToast.reset();
		action.run();
		TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Texts of the shown views with this id ("" for a view without text), in view order. */
	public static List<String> texts(Activity a, int id) {
		List<String> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), id, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == id) {
			out.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	/** Texts of the shown views under {@code view}, separated by " | ". */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(sb.length() > 0 ? " | " : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	/** Opens the camera from a screen's photo row, recreates the screen, and checks that the shot goes on to the crop. */
	public static <T extends Activity> void cameraShotReachesTheCropAfterRecreate(Class<T> cls, int photoRow) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// from API 30 on, the camera's file:// target is handed over as is, without a media scan
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
		ActivityController<T> before = Robolectric.buildActivity(cls).setup();
		click(before.get(), photoRow);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
		Intent camera = shadowOf(before.get()).getNextStartedActivity();
		Bundle state = new Bundle();
		before.pause().stop().saveInstanceState(state).destroy();
		T after = Robolectric.buildActivity(cls).setup(state).get();
		shadowOf(after).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
				shadowOf(after).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}
}
