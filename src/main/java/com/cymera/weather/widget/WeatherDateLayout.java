/*
 * Builds a row of ten day columns, each a date label above a weather text, inside an inflated
 * container, and reports taps by column index. init creates every column once and labels it from
 * today's weekday. setWheaherData and setWheahercolor later fill and recolor the weather texts by
 * the same index. A SelectListener set after construction receives the zero-based index of a
 * tapped column.
 */
package com.cymera.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.DateUtils;
import com.zallavex.lesscode.core.ViewLess;

import java.util.ArrayList;
import java.util.Date;

/**
 * 天气界面日期显示
 */
public class WeatherDateLayout extends LinearLayout {

    private LinearLayout containerLayout;//容器
    /**
     * Null until it is set, so taps made before then are ignored.
     */
    private SelectListener selectListener = null;

    /**
     * The three lists hold one entry per column in creation order, so index i in each refers to
     * the same day.
     */
    private ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();
    private ArrayList<TextView> dataList = new ArrayList<TextView>();
    private ArrayList<TextView> weatherList = new ArrayList<TextView>();

    private ArrayList<String> wheaherData = new ArrayList<>();
    /**
     * The weekday of the current date is captured on the first loop pass and reused by the later
     * columns.
     */
    private int weekDay;

    public WeatherDateLayout(Context context) {
        super(context);
        init();
    }

    public WeatherDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        containerLayout = ViewLess.$(LayoutInflater.from(getContext()).inflate(R.layout.widget_weatherdate, this, true), R.id.containerLayout);
        LayoutParams lp = (LayoutParams) containerLayout.getLayoutParams();
        lp.weight = Config.width*2;
        containerLayout.setPadding(0,0,0,0);
        containerLayout.setLayoutParams(lp);
        // The row is fixed at ten columns, which also bounds how many entries setWheaherData can
        // fill.
        for (int i = 0; i < 10; i++) {
            // This final copy lets each click listener report its own column.
            final int index = i;
            LinearLayout playout = new LinearLayout(getContext());
            // Each column gets weight 1, which spreads the columns evenly across the container.
            LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            playout.setLayoutParams(lp1);
            playout.setOrientation(LinearLayout.VERTICAL);
            layoutList.add(playout);

            TextView t1 = new TextView(getContext());
            t1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            t1.setTextColor(getResources().getColor(R.color.textBlack));
            LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The top margin is 15 raw pixels, not dp.
            lp2.setMargins(0, 15, 0, 0);
            TextView t2 = new MWeatherTextView(getContext());
            t2.setLayoutParams(lp2);
            t2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            t2.setTextColor(getResources().getColor(R.color.textBlack));
            playout.addView(t1);
            playout.addView(t2);
            dataList.add(t1);
            weatherList.add(t2);

            containerLayout.addView(playout);
            playout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.select(index);
                    }
                }
            });
            // The first column shows the literal label "今天" (today). Column i shows
            // DateUtils.getWeekName(weekDay + i); for example, weekDay 3 and i 2 pass 5. The
            // labels are set once at construction and never refreshed.
            if (i==0) {
                weekDay = DateUtils.getDay(new Date());
                t1.setText("今天");
            }else {
                t1.setText(DateUtils.getWeekName(weekDay + i));
            }
        }

    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 天气状态数据
     * @param list
     */
    public void setWheaherData(ArrayList<String> list) {
        // Columns are filled by position. A list longer than ten fails with
        // IndexOutOfBoundsException, and a shorter one leaves the remaining columns unchanged.
        for (int i = 0; i < list.size(); i++) {
            weatherList.get(i).setText(list.get(i));
        }
    }

    /**
     * The id passed to select is the index of the tapped column, from 0 to 9.
     */
    public interface SelectListener{
        public void select(int id);
    }

    public void setWheahercolor(int color) {
        // Only the weather texts are recolored; the date labels keep textBlack.
        for (int i = 0; i < weatherList.size(); i++) {
            weatherList.get(i).setTextColor(color);
        }
    }
}
