/*
 * Lets the user search for a place and return its coordinates to the caller. Each text change in
 * editQuery fires a suggestion request, and results arrive in onGetSuggestionResult, which
 * rebuilds list and the adapter. Tapping a row puts that row's latitude and longitude into an
 * Intent, sets result code 4 and finishes. The MapView and the suggestion search follow the
 * activity lifecycle through onResume, onPause and onDestroy.
 */
package com.cymera.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.adapter.CitySearchAdapter;
import com.cymera.weather.model.CitySearchModel;

import java.util.ArrayList;
import java.util.List;

public class CitySearchActivity extends BaseActivity implements
		OnGetSuggestionResultListener {
	@Bind(R.id.edit_query)
	EditText editQuery;
	@Bind(R.id.iv_delete)
	ImageView ivDelete;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.map)
	MapView bmapView;
	@Bind(R.id.image_seach)
	ImageView imageSeach;
	@Bind(R.id.back_add)
	RelativeLayout backAdd;
	@Bind(R.id.tl_clear)
	RelativeLayout tlClear;
	CitySearchAdapter adapter;
	/**
	 * list is null until the first suggestion result arrives and is replaced, not cleared, on each
	 * result; the item-click handler reads it.
	 */
	List<CitySearchModel> list = null;
	private SuggestionSearch mSuggestionSearch = null;
	private BaiduMap mBaiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_search);
		ButterKnife.bind(this);
		// Hides the zoom controls and removes two child views of the map, then turns off rotate,
		// compass and overlook so the map stays flat.
		bmapView.showZoomControls(false);
		bmapView.removeViewAt(1);
		bmapView.removeViewAt(2);
		mBaiduMap = bmapView.getMap();
		mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
		mBaiduMap.getUiSettings().setCompassEnabled(false);
		mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		mBaiduMap.setMyLocationEnabled(true);
		 // Centres the map on a fixed coordinate with an animation.
		 LatLng latLng = new LatLng(31.032030697769674,121.4428650948852);
		 MapStatusUpdate update=MapStatusUpdateFactory.newLatLng(latLng);
		 mBaiduMap.animateMapStatus(update);
		// 初始化建议搜索模块，注册建议搜索事件监听
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
		editQuery.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// Each keystroke sends a request with the trimmed text, even an empty one after
				// clearing; an empty field also hides the delete icon.
				String address = editQuery.getText().toString().trim();
				mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
						.keyword(address).city("上海")); // 发起suggestion检索

				if ("".equals(address)) {
					ivDelete.setVisibility(View.GONE);
				} else {
					ivDelete.setVisibility(View.VISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void afterTextChanged(Editable arg0) {
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The catch handles a null list or a suggestion without coordinates by showing a
				// toast instead of returning a result.
				try {
					LatLng latLng = list.get(position).getLatLng();
					Intent intent = new Intent();
					intent.putExtra("latitude", latLng.latitude);
					intent.putExtra("longitude", latLng.longitude);
					// The caller receives result code 4 with latitude and longitude as double
					// extras.
					setResult(4, intent);
					finish();
				} catch (Exception e) {
					Toast.makeText(CitySearchActivity.this, "无法匹配相关地点,请更换关键词",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@OnClick(R.id.back_add)
	void back_add() {
		finish();
	}

	@OnClick(R.id.tl_clear)
	void tl_clear() {
		editQuery.setText("");
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {

		// A null result or a null suggestion list leaves the previous rows on screen.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// A fresh list and adapter per result discard stale rows. Suggestions without a key are
		// skipped, so positions in list match the rows shown.
		list = new ArrayList<CitySearchModel>();
		adapter = new CitySearchAdapter(instance, list);
		listview.setAdapter(adapter);
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				CitySearchModel model = new CitySearchModel();
				model.setAddress(info.key);
				model.setQu(info.district);
				model.setShi(info.city);
				model.setLatLng(info.pt);
				list.add(model);
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bmapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		bmapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the suggestion search so callbacks stop after the activity is gone, and the
		// map's own resources.
		mSuggestionSearch.destroy();
		bmapView.onDestroy();
	}
}
