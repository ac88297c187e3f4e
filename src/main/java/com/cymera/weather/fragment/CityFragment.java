/*
 * A map screen that marks weather points on a Baidu map and shows a point's readings when its
 * marker is tapped. onCreateView binds the views, hides the zoom controls, turns off the rotate
 * and overlook gestures, sets zoom 17 and centers the map on the coordinates stored in Config.sp.
 * Each onResume clears the overlays and sends two GET requests. Their JSON data arrays are parsed
 * with Gson into list1 and list2 and drawn as markers with two different icons. A marker tap finds
 * its point in those lists by exact coordinate equality and opens a CityDialog or a
 * CityPositionDialog. The search layout starts CitySearchActivity, and the coordinates it returns
 * recenter the map.
 */
package com.cymera.weather.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.activity.CitySearchActivity;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.MapView1Model;
import com.cymera.weather.volley.requestmodel.MapView2Model;
import com.cymera.weather.widget.HeaderView;
import com.cymera.weather.widget.dialog.CityDialog;
import com.cymera.weather.widget.dialog.CityPositionDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityFragment extends BaseFragment implements OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {

	/**
	 * These four fields are filled by CityFragment$$ViewBinder during ButterKnife.bind and set
	 * back to null by unbind.
	 */
	@Bind(R.id.bmapView)
	MapView bmapView;

	@Bind(R.id.headView1)
	HeaderView headView1;

	@Bind(R.id.rl_head)
	RelativeLayout rlHead;

	@Bind(R.id.rl_search)
	RelativeLayout rlSearch;

	private BaiduMap mBaiduMap;

	private MarkerOptions overlayOptions;

	private Marker marker;

	/**
	 * Points from apiMapUserRequest; null until its first successful response, then replaced whole
	 * on each later success.
	 */
	private List<MapView1Model> list1;

	/**
	 * Points from apiMapStaticRequest, kept under the same rules as list1.
	 */
	private List<MapView2Model> list2;

	@OnClick(R.id.rl_search)
	void rl_search() {
		Intent intent = new Intent(getActivity(), CitySearchActivity.class);
		// Request code 4 is the one onActivityResult checks before moving the map.
		startActivityForResult(intent, 4);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_city, container, false);
		ButterKnife.bind(this, view);
		initHead();
		bmapView.showZoomControls(false);
		// Child indices shift after each removal: with children 0 to 3, removing index 1 moves the
		// old 2 and 3 down to 1 and 2, so the second call removes the child that was at index 3.
		bmapView.removeViewAt(1); //去除百度地图logo
		bmapView.removeViewAt(2); //去除百度地图比例尺
		mBaiduMap = bmapView.getMap();

        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//  禁止手势旋转
        mBaiduMap.getUiSettings().setCompassEnabled(false);//  设置默认图标是否展示
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);//  禁止双指向下滑动

		// Only the zoom is set here; the animated move below changes the center and keeps this
		// zoom.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17.0f).build()));

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);



		Mlog.e("经纬度:::" + Config.sp.getJD() + "||" + Config.sp.getWD());
		// LatLng takes latitude first, so the WD value goes first and JD second; parseDouble
		// throws if either stored string is null or not a number.
		LatLng latLng = new LatLng(Double.parseDouble(Config.sp.getWD()),
				Double.parseDouble(Config.sp.getJD()));
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.animateMapStatus(u);
		headView1.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Marker positions were built from the same parsed strings as the list entries, so
				// exact double equality finds the entry for a tapped marker.
				LatLng la = marker.getPosition();
				/******** 单点刚体红色坐标***********/
				if (list1 != null) {
					// break only leaves this loop, so list2 is still searched afterwards; a point
					// present in both lists opens both dialogs.
					for (int i = 0; i < list1.size(); i++) {//可继续优化
						final MapView1Model mm = list1.get(i);
						LatLng latLng = new LatLng(Double.valueOf(mm
								.getLat()), Double.valueOf(mm.getLon()));

						if (la.latitude == latLng.latitude && la.longitude == latLng.longitude) {
							final CityDialog cityDialog = new CityDialog(getActivity(), R.style.transparentFrameWindowStyle);

							if (mm.getHumi() != null){//湿度
								cityDialog.setTvHum(mm.getHumi());
							}
							if (mm.getTemp() != null){//温度
								cityDialog.setTvTemp(mm.getTemp());
							}
							String time = mm.getDatatime();//时间
							// Keeps characters 5 to 15; for text in yyyy-MM-dd HH:mm:ss form that
							// leaves MM-dd HH:mm, and a string shorter than 16 characters throws.
							time = time.substring(5, 16);
							cityDialog.setTvTime("更新于" + time); ;//时间
							// The count shown is the size of the whole of list1, not a count for
							// this one point.
							cityDialog.setTvPostNum("已有" + list1.size() + "人为此地报天气");//参与人数
							if (mm.getPres() != null){//气压
								cityDialog.setTvPre(mm.getPres());
							}
							if (mm.getUvIn() != null){//紫外线
								cityDialog.setTvUv(mm.getUvIn());
							}

							cityDialog.show();
							cityDialog.setCloseOnClick(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									cityDialog.dismiss();
								}
							});
							break;
						}
					}
				}
				/*************非点击刚体获取**********/
				if (list2 != null) {
					for (int i = 0; i < list2.size(); i++) {//可继续优化
							final MapView2Model mm = list2.get(i);
							LatLng latLng = new LatLng(Double.valueOf(mm.getLat()), Double.valueOf(mm.getLon()));

						if (la.latitude == latLng.latitude && la.longitude == latLng.longitude) {
							final CityPositionDialog cityDialog = new CityPositionDialog(getActivity(), R.style.transparentFrameWindowStyle);
							if (mm.getSite_name() != null) {
								cityDialog.setTvLocation(mm.getSite_name());
							}
							cityDialog.setTemp(String.valueOf(mm.getTempe()));

							cityDialog.setTvRain(mm.getRain()+"");
							String time = mm.getDatetime();
							// Same cut as for the list1 time: characters 5 to 15 of the datetime.
							time = time.substring(5, 16);
							cityDialog.setTvTime("更新于" + time);//时间

							if (mm.getWind_dir() != null) {
								cityDialog.setTvWind(mm.getWind_dir());
							}
							if (mm.getWind_spe() != null) {
								cityDialog.setTvWindSpeed(mm.getWind_spe());
							}
							cityDialog.show();
							cityDialog.setCloseOnClick(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									cityDialog.dismiss();
								}
							});

							// The marker listener returns false on every path, whether a dialog
							// opened or not.
							return false;
						}
					}
					return  false;
				}
				return false;
			}
		});

		return view;
	}

	private void initHead() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {// 沉浸式状态栏
			// Translucent status and the visible rlHead apply only from KitKat on; the HONEYCOMB
			// check is always true when this inner one is.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				rlHead.setVisibility(View.VISIBLE);
				rlHead.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the search screen finishes without a result intent, and then nothing
		// moves.
		if (data != null) {
			double longitude = data.getDoubleExtra("longitude", 0);// 经度
			double latitude = data.getDoubleExtra("latitude", 0);// 纬度
			Mlog.e(longitude + " a " + latitude);
			if (requestCode == 4) {
				// A missing extra reads as 0, so a returned point with a latitude or longitude of
				// exactly 0 is also ignored.
				if (longitude != 0 && latitude != 0) {
					LatLng p = new LatLng(latitude, longitude);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(p);
					mBaiduMap.animateMapStatus(u);
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The map view goes with this view, before unbind() nulls the bound views; after that
		// onDestroy finds bmapView null.
		bmapView.onDestroy();
		ButterKnife.unbind(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (bmapView != null) {
			bmapView.onDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The map view gets the same pause and resume calls as the fragment, and the page timing
		// is ended here and started in onResume under the same name.
		bmapView.onPause();
		MobclickAgent.onPageEnd("cityMap");
	}

	@Override
	public void onResume() {
		super.onResume();
		bmapView.onResume();
		// Each resume clears the overlays and then adds the new sets the two requests bring.
		mBaiduMap.clear();
		apiMapStaticRequest();//大小不同标记点
		apiMapUserRequest();
		MobclickAgent.onPageStart("cityMap");
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		poiDetailResult.getAddress();

	}

	@Override
	public void onGetSuggestionResult(SuggestionResult suggestionResult) {
		suggestionResult.getAllSuggestions();
	}

	/**
	 * On code "0" it replaces list2 with the parsed data and adds one iconmark1 marker per point
	 * at zIndex 5; any other code leaves list2 and the map as they were. A JSONException is
	 * printed, and the success log line is written either way.
	 */
	public void apiMapStaticRequest() {
		new UrlTask().apiMapStatic(Request.Method.GET, new UrlTask.CallBack() {

			@Override
			public void callBackSucess(String str) {
				try {
					JSONObject jsonObject = new JSONObject(str);
					String code = jsonObject.getString("code");
					if ("0".equals(code)) {
						JSONArray dataArray = jsonObject.getJSONArray("data");
						String resource = dataArray.toString();
						// An empty data array gives an empty list and no markers; Double.valueOf
						// in the loop throws NumberFormatException for non-numeric coordinates,
						// and this catch doesn't handle that.
						list2 = Config.gson.fromJson(resource, new TypeToken<List<MapView2Model>>() {}.getType());
						for (int j = 0; j < list2.size(); j++) {
							MapView2Model mm = list2.get(j);
							LatLng latLng = new LatLng(Double.valueOf(mm
									.getLat()), Double.valueOf(mm.getLon()));
							BitmapDescriptor bdGround = BitmapDescriptorFactory
									.fromResource(R.drawable.iconmark1);
							MarkerOptions overlayOptions = new MarkerOptions().position(
									latLng).icon(bdGround).zIndex(5);
							mBaiduMap.addOverlay(overlayOptions);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Mlog.e("请求成功");
			}

			@Override
			public void callBackError(String str) {
				Mlog.e("请求失败:" + str);
			}
		});
	}

	/************************** 大红点标记**************************/
	public void apiMapUserRequest() {
		// Works like apiMapStaticRequest, but fills list1 and uses the iconmark drawable, so the
		// two sets of points look different.
		new UrlTask().apiMapUser(Request.Method.GET, new UrlTask.CallBack() {

			@Override
			public void callBackSucess(String str) {
				try {
					JSONObject jsonObject = new JSONObject(str);
					String code = jsonObject.getString("code");
					if ("0".equals(code)) {
						JSONArray dataArray = jsonObject.getJSONArray("data");
						String resource = dataArray.toString();
						// From this assignment on, marker taps match against the new list1 and the
						// CityDialog count uses its size.
						list1 = Config.gson.fromJson(resource, new TypeToken<List<MapView1Model>>() {}.getType());
						for (int j = 0; j < list1.size(); j++) {
							MapView1Model mm = list1.get(j);
							LatLng latLng = new LatLng(Double.valueOf(mm
									.getLat()), Double.valueOf(mm.getLon()));
							BitmapDescriptor bdGround = BitmapDescriptorFactory
									.fromResource(R.drawable.iconmark);
							MarkerOptions overlayOptions = new MarkerOptions().position(
									latLng).icon(bdGround).zIndex(5);
							mBaiduMap.addOverlay(overlayOptions);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Mlog.e("请求成功");
			}

			@Override
			public void callBackError(String str) {
				Mlog.e("请求失败:" + str);
			}
		});
	}



}
