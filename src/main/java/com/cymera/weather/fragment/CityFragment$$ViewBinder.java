/*
 * Binds CityFragment's four annotated view fields by id from the inflated layout, and makes clicks
 * on the search layout call the fragment's rl_search. ButterKnife.bind in the fragment's
 * onCreateView reaches bind, and ButterKnife.unbind in onDestroyView reaches unbind.
 * findRequiredView fails with the given description text when an id is absent from the layout.
 */
package com.cymera.weather.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class CityFragment$$ViewBinder<T extends CityFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
		target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");


		view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
		target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");


		view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
		target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");


		view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'rl_search'");
		target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");

		// The debouncing listener ignores repeat clicks that arrive in quick succession, so one
		// tap opens the search screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_search();
			}
		});

	}


	/**
	 * Only the fields are cleared; the click listener stays attached to the search view.
	 */
	@Override
	public void unbind(T target) {

		target.bmapView = null;


		target.headView1 = null;


		target.rlHead = null;


		target.rlSearch = null;


	}

}
