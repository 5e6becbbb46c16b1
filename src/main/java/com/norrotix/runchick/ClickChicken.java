/*
 * Runs the Cocos2d-x game activity and ties it to Umeng analytics, online parameters, update
 * checks, feedback and social sharing, plus Baidu or Google interstitial ads. onCreate tries
 * initShare and initAd with whatever online parameters are available. When fresh parameters
 * arrive, it retries any of the two that returned false. The static methods showCp, exitgame,
 * feedback, share and finishLoading fetch the running activity through getContext and post their
 * work to the UI thread. A 2000 ms timer and finishLoading share the static flags isTimeOut and
 * isFinishLoading, so the superclass view is hidden once both have happened, in either order.
 */
package com.norrotix.runchick;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class ClickChicken extends Cocos2dxActivity{

	// 广告
	final static String APPCHANNAL = "";
	final static boolean isShowBanner = false;
	/**
	 * Record whether initShare and initAd have succeeded, so the online-config callback retries
	 * only the ones still false.
	 */
	static boolean isInitShare = false;
	static boolean isInitAd = false;
	/**
	 * Set by finishLoading and by the 2000 ms timer respectively; whichever runs second hides the
	 * view.
	 */
	static boolean isFinishLoading = false;
	static boolean isTimeOut = false;
	/**
	 * Static so that the static share method and onActivityResult reach the same service that
	 * initShare configures.
	 */
	static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Time of the last exit prompt; starting at 0 makes the first exitgame call always show the
	 * prompt.
	 */
	long mExitTime = 0;
	int adCnt = 0;
	/**
	 * initAd sets at most one of these, chosen by the adtype parameter; showCp checks the Baidu
	 * one first.
	 */
	InterstitialAd bd_interAd = null;
	com.google.android.gms.ads.InterstitialAd gg_interAd=null;
	View banner_view = null;
	
	/**
	 * Returns the installed versionName, used to build the showad_ parameter key, or "1.0" if the
	 * package lookup throws.
	 */
	public String getVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            // Appending "" turns a null versionName into the string "null", giving the key
            // showad_null.
            return version + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0";
    }
	/**
	 * adtype 0:百度 其他:谷歌
	 * showad_版本号: 插屏广告展示间隔, 为空或0时不展示
	 * ggkey_cp: 谷歌插屏广告key
	 * bdkey: 百度广告key
	 * s_title: 分享标题
	 * s_txt: 分享正文
	 * s_url: 分享url
	 * s_img: 分享图片url
	 */
	public boolean initAd(){
		String adType = MobclickAgent.getConfigParams(this, "adtype");
		// Returning false leaves isInitAd false, so the config callback in onCreate retries later.
		if (adType==null||adType.equals(""))
			return false;
		String version = getVersion();
		String showad = MobclickAgent.getConfigParams(this, "showad_"+version);
		// Ads are off for this version, but true is returned so no retry happens and no ad object
		// is created.
		if(showad==null||showad.equals("")||showad.equals("0")){
			return true;
		}
		if (adType.equals("0")){
			String idkey = MobclickAgent.getConfigParams(this, "bdkey");
			InterstitialAd.setAppSid(this, idkey);
			InterstitialAd.setAppSec(this, idkey);
			bd_interAd = new InterstitialAd(this);
			bd_interAd.setListener(new InterstitialAdListener() {

				@Override
				public void onAdClick(InterstitialAd arg0) {

				}

				@Override
				public void onAdDismissed() {
					// Loads the next ad after each dismissal so a later showCp can show it at
					// once.
					bd_interAd.loadAd();
				}

				@Override
				public void onAdFailed(String arg0) {
					
				}

				@Override
				public void onAdPresent() {

				}

				@Override
				public void onAdReady() {

				}
			});
			// Starts loading now; showCp shows it only once isAdReady reports true.
			bd_interAd.loadAd();
		}else{
			String idkeycp = MobclickAgent.getConfigParams(this, "ggkey_cp");
			// The Google ad is only created here; showGGInterstitial loads and shows it on demand.
			gg_interAd = new com.google.android.gms.ads.InterstitialAd(this);
			gg_interAd.setAdUnitId(idkeycp);			
		}
		return true;
	}
	
	public void showGGBanner(){
		// Does nothing unless banner_view is set, and the cast requires it to be an AdView.
		if(banner_view!=null){
			
			AdView adView = (AdView)banner_view;
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setAdListener(new com.google.android.gms.ads.AdListener(){
				// The banner is added full width at the bottom only after it loads; any exception
				// while adding it is swallowed.
				public void onAdLoaded(){
					try{
						FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
						fl.gravity = Gravity.BOTTOM;
						ClickChicken.this.addContentView(banner_view,fl);
					}catch(Exception e){
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}
	}
	
	public void showGGInterstitial(){
		if(gg_interAd!=null){
			// Each call sends a fresh request and shows the ad as soon as it loads, so nothing is
			// preloaded between calls.
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			gg_interAd.loadAd(adRequest);
			gg_interAd.setAdListener(new com.google.android.gms.ads.AdListener(){
				
				@Override
				public void onAdLoaded() {
					if (gg_interAd.isLoaded()) {
						gg_interAd.show();
				    }
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}
	}
	
	
	public boolean initShare(){
		// 分享
		final String SHARE_TITLE = MobclickAgent.getConfigParams(this, "s_title");
		final String SHARE_CONTENT = MobclickAgent.getConfigParams(this, "s_txt");
		final String SHARE_IMAGE = MobclickAgent.getConfigParams(this, "s_img");
		final String SHARE_URL = MobclickAgent.getConfigParams(this, "s_url");
		// Without a title the share setup is skipped and false is returned, so the config callback
		// retries it.
		if (SHARE_TITLE==null||SHARE_TITLE.equals(""))
			return false;
		
		// QQ and QZone content use the bundled icon, while the generic media uses the image at the
		// s_img URL.
		UMImage localImage = new UMImage(this,R.drawable.icon);
		// The generic text is the body with the URL appended directly, with no separator.
		mController.setShareContent(SHARE_CONTENT+SHARE_URL);
		mController.setShareMedia(new UMImage(this,SHARE_IMAGE));
		
		QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(SHARE_CONTENT);
        qqShareContent.setTitle(SHARE_TITLE);
        qqShareContent.setShareImage(localImage);
        qqShareContent.setTargetUrl(SHARE_URL);
        mController.setShareMedia(qqShareContent);
		
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(SHARE_CONTENT);
		qzone.setTargetUrl(SHARE_URL);
		qzone.setTitle(SHARE_TITLE);
		qzone.setShareImage(localImage);
        mController.setShareMedia(qzone);
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		// Registering these handlers lets onActivityResult route QQ and QZone login results back
		// to them.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId,	appKey);
		qqSsoHandler.addToSocialSDK();
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,	appKey);
		qZoneSsoHandler.addToSocialSDK();
		 // 支持新浪微博
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        //支持腾讯微博
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** SSO授权回调 */
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

	 static {
		 // Loads the native game library when the class loads, before any native method such as
		 // resetSaveLevel can run.
		 System.loadLibrary("cocos2dcpp");
	 }
	public native static void  resetSaveLevel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The init calls below read whatever parameters are available now; the listener set
		// afterwards retries the ones that returned false.
		UmengUpdateAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		isInitShare = initShare();
		isInitAd = initAd();
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
            /**
             * 在线参数返回后的回调, 重试未完成的初始化
             */
            public void onDataReceived(JSONObject jsonobject) {
            	ClickChicken activity = (ClickChicken)getContext() ;
            	activity.runOnUiThread(new Runnable(){
            		// Retries run on the UI thread, like the first attempt in onCreate.
            		public void run(){
            			if (!isInitShare)
            				isInitShare = initShare();        			
            			if (!isInitAd)
                			isInitAd = initAd(); 
            		}
            	});
            }
        });
		// After 2000 ms, marks the timeout; if finishLoading already ran, it hides the view and
		// makes any banner visible.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				isTimeOut = true;
				if (view!=null&&isFinishLoading){
					view.setVisibility(View.GONE);
					if (banner_view!=null)
						banner_view.setVisibility(View.VISIBLE);						
				}
				handler.removeCallbacks(this);
			}
		},2000);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	public static void showCp() {
    	ClickChicken activity = (ClickChicken)getContext() ;
    	
    	int interval = 0;
    	// The interval is read again on every call rather than cached.
    	String showAdValue = MobclickAgent.getConfigParams(activity, "showad_"+activity.getVersion());
    	try{
    		interval = Integer.parseInt(showAdValue);
    	}catch(Exception e){
    		
    	}
    	// Shows an interstitial on every interval-th call, counting from zero: with showad "3", calls
    	// 0, 3 and 6 show one. A missing or unparsable value leaves interval at 0, so none is shown.
    	if (showAdValue!=null&&interval>0&&(activity.adCnt%interval)==0){
    		activity.runOnUiThread(new Runnable(){
    			public void run(){
    				if (activity.bd_interAd!=null){
	    				// If the Baidu ad is not ready, this call only starts a load, and the ad
	    				// shows on a later qualifying call.
	    				if (activity.bd_interAd.isAdReady()) {
				            activity.bd_interAd.showAd(activity);
				        } else {
				            activity.bd_interAd.loadAd();
				        }
    				}else if (activity.gg_interAd!=null){
    					activity.showGGInterstitial();
    				}
    			}
    		});
    	}
    	// Incremented on every call, shown or not, so the modulo check counts calls rather than
    	// ads.
    	activity.adCnt++;
    }
	
	public static void exitgame() {
    	final ClickChicken activity = (ClickChicken)getContext() ;
    	activity.runOnUiThread(new Runnable(){
    		public void run(){
    	        // Two calls within 2000 ms exit. For example, calls at t and t+1500 exit, while a
    	        // second call at t+2500 shows the prompt again and restarts the window.
    	        if ((System.currentTimeMillis() - activity.mExitTime) > 2000){
    	            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
    	            activity.mExitTime = System.currentTimeMillis();
    	        }
    	        else {
    	        	activity.finish();
    	            // Ends the whole process, not just the activity.
    	            android.os.Process.killProcess(android.os.Process.myPid());
    	            System.exit(0);
    	        }
    	    }
    	});
    }
	@Override
	public void onResume() {
		super.onResume();

		// Paired with MobclickAgent.onPause for Umeng session tracking.
		MobclickAgent.onResume(this);
	}
								 	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);

	}
	// 反馈
	public static void feedback() {

		final Activity activity = (Activity) getContext();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Opens the Umeng feedback screen on the UI thread.
				FeedbackAgent agent = new FeedbackAgent(activity);
				agent.startFeedbackActivity();
			}
		});
	}
	public static void share() {
		
		final Activity activity = (Activity) getContext();
		activity.runOnUiThread(new Runnable() {
			public void run() {							
				// Opens the share panel with the content initShare configured; if initShare never
				// succeeded, none of that content is set.
				mController.openShare(activity,false);

			}
		});
	}
	public static void finishLoading(){
		ClickChicken activity = (ClickChicken)getContext() ;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				// Hides the view only after the 2000 ms timer has set isTimeOut; before that, it
				// marks the game as loaded and the timer hides it.
				isFinishLoading = true;
				if (view!=null&&isTimeOut){
					view.setVisibility(View.GONE);
				}
			}
		});
	}
}
