/*
 * Fills a title-less dialog built from dialog_city with caller-supplied strings. Each setter
 * writes one string into one bound TextView. init sets the layout, looks up the close area and
 * binds the annotated fields. The close area gets behaviour only through setCloseOnClick.
 */
package com.cymera.weather.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.zallavex.lesscode.core.ViewLess;

public class CityDialog extends BaseDialog {

    /**
     * These fields are package-private because the binder class in this package assigns them
     * directly, and ButterKnife cannot bind private fields.
     */
    @Bind(R.id.tv_post_num)
    TextView tvPostNum;

    @Bind(R.id.rl_close)
    RelativeLayout rlClose;

    /**
     * This field is separate from rlClose but is looked up from the same rl_close id.
     * setCloseOnClick uses this one.
     */
    RelativeLayout rlclose;

    @Bind(R.id.tv_temp)
    TextView tvTemp;

    @Bind(R.id.tv_pre)
    TextView tvPre;

    @Bind(R.id.tv_hum)
    TextView tvHum;

    @Bind(R.id.tv_uv)
    TextView tvUv;

    @Bind(R.id.tv_time)
    TextView tvTime;


    public CityDialog(Context context) {
        super(context);
        init();
    }

    public CityDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city);
        rlclose = ViewLess.$(this, R.id.rl_close);
        // Binding comes after setContentView because it searches the dialog's content for each id.
        // Until it runs, the annotated fields are null, and every setter below assumes it has run.
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier listener. Dismissing the dialog is left to the caller's listener.
     */
    public void setCloseOnClick(View.OnClickListener l){
        rlclose.setOnClickListener(l);
    }

    public void setTvPostNum(String num){
        tvPostNum.setText(num);
    }

    public void setTvTemp(String temp){
        tvTemp.setText(temp);
    }


    public void setTvHum(String hum){
        tvHum.setText(hum);
    }

    public void setTvPre(String pre){
        tvPre.setText(pre);
    }

    public void setTvUv(String uv){
        tvUv.setText(uv);
    }

    public void setTvTime(String time){
        tvTime.setText(time);
    }
}
