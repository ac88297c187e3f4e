// Stand-in for the Weibo SDK's WeiboShareSDK: there is no Weibo client here, so sending a share posts
// nothing and answers at once as the client does, with an intent to the sending activity
// (ERR_OK for a text, ERR_FAIL for none); handleWeiboResponse reads that intent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
	/** Extra of the result intent holding the error code. */
	public static final String ERRCODE = "_weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				boolean text = request.multiMessage != null && request.multiMessage.textObject != null
						&& !TextUtils.isEmpty(request.multiMessage.textObject.text);
				Intent intent = new Intent().setComponent(activity.getComponentName())
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
						.putExtra(ERRCODE, text ? WBConstants.ErrorCode.ERR_OK : WBConstants.ErrorCode.ERR_FAIL);
				activity.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(ERRCODE)) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(ERRCODE, WBConstants.ErrorCode.ERR_FAIL);
				handler.onResponse(response);
				return true;
			}
		};
	}
}
