/*
 * Binds a list of city search results to list rows, filling three text fields per row from each
 * CitySearchModel. A row view is inflated only when none is passed in, and its three TextViews are
 * cached in a holder stored as the view's tag, so a reused row skips the lookups. getView then
 * copies address, shi and qu from the model at the given position.
 */
package com.cymera.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.model.CitySearchModel;

import java.util.HashMap;
import java.util.List;

public class CitySearchAdapter extends BaseAdapter{
	private  LayoutInflater in;
	private List<CitySearchModel> list;
	private Context context;
	public CitySearchAdapter(Context context, List<CitySearchModel> list){
		this.list = list;
		this.context = context;
		in = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// The row count is read from the list passed to the constructor on every call, so that
		// list must not be null.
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
		CitySearchAdapter.ViewH vh = new CitySearchAdapter.ViewH();
		// A non-null view is a reused row whose holder was attached as its tag when it was first
		// inflated, so its fields are taken from there instead of looked up again.
		if (view == null) {
			view = in
					.inflate(R.layout.city_search_listview_item, null);
			vh.address = (TextView) view.findViewById(R.id.tv_address);
			vh.shi = (TextView) view.findViewById(R.id.tv_shi);
			vh.qu = (TextView) view.findViewById(R.id.tv_qu);
			view.setTag(vh);
		} else {
			vh = (CitySearchAdapter.ViewH) view.getTag();
		}
		HashMap<String,String> map = new HashMap<String, String>();
		CitySearchModel model = new CitySearchModel();
		model = list.get(position);
		final String name = model.getAddress();
		vh.address.setText(name);
		final String shi = model.getShi();
		vh.shi.setText(shi);
		final String qu = model.getQu();
		vh.qu.setText(qu);
		if(TextUtils.isEmpty(shi) && TextUtils.isEmpty(qu)){
		}
		return view;
	}
	
	class ViewH {
		TextView address;
		TextView shi;
		TextView qu;
	}
}
