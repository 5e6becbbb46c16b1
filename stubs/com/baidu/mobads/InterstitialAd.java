// Stand-in for Baidu's interstitial ad SDK: the ad network is not rebuilt; an ad is a plain dialog naming the app sid.
package com.baidu.mobads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private static String appSid;
	private InterstitialAdListener listener;
	private boolean ready;

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
	}

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener adListener) {
		listener = adListener;
	}

	/**
	 * Loading is instant and synchronous here, unlike Baidu's SDK, which fetches the ad over the
	 * network.
	 */
	public void loadAd() {
		ready = true;
		listener.onAdReady();
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		ready = false;
		new AlertDialog.Builder(activity).setMessage("Baidu ad " + appSid)
				.setOnDismissListener(dialog -> listener.onAdDismissed()).show();
		listener.onAdPresent();
	}
}
