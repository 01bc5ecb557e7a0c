/*
 * Drives the MOL, mo9 and MyCard channels by tapping fixed points on the pay screen. Each test
 * checks the request line logged, the waiting indicator, and what one frame then starts once the
 * reply is handled. BrowserActivity is built on its own with a fake active network, and the tests
 * call its WebViewClient directly to check loading, file hand-off, Back and the error page.
 * networkStatusByTypeApnAndProxy maps network type, APN and proxy settings to the status codes
 * checkNetworkStatus returns.
 */
package com.dorvafen.channelutil;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.*;
import android.telephony.TelephonyManager;
import android.view.*;
import android.webkit.*;

import com.dorvafen.channelutil.mol.BrowserActivity;
import com.dorvafen.channelutil.mol.ChannelMOL;
import com.dorvafen.channelutil.pay.PayMainView;
import com.facebook.android.R;
import com.mokredit.payment.*;
import com.morefuntek.MainCanvas;
import com.morefuntek.MainMidlet;
import com.morefuntek.net.ConnPool;
import com.morefuntek.net.PayHandler;
import com.morefuntek.tool.HighScreen;
import com.morefuntek.window.*;

import j2ab.android.appstar.GameTest;

import java.lang.reflect.Method;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayChannelsTest extends GameTest {
	@Before
	public void reset() {
		PayHandler p = ConnPool.getPayHandler();
		// The handler comes from ConnPool, not from the test, and tests below write its fields, so
		// the flags, the option, messages, the current displayable, the alert and the waiting flag
		// are all reset here.
		p.molEnable = p.mo9Enable = p.payMycardEnable = false;
		p.payMycardOption = 0;
		MessageManager.getInstance().items.clear();
		MainMidlet.current = null;
		MainMidlet.alert = null;
		WaitingShow.showing = false;
		country("tw");
	}

	@After
	public void noProxy() {
		// networkStatusByTypeApnAndProxy sets this property, and it would otherwise change the
		// status later tests compute.
		System.clearProperty("http.proxyHost");
	}

	private void country(String iso) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkCountryIso(iso);
	}

	/**
	 * Opens the pay screen at level 20, taps a channel on row y 208, then an amount on row y 248.
	 * For example, amount(158, 270) logs MOL type=3 with amount=10, and amount(486, 400) logs mo9
	 * type=2 with amount=20.
	 */
	private void amount(int channelX, int amountX) {
		openPay(20);
		tap(channelX, 208);
		tap(amountX, 248);
	}

	/**
	 * Removes and returns the next started intent, so repeated calls see later ones and null once
	 * none are left.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Taps the MyCard menu at (158, 312), a kind in column x 282 at kindY, then an amount at (x,
	 * y). For example, myCard(268, 388, 228) logs type=1 with amount=150.
	 */
	private void myCard(int kindY, int x, int y) {
		openPay(20);
		tap(158, 312);
		tap(282, kindY);
		tap(x, y);
	}

	@Test
	public void molAsksWaitsThenOpensBrowserWithAddress() {
		amount(158, 270);
		assertTrue(top() instanceof ChannelMOL);
		assertTrue(logged("reqPayMol id=1001&amount=10&type=3&country=tw"));
		assertTrue(WaitingShow.showing);
		// One frame handles the reply: the MOL window closes, the base screen is left on top, and
		// the browser starts with the address held in molString.
		frame();
		assertNull(top().getParent());
		assertFalse(WaitingShow.showing);
		Intent i = started();
		assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(ConnPool.getPayHandler().molString, i.getStringExtra("url"));
	}

	@Test
	public void mo9AsksThenOpensPluginWithSetting() {
		amount(486, 400);
		assertTrue(logged("reqPayMo9 id=1001&amount=20&type=2&country=tw"));
		assertTrue(WaitingShow.showing);
		frame();
		assertNull(top().getParent());
		assertFalse(WaitingShow.showing);
		Intent i = started();
		assertEquals(MktPayment.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getSerializableExtra("mokredit_android") instanceof MktPluginSetting);
	}

	@Test
	public void countryFallsBackToLocaleWithoutNetworkCountry() {
		// With an empty network country, both MOL and mo9 send the locale's country instead.
		country("");
		String c = activity.getResources().getConfiguration().locale.getCountry();
		amount(158, 140);
		assertTrue(logged("amount=5&type=3&country=" + c));
		frame();
		amount(486, 140);
		assertTrue(logged("reqPayMo9 id=1001&amount=5&type=2&country=" + c));
	}

	@Test
	public void myCardKind0AsksThenViewsAddress() {
		myCard(268, 388, 228);
		assertTrue(logged("reqPayMycard type=1&id=1001&amount=150&x=0"));
		assertTrue(WaitingShow.showing);
		frame();
		assertFalse(WaitingShow.showing);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(ConnPool.getPayHandler().payMycardString, i.getDataString());
		assertTrue(top() instanceof PayMainView);
	}

	@Test
	public void myCardOtherReplyShowsMessage() {
		myCard(356, 588, 328);
		assertTrue(logged("reqPayMycard type=3&id=1001&amount=450&x=0"));
		// Option 1 with a text makes the frame show that text as a message instead of opening an
		// address.
		ConnPool.getPayHandler().payMycardOption = 1;
		ConnPool.getPayHandler().payMycardString = "card used";
		frame();
		assertNull(started());
		assertEquals("card used", MessageManager.getInstance().items.get(0).text);
	}

	@Test
	public void myCardFormNeedsAccountAndPassword() {
		myCard(312, 188, 228);
		HighScreen hs = HighScreen.getInstance();
		assertSame(hs, MainMidlet.current);
		hs.press(hs.getCOK());
		// The first OK with both fields empty only raises the account alert, and the second only
		// the password alert. The form stays current and nothing is sent until both fields are
		// set.
		assertEquals("帳號不可為空！", MainMidlet.alert.text);
		assertSame(hs, MainMidlet.current);
		hs.get(0).setString("acc");
		hs.press(hs.getCOK());
		assertEquals("密碼不可為空！", MainMidlet.alert.text);
		assertFalse(logged("reqPayMycard"));
		hs.get(1).setString("pw");
		hs.press(hs.getCOK());
		// The logged line shows the password as (set), not its text.
		assertTrue(logged("reqPayMycard type=2&id=1001&amount=50&account=acc&x=0 password=(set)"));
		assertSame(MainCanvas.getInstance(), MainMidlet.current);
		assertNull(MainMidlet.alert);
		// The MyCard window is closed and the log cleared, so the cancel case below can prove that
		// nothing is sent.
		top().back();
		ShadowLog.clear();
		myCard(312, 188, 228);
		hs.get(0).setString("acc");
		hs.get(1).setString("pw");
		hs.press(hs.getCCancel());
		assertSame(MainCanvas.getInstance(), MainMidlet.current);
		assertTrue(top() instanceof PayMainView);
		assertFalse(logged("reqPayMycard"));
	}

	/**
	 * Address passed in the url extra; the tests compare loaded addresses with it.
	 */
	private static final String U = "http://h/pay";
	private BrowserActivity browser;
	private WebView wv;
	private WebViewClient client;

	private ShadowConnectivityManager cm() {
		return shadowOf(activity.getSystemService(ConnectivityManager.class));
	}

	/**
	 * When net is true the active network is Wi-Fi, otherwise there is none. A fresh
	 * BrowserActivity loading U is built, and its WebView and installed client are kept for the
	 * test.
	 */
	private ShadowWebView browse(boolean net) {
		if (net) status(1, null);
		else cm().setActiveNetworkInfo(null);
		browser = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", U)).setup().get();
		wv = browser.findViewById(R.id.wv);
		client = shadowOf(wv).getWebViewClient();
		return shadowOf(wv);
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	private void back() {
		browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void browserLoadsAddressSpinsAndClosesOnPayFinishOrButton() throws Exception {
		assertEquals(U, browse(true).getLastLoadedUrl());
		View wait = browser.findViewById(R.id.lewan_squauweb_wait), pic = browser.findViewById(R.id.picture_squau_web);
		// Starting a page shows the wait view and animates the picture; finishing hides the view
		// and removes the animation.
		client.onPageStarted(wv, U, null);
		assertEquals(View.VISIBLE, wait.getVisibility());
		assertNotNull(pic.getAnimation());
		client.onPageFinished(wv, U);
		assertEquals(View.GONE, wait.getVisibility());
		assertNull(pic.getAnimation());
		Object j2ab = shadowOf(wv).getJavascriptInterface("j2ab");
		// onPayFinish is called by reflection, as a page script would call it through the j2ab
		// interface. Its dialog is only there after the main looper is idled.
		Method m = j2ab.getClass().getMethod("onPayFinish", String.class);
		m.setAccessible(true);
		m.invoke(j2ab, "paid");
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("paid", shadowOf(d).getMessage());
		assertFalse(browser.isFinishing());
		// The activity finishes only once the dialog's positive button is pressed.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(browser.isFinishing());
		browse(true);
		browser.findViewById(R.id.btn).performClick();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void browserHandsFilesOutAndBackWalksHistory() {
		ShadowWebView sw = browse(true);
		for (String u : new String[] { "http://h/a.apk", "http://h/a.txt", "http://h/a.zip" }) {
			// Each of these file addresses is handled by starting a VIEW intent instead of being
			// loaded.
			assertTrue(client.shouldOverrideUrlLoading(wv, u));
			Intent i = shadowOf(browser).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(u, i.getDataString());
		}
		// Any other address is loaded in the same WebView and starts no activity.
		assertTrue(client.shouldOverrideUrlLoading(wv, "http://h/next.html"));
		assertNull(shadowOf(browser).getNextStartedActivity());
		assertEquals("http://h/next.html", sw.getLastLoadedUrl());
		sw.setCanGoBack(true);
		// While history exists, Back goes back a page; with no history, it finishes the activity.
		back();
		assertEquals(1, sw.getGoBackInvocations());
		assertFalse(browser.isFinishing());
		sw.setCanGoBack(false);
		back();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void browserWithoutNetworkShowsErrorPageAndBackCloses() {
		ShadowWebView sw = browse(false);
		// Loads now report start and finish, so the client's no-network path runs.
		sw.performSuccessfulPageLoadClientCallbacks();
		wv.loadUrl(U);
		ShadowLooper main = shadowOf(getMainLooper());
		// Running the queued tasks one by one shows the load of U replaced by the error page. The
		// idle check then shows that the error page's finish queues nothing more.
		main.runOneTask();
		main.runOneTask();
		assertEquals("file:///android_asset/www/error.html", sw.getLastLoadedUrl());
		assertTrue("the error page's own finish loads nothing more", main.isIdle());
		sw.setCanGoBack(true);
		back();
		// With the error page shown, Back finishes the activity without using the available
		// history.
		assertEquals(0, sw.getGoBackInvocations());
		assertTrue(browser.isFinishing());
	}

	/** Robolectric's NetworkInfo lacks the type name a device's has: set here (1 Wi-Fi). */
	private int status(int type, String apn) {
		NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(ni, "mTypeName", type == 1 ? "WIFI" : "MOBILE");
		// The APN is passed as the extra info, which the check reads for mobile networks.
		shadowOf(ni).setExtraInfo(apn);
		cm().setActiveNetworkInfo(ni);
		return BrowserActivity.checkNetworkStatus(activity);
	}

	@Test
	public void networkStatusByTypeApnAndProxy() {
		// Worked cases: no network 0, Wi-Fi 1, mobile cmnet 2, cmwap 3, ctwap 4, other APN 2. Once
		// http.proxyHost is set, an other or null APN gives 3.
		cm().setActiveNetworkInfo(null);
		assertEquals(0, BrowserActivity.checkNetworkStatus(activity));
		assertEquals(1, status(1, null));
		assertEquals(2, status(TYPE_MOBILE, "cmnet"));
		assertEquals(3, status(TYPE_MOBILE, "cmwap"));
		assertEquals(4, status(TYPE_MOBILE, "ctwap"));
		assertEquals(2, status(TYPE_MOBILE, "other"));
		System.setProperty("http.proxyHost", "10.0.0.172");
		assertEquals(3, status(TYPE_MOBILE, "other"));
		assertEquals(3, status(TYPE_MOBILE, null));
	}
}
