/*
 * Menu page that opens one screen per entry. The fragment registers itself as the click listener
 * on all five entries, and onClick maps the clicked id to an activity class and starts it.
 */
package com.cymera.weather.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.activity.UserActivity;
import com.cymera.weather.activity.UserFeedBackActivity;
import com.cymera.weather.activity.UserFriendApplicationActivity;
import com.cymera.weather.activity.UserMyDevicesActivity;
import com.cymera.weather.activity.UserRankActivity;
import com.zallavex.lesscode.core.ViewLess;

/**
 * 我的: 个人资料、我的设备、排行榜、好友申请、意见反馈
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ViewLess.$(view, R.id.me_profile).setOnClickListener(this);
        ViewLess.$(view, R.id.me_devices).setOnClickListener(this);
        ViewLess.$(view, R.id.me_rank).setOnClickListener(this);
        ViewLess.$(view, R.id.me_apply).setOnClickListener(this);
        ViewLess.$(view, R.id.me_feedback).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Class<?> cls;
        // Only the five ids registered above arrive here. me_feedback is handled by default, so
        // any other id would open feedback as well.
        switch (v.getId()) {
            case R.id.me_profile:
                cls = UserActivity.class;
                break;
            case R.id.me_devices:
                cls = UserMyDevicesActivity.class;
                break;
            case R.id.me_rank:
                cls = UserRankActivity.class;
                break;
            case R.id.me_apply:
                cls = UserFriendApplicationActivity.class;
                break;
            default:
                cls = UserFeedBackActivity.class;
                break;
        }
        // No extras are passed; the started screen receives only its class.
        startActivity(new Intent(getActivity(), cls));
    }
}
