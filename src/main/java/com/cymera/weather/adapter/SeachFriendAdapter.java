/*
 * Shows friend search results and lets the user send a friend request from a dialog. getView binds
 * name, area and avatar, picks one of two panels from the append flag, and attaches a click to the
 * first panel that opens an AddFriendDialog filled from the same row. The dialog's send button
 * changes its background and, when a login token is stored, calls apiQueryFriendUserIdRequest,
 * whose success callback updates that dialog's send label.
 */
package com.cymera.weather.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.cymera.weather.volley.UrlConfig;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.ApplyFriendModel;
import com.cymera.weather.volley.requestmodel.SearchFriendModel;
import com.cymera.weather.widget.dialog.AddFriendDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeachFriendAdapter extends BaseAdapter{
	
	private List<SearchFriendModel> list;
	private Context context;
	private LayoutInflater in;
	/**
	 * This field is reassigned whenever a dialog opens; a request keeps the send label of the
	 * dialog it was sent from.
	 */
	TextView tvSend;
	
	public SeachFriendAdapter(Context context, List<SearchFriendModel> list){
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
		SeachFriendAdapter.ViewH vh = new SeachFriendAdapter.ViewH();
		if (view == null) {
			view = in
					.inflate(R.layout.seach_friend_listview_item, null);
			vh.username = (TextView) view.findViewById(R.id.user_name);
			vh.city = (TextView) view.findViewById(R.id.city);
			vh.img = (CircleImageView) view.findViewById(R.id.image);
			vh.relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relative1);
			vh.relativeLayout2 = (RelativeLayout) view.findViewById(R.id.relative2);
			view.setTag(vh);
		} else {
			vh = (SeachFriendAdapter.ViewH) view.getTag();
		}
		
		HashMap<String,String> map = new HashMap<String, String>();
		// Final so the listeners made below can capture it; they are replaced on every bind, so a
		// click on a reused row uses the model it was last bound to.
		final SearchFriendModel friendModel = list.get(position);
		if(friendModel.getArea() != null){
			vh.city.setText(friendModel.getArea());
		}
		if(friendModel.getName() != null){
			vh.username.setText(friendModel.getName());
		}
		String img = ""+friendModel.getImg();
		Mlog.e("搜索img"+img);
		if(Config.base64ToBitmap(img) != null){
			Bitmap mBmp = Config.base64ToBitmap(img);
			new BitmapDrawable(mBmp);
		}
		// When append is "1", the add panel relativeLayout1 is shown; any other non-null value
		// shows relativeLayout2. A null append shows the row as the layout first draws it.
		if(friendModel.getAppend() != null){
			String status = friendModel.getAppend();
			if("1".equals(status)){
				vh.relativeLayout2.setVisibility(View.GONE);
				vh.relativeLayout1.setVisibility(View.VISIBLE);
			}else {
				vh.relativeLayout1.setVisibility(View.GONE);
				vh.relativeLayout2.setVisibility(View.VISIBLE);
			}
		}else {
			vh.relativeLayout2.setVisibility(View.GONE);
			vh.relativeLayout1.setVisibility(View.VISIBLE);
		}
		vh.relativeLayout1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**************** 点击添加好友出现弹出框 *************/
				final AddFriendDialog dialog = new AddFriendDialog(context, R.style.transparentFrameWindowStyle);
				tvSend = dialog.getTvSend();
				if(friendModel.getName() != null){
					dialog.name.setText(friendModel.getName());
				}
				if(friendModel.getArea() != null){
					dialog.city.setText(friendModel.getArea());
				}
				// The dialog avatar is set only when an image is present and decodes; otherwise
				// the dialog keeps its layout's image.
				if(friendModel.getImg() != null){
					String img = ""+friendModel.getImg();
					if(Config.base64ToBitmap(img) != null){
						Bitmap mBmp = Config.base64ToBitmap(img);
						Drawable drawable = new BitmapDrawable(mBmp);
						dialog.img.setImageDrawable(drawable);
					}
				}
				dialog.setCloseClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setSendClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The background changes on every tap, before and whether or not a request
						// is then sent.
						dialog.getRlSend().setBackgroundResource(R.drawable.add_send_ok);
						ApplyFriendModel model  = new ApplyFriendModel();
						// Only a non-null friend id is copied into the request model.
						if(friendModel.getFriend_id()!= null){
							model.setFriend_id(friendModel.getFriend_id());
						}
						// Without a stored token nothing is sent, though the button already shows
						// the sent background.
						if(!TextUtils.isEmpty(Config.sp.getToken())){
							apiQueryFriendUserIdRequest(model);
						}
					}
				});
				dialog.show();
			}
		});
		/*********** 显示用户的头像 *********/
		Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(list.get(position).getFriend_id()), vh.img, Config.img.options_baidu);
		return view;
	}
	
	class ViewH {
		TextView username;
		CircleImageView img;
		TextView city;
		RelativeLayout relativeLayout1;
		RelativeLayout relativeLayout2;
	}

	/**发送好友申请**/
	public void apiQueryFriendUserIdRequest(ApplyFriendModel model) {
		final TextView tvSend = this.tvSend;
		// Posts friend_id with a fixed greeting text through UrlTask. Only a response whose status
		// is "success" changes the label; other statuses or parse errors are just logged.
		HashMap<String,String> maps =new HashMap<String,String>();
		maps.put("friend_id", model.getFriend_id());
		maps.put("text", "加我吧！");
		UrlTask urlTask = new UrlTask();
		urlTask.apiQueryFriendUserId(Request.Method.POST, maps, new UrlTask.CallBack(){

			@Override
			public void callBackSucess(String response) {
				Mlog.e("str" + response);
				
				try {
					JSONObject objdata=new JSONObject(response);
					// A missing status key raises JSONException, which is caught, so the label
					// stays unchanged.
					String mesg = (String) objdata.get("status");
					Mlog.e(mesg);
					if("success".equals(mesg)){
						tvSend.setText("好友申请已发送");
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
