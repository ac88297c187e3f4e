/*
 * Shows the signed-in user's rank. onCreate fills in the stored name and loads the avatar from a
 * URL built from the stored user id, then asks the server for the rankings if a token is stored.
 * apiRankRequest parses the reply and writes the user's own position into userRank. It decodes the
 * top list with Gson into RankModel objects and gives them to a RankAdapter on the list view.
 * Failures are only logged.
 */
package com.cymera.weather.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.adapter.RankAdapter;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlConfig;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.RankModel;
import com.cymera.weather.widget.listview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRankActivity extends BaseActivity {
    @Bind(R.id.listview)
    XListView listview;

    @Bind(R.id.image)
    CircleImageView image;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.user_rank)
    TextView userRank;

    private Bitmap mBmp;
    private String base64Img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rank);
        ButterKnife.bind(this);
        userName.setText(Config.sp.getName());
        Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(Config.sp.getUserid()), image, Config.img.options_baidu);

        // Without a stored token no ranking request is made, so userRank and the list keep
        // whatever the layout gives them.
        if (!TextUtils.isEmpty(Config.sp.getToken())) {
            apiRankRequest();
        }
    }

    /**
     * 获取头像
     */
    public void apiInfoHeadImg(String userId, final ImageView imgView) {
        // With a token, the GET result is only logged and imgView is left unchanged. Without a
        // token, imgView gets the default photo drawable.
        if (!TextUtils.isEmpty(Config.sp.getToken())) {
            new UrlTask().apiInfoHeadImg(Request.Method.GET, userId, new UrlTask.CallBack() {
                @Override
                public void callBackSucess(String response) {
                    Mlog.e("头像请求成功:" + response);
                }

                @Override
                public void callBackError(String error) {
                    Mlog.e("头像请求失败:" + error);
                }
            });
        } else {
            imgView.setImageResource(R.drawable.icon_dphoto);
        }
    }

    public void apiRankRequest() {
        new UrlTask().apiRank(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only a status of success is parsed; any other status has its mesg logged.
                    if ("success".equals(status)) {
                        // data and user_infor are read as strings and parsed again. The label
                        // comes from data.user_infor.user_rank and the list from data.ten_rank. A
                        // missing key throws JSONException, which skips the rest of the update.
                        String data = jsonObject.getString("data");
                        JSONObject data1 = new JSONObject(data);
                        String userInfo = data1.getString("user_infor");
                        JSONObject object = new JSONObject(userInfo);
                        String rank = object.getString("user_rank");
                        if (rank != null) {
                            // For example, a rank of 5 is shown as No.5.
                            userRank.setText("No." + rank);
                        }
                        String ten_rank = data1.getString("ten_rank");
                        // The anonymous TypeToken subclass keeps the generic List<RankModel> type,
                        // so Gson builds RankModel items rather than plain maps.
                        List<RankModel> list = Config.gson.fromJson(ten_rank, new TypeToken<List<RankModel>>() {
                        }.getType());
                        if (list != null) {
                            RankAdapter adapter = new RankAdapter(instance, list);
                            listview.setAdapter(adapter);
                        }

                    } else {
                        String mesg = jsonObject.getString("mesg");
                        Mlog.e(mesg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logged after either branch of the status check, including after a parse error.
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String error) {
                Mlog.e("请求失败:" + error);
            }
        });
    }
}
