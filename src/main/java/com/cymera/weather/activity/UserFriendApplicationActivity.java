/*
 * Shows the list of pending friend applications. Each onResume with a stored token requests the
 * list with GET through UrlTask. The result array is parsed with Gson into ApplyFriendListModel
 * objects, and a new FriendAdapter is set on the list view. The list is therefore refreshed every
 * time the screen returns to the foreground.
 */
package com.cymera.weather.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.adapter.FriendAdapter;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.ApplyFriendListModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 好友申请界面
* */
public class UserFriendApplicationActivity extends BaseActivity {
@Bind(R.id.listview)
    ListView listview;
    /**
     * Replaced by each response. It holds the last parsed list, or null before the first one.
     */
    List<ApplyFriendListModel> applyFriendListModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_application);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a token no request is made, and the list view keeps whatever adapter it already
        // had.
        if(!TextUtils.isEmpty(Config.sp.getToken())){
            apiQueryFriendUserIdListRequest();
        }
    }


    public void apiQueryFriendUserIdListRequest() {
        new UrlTask().apiQueryFriendUserIdList(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing result key throws JSONException, which is only printed. The
                    // previous adapter then stays in place.
                    JSONArray  jsonArray = (JSONArray)jsonObject.get("result");
                    applyFriendListModelList =Config.gson.fromJson(jsonArray.toString(), new TypeToken<List<ApplyFriendListModel>>() {
                    }.getType());
                    // An empty result array still installs a new adapter, which clears any earlier
                    // rows.
                    if(applyFriendListModelList !=null){
                        FriendAdapter adapter = new FriendAdapter(instance,applyFriendListModelList);
                        listview.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String response) {
                Mlog.e("请求失败:" + response);
            }
        });
    }
}
