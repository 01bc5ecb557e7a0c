/*
 * Runs the game as an Android activity that hands its lifecycle, key input and Toolkit queries
 * (screen size, handler, resources, runnables) to a J2ABappstar built in the constructor. It also
 * wires Google Play in-app billing: googlePlayPayButtonPressed starts a purchase, the purchase
 * listener consumes a matching SKU, and the consume listener passes the result to the PayMainView
 * that asked for it. For the Taiwan region it adds a Facebook session whose status changes feed
 * updateView, which hands the access token to the game server's login. onActivityResult routes
 * each result to the Facebook session, then appstar, then the billing helper.
 */
package j2ab.android.appstar;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.android.R;
import com.dorvafen.channelutil.googlewallet.ChannelGoogleWallet;
import com.dorvafen.channelutil.pay.PayMainView;
import com.morefuntek.adapter.Debug;
import com.morefuntek.common.Consts;
import com.morefuntek.net.ConnPool;
import com.morefuntek.region.Region;
import com.morefuntek.resource.Strings;
import com.morefuntek.tool.Channel;
import com.morefuntek.window.WaitingShow;

import j2ab.android.lcdui.Toolkit;

public class J2ABMIDletActivity extends Activity implements Toolkit {
	public static J2ABMIDletActivity DEFAULT_ACTIVITY;
	private J2ABappstar appstar;
	/**
	 * Set once at class load from J2ABappstar, before any instance exists.
	 */
	public static Channel channel = J2ABappstar.getChannel();
	/**
	 * DEFAULT_ACTIVITY is assigned first so the billing setup callback and J2ABappstar can reach
	 * this instance; the shortcut flag is set before appstar is built.
	 */
	public J2ABMIDletActivity() {
		DEFAULT_ACTIVITY = this;
		J2ABappstar.isNeedCreateShortCut = false;
		appstar = new J2ABappstar(DEFAULT_ACTIVITY);
		J2ABappstar.setShortCutIcon(R.drawable.icon);
	}

	// --------- Facebook ----------------------

	private static String FACE_BOOK_ID;
	private Session.StatusCallback statusCallback = new SessionStatusCallback();

