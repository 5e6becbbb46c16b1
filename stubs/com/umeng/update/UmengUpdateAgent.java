// Stand-in for Umeng's update SDK: there is no update server here, so the check is logged.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check for " + context.getPackageName());
	}
}
