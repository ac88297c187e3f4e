/*
 * Wires the weather-alarm map screen's views into its fields, replacing hand-written findViewById
 * lookups: bind fills every view field of the target from the layout, and unbind clears the same
 * fields again. ButterKnife.bind(this) in the activity's onCreate reaches this class, so each id
 * listed here must exist in whatever layout was set before that call. Every field assigned here is
 * written directly, which is why the matching fields in the activity are not private.
 */
package com.cymera.weather.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class HomeWeatherWornActivity$$ViewBinder<T extends com.cymera.weather.activity.HomeWeatherWornActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the id up with findRequiredView, which fails with an exception
   * naming the quoted field if the view is absent, and then castView converts the View to the
   * field's declared type (ImageView, ScrollView, TextView, HeaderView). The quoted text is used
   * only in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.iv_yangpu, "field 'ivYangpu'");
    target.ivYangpu = finder.castView(view, R.id.iv_yangpu, "field 'ivYangpu'");
    view = finder.findRequiredView(source, R.id.iv_hongkou, "field 'ivHongkou'");
    target.ivHongkou = finder.castView(view, R.id.iv_hongkou, "field 'ivHongkou'");
    view = finder.findRequiredView(source, R.id.iv_jingan, "field 'ivJingan'");
    target.ivJingan = finder.castView(view, R.id.iv_jingan, "field 'ivJingan'");
    view = finder.findRequiredView(source, R.id.iv_putuo, "field 'ivPutuo'");
    target.ivPutuo = finder.castView(view, R.id.iv_putuo, "field 'ivPutuo'");
    view = finder.findRequiredView(source, R.id.iv_changning, "field 'ivChangning'");
    target.ivChangning = finder.castView(view, R.id.iv_changning, "field 'ivChangning'");
    view = finder.findRequiredView(source, R.id.iv_xuhui, "field 'ivXuhui'");
    target.ivXuhui = finder.castView(view, R.id.iv_xuhui, "field 'ivXuhui'");
    view = finder.findRequiredView(source, R.id.iv_minhang, "field 'ivMinhang'");
    target.ivMinhang = finder.castView(view, R.id.iv_minhang, "field 'ivMinhang'");
    view = finder.findRequiredView(source, R.id.iv_qingpu, "field 'ivQingpu'");
    target.ivQingpu = finder.castView(view, R.id.iv_qingpu, "field 'ivQingpu'");
    view = finder.findRequiredView(source, R.id.iv_songjiang, "field 'ivSongjiang'");
    target.ivSongjiang = finder.castView(view, R.id.iv_songjiang, "field 'ivSongjiang'");
    view = finder.findRequiredView(source, R.id.iv_jinshan, "field 'ivJinshan'");
    target.ivJinshan = finder.castView(view, R.id.iv_jinshan, "field 'ivJinshan'");
    view = finder.findRequiredView(source, R.id.iv_fengxian, "field 'ivFengxian'");
    target.ivFengxian = finder.castView(view, R.id.iv_fengxian, "field 'ivFengxian'");
    view = finder.findRequiredView(source, R.id.iv_nanhui, "field 'ivNanhui'");
    target.ivNanhui = finder.castView(view, R.id.iv_nanhui, "field 'ivNanhui'");
    view = finder.findRequiredView(source, R.id.iv_pudongxin, "field 'ivPudongxin'");
    target.ivPudongxin = finder.castView(view, R.id.iv_pudongxin, "field 'ivPudongxin'");
    view = finder.findRequiredView(source, R.id.iv_jiading, "field 'ivJiading'");
    target.ivJiading = finder.castView(view, R.id.iv_jiading, "field 'ivJiading'");
    view = finder.findRequiredView(source, R.id.iv_baoshan, "field 'ivBaoshan'");
    target.ivBaoshan = finder.castView(view, R.id.iv_baoshan, "field 'ivBaoshan'");
    view = finder.findRequiredView(source, R.id.iv_chongming, "field 'ivChongming'");
    target.ivChongming = finder.castView(view, R.id.iv_chongming, "field 'ivChongming'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.iv_huangpu, "field 'ivHuangPu'");
    target.ivHuangPu = finder.castView(view, R.id.iv_huangpu, "field 'ivHuangPu'");
  }

  /**
   * Sets to null exactly the twenty fields that bind assigned, so the activity stops holding view
   * references once unbound; a field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.headView1 = null;
    target.ivYangpu = null;
    target.ivHongkou = null;
    target.ivJingan = null;
    target.ivPutuo = null;
    target.ivChangning = null;
    target.ivXuhui = null;
    target.ivMinhang = null;
    target.ivQingpu = null;
    target.ivSongjiang = null;
    target.ivJinshan = null;
    target.ivFengxian = null;
    target.ivNanhui = null;
    target.ivPudongxin = null;
    target.ivJiading = null;
    target.ivBaoshan = null;
    target.ivChongming = null;
    target.image = null;
    target.tv1 = null;
    target.ivHuangPu = null;
  }
}
