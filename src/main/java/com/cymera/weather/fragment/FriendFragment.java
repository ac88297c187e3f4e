/*
 * Shows the user's friends in a swipe list, reloaded from the server each time the fragment
 * resumes while a token is stored. A successful load parses the friends array with Gson into list
 * and builds a new MyFriendAdapter over it. Swiping a row offers one delete button, and its server
 * call removes that friend from list on success. Tapping a row opens the friend's detail screen
 * with the friend's id and name, the header's right button opens the add-friend screen, and the
 * search row opens friend search. Views are bound in onCreateView and unbound in onDestroyView, so
 * callbacks that arrive later see null views.
 */
package com.cymera.weather.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.activity.FriendAddActivity;
import com.cymera.weather.activity.FriendInfo;
import com.cymera.weather.activity.FriendSeachActivity;
import com.cymera.weather.adapter.MyFriendAdapter;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.FriendListModel;
import com.cymera.weather.widget.HeaderView;
import com.zallavex.lesscode.core.DisplayLess;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendFragment extends BaseFragment {
    @Bind(R.id.listview)
    SwipeMenuListView listview;
    @Bind(R.id.headView1)
    HeaderView headView1;
    @Bind(R.id.rl_search_match)
    RelativeLayout rlSearchMatch;
    @Bind(R.id.rl_search_gone)
    RelativeLayout rlSearchGone;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * The generated ViewBinder attaches this method to rl_search through a debouncing click
     * listener.
     */
    @OnClick(R.id.rl_search)
    void rlsearch() {
        startActivity(new Intent(getActivity(),FriendSeachActivity.class));
    }
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
/**
 * Only on KitKat or later does it make the status bar translucent, show rlHead and lay the view
 * out behind the system bars. On older versions rlHead keeps the visibility set in the layout.
 */
private void initHead(){
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            rlHead.setVisibility(View.VISIBLE);
            rlHead.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
	}

    @Bind(R.id.image_seach)
    ImageView imageSeach;
    /**
     * Holds the last friends array from the server. It is only turned back into a string for Gson.
     */
    private JSONArray jsonArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        // Binding must come before initHead and init, because they use rlHead, headView1 and
        // listview.
        ButterKnife.bind(this, view);
        initHead();
        headView1.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FriendAddActivity.class);
                startActivity(intent);
            }
        });
        headView1.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        headView1.setLineViable();
        init();

        return view;
    }

    /**
     * Replaced on each successful friend load. The delete callback notifies it after changing
     * list.
     */
    MyFriendAdapter adapter;
    private void init() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        Config.context);
                // The width is given in dp and converted to pixels, so the button is 114 dp wide
                // at any screen density.
                deleteItem.setWidth(DisplayLess.$dp2px(114F));
                deleteItem.setIcon(R.drawable.delete_friend);
                menu.addMenuItem(deleteItem);
            }


        };
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item: the delete button added by the creator.
                switch (index) {
                    case 0:
                        // The position indexes into list as it was at click time. The delete
                        // callback later removes the friend that was at that position.
                        apiDeleteFriendRequest(list.get(position).getId() + "", position);
                        break;
                }

                return false;
            }
        });
        // set creator
        listview.setMenuCreator(creator);

        //点击Item事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the id as a string, made by appending an empty string,
                // and the name exactly as getName returns it.
                Intent intent = new Intent(getActivity(), FriendInfo.class);
                String idd = list.get(position).getId() + "";
                String namee = list.get(position).getName() + "";
                intent.putExtra("id", idd);
                intent.putExtra("name", list.get(position).getName());
                startActivity(intent);
            }
        });

    }
    /**
     * Null until the first successful load, and replaced rather than merged by each later load.
     * Both click handlers index into it by row position.
     */
    List<FriendListModel> list;

    @Override
    public void onResume() {
        super.onResume();
        // When no token is stored, the load is skipped and the list is left as it was.
        if (!TextUtils.isEmpty(Config.sp.getToken()))
            apiFriendIdRequest();
        // This page start pairs with the page end in onPause, so the analytics page time covers
        // only the period the fragment is resumed.
        MobclickAgent.onPageStart("MyFriend");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFriend");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null.
        ButterKnife.unbind(this);
    }


    /**
     * On a success status with a non-empty data object, replaces list and the adapter. Any other
     * status, or an empty data object, leaves the current list shown.
     */
    public void apiFriendIdRequest() {
        new UrlTask().apiFriendId(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                try {
                    JSONObject object = new JSONObject(str);
                    // getString throws JSONException when status is missing; the catch below logs
                    // it and the list stays unchanged.
                    String status = object.getString("status");

                    if ("success".equals(status)) {
                        JSONObject data = object.getJSONObject("data");
                        // An empty data object is skipped. A non-empty one without a friends array
                        // throws, and the catch logs it.
                        if (data.length() != 0) {
                            jsonArray = data.getJSONArray("friends");

                            list = Config.gson.fromJson(jsonArray.toString(),
                                    new TypeToken<List<FriendListModel>>() {
                                    }.getType());
                            // listview is null once onDestroyView has unbound the views.
                            if (list != null && listview != null) {
                                adapter = new MyFriendAdapter(getActivity(), list);
                                listview.setAdapter(adapter);
                            }

                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // This log runs after the try block whether or not parsing succeeded.
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String error) {
                Mlog.e("请求失败:" + error);
            }
        });

    }

    /**
     * Deletes on the server, and on success removes the friend that was at the position when the
     * menu was clicked, wherever earlier deletes have moved it.
     */
    public void apiDeleteFriendRequest(String friendId, final int position) {
        // For example, with friends A, B and C, deleting B and then C captures B at index 1 and C
        // at index 2. After B's removal C sits at index 1, yet remove(friend) still removes C, the
        // first element equal to it.
        final FriendListModel friend = list.get(position);
        new UrlTask().apiDeleteFriend(Request.Method.DELETE, friendId, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                try {
                    JSONObject object = new JSONObject(str);
                    // mesg is read for both outcomes: it is always logged, and it is shown as a
                    // toast when status is not success.
                    String mesg = (String) object.get("mesg");
                    Mlog.e(mesg);
                    String status = (String) object.get("status");
                    if ("success".equals(status)) {
                        list.remove(friend);
                        adapter.notifyDataSetChanged();
                    }else {
                        Config.Toast(mesg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String error) {
                // A transport error is only logged, and the friend stays in list.
                Mlog.e("请求失败:" + error);
            }
        });

    }
}
