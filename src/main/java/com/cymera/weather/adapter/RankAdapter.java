/*
 * Renders a ranking list in which each row shows a user's name, avatar and place. Ranks "1" to "3"
 * show the first panel with a gold, silver or copper badge, and every other value shows the second
 * panel with a "No." label. The avatar is first set from the model's base64 image when it decodes,
 * then requested from the head-image URL for the row's user id.
 */
package com.cymera.weather.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.volley.UrlConfig;
import com.cymera.weather.volley.requestmodel.RankModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class RankAdapter extends BaseAdapter{
	
	private List<RankModel> list;
	private Context context;
	private LayoutInflater in;
	public RankAdapter(Context context, List<RankModel> list){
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
		// A new holder is made on every call, but for a reused row it is replaced by the one
		// stored in the view's tag.
		RankAdapter.ViewH vh = new RankAdapter.ViewH();
		if (view == null) {
			view = in
					.inflate(R.layout.rank_listview_item, null);
			vh.username = (TextView) view.findViewById(R.id.user_name);
			vh.city = (TextView) view.findViewById(R.id.city);
			vh.img = (CircleImageView) view.findViewById(R.id.image);
			vh.relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relative1);
			vh.relativeLayout2 = (RelativeLayout) view.findViewById(R.id.relative2);
			vh.imageRank = (ImageView) view.findViewById(R.id.image_rank);
			vh.rank = (TextView) view.findViewById(R.id.rank);
			view.setTag(vh);
		} else {
			vh = (RankAdapter.ViewH) view.getTag();
		}
		
		HashMap<String,String> map = new HashMap<String, String>();
		RankModel friendModel = new RankModel();
		friendModel = list.get(position);
		String username = friendModel.getName();
		vh.username.setText(username);
		String img = ""+friendModel.getImg();
		// Only a successful decode sets the drawable; otherwise the view keeps its current image
		// until the URL load below.
		if(Config.base64ToBitmap(img) != null){
			Bitmap mBmp = Config.base64ToBitmap(img);
			Drawable drawable = new BitmapDrawable(mBmp);
			vh.img.setImageDrawable(drawable);
		}
		String status = friendModel.getUser_rank();
		// Ranks compare as strings: "1", "2" and "3" get badges, and anything else, null included,
		// falls to the numbered panel; "12" shows "No.12" and null shows "No.null".
		if("1".equals(status)){
			vh.relativeLayout2.setVisibility(View.GONE);
			vh.relativeLayout1.setVisibility(View.VISIBLE);
			vh.imageRank.setImageResource(R.drawable.gold);
		}else if("2".equals(status)){
			vh.relativeLayout2.setVisibility(View.GONE);
			vh.relativeLayout1.setVisibility(View.VISIBLE);
			vh.imageRank.setImageResource(R.drawable.silver);
			
		}else if("3".equals(status)){
			vh.relativeLayout2.setVisibility(View.GONE);
			vh.relativeLayout1.setVisibility(View.VISIBLE);
			vh.imageRank.setImageResource(R.drawable.copper);
		}else{
			vh.relativeLayout1.setVisibility(View.GONE);
			vh.relativeLayout2.setVisibility(View.VISIBLE);
			vh.rank.setText("No."+status);
			
		}
		/*********** 显示用户的头像 *********/
		Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(""+	list.get(position).getUser_id()), vh.img, Config.img.options_baidu);
		return view;
	}
	
	class ViewH {
		TextView username;
		CircleImageView img;
		TextView city;
		RelativeLayout relativeLayout1;
		RelativeLayout relativeLayout2;
		ImageView imageRank;
		TextView rank;
		TextView status;
	}
}
