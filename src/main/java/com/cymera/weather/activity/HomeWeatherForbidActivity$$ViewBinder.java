/*
 * Wires the activity's layout views into its fields and clears them again. bind looks up each id
 * under source through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it on target. It then attaches a debounced click listener to the rl_close view that calls
 * target.rl_close(). unbind sets every field that bind assigned back to null. bind needs the
 * layout holding these ids to exist already, which is why the activity calls
 * ButterKnife.bind(this) after setContentView.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;
import com.cymera.weather.widget.SelectBgView;
import com.cymera.weather.widget.seekbar.TemSeekBar;

/**
 * Typed on T so the same binder serves HomeWeatherForbidActivity and any subclass. It can assign
 * the fields directly because they have no access modifier and this class is in the same package.
 */
public class HomeWeatherForbidActivity$$ViewBinder<T extends HomeWeatherForbidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity calls ButterKnife.bind(this), target and source are the same activity. Views
   * are fetched in the order written, so the first id missing from the layout stops binding, and
   * the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reference is reused for every lookup. Only its last value, the rl_close view, is used
    // after the assignments, to attach the click listener.
    View view;
    // findRequiredView fails rather than return null, so every field below is non-null once bind
    // returns normally. The quoted text only labels the error.
    view = finder.findRequiredView(source, R.id.sv_select0, "field 'svSelect0'");
    // castView casts the found view to the field's type, here SelectBgView. A layout whose view
    // under this id has another type fails at this point.
    target.svSelect0 = finder.castView(view, R.id.sv_select0, "field 'svSelect0'");
    // Indices 0 to 14 each bind a SelectBgView and RelativeLayout pair. The activity later puts
    // them into lists by that number, so each id's number must match its field's number.
    view = finder.findRequiredView(source, R.id.rl_selected0, "field 'rlSelected0'");
    target.rlSelected0 = finder.castView(view, R.id.rl_selected0, "field 'rlSelected0'");
    view = finder.findRequiredView(source, R.id.sv_select1, "field 'svSelect1'");
    target.svSelect1 = finder.castView(view, R.id.sv_select1, "field 'svSelect1'");
    view = finder.findRequiredView(source, R.id.rl_selected1, "field 'rlSelected1'");
    target.rlSelected1 = finder.castView(view, R.id.rl_selected1, "field 'rlSelected1'");
    view = finder.findRequiredView(source, R.id.sv_select2, "field 'svSelect2'");
    target.svSelect2 = finder.castView(view, R.id.sv_select2, "field 'svSelect2'");
    view = finder.findRequiredView(source, R.id.rl_selected2, "field 'rlSelected2'");
    target.rlSelected2 = finder.castView(view, R.id.rl_selected2, "field 'rlSelected2'");
    view = finder.findRequiredView(source, R.id.sv_select3, "field 'svSelect3'");
    target.svSelect3 = finder.castView(view, R.id.sv_select3, "field 'svSelect3'");
    view = finder.findRequiredView(source, R.id.rl_selected3, "field 'rlSelected3'");
    target.rlSelected3 = finder.castView(view, R.id.rl_selected3, "field 'rlSelected3'");
    view = finder.findRequiredView(source, R.id.sv_select4, "field 'svSelect4'");
    target.svSelect4 = finder.castView(view, R.id.sv_select4, "field 'svSelect4'");
    view = finder.findRequiredView(source, R.id.rl_selected4, "field 'rlSelected4'");
    target.rlSelected4 = finder.castView(view, R.id.rl_selected4, "field 'rlSelected4'");
    view = finder.findRequiredView(source, R.id.sv_select5, "field 'svSelect5'");
    target.svSelect5 = finder.castView(view, R.id.sv_select5, "field 'svSelect5'");
    view = finder.findRequiredView(source, R.id.rl_selected5, "field 'rlSelected5'");
    target.rlSelected5 = finder.castView(view, R.id.rl_selected5, "field 'rlSelected5'");
    view = finder.findRequiredView(source, R.id.sv_select6, "field 'svSelect6'");
    target.svSelect6 = finder.castView(view, R.id.sv_select6, "field 'svSelect6'");
    view = finder.findRequiredView(source, R.id.rl_selected6, "field 'rlSelected6'");
    target.rlSelected6 = finder.castView(view, R.id.rl_selected6, "field 'rlSelected6'");
    view = finder.findRequiredView(source, R.id.sv_select7, "field 'svSelect7'");
    target.svSelect7 = finder.castView(view, R.id.sv_select7, "field 'svSelect7'");
    view = finder.findRequiredView(source, R.id.rl_selected7, "field 'rlSelected7'");
    target.rlSelected7 = finder.castView(view, R.id.rl_selected7, "field 'rlSelected7'");
    view = finder.findRequiredView(source, R.id.sv_select8, "field 'svSelect8'");
    target.svSelect8 = finder.castView(view, R.id.sv_select8, "field 'svSelect8'");
    view = finder.findRequiredView(source, R.id.rl_selected8, "field 'rlSelected8'");
    target.rlSelected8 = finder.castView(view, R.id.rl_selected8, "field 'rlSelected8'");
    view = finder.findRequiredView(source, R.id.sv_select9, "field 'svSelect9'");
    target.svSelect9 = finder.castView(view, R.id.sv_select9, "field 'svSelect9'");
    view = finder.findRequiredView(source, R.id.rl_selected9, "field 'rlSelected9'");
    target.rlSelected9 = finder.castView(view, R.id.rl_selected9, "field 'rlSelected9'");
    view = finder.findRequiredView(source, R.id.sv_select10, "field 'svSelect10'");
    target.svSelect10 = finder.castView(view, R.id.sv_select10, "field 'svSelect10'");
    view = finder.findRequiredView(source, R.id.rl_selected10, "field 'rlSelected10'");
    target.rlSelected10 = finder.castView(view, R.id.rl_selected10, "field 'rlSelected10'");
    view = finder.findRequiredView(source, R.id.sv_select11, "field 'svSelect11'");
    target.svSelect11 = finder.castView(view, R.id.sv_select11, "field 'svSelect11'");
    view = finder.findRequiredView(source, R.id.rl_selected11, "field 'rlSelected11'");
    target.rlSelected11 = finder.castView(view, R.id.rl_selected11, "field 'rlSelected11'");
    view = finder.findRequiredView(source, R.id.sv_select12, "field 'svSelect12'");
    target.svSelect12 = finder.castView(view, R.id.sv_select12, "field 'svSelect12'");
    view = finder.findRequiredView(source, R.id.rl_selected12, "field 'rlSelected12'");
    target.rlSelected12 = finder.castView(view, R.id.rl_selected12, "field 'rlSelected12'");
    view = finder.findRequiredView(source, R.id.sv_select13, "field 'svSelect13'");
    target.svSelect13 = finder.castView(view, R.id.sv_select13, "field 'svSelect13'");
    view = finder.findRequiredView(source, R.id.rl_selected13, "field 'rlSelected13'");
    target.rlSelected13 = finder.castView(view, R.id.rl_selected13, "field 'rlSelected13'");
    view = finder.findRequiredView(source, R.id.sv_select14, "field 'svSelect14'");
    target.svSelect14 = finder.castView(view, R.id.sv_select14, "field 'svSelect14'");
    view = finder.findRequiredView(source, R.id.rl_selected14, "field 'rlSelected14'");
    target.rlSelected14 = finder.castView(view, R.id.rl_selected14, "field 'rlSelected14'");
    // The views from here on are single fields with no index pairing.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    // sbTem is cast to the custom TemSeekBar, which the activity reads for the temperature and for
    // tvPop's horizontal position.
    view = finder.findRequiredView(source, R.id.sb_tem, "field 'sbTem'");
    target.sbTem = finder.castView(view, R.id.sb_tem, "field 'sbTem'");
    view = finder.findRequiredView(source, R.id.tvPop, "field 'tvPop'");
    target.tvPop = finder.castView(view, R.id.tvPop, "field 'tvPop'");
    view = finder.findRequiredView(source, R.id.rl_fabu, "field 'rlFabu'");
    target.rlFabu = finder.castView(view, R.id.rl_fabu, "field 'rlFabu'");
    // These fifteen views are the tappable options. The activity orders them in its own list to
    // line up with indices 0 to 14 of the pairs above.
    view = finder.findRequiredView(source, R.id.ll_qing, "field 'llQing'");
    target.llQing = finder.castView(view, R.id.ll_qing, "field 'llQing'");
    view = finder.findRequiredView(source, R.id.ll_yin, "field 'llYin'");
    target.llYin = finder.castView(view, R.id.ll_yin, "field 'llYin'");
    view = finder.findRequiredView(source, R.id.ll_duoyun, "field 'llDuoyun'");
    target.llDuoyun = finder.castView(view, R.id.ll_duoyun, "field 'llDuoyun'");
    view = finder.findRequiredView(source, R.id.ll_wu, "field 'llWu'");
    target.llWu = finder.castView(view, R.id.ll_wu, "field 'llWu'");
    view = finder.findRequiredView(source, R.id.ll_mai, "field 'llMai'");
    target.llMai = finder.castView(view, R.id.ll_mai, "field 'llMai'");
    view = finder.findRequiredView(source, R.id.ll_xiaoyu, "field 'llXiaoyu'");
    target.llXiaoyu = finder.castView(view, R.id.ll_xiaoyu, "field 'llXiaoyu'");
    view = finder.findRequiredView(source, R.id.ll_zhongyu, "field 'llZhongyu'");
    target.llZhongyu = finder.castView(view, R.id.ll_zhongyu, "field 'llZhongyu'");
    view = finder.findRequiredView(source, R.id.ll_dayu, "field 'llDayu'");
    target.llDayu = finder.castView(view, R.id.ll_dayu, "field 'llDayu'");
    view = finder.findRequiredView(source, R.id.ll_baoyu, "field 'llBaoyu'");
    target.llBaoyu = finder.castView(view, R.id.ll_baoyu, "field 'llBaoyu'");
    view = finder.findRequiredView(source, R.id.ll_leizhenyu, "field 'llLeizhenyu'");
    target.llLeizhenyu = finder.castView(view, R.id.ll_leizhenyu, "field 'llLeizhenyu'");
    view = finder.findRequiredView(source, R.id.ll_dongyu, "field 'llDongyu'");
    target.llDongyu = finder.castView(view, R.id.ll_dongyu, "field 'llDongyu'");
    view = finder.findRequiredView(source, R.id.ll_xiaoxue, "field 'llXiaoxue'");
    target.llXiaoxue = finder.castView(view, R.id.ll_xiaoxue, "field 'llXiaoxue'");
    view = finder.findRequiredView(source, R.id.ll_zhongxue, "field 'llZhongxue'");
    target.llZhongxue = finder.castView(view, R.id.ll_zhongxue, "field 'llZhongxue'");
    view = finder.findRequiredView(source, R.id.ll_daxue, "field 'llDaxue'");
    target.llDaxue = finder.castView(view, R.id.ll_daxue, "field 'llDaxue'");
    view = finder.findRequiredView(source, R.id.ll_baoxue, "field 'llBaoxue'");
    target.llBaoxue = finder.castView(view, R.id.ll_baoxue, "field 'llBaoxue'");
    // ivBack, ivFront and ivMid receive images loaded in the activity's onCreate. ivBuddings gets
    // a drawable picked from the time-of-day status.
    view = finder.findRequiredView(source, R.id.iv_buddings, "field 'ivBuddings'");
    target.ivBuddings = finder.castView(view, R.id.iv_buddings, "field 'ivBuddings'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'");
    target.ivFront = finder.castView(view, R.id.iv_front, "field 'ivFront'");
    view = finder.findRequiredView(source, R.id.iv_mid, "field 'ivMid'");
    target.ivMid = finder.castView(view, R.id.iv_mid, "field 'ivMid'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    // The description names both a field and a method because this one view serves two bindings:
    // the rlClose field and the click handler.
    view = finder.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'rl_close'");
    target.rlClose = finder.castView(view, R.id.rl_close, "field 'rlClose'");
    // DebouncingOnClickListener, from ButterKnife's internals, ignores a click that follows too
    // closely after one it has already handled, so a quick double tap does not run rl_close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured by the anonymous class, which is why the parameter is final. rl_close
        // is package-private in the activity and is reachable here only because both classes share
        // a package.
        target.rl_close();
      }
    });
  }

  /**
   * After this runs each field is null, so activity code that touches one of these views after
   * unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.svSelect0 = null;
    target.rlSelected0 = null;
    target.svSelect1 = null;
    target.rlSelected1 = null;
    target.svSelect2 = null;
    target.rlSelected2 = null;
    target.svSelect3 = null;
    target.rlSelected3 = null;
    target.svSelect4 = null;
    target.rlSelected4 = null;
    target.svSelect5 = null;
    target.rlSelected5 = null;
    target.svSelect6 = null;
    target.rlSelected6 = null;
    target.svSelect7 = null;
    target.rlSelected7 = null;
    target.svSelect8 = null;
    target.rlSelected8 = null;
    target.svSelect9 = null;
    target.rlSelected9 = null;
    target.svSelect10 = null;
    target.rlSelected10 = null;
    target.svSelect11 = null;
    target.rlSelected11 = null;
    target.svSelect12 = null;
    target.rlSelected12 = null;
    target.svSelect13 = null;
    target.rlSelected13 = null;
    target.svSelect14 = null;
    target.rlSelected14 = null;
    target.rlHead = null;
    target.sbTem = null;
    target.tvPop = null;
    target.rlFabu = null;
    target.llQing = null;
    target.llYin = null;
    target.llDuoyun = null;
    target.llWu = null;
    target.llMai = null;
    target.llXiaoyu = null;
    target.llZhongyu = null;
    target.llDayu = null;
    target.llBaoyu = null;
    target.llLeizhenyu = null;
    target.llDongyu = null;
    target.llXiaoxue = null;
    target.llZhongxue = null;
    target.llDaxue = null;
    target.llBaoxue = null;
    target.ivBuddings = null;
    target.ivBack = null;
    target.ivFront = null;
    target.ivMid = null;
    target.rlBg = null;
    // Only the fields are cleared. The click listener set in bind stays on the rl_close view.
    target.rlClose = null;
  }
}
