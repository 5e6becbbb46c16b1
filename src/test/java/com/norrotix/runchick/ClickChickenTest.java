/*
 * Robolectric tests of the ClickChicken activity, run against the library stubs. Each launch
 * writes the online parameters as JSON to a temp file and points the umeng.online.config property
 * at it. The MobclickAgent stub reads that file on a posted main-looper task, and the tests then
 * check the ads, sharing, sign-in, feedback, exit and loading-view behaviour that follows.
 * ClickChicken keeps its state in static fields, so reset clears them and restores the property
 * before every test.
 */
package com.norrotix.runchick;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.fb.FeedbackActivity;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ClickChickenTest {
	/**
	 * Read once when the class loads, so reset can restore the property that each launch
	 * overwrites.
	 */
	static final String SAMPLE = System.getProperty("umeng.online.config");

	@Before
	public void reset() {
		// These flags are static and outlive each activity; without this line a test could see
		// another test's initialisation.
		ClickChicken.isInitShare = ClickChicken.isInitAd = ClickChicken.isFinishLoading = ClickChicken.isTimeOut = false;
		System.setProperty("umeng.online.config", SAMPLE);
	}

	/**
	 * Callers rely on the config task having run by the time setup() returns: sharesTextAndUrl
	 * checks isInitShare straight after it.
	 */
	static ClickChicken launch(String params) throws Exception {
		System.setProperty("umeng.online.config", Files.writeString(Files.createTempFile("online", ".json"), params).toString());
		return buildActivity(ClickChicken.class).setup().get();
	}

	@Test
	public void startsTheGame() throws Exception {
		// Only create() is called here, so the looper has not yet run the posted config task.
		ActivityController<ClickChicken> controller = buildActivity(ClickChicken.class).create();
		// The activity's own frame holds the GL view as child 0 and the loading view as child 1,
		// in the order onCreate adds them.
		FrameLayout frame = (FrameLayout) ((FrameLayout) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Both are private framework fields, reached by reflection to read the EGL attribute list
		// the GL view was given.
		Field chooser = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
		Field spec = Class.forName("android.opengl.GLSurfaceView$BaseConfigChooser").getDeclaredField("mConfigSpec");
		chooser.setAccessible(true);
		spec.setAccessible(true);
		// RGB565, no alpha, depth 16, stencil 8
		assertEquals("[12324, 5, 12323, 6, 12322, 5, 12321, 0, 12325, 16, 12326, 8, 12344]",
				Arrays.toString((int[]) spec.get(chooser.get((Cocos2dxGLSurfaceView) frame.getChildAt(0)))));
		assertSame(ClickChicken.view, frame.getChildAt(1));
		assertEquals(View.VISIBLE, ClickChicken.view.getVisibility());
		assertFalse(ClickChicken.isInitShare || ClickChicken.isInitAd);
		// Initialisation waits for posted main-looper work, and running that work sets both flags.
		idleMainLooper();
		assertTrue(ClickChicken.isInitShare && ClickChicken.isInitAd);
		controller.start().resume().pause();
		// One entry each comes from onResume and onPause; a failed config read would add a third
		// entry under the same tag.
		assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());
		// The version is also part of the interval key, as in showad_1.2 in the tests below.
		assertEquals("1.2", controller.get().getVersion());

		ClickChicken.isInitShare = ClickChicken.isInitAd = false;
		// This create sets both flags itself, with no looper idle, once a config has already been
		// read.
		buildActivity(ClickChicken.class).create();
		assertTrue(ClickChicken.isInitShare && ClickChicken.isInitAd);
		shadowOf(controller.get().getPackageManager()).removePackage("com.norrotix.runchick");
		// Without the package installed, getVersion falls back to 1.0.
		assertEquals("1.0", controller.get().getVersion());
	}

	@Test
	public void adNeedsAdtypeAndInterval() throws Exception {
		// With no adtype, ads are not set up even when an interval is given.
		assertFalse(launch("{\"showad_1.2\":\"1\"}").initAd());
		ClickChicken activity = launch("{\"adtype\":\"0\",\"showad_1.2\":\"\"}");
		// An empty interval still counts as set up, but neither ad object is created.
		assertTrue(activity.initAd());
		assertNull(activity.bd_interAd);
		assertNull(activity.gg_interAd);
	}

	@Test
	public void showsBaiduAdOnEveryNthCall() throws Exception {
		ClickChicken activity = launch("{\"adtype\":\"0\",\"showad_1.2\":\"2\",\"bdkey\":\"bd-key\"}");
		// With interval 2, calls 1, 3, 5 and so on show an ad. The Baidu stub loads at once, so
		// the first call already finds an ad ready.
		ClickChicken.showCp();
		AlertDialog dialog = getLatestAlertDialog();
		assertEquals("Baidu ad bd-key", shadowOf(dialog).getMessage());
		dialog.dismiss();
		// Dismissing the dialog reaches onAdDismissed; once the looper runs, a new ad is ready.
		idleMainLooper();
		assertTrue(activity.bd_interAd.isAdReady());
		// Clears the latest dialog, so the next null check sees only what the second call did.
		ShadowAlertDialog.reset();
		ClickChicken.showCp();
		assertNull(getLatestAlertDialog());
		ClickChicken.showCp();
		assertNotNull(getLatestAlertDialog());
	}

	@Test
	public void showsGoogleAdOnceLoaded() throws Exception {
		launch("{\"adtype\":\"1\",\"showad_1.2\":\"1\",\"ggkey_cp\":\"gg-key\"}");
		ClickChicken.showCp();
		// The Google stub loads on a posted task, so nothing is ready yet. The dialog appears once
		// that task runs, so the call is not lost.
		assertNull(getLatestAlertDialog());
		idleMainLooper();
		assertEquals("Google ad gg-key", shadowOf(getLatestAlertDialog()).getMessage());
	}

	@Test
	public void showsNoAdWithoutValidInterval() throws Exception {
		// With a zero or a non-numeric interval, two calls show nothing.
		for (String showad : new String[] {"0", "x"}) {
			launch("{\"adtype\":\"0\",\"showad_1.2\":\"" + showad + "\"}");
			ClickChicken.showCp();
			ClickChicken.showCp();
			assertNull(getLatestAlertDialog());
		}
	}

	@Test
	public void sharesTextAndUrl() throws Exception {
		ClickChicken activity = launch("{\"s_title\":\"t\",\"s_txt\":\"Play \",\"s_url\":\"http://localhost/c\"}");
		assertTrue(ClickChicken.isInitShare);
		ClickChicken.share();
		// The share stub wraps the send intent in a chooser, so the text sits inside its
		// EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is s_txt followed directly by s_url.
		assertEquals("Play http://localhost/c", send.getStringExtra(Intent.EXTRA_TEXT));
		// An empty title makes share set-up fail.
		assertFalse(launch("{\"s_title\":\"\",\"s_txt\":\"Play \"}").initShare());
	}

	@Test
	public void signInResultReachesItsHandler() throws Exception {
		ClickChicken activity = launch("{\"s_title\":\"t\"}");
		// Request code 1 belongs to no registered handler, so it logs nothing; the other two calls
		// each reach their handler along with their result code.
		activity.onActivityResult(1, -1, null);
		// A fresh handler is built here only to read its request code.
		activity.onActivityResult(new UMQQSsoHandler(activity, "", "").getRequestCode(), -1, null);
		activity.onActivityResult(new SinaSsoHandler().getRequestCode(), 0, null);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMSsoHandler");
		assertEquals(2, logs.size());
		assertEquals("UMQQSsoHandler sign-in result -1", logs.get(0).msg);
		assertEquals("SinaSsoHandler sign-in result 0", logs.get(1).msg);
	}

	@Test
	public void opensFeedback() throws Exception {
		ClickChicken activity = launch("{}");
		ClickChicken.feedback();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quitsOnSecondPressWithin2000ms() throws Exception {
		ClickChicken activity = launch("{}");
		ClickChicken.exitgame();
		// The first press only shows the toast.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		SecurityManager old = System.getSecurityManager();
		// Turns System.exit into an exception so the test JVM survives; checkPermission allows
		// everything else, including restoring the old manager.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ClickChicken.exitgame();
			fail();
		} catch (SecurityException e) {
			// A second press, with no clock time advanced, exits with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// exitgame must finish the activity before calling System.exit; otherwise the exception
		// would leave it unfinished.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loadingViewStaysAtLeast2000ms() {
		buildActivity(ClickChicken.class).create();
		// Hiding needs both finishLoading and 2000 ms since create. Here loading finished at 0 ms,
		// so the view stays until 2000 ms.
		ClickChicken.finishLoading();
		idleMainLooper(1999);
		assertEquals(View.VISIBLE, ClickChicken.view.getVisibility());
		idleMainLooper(1);
		assertEquals(View.GONE, ClickChicken.view.getVisibility());
	}

	@Test
	public void finishLoadingHidesViewAfterTimer() {
		buildActivity(ClickChicken.class).create();
		// 2000 ms pass without finishLoading, so the view stays; finishLoading then hides it at
		// once.
		idleMainLooper(2000);
		assertEquals(View.VISIBLE, ClickChicken.view.getVisibility());
		ClickChicken.finishLoading();
		assertEquals(View.GONE, ClickChicken.view.getVisibility());
	}
}