	/**
	 * Reuses an existing active session; otherwise creates one, and if it already holds a cached
	 * token (CREATED_TOKEN_LOADED) opens it for read without a login screen.
	 */
	public void initFacebook() {
		AppEventsLogger.activateApp(this);
		Session session = Session.getActiveSession();
		if (session == null) {
			session = new Session(this);
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				Session.OpenRequest openRequest = new Session.OpenRequest(this)
						.setCallback(statusCallback);
				session.openForRead(openRequest);
			}
		}
		updateView();
	}

	/**
	 * Needs an active session, which initFacebook sets. A session that is neither opened nor
	 * closed is opened in place; otherwise a fresh active session is opened with login UI allowed.
	 */
	public void loginFacebook() {
		Session session = Session.getActiveSession();
		if (!session.isOpened() && !session.isClosed()) {
			Session.OpenRequest openRequest = new Session.OpenRequest(this)
					.setCallback(statusCallback);
			session.openForRead(openRequest);
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}
	}

	public void DLLogin() {

	}
	
	public void ndEnterAppBBS() {

	}

	public void ndUserFeedback() {

	}

	public void quiteGame() {

	}

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// The helper object
	IabHelper mHelper;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	// Does the user have an active subscription to the infinite gas plan?
	boolean mSubscribedToInfiniteGas = false;

	// SKU of the item currently being purchased
	String purchasingSku = "";

	private static String base64EncodedPublicKey;

	private PayMainView container;

	/**
	 * Stores the SKU and view so the purchase and consume listeners can match the SKU and report
	 * back; a second call before those finish overwrites both.
	 */
	public void googlePlayPayButtonPressed(PayMainView paymainview, String type)
			throws RemoteException, IntentSender.SendIntentException {
		purchasingSku = type;
		container = paymainview;
		mHelper.launchPurchaseFlow(this, purchasingSku, RC_REQUEST,
				mPurchaseFinishedListener, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and the no-title feature are set before super.onCreate, since window
		// features must be requested before any content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		FACE_BOOK_ID = Strings.getString(R.string.FACE_BOOK_ID);
		// The billing key is read from resources before IabHelper is constructed with it.
		base64EncodedPublicKey = Strings.getString(R.string.base64EncodedPublicKey);
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		// Setup runs asynchronously; on failure a toast is shown and purchases launched later have
		// no working helper behind them.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Toast.makeText(DEFAULT_ACTIVITY, "Google Play startSetup error",
							Toast.LENGTH_LONG).show();
					complain("Problem setting up in-app billing: " + result);
					return;
				}
			}
		});

		appstar.onCreate();
		// Facebook is only set up in this region, so every other Session call here is guarded by
		// the same check.
		if (Region.isOffcialTW())
			initFacebook();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The session must see the result first to finish a login flow; the billing helper only
		// claims results for RC_REQUEST, and anything it declines goes to super.
		if (Region.isOffcialTW()) {
			Session session = Session.getActiveSession();
			session.onActivityResult(this, requestCode, resultCode, intent);
		}
		appstar.onActivityResult(requestCode, resultCode, intent);
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, intent)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// On failure nothing is consumed and the PayMainView is never called.
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}

			// A purchase whose SKU differs from purchasingSku is left unconsumed and gets no
			// further handling.
			if (purchase.getSku().equals(purchasingSku)) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				return;
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Runs after consumeAsync, so the item can be bought again before the view is given the
		// purchase.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// Only the requested sku is consumed (see mPurchaseFinishedListener),
			// so which sku was consumed is not checked.
			if (result.isSuccess()) {
				// successfully consumed, so hand the purchase over to the
				// payment view
				container.show(new ChannelGoogleWallet(purchase));

			} else {
				// A failed consume is not reported to the PayMainView.
				complain("Error while consuming: " + result);
			}
		}
	};

	/**
	 * Every session state change re-runs updateView, so a completed login immediately triggers the
	 * server login.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			updateView();
			Session session2 = Session.getActiveSession();
			if (session2.isOpened()) {
				Debug.i("test");

			}
		}
	}

	/**
	 * Does nothing unless the session is open. The token is copied before
	 * closeAndClearTokenInformation, so it still reaches reqLoginFacebook; the game connection is
	 * reset to Consts.DEFAULT_IP before that request is sent.
	 */
	private void updateView() {
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			String tid = null;
			if (Session.getActiveSession() != null) {
				tid = Session.getActiveSession().getAccessToken();
				Debug.i("sucess access token  888888888 " + (tid != null));
				Debug.i("appid  888888888 "
						+ Session.getActiveSession().getApplicationId());
			}
			if (!Session.getActiveSession().isClosed()) {
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			ConnPool.close();
			ConnPool.getGameConn().openDirect(Consts.DEFAULT_IP, false);
			if (tid != null) {
				WaitingShow.show();
				ConnPool.getLoginHandler().reqLoginFacebook(tid);

			}
		}
	}

	@Override
	protected void onPause() {
		// appstar pauses before the activity does and resumes after it, mirroring the lifecycle
		// order.
		appstar.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		appstar.onResume();
	}

	@Override
	protected void onDestroy() {
		// very important:
		if (mHelper != null)
			mHelper.dispose();
		// The helper is disposed and nulled before appstar shuts down, so it is not used after
		// disposal.
		mHelper = null;
		appstar.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (Region.isOffcialTW()) {
			// The callback is added here and removed in onStop, so session changes reach
			// updateView only while the activity is visible.
			Session.getActiveSession().addCallback(statusCallback);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (Region.isOffcialTW()) {
			Session.getActiveSession().removeCallback(statusCallback);
		}
	}

	// ---------------------------
	@Override
	public Handler getHandler() {
		// Each Toolkit method forwards directly to appstar.
		return appstar.getHandler();
	}

	@Override
	public int getScreenWidth() {
		return appstar.getScreenWidth();
	}

	@Override
	public int getScreenHeight() {
		return appstar.getScreenHeight();
	}

	@Override
	public View inflate(final int resId) {
		return appstar.inflate(resId);
	}

	@Override
	public void invokeAndWait(Runnable runnable) {
		appstar.invokeAndWait(runnable);
	}

	@Override
	public int getResourceId(String type) {
		return appstar.getResourceId(type);
	}

	void complain(String message) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// appstar's code picks the outcome: 0 uses default handling (for example, back finishing
		// the activity), 1 marks the key consumed, and 2 or any other value returns false.
		switch (appstar.onKeyDown(keyCode, event)) {
		case 0:
			return super.onKeyDown(keyCode, event);
		case 1:
			return true;
		case 2:
		default:
			return false;
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// appstar sees every key event first; its result is ignored and normal dispatch, which
		// leads to onKeyDown, still runs.
		appstar.dispatchKeyEvent(event);
		return super.dispatchKeyEvent(event);
	}
}
