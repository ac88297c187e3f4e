/*
 * Robolectric tests for the friend screens and AddFriendDialogFragment. Each test makes users on
 * the test server and sets up friendships or device readings through direct calls. It then drives
 * the real fragment or activity and waits with idleUntil until the reply shows. The session is
 * global state: login switches the token in Config.sp that both the screens and call use, so the
 * order of login calls decides whose data each screen loads. The helpers at the end host fragments
 * in fresh activities, start the activity a screen asked for, and fake the swipe that reveals a
 * row's delete button.
 */
package com.cymera.weather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cymera.weather.activity.FriendInfo;
import com.cymera.weather.activity.FriendSeachActivity;
import com.cymera.weather.activity.UserFriendApplicationActivity;
import com.cymera.weather.config.Config;
import com.cymera.weather.fragment.EnvironmentPressureFragment;
import com.cymera.weather.fragment.EnvironmentUltravioletRaysFragment;
import com.cymera.weather.fragment.FriendFragment;
import com.cymera.weather.widget.blurdialogfragment.AddFriendDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.cymera.weather.Screens.texts;
import static com.cymera.weather.TestServer.call;
import static com.cymera.weather.TestServer.idleUntil;
import static com.cymera.weather.TestServer.login;
import static com.cymera.weather.TestServer.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends screens and AddFriendDialogFragment against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * One password for every user the tests make.
     */
    private static final String PW = "secret123";

    // ---- one test per job

    @Test
    public void searchRequestAcceptThenBothListEachOther() {
        newUser("13800005101", PW);
        newUser("13800005102", PW);
        login("13800005101", PW);
        // Logged in as 13800005101, who searches for 13800005102 from the friends list.
        FriendFragment friends = showFriends();
        friends.getView().findViewById(R.id.rl_search).performClick();
        // The search screen is built from the intent the fragment fired, as Android would start
        // it.
        FriendSeachActivity search = start(shadowOf(friends.getActivity()).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_query)).setText("13800005102");
        // Setting the text alone brings a result row; no submit is pressed.
        View row = firstRow(search.findViewById(R.id.listview), 1);
        // relative1 is the row's add part; tapping it shows the request dialog checked below.
        row.findViewById(R.id.relative1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800005102", text(dialog.findViewById(R.id.user_name)));
        dialog.findViewById(R.id.rl_send).performClick();
        // The dialog's label changes to this text once the server has taken the request.
        idleUntil(() -> "好友申请已发送".equals(text(dialog.findViewById(R.id.tv_send))));

        login("13800005102", PW);
        UserFriendApplicationActivity requests = start(new Intent(Config.context, UserFriendApplicationActivity.class));
        // Now 13800005102 sees one pending request, from 13800005101.
        row = firstRow(requests.findViewById(R.id.listview), 1);
        assertEquals("13800005101", text(row.findViewById(R.id.user_name)));
        row.findViewById(R.id.relative1).performClick();
        idleUntil(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting shows the success toast and closes the requests screen.
        assertTrue(requests.isFinishing());

        // Each side in turn logs in and must see the other as its only friend.
        for (String[] me : new String[][]{{"13800005102", "13800005101"}, {"13800005101", "13800005102"}}) {
            login(me[0], PW);
            row = firstRow(showFriends().getView().findViewById(R.id.listview), 1);
            assertEquals(me[1], text(row.findViewById(R.id.user_name)));
            // The last-seen time must be two-digit pairs shaped like month-day hour:minute.
            assertTrue(text(row.findViewById(R.id.zuijin_time)).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        }
    }

    @Test
    public void friendInfoShowsReadingsAndHistoryOrDashes() {
        newUser("13800005111", PW);
        newUser("13800005112", PW);
        // befriend leaves 13800005111 logged in, so the device and the upload below belong to that
        // user.
        befriend("13800005112", "13800005111");
        call("POST", "device", "dev_mac=AA:BB:CC:00:51:11", Config.sp.getToken());
        // The posted temperature 23.6 is expected to show as "24" on the friend's page.
        call("POST", "device/data/upload", "device_mac=AA:BB:CC:00:51:11&temperature=23.6&humidity=55&pressure=1012&uvIndex=3", Config.sp.getToken());

        login("13800005112", PW);
        FriendInfo info = openFirstFriend();
        assertEquals("13800005111的环境", text(info.findViewById(R.id.title)));
        // Waits for the charts, for every loading label to be gone, and for the reading to have
        // arrived.
        idleUntil(() -> texts(info, R.id.chart).size() >= 3 && texts(info, R.id.tv_loading).isEmpty()
                && "24".equals(text(info.findViewById(R.id.txt_temperature))));
        assertEquals("55", text(info.findViewById(R.id.txt_humidity)));
        List<String> values = texts(info, R.id.txt_value);
        // Sorted because only the two values are checked, not the order of their pages.
        Collections.sort(values);
        assertEquals(Arrays.asList("1012", "3"), values);

        // The other way round: 13800005112 never uploaded anything, so each of the four history
        // pages says there is no data and every reading is "-".
        login("13800005111", PW);
        FriendInfo none = openFirstFriend();
        idleUntil(() -> texts(none, R.id.tv_loading).equals(Collections.nCopies(4, "暂无历史数据")));
        assertEquals("-", text(none.findViewById(R.id.txt_temperature)));
        assertEquals("-", text(none.findViewById(R.id.txt_humidity)));
        assertEquals(Arrays.asList("-", "-"), texts(none, R.id.txt_value));
    }

    @Test
    public void swipingAFriendAndTappingDeleteRemovesIt() {
        newUser("13800005121", PW);
        newUser("13800005122", PW);
        // befriend leaves 13800005122 logged in, and that user's list holds 13800005121.
        befriend("13800005121", "13800005122");
        FriendFragment friends = showFriends();
        ListView list = friends.getView().findViewById(R.id.listview);
        firstRow(list, 1);
        swipeAndTapDelete(list, 0);
        idleUntil(() -> list.getAdapter().getCount() == 0);
        // Checks on the server as well: the friend list it returns holds no id field any more.
        assertFalse(call("GET", "get/freinds", null, Config.sp.getToken()).contains("\"id\""));
    }

    @Test
    public void addFriendDialogFragmentSendsARequestForItsUser() {
        newUser("13800005131", PW);
        String b = newUser("13800005132", PW);
        login("13800005131", PW);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance's values are not looked at here; the send depends on the user id set next.
        AddFriendDialogFragment dialog = AddFriendDialogFragment.newInstance(8, 4f, false, false);
        dialog.setUserId(b);
        dialog.show(caller.getFragmentManager(), "add");
        // Runs the show transaction now, so getDialog returns the created dialog.
        caller.getFragmentManager().executePendingTransactions();
        dialog.getDialog().findViewById(R.id.rl_send).performClick();
        idleUntil(() -> "好友申请已发送".equals(text(dialog.getDialog().findViewById(R.id.tv_send))));
        login("13800005132", PW);
        // The request reaches 13800005132's pending list.
        assertTrue(call("GET", "apply/freind", null, Config.sp.getToken()).contains("13800005131"));
    }

    // ---- rules the screens rest on

    /** Search: blank text sends nothing and keeps the results; rows and requests mark who is a friend already. */
    @Test
    public void searchAndRequestRowsMarkFriends() {
        newUser("13800005141", PW);
        newUser("13800005142", PW);
        befriend("13800005141", "13800005142");
        FriendSeachActivity search = start(new Intent(Config.context, FriendSeachActivity.class));
        EditText box = search.findViewById(R.id.edit_query);
        // This prefix matches both users' numbers, hence two rows.
        box.setText("1380000514");
        ListView results = search.findViewById(R.id.listview);
        firstRow(results, 2);
        for (int i = 0; i < 2; i++) { // yourself and a friend: nothing to add
            assertEquals(View.GONE, results.getChildAt(i).findViewById(R.id.relative1).getVisibility());
            assertEquals(View.VISIBLE, results.getChildAt(i).findViewById(R.id.relative2).getVisibility());
        }
        // Three spaces count as blank.
        box.setText("   ");
        assertEquals(View.GONE, search.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(2, results.getAdapter().getCount());

        // Still logged in as 13800005142, who approved the request in befriend; that handled
        // request shows relative2 instead of the add part.
        UserFriendApplicationActivity requests = start(new Intent(Config.context, UserFriendApplicationActivity.class));
        View row = firstRow(requests.findViewById(R.id.listview), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.relative2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.relative1).getVisibility());
    }

    /** Two deletes sent before the first reply: each reply removes its own friend. */
    @Test
    public void twoQuickDeletesRemoveBothSwipedFriends() throws InterruptedException {
        newUser("13800005171", PW);
        newUser("13800005172", PW);
        newUser("13800005173", PW);
        befriend("13800005172", "13800005171");
        befriend("13800005173", "13800005171");
        // After both befriend calls, 13800005171 is logged in and has both others as friends.
        ListView list = showFriends().getView().findViewById(R.id.listview);
        firstRow(list, 2);
        swipeAndTapDelete(list, 0);
        Thread.sleep(500); // the first reply now waits on the main looper ahead of the second
        // The second delete targets the other row while the first reply has not yet been handled.
        swipeAndTapDelete(list, 1);
        idleUntil(() -> list.getAdapter().getCount() == 0);
    }

    /** Leaving the list before it has loaded: the late reply is dropped. */
    @Test
    public void friendListReplyAfterLeavingIsDropped() {
        newUser("13800005181", PW);
        login("13800005181", PW);
        FriendFragment friends = showFriends();
        // Removing the fragment right away means its list request is still in flight.
        friends.getFragmentManager().beginTransaction().remove(friends).commit();
        friends.getFragmentManager().executePendingTransactions();
        // A one-slot array lets the lambda count idle rounds; the test passes if none of them
        // throws.
        int[] rounds = {0};
        idleUntil(() -> ++rounds[0] == 50); // about a second, time for the reply to come
    }

    /** Deleting someone who is no longer a friend shows the server's message and keeps the row. */
    @Test
    public void deleteRefusedShowsServerMessage() {
        newUser("13800005151", PW);
        newUser("13800005152", PW);
        // a is 13800005151's id; 13800005152 stays logged in and sees a as a friend.
        String a = befriend("13800005151", "13800005152");
        FriendFragment friends = showFriends();
        ListView list = friends.getView().findViewById(R.id.listview);
        firstRow(list, 1);
        // The friendship is ended on the server without the screen knowing, so the row's delete is
        // refused.
        call("DELETE", "delete/friend?friend_id=" + a, null, Config.sp.getToken());
        swipeAndTapDelete(list, 0);
        idleUntil(() -> "对方不是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
    }

    /** With flag false the pages read the logged-in user's history; an empty reading shows "-". */
    @Test
    public void ownPagesReadTheLoggedInUsersHistory() {
        newUser("13800005161", PW);
        login("13800005161", PW);
        call("POST", "device", "dev_mac=AA:BB:CC:00:51:61", Config.sp.getToken());
        // Only temperature and pressure are uploaded, so the UV page has no reading.
        call("POST", "device/data/upload", "device_mac=AA:BB:CC:00:51:61&temperature=20&pressure=1008", Config.sp.getToken());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The "str" argument is the reading each page shows in txt_value.
        View pressure = show(host, new EnvironmentPressureFragment(), "1008");
        View uv = show(host, new EnvironmentUltravioletRaysFragment(), "");
        // The pressure page has loaded its history once tv_loading is hidden; the chart shows
        // after that.
        idleUntil(() -> pressure.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pressure.findViewById(R.id.chart).getVisibility());
        assertEquals("1008", text(pressure.findViewById(R.id.txt_value)));
        assertEquals("-", text(uv.findViewById(R.id.txt_value)));
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // Needs an explicit intent, because the class comes from its component name.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being declared by every caller.
            throw new AssertionError(e);
        }
    }

    private static View add(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Running the transaction at once makes the fragment create its view, so getView is not
        // null when returned.
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    private static FriendFragment showFriends() {
        FriendFragment friends = new FriendFragment();
        // Each call hosts the fragment in a new activity, so getNextStartedActivity on it sees
        // only this fragment's starts.
        add(Robolectric.buildActivity(FragmentActivity.class).setup().get(), friends);
        return friends;
    }

    private static View show(FragmentActivity host, Fragment page, String str) {
        Bundle args = new Bundle();
        args.putString("str", str);
        // Arguments must be set before the fragment is added.
        args.putBoolean("flag", false);
        page.setArguments(args);
        return add(host, page);
    }

    /** Opens the only friend of the list as a tap on its row does. */
    private static FriendInfo openFirstFriend() {
        FriendFragment friends = showFriends();
        ListView list = friends.getView().findViewById(R.id.listview);
        // Position 0 and id 0 stand for the only row.
        list.performItemClick(firstRow(list, 1), 0, 0);
        return start(shadowOf(friends.getActivity()).getNextStartedActivity());
    }

    /** first asks second to be friends and second accepts, staying logged in; returns first's id. */
    private static String befriend(String first, String second) {
        // login returns the user's id; second logs in first, so first's token is current for the
        // request.
        String secondId = login(second, PW), firstId = login(first, PW);
        call("POST", "apply/freind", "friend_id=" + secondId + "&text=hi", Config.sp.getToken());
        login(second, PW);
        // approved=1 accepts, and second stays logged in afterwards.
        call("POST", "approved/freind", "friend_id=" + firstId + "&approved=1", Config.sp.getToken());
        return firstId;
    }

    /** Waits until the list holds n rows and returns its first row as laid out. */
    private static View firstRow(ListView list, int n) {
        // The child count is checked too, because getChildAt only returns rows the list has laid
        // out.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == n && list.getChildCount() == n);
        return list.getChildAt(0);
    }

    private static void swipeAndTapDelete(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        // Touches run along the middle of the row; y is in list coordinates, since getTop is
        // relative to the list.
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 8}, {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_MOVE, 2},
                {MotionEvent.ACTION_UP, 2}}) {
            // x is w * e[1] / 10: with w = 1000 the finger goes down at 800, moves to 500 and then
            // 200, and lifts at 200, a leftward swipe.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], w * e[1] / 10, y, 0));
        }
        // The swipe reveals the row's second child, whose first child is the delete button.
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.getChildAt(0).performClick();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
