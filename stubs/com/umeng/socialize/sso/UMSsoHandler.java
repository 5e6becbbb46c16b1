// Stand-in for Umeng's sign-in handler: sign-in is not rebuilt, so the result it gets is logged.
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.controller.SocializeConfig;

public class UMSsoHandler {
	private final int requestCode;

	UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void addToSocialSDK() {
		new SocializeConfig().setSsoHandler(this);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.i("UMSsoHandler", getClass().getSimpleName() + " sign-in result " + resultCode);
	}
}
