// Stand-in for Umeng's per-platform share content; the platforms it is sent to are not rebuilt.
package com.umeng.socialize.media;

/**
 * These setters keep nothing in this stub, unlike Umeng's, which store the content.
 */
public class BaseShareContent {
	public void setShareContent(String content) {
	}

	public void setTitle(String title) {
	}

	public void setShareImage(UMImage image) {
	}

	public void setTargetUrl(String url) {
	}
}
