package com.cymera.weather.activity;

/**
 * Shared constants for Weibo authorisation (app key, redirect URL and permission scope) and for
 * the text, image and page link used when sharing the app.
 */
public interface Constans {
	String APP_KEY = "YOUR_WEIBO_APP_KEY";
	String REDIRECT_URL = "http://www.sina.com";
	/**
	 * SCOPE is a comma-separated permission list that ends with a trailing comma.
	 */
	String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,";
	String shareText="气象徽章--您身边的气象站~";
	String shareImgUrl="http://mmbiz.qpic.cn/mmbiz/OJbGgjE2eLwHdNeA9BPmpctvJgrfOVMxDAEtktYawBwCWiawA9l8nnbOpGRUlaKU9BRVvzggpclMvfP3BrdKSoQ/640?wx_fmt=jpeg&tp=webp&wxfrom=5&wx_lazy=1";
	String shareUrl="https://mp.weixin.qq.com/s?__biz=MzA5NjA5NTQxNA==&mid=404573693&idx=1&sn=c9f75b60e519586d65f32a2af4ff0183&scene=2&srcid=0323WtvIeGp98DSow9Smjdd1&from=timeline&isappinstalled=0&pass_ticket=1sltdPVv7w76TayEBJj%2By7f5dIbhbRPMRNiF24QBTr9N5lRuVLZsWzlwSPYOXym9";
}
