/*
 * Tests `MyEnvironmentFragment` inside `Host`. `userWithReading` makes an account, binds a device
 * to it and uploads one reading stamped with the current time. `show` then adds the fragment to
 * the built host. Tests wait on the lists that `Screens.texts` returns for view ids to check
 * readings, charts and empty states across the four pages. Other tests cover the share dialog's
 * round trip through `onNewIntent`, the pairing of values and flags in `RandomUtils`, redrawing
 * after recreation, and a history reply that arrives after its page was removed.
 */
package com.cymera.weather.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.RandomUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.cymera.weather.Screens.texts;
import static com.cymera.weather.TestServer.call;
import static com.cymera.weather.TestServer.idleUntil;
import static com.cymera.weather.TestServer.login;
import static com.cymera.weather.TestServer.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyEnvironmentFragmentTest {
    /**
     * One password serves every account made here.
     */
    private static final String PW = "secret123";

    /** Stands in for MainActivity: hands each new intent to the Weibo API as MainActivity.onNewIntent does. */
    public static class Host extends FragmentActivity implements IWeiboHandler.Response {
        /**
         * Set by `onResponse`; null until a Weibo reply arrives.
         */
        BaseResponse response;

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // A fresh fragment's `onNewIntent` runs first; then the static API from
            // `getmWeiboShareAPI` parses the intent and calls back `onResponse` on this host.
            new MyEnvironmentFragment().onNewIntent(intent);
            MyEnvironmentFragment.getmWeiboShareAPI().handleWeiboResponse(intent, this);
        }

        @Override
        public void onResponse(BaseResponse baseResp) {
            response = baseResp;
        }
    }

    @Test
    public void showsOwnReadingsAndEachPagesHistory() {
        Host host = show(userWithReading("13800009121")).get();
        // The wait ends when no page is still loading, all four charts exist and the temperature
        // page shows the uploaded 23.6.
        idleUntil(() -> texts(host, R.id.tv_loading).isEmpty() && texts(host, R.id.chart).size() == 4
                && "23.6".equals(texts(host, R.id.txt_temperature).get(0)));
        assertEquals(Collections.singletonList("55"), texts(host, R.id.txt_humidity));
        assertEquals(Arrays.asList("3", "1012"), texts(host, R.id.txt_value)); // UV, then pressure
    }

    @Test
    public void shareShowsReadingsAndWeiboAnswersTheActivity() {
        ActivityController<Host> controller = show(userWithReading("13800009122"));
        Host host = controller.get();
        // Waits for both values, so the share dialog is opened only after the readings have
        // arrived.
        idleUntil(() -> texts(host, R.id.txt_value).size() == 2);
        host.findViewById(R.id.tv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.txt_temperature, R.id.txt_humidity, R.id.txt_uv, R.id.txt_pressure}) {
            shown.add(((TextView) dialog.findViewById(id)).getText().toString());
        }
        // The share dialog adds units to the same readings.
        assertEquals(Arrays.asList("23.6°", "55%", "3", "1012hPa"), shown);

        // This tap closes the dialog and starts an intent back to the host. Passing it to
        // `newIntent` runs `Host.onNewIntent`, which must end in an OK response.
        dialog.findViewById(R.id.layout3).performClick();
        assertFalse(dialog.isShowing());
        Intent reply = shadowOf(host).getNextStartedActivity();
        assertEquals(host.getComponentName(), reply.getComponent());
        controller.newIntent(reply);
        assertEquals(WBConstants.ErrorCode.ERR_OK, host.response.errCode);
    }

    @Test
    public void noReadingsGivesEachPageItsEmptyState() {
        newUser("13800009123", PW);
        login("13800009123", PW);
        Host host = show(Robolectric.buildActivity(Host.class)).get();
        // Each of the four pages shows the same no-history text.
        idleUntil(() -> texts(host, R.id.tv_loading).equals(Collections.nCopies(4, "暂无历史数据")));
        // Placeholders stand in for the readings when none was uploaded.
        assertEquals(Collections.singletonList("-"), texts(host, R.id.txt_temperature));
        assertEquals(Collections.singletonList("-"), texts(host, R.id.txt_humidity));
        assertEquals(Arrays.asList("-", "-"), texts(host, R.id.txt_value));
    }

    @Test
    public void chartFlagsStayPairedWithTheirHours() {
        HashMap<Integer, String> hours = new HashMap<>();
        hours.put(0, "20");
        ArrayList<Float> temps = new ArrayList<>();
        ArrayList<Boolean> tempsTF = new ArrayList<>();
        // With size 3 and hour 0 holding "20", the value lands at index 1, which is the only index
        // flagged true, so values and flags stay at the same index.
        RandomUtils.arryData(hours, temps, tempsTF, 3);
        assertEquals(20f, temps.get(1), 0f);
        assertEquals(Arrays.asList(false, true, false), tempsTF.subList(0, 3));
        ArrayList<Float> pressures = new ArrayList<>();
        ArrayList<Boolean> pressuresTF = new ArrayList<>();
        // The pressure variant must flag the same index.
        RandomUtils.arryPressureData(hours, pressures, pressuresTF);
        assertEquals(Arrays.asList(false, true, false), pressuresTF.subList(0, 3));
    }

    /** A recreated screen, as after a rotation, draws the restored temperature chart and reading again. */
    @Test
    public void recreatedScreenDrawsTheTemperatureChartAgain() {
        ActivityController<Host> controller = show(userWithReading("13800009124"));
        idleUntil(() -> texts(controller.get(), R.id.chart).size() == 4);
        // `recreate` destroys and rebuilds the activity with its saved state, and the fragment
        // manager restores the fragment.
        Host again = controller.recreate().get();
        idleUntil(() -> texts(again, R.id.tv_loading).isEmpty() && texts(again, R.id.chart).size() == 4);
        assertEquals(Collections.singletonList("23.6"), texts(again, R.id.txt_temperature));
    }

    /** Leaving the temperature page before its history has come: the late reply is dropped. */
    @Test
    public void historyAfterLeavingThePageIsDropped() {
        // Built without `MyEnvironmentFragment`, so only the temperature page is added.
        Host host = userWithReading("13800009125").setup().get();
        Bundle args = new Bundle();
        // The page is built with the `str` and `flag` arguments that this test passes.
        args.putString("str", "23.6");
        args.putBoolean("flag", false);
        EnvironmentTemperatureFragment page = new EnvironmentTemperatureFragment();
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // Removed right after it is added, so its history request is still pending.
        host.getSupportFragmentManager().beginTransaction().remove(page).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        int[] rounds = {0};
        // There is no assertion: the test passes if handling the late reply throws nothing, and
        // the counter only bounds the wait.
        idleUntil(() -> ++rounds[0] == 50); // about a second, time for the reply to come
    }

    private static ActivityController<Host> userWithReading(String phone) {
        newUser(phone, PW);
        login(phone, PW);
        // The MAC ends with the phone's last four digits in pairs, so a number ending 9121 gives
        // AA:BB:CC:00:91:21 and each account gets its own device.
        String mac = "AA:BB:CC:00:" + phone.substring(7, 9) + ":" + phone.substring(9);
        call("POST", "device", "dev_mac=" + mac, Config.sp.getToken());
        // Stamped with the current time in the server's date format, so the reading counts as the
        // latest one.
        call("POST", "device/data/upload", "device_mac=" + mac + "&temperature=23.6&humidity=55&pressure=1012&uvIndex=3&datatime="
                + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), Config.sp.getToken());
        // Returned unbuilt, so callers choose between `setup` alone and `show`.
        return Robolectric.buildActivity(Host.class);
    }

    private static ActivityController<Host> show(ActivityController<Host> controller) {
        Host host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyEnvironmentFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return controller;
    }
}
