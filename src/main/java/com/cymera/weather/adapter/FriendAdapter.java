/*
 * Shows pending friend applications as rows and lets the user approve one. getView fills each
 * row's name, area and avatar, picks one of two panels from the pass status, and, when a login
 * token is stored, wires the first panel to apiApplyRequest with that row's friend id.
 * apiApplyRequest posts the approval through UrlTask and closes the hosting activity on success.
 * apiQueryFriendClearRequest sends a PUT with the ids and shows the server's message.
 */
package com.cymera.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.ApplyConfirmModel;
import com.cymera.weather.volley.requestmodel.ApplyFriendListModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendAdapter extends BaseAdapter{
	
	private List<ApplyFriendListModel> list;
	private Context context;
	private LayoutInflater in;
	/**
	 * Reassigned on every getView call, so it refers only to the holder of the row bound last.
	 */
	ViewH vh;
	
	public FriendAdapter(Context context, List<ApplyFriendListModel> list){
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
					.inflate(R.layout.friend_listview_item, null);
			vh.username = (TextView) view.findViewById(R.id.user_name);
			vh.city = (TextView) view.findViewById(R.id.city);
			vh.img = (CircleImageView) view.findViewById(R.id.image);
			vh.relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relative1);
			vh.relativeLayout2 = (RelativeLayout) view.findViewById(R.id.relative2);
			view.setTag(vh);
		} else {
			vh = (ViewH) view.getTag();
		}
		
		HashMap<String,String> map = new HashMap<String, String>();
		ApplyFriendListModel friendModel = new ApplyFriendListModel();
		friendModel = list.get(position);
		if(friendModel.getArea() != null){
			vh.city.setText(friendModel.getArea());
		}
		if(friendModel.getName() != null){
			vh.username.setText(friendModel.getName());
		}
		// A local drawable is set before the image loader runs, so a reused row does not go on
		// showing the previous friend's avatar while this one's image is fetched.
		vh.img.setImageResource(R.drawable.test);
		if(friendModel.getPass() != null){
			String status = friendModel.getPass();
			// A pass of "0" shows relativeLayout1, which carries the approve click; any other
			// value shows relativeLayout2. With a null pass neither visibility is set here, so a
			// reused row keeps the panel from its last binding.
			if("0".equals(status)){
				vh.relativeLayout2.setVisibility(View.GONE);
				vh.relativeLayout1.setVisibility(View.VISIBLE);
			}else {
				vh.relativeLayout1.setVisibility(View.GONE);
				vh.relativeLayout2.setVisibility(View.VISIBLE);
			}
		}
		/*********** 显示用户的头像 *********/
		Config.getImageLoader().displayImage(friendModel.getImg(), vh.img, Config.img.options_baidu);
		
		// A fresh model per row is captured by the click listener below, so each row approves its
		// own friend id; if the id is null the request carries whatever the model holds unset.
		ApplyConfirmModel model  = new ApplyConfirmModel();
		if(friendModel.getFriend_id()!= null){
			model.setFriend_id(friendModel.getFriend_id());
		}
		// Without a stored token no listener is attached on this bind, and a reused row keeps any
		// listener it was given when it was last bound.
		if(!TextUtils.isEmpty(Config.sp.getToken())){
			vh.relativeLayout1.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					/**添加好友**/
					if(model != null){
						apiApplyRequest(model);
					}
				}
				
			});
		}
		
		return view;
	}
	
	class ViewH {
		TextView username;
		CircleImageView img;
		TextView city;
		RelativeLayout relativeLayout1;
		RelativeLayout relativeLayout2;
		TextView status;
	}

	/**
	 * Posts approved="1" for the model's friend id. On success the context is cast to Activity and
	 * finished, so this adapter must be built with an Activity context.
	 */
	public void apiApplyRequest(ApplyConfirmModel model) {
		HashMap<String,String> maps =new HashMap<String,String>();
		maps.put("friend_id", model.getFriend_id());
		maps.put("approved", "1");
		UrlTask urlTask = new UrlTask();
		urlTask.apiApplyOk(Request.Method.POST, maps, new UrlTask.CallBack(){

			@Override
			public void callBackSucess(String response) {
				Mlog.e("str" + response);
				Config.Toast("添加成功！");
				((Activity) context).finish();
				Mlog.e("请求成功");
			}

			@Override
			public void callBackError(String error) {
				Mlog.e("请求失败:" + error);
				
			}});
	}	
	public void apiQueryFriendClearRequest(String friendid,String id) {
		HashMap<String,String> maps =new HashMap<String,String>();
		maps.put("id", id);
		// friend_ids is sent as the text of a one-element JSON array: a friendid of "42" becomes
		// ["42"].
		maps.put("friend_ids", "[\"" + friendid + "\"]");
		UrlTask urlTask = new UrlTask();
		urlTask.apiQueryFriendUserId(Request.Method.PUT, maps, new UrlTask.CallBack(){

			@Override
			public void callBackSucess(String response) {
				Mlog.e("str" + response);
				
				try {
					JSONObject objdata=new JSONObject(response);
					// A missing mesg key throws JSONException, which is caught and printed, so no
					// toast is shown.
					String mesg = (String) objdata.get("mesg");
					Mlog.e(mesg);
					Config.Toast(mesg);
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
