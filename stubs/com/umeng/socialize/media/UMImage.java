// Stand-in for Umeng's share image, from a resource or a URL; the platforms it is sent to are not rebuilt.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * The constructors keep neither the resource nor the URL here.
 */
public class UMImage {
	public UMImage(Context context, int resId) {
	}

	public UMImage(Context context, String url) {
	}
}
