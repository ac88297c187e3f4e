/*
 * Shows a blurred-background dialog that sends a friend request to one user id. newInstance puts
 * the blur radius, down-scale factor, dimming flag and debug flag into the arguments bundle.
 * onAttach copies them into fields, and the BlurDialogFragment hooks return those fields.
 * onCreateDialog inflates the add-friend layout and wires its send and close buttons. Tapping send
 * posts a request through UrlTask, and changes the send label when the JSON reply has status
 * "success". setUserId should be called before the user taps send, so the request carries a friend
 * id.
 */
package com.cymera.weather.widget.blurdialogfragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.ApplyFriendModel;
import com.zallavex.lesscode.core.ViewLess;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendDialogFragment extends BlurDialogFragment {

    /**
     * These argument keys are shared by newInstance, which writes them, and onAttach, which reads
     * them. If a key string is changed in only one place, onAttach reads Bundle defaults (0, 0f,
     * false) instead.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    /**
     * These views come from the inflated layout and are assigned in onCreateDialog. tvSend is also
     * written later from the network callback.
     */
    RelativeLayout rlSend;
    RelativeLayout close;
    TextView tvSend;
    /**
     * This is the target of the friend request. While it is null, the model's friend id is never
     * set.
     */
    private String userId;

    /**
     * Create the dialog through this factory, not the bare constructor, because onAttach reads the
     * arguments bundle and otherwise finds none. Example: newInstance(8, 4f, true, false) makes
     * getBlurRadius return 8 and getDownScaleFactor return 4f, with dimming on and debug off.
     */
    public static AddFriendDialogFragment newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug) {
        AddFriendDialogFragment dialogFragment = new AddFriendDialogFragment();
        Bundle args = new Bundle();

        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Copies the four values from the bundle into the fields that the overridden blur hooks
        // below return.
        final Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        // The view is inflated with a null parent because the AlertDialog supplies the window. The
        // same view becomes the dialog content at setView.
        final View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_friend, null);

        rlSend = ViewLess.$(layout, R.id.rl_send);
        close = ViewLess.$(layout,R.id.close);
        tvSend = ViewLess.$(layout,R.id.tv_send);
        rlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background switches to the sent look on every tap, whether or not a request
                // is actually sent.
                rlSend.setBackgroundResource(R.drawable.add_send_ok);
                ApplyFriendModel model = new ApplyFriendModel();
                if(userId != null){
                    model.setFriend_id(userId);
                }
                // A request is made only when a stored token exists. With no token, the tap
                // changes only the background.
                if(!TextUtils.isEmpty(Config.sp.getToken())){
                    apiQueryFriendUserIdRequest(model);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        builder.setView(layout);

        return builder.create();
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected boolean isActionBarBlurred() {
        // The action bar is always included in the blurred area.
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    /*
    * 发送好友请求
    * */
    public void apiQueryFriendUserIdRequest(ApplyFriendModel model) {
        // The POST body holds friend_id from the model plus a fixed greeting text, "加我吧！" ("Add
        // me!").
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("friend_id",model.getFriend_id());
        maps.put("text","加我吧！");
        new UrlTask().apiQueryFriendUserId(Request.Method.POST,maps,new UrlTask.CallBack(){

            @Override
            public void callBackSucess(String str) {
                Mlog.e("str"+str);
                try {
                    // The reply must be a JSON object whose status field is a string. For
                    // {"status":"success"} the label changes to the sent message, and any other
                    // status leaves it as it was. Text that cannot be parsed is only printed.
                    JSONObject object = new JSONObject(str);
                    String sta = (String) object.get("status");
                    Mlog.e(sta);
                    if("success".equals(sta)){
                        tvSend.setText("好友申请已发送");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is logged on every success callback after the parse attempt, whatever the
                // status was.
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                // Failures are only logged. The sent background set at tap time stays in place.
                Mlog.e("请求失败:" + str);
            }

        });
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
