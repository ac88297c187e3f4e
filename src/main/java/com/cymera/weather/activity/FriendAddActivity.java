/*
 * Shows the add-friend screen. Tapping the edit_query area opens FriendSeachActivity, and the
 * header's setLineViable is called once after binding.
 */
package com.cymera.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class FriendAddActivity extends BaseActivity {
	@Bind(R.id.edit_query)
	RelativeLayout editQuery;
	@Bind(R.id.headView1)
	HeaderView headView1;
	@Bind(R.id.tv_friend)
	TextView tvFriend;
	@Bind(R.id.image_seach)
	ImageView imageSeach;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_add);
		// Must run before the listener and header calls below, because editQuery and headView1 are
		// only set by binding.
		ButterKnife.bind(this);
		editQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instance, FriendSeachActivity.class);
				startActivity(intent);
			}
		});
		headView1.setLineViable();
	}
}
