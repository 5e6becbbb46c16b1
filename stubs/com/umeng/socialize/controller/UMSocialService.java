// Stand-in for Umeng's share service: the share panel and the platforms' servers can't be had, so openShare hands the
// share content to Android's share chooser; the platforms' media are not sent.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(Object media) {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * forceLogin is ignored here.
	 */
	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
