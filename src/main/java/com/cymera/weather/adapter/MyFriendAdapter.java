/*
 * Lists the user's friends with name, last-update time and avatar. getView caches views in a
 * holder stored as the row tag, formats the update time from the model and loads the avatar from a
 * URL built from the friend's id. apidevicePersonRealtimeRequest fetches real-time data and writes
 * its time into the holder held in the vh field, which is the one from the most recent getView
 * call.
 */
package com.cymera.weather.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlConfig;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.DevicePersonRealTimeModel;
import com.cymera.weather.volley.requestmodel.FriendListModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendAdapter extends BaseAdapter{
	
	private List<FriendListModel> list;
	private Context context;
	private LayoutInflater in;
	private ViewH vh;
	
	public MyFriendAdapter(Context context, List<FriendListModel> list){
		this.list = list;
		this.context = context;
		in = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		vh = new ViewH();
		if (view == null) {
			view = in
					.inflate(R.layout.myfriend_listview_item, null);
			vh.username = (TextView) view.findViewById(R.id.user_name);
			vh.time = (TextView) view.findViewById(R.id.zuijin_time);
			vh.img = (CircleImageView) view.findViewById(R.id.image);
			view.setTag(vh);
		} else {
			vh = (ViewH) view.getTag();
		}
		
		HashMap<String,String> map = new HashMap<String, String>();
		FriendListModel friendModel = new FriendListModel();
		friendModel = list.get(position);
		String username = friendModel.getName();
		// String concatenation turns a null id, image or update into the text "null" rather than
		// null.
		String id = ""+friendModel.getId();
		String img = ""+friendModel.getImg();
		String time = ""+friendModel.getUpdate();
		if(Config.base64ToBitmap(img) != null){
			Bitmap mBmp = Config.base64ToBitmap(img);
			new BitmapDrawable(mBmp);
			String infoHeadUrl = UrlConfig.infoHeadImg(Config.sp.getUserid());
			Config.getImageLoader().displayImage(infoHeadUrl, vh.img, Config.img.options_baidu);
		}
		Mlog.e("id-:-" + id);
		
		vh.username.setText(username);
		try {
			// Keeps characters 5 to 15: for "YYYY-MM-DD hh:mm:ss" that is "MM-DD hh:mm". Text
			// shorter than 16 characters, such as "null" from a missing update, throws and falls
			// through to the fallback message.
			vh.time.setText(time.substring(5, 16));
		} catch (Exception e) {
			vh.time.setText("暂无更新数据");
		}
		/*********** 显示好友的头像 *********/
		Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(""+	friendModel.getId()), vh.img, Config.img.options_baidu);
		return view;
	}
	
	class ViewH {
		TextView username;
		TextView status;
		CircleImageView img;
		TextView time;
	}
	/**我的好友列表的实时的数据**/
	private void apidevicePersonRealtimeRequest() {
		// Requests the real-time record with GET and, on success, writes its datatime into
		// vh.time, the time field of whichever row getView bound last.
		UrlTask urlTask = new UrlTask();
		urlTask.apidevicePersonRealtime(Request.Method.GET, new UrlTask.CallBack(){

			@Override
			public void callBackSucess(String response) {
				Mlog.e("我的好友的列表的时间的数据:::" + response);
				try {
					// The data object is mapped with Gson; a missing data key throws
					// JSONException, which is caught, and the time text is left unchanged.
					JSONObject objdata=new JSONObject(response);
					JSONObject data = objdata.getJSONObject("data");
					DevicePersonRealTimeModel model = Config.gson.fromJson(data.toString(), DevicePersonRealTimeModel.class);
					Mlog.e("dataTime:::" + model.getDatatime());
					String time = model.getDatatime();
					// Uses the same MM-DD hh:mm slice as getView; an empty datatime shows the "no
					// update" text instead.
					if(!"".equals(time)){
						vh.time.setText(time.substring(5, 16));
					}else {
						vh.time.setText("暂无更新");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Mlog.e("请求成功");
			}

			@Override
			public void callBackError(String error) {
				Mlog.e("请求失败:" + error);
			}});
	}	
}
