/*
 * Searches friends by user name as the user types and shows the matches in the list through
 * SeachFriendAdapter. The delete icon is visible only while the trimmed text is non-empty, and
 * tapping it clears the field. The back area closes the screen. onResume puts focus on the search
 * field each time.
 */
package com.cymera.weather.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.adapter.SeachFriendAdapter;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.SearchFriendModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendSeachActivity extends BaseActivity {

	@Bind(R.id.edit_query)
	EditText editQuery;
	@Bind(R.id.iv_delete)
	ImageView ivDelete;
	@Bind(R.id.back_add)
	RelativeLayout backAdd;
	@Bind(R.id.listview)
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_seach);
		ButterKnife.bind(this);
		// This empty listener is replaced in onResume, which always runs after onCreate.
		editQuery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});
		// Each change with non-blank trimmed text sends a new search. A reply only fills the list
		// while its query is still the text shown.
		editQuery.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {  // 寫跟不寫都可以

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field itself and trims it, so "  ab " searches for "ab".
				String username = editQuery.getText().toString().trim();
				if (!TextUtils.isEmpty(username)) {
					apiFriendUserNameRequest(username);
				}
				// Text of only spaces trims to "". It hides the icon and sends no request, so the
				// list keeps its earlier results.
				if ("".equals(username)) {
					ivDelete.setVisibility(View.GONE);
				} else {
					ivDelete.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {   // 寫跟不寫都可以

			}
		});
	}

	@OnClick(R.id.back_add)
	void back_add() {
		finish();
	}

	@OnClick(R.id.iv_delete)
	void iv_delete() {

		// Clearing the text fires onTextChanged, which hides the icon. No search is sent because
		// the text is empty.
		editQuery.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus settings are reapplied each time the screen returns to the front.
		editQuery.setFocusable(true);
		editQuery.setFocusableInTouchMode(true);
		editQuery.requestFocus();
		// Replaces the empty listener from onCreate. From now on, gaining focus shows a toast.
		editQuery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Toast.makeText(FriendSeachActivity.this, "获取到焦点!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * A reply whose query is no longer the text shown is dropped. On "success" the list gets a new
	 * adapter with the results. Otherwise only the exact password-error message shows a toast. A
	 * missing "mesg" throws JSONException, which is caught and logged.
	 */
	public void apiFriendUserNameRequest(final String username) {
		Mlog.e("1");
		UrlTask urlTask = new UrlTask();
		urlTask.apiFriendUserName(
				Request.Method.GET, username, new UrlTask.CallBack() {

					@Override
					public void callBackSucess(String str) {
						Mlog.e("查询好友str" + str);
						// Example: typing "a" then "ab" sends two requests. If the reply for "a"
						// arrives while the field shows "ab", it is dropped here.
						if (!username.equals(editQuery.getText().toString().trim())) {
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(str);
							String status = jsonObject.getString("status");
							if ("success".equals(status)) {

								String data = jsonObject.getString("data");
								// A TypeToken is needed because Gson cannot tell a List's element
								// type from List.class alone.
								List<SearchFriendModel> list = Config.gson.fromJson(data.toString(), new TypeToken<List<SearchFriendModel>>() {
								}.getType());
								Mlog.e("模糊查询好友list= "+list);
								// Each accepted reply gets a new adapter, so the list shows only
								// the latest results.
								SeachFriendAdapter adapter = new SeachFriendAdapter(instance,list);
								listview.setAdapter(adapter);

							} else {
								String mesg = jsonObject.getString("mesg");
								if ("密码输入错误!".equals(mesg)) {
									Config.Toast("密码输入错误！");
								}
								Mlog.e(mesg);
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
