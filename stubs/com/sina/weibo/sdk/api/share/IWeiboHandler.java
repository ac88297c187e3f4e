// Stand-in for the Weibo SDK's IWeiboHandler: the callback that receives a share result.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
