// Stand-in for Umeng's TencentWB sign-in handler.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
	public TencentWBSsoHandler() {
		super(5653);
	}
}
