/*
 * Tests the channels that hand off to other activities: the PayPal checkout overlay, Google Play
 * billing and Facebook login. Each is started from the pay screen and answered through Robolectric
 * with a chosen result code and intent. The tests then check the overlay, toasts, the waiting flag
 * and the logged requests. Every test starts with result flag 0, no PayPal result and no waiting
 * indicator. Helpers take the next activity started for a result, build purchase intents holding
 * JSON and a signature, and search the view tree for the PayPal overlay.
 */
package com.dorvafen.channelutil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvafen.channelutil.googlewallet.ChannelGoogleWallet;
import com.dorvafen.channelutil.pay.PayMainView;
import com.dorvafen.channelutil.paypal.PaypalController;
import com.dorvafen.channelutil.paypal.ResultDelegate;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.Session;
import com.facebook.android.R;
import com.morefuntek.MainCanvas;
import com.morefuntek.common.Consts;
import com.morefuntek.region.Region;
import com.morefuntek.window.WaitingShow;
import com.paypal.android.MEP.CheckoutButton;

import j2ab.android.appstar.GameTest;
import j2ab.android.appstar.J2ABMIDletActivity;
import j2ab.android.appstar.J2ABappstar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayServicesTest extends GameTest {
	/**
	 * Toast expected whenever a PayPal checkout ends without success.
	 */
	private static final String CANCELLED = "交易已取消.";

	@Before
	public void reset() {
		J2ABappstar.setCurrentActivityResultFlag((byte) 0);
		PaypalController.resultInfo = null;
		// Clears any waiting indicator left by an earlier test.
		WaitingShow.cancel();
	}

	@After
	public void restoreRegion() {
		// One test turns the region flag off, so the value GameTest sets is put back here.
		Region.isDORVAFEN_FX = true;
	}

	private IntentForResult started(String action, int request) {
		// Takes the next activity started for a result and fails the test if its action or request
		// code differ.
		IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, r.intent.getAction());
		assertEquals(request, r.requestCode);
		return r;
	}

	private void answer(IntentForResult r, int code, Intent data) {
		// Hands the result back to the game's activity as if the started activity had finished.
		shadowOf(activity).receiveResult(r.intent, code, data);
	}

	/**
	 * Gives the i-th product id of googleplay_codes. The tests pair x 140 with index 0 (amount=5)
	 * and x 270 with index 1 (amount=10).
	 */
	private String sku(int i) {
		return activity.getResources().getStringArray(R.array.googleplay_codes)[i];
	}

	private static String json(String sku) {
		return "{\"productId\":\"" + sku + "\"}";
	}

	private static Intent bought(String sku) {
		return new Intent().putExtra("INAPP_PURCHASE_DATA", json(sku)).putExtra("INAPP_DATA_SIGNATURE", "sig");
	}

	private IntentForResult buyGooglePlay(int amountX, int sku) {
		tap(amountX, 248);
		IntentForResult r = started("com.android.vending.billing.PURCHASE", 10001);
		assertEquals(sku(sku), r.intent.getStringExtra("sku"));
		return r;
	}

	private static ScrollView overlay() {
		// The main looper is idled first so pending view changes are applied. Returns null when
		// the frame layout holds no ScrollView.
		shadowOf(getMainLooper()).idle();
		return find(MainCanvas.getInstance().getFrameLayout(), ScrollView.class, null);
	}

	/**
	 * Depth-first search that returns the first view of class c. When text is given, the view's
	 * text must also match exactly, and c must then be a TextView type or the cast fails.
	 */
	private static <T extends View> T find(View v, Class<T> c, String text) {
		if (c.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return c.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c, text);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void paypalCheckoutResultClosesOverlayWithToast() {
		openPay(20);
		tap(322, 208);
		tap(400, 248);
		ScrollView o = overlay();
		EditText amount = find(o, EditText.class, null);
		assertEquals("20", amount.getText().toString());
		// The amount comes from the tapped $20 button and cannot be edited.
		assertFalse(amount.isEnabled());
		find(o, CheckoutButton.class, null).performClick();
		IntentForResult r = started("com.paypal.android.MEP.CHECKOUT", 1);
		// customID joins ddt, the cooperate id, hero id 1001 and the server id, separated by
		// commas.
		assertEquals("currency=USD subtotal=20 recipient=pay@merchant.example merchantName="
				+ activity.getString(R.string.app_name_mf_ddt) + " memo=總額 customID=ddt," + Consts.getCooperate()
				+ ",1001," + Consts.current_server_id, r.intent.getStringExtra("payment"));
		answer(r, Activity.RESULT_CANCELED, null);
		assertNull(overlay());
		assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paypalZeroAmountKeepsOverlayPaidOrExitClosesIt() {
		openPay(20);
		tap(322, 208);
		tap(140, 248);
		ScrollView o = overlay();
		EditText amount = find(o, EditText.class, null);
		CheckoutButton pay = find(o, CheckoutButton.class, null);
		// An amount of 0, or an empty one, still launches checkout. Cancelling it keeps the same
		// overlay open and shows the cancel toast.
		for (String a : new String[] { "0", "" }) {
			amount.setText(a);
			pay.performClick();
			// The button is disabled here so the next assertion shows that the cancelled result
			// enables it again.
			pay.setEnabled(false);
			answer(started("com.paypal.android.MEP.CHECKOUT", 1), Activity.RESULT_CANCELED, null);
			assertSame(o, overlay());
			assertTrue(pay.isEnabled());
			assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
		}
		amount.setText("5");
		pay.performClick();
		// Success is reported to the delegate before the result arrives, so RESULT_OK closes the
		// overlay with the success toast.
		new ResultDelegate().onPaymentSucceeded("KEY", "COMPLETED");
		answer(started("com.paypal.android.MEP.CHECKOUT", 1), Activity.RESULT_OK, null);
		assertNull(overlay());
		assertEquals("充值成功!請注意查看你的點券數量.", ShadowToast.getTextOfLatestToast());

		// A new amount opens another overlay, and its exit button closes it.
		tap(270, 248);
		find(overlay(), Button.class, "退出").performClick();
		assertNull(overlay());
	}

	@Test
	public void googlePlayPurchaseIsSentAndClosesPayScreen() {
		PayMainView pay = openPay(20);
		tap(650, 208);
		// A matching purchase opens ChannelGoogleWallet over the pay screen, which sends the
		// purchase and waits. The next frame closes it down to the base screen.
		answer(buyGooglePlay(270, 1), Activity.RESULT_OK, bought(sku(1)));
		assertTrue(top() instanceof ChannelGoogleWallet);
		assertSame(pay, top().getParent());
		assertTrue(WaitingShow.showing);
		assertTrue(logged("reqPayGooglePlay id=1001 amount=10 json=" + json(sku(1)) + " signature=sig"));
		frame();
		assertNull(top().getParent());
		assertFalse(WaitingShow.showing);
	}

	@Test
	public void googlePlayCancelOrFailureChangesNothingLowLevel() {
		PayMainView pay = openPay(8);
		// At level 8 this tap reaches the Google Play amounts. Neither a cancel nor an OK without
		// purchase data sends anything or leaves the pay screen.
		tap(400, 248);
		answer(buyGooglePlay(140, 0), Activity.RESULT_CANCELED, null);
		answer(buyGooglePlay(140, 0), Activity.RESULT_OK, new Intent());
		frame();
		assertSame(pay, top());
		assertFalse(logged("reqPayGooglePlay"));
	}

	@Test
	public void googlePlayOtherSkuIsNotConsumedAndUnknownSkuSendsZero() {
		PayMainView pay = openPay(20);
		tap(650, 208);
		// A purchase of a product other than the one requested is dropped: nothing is sent and the
		// pay screen stays.
		answer(buyGooglePlay(270, 1), Activity.RESULT_OK, bought(sku(2)));
		assertSame(pay, top());
		assertFalse(logged("reqPayGooglePlay"));
		// A product id not in the list is sent with amount 0.
		pay.show(new ChannelGoogleWallet(new Purchase(json("pay_usd_7"), "sig")));
		assertTrue(logged("reqPayGooglePlay id=1001 amount=0 "));
	}

	@Test
	public void facebookCachedTokenLogsInOnCreate() {
		// A token cached in the session preferences makes a new activity connect to the default
		// address first and then send the Facebook login, with the waiting indicator shown.
		activity.getSharedPreferences("com.facebook.Session", 0).edit().putString("token", "TOK").commit();
		Session.setActiveSession(null);
		Robolectric.buildActivity(J2ABMIDletActivity.class).setup();
		int open = logIndex("openDirect " + Consts.DEFAULT_IP);
		assertTrue(open >= 0 && open < logIndex("reqLoginFacebook TOK"));
		assertTrue(WaitingShow.showing);
	}

	@Test
	public void facebookLoginResultWithTokenLogsIn() {
		activity.loginFacebook();
		answer(started("com.facebook.LOGIN", 64206), Activity.RESULT_OK, new Intent().putExtra("token", "TOK"));
		assertTrue(logged("reqLoginFacebook TOK"));
	}

	@Test
	public void facebookCancelledOrStoppedLoginSendsNothing() {
		activity.loginFacebook();
		answer(started("com.facebook.LOGIN", 64206), Activity.RESULT_CANCELED, null);
		activity.loginFacebook();
		IntentForResult r = started("com.facebook.LOGIN", 64206);
		// Stopping the activity before the result arrives means that login's token is never sent.
		activity.onStop();
		answer(r, Activity.RESULT_OK, new Intent().putExtra("token", "TOK"));
		assertFalse(logged("reqLoginFacebook"));
		assertFalse(WaitingShow.showing);
	}

	@Test
	public void nonTaiwanSkipsFacebookAndResultsStillReachBilling() {
		// With the region flag off, no Facebook session is opened at start, but a billing result
		// still reaches the purchase handling.
		Region.isDORVAFEN_FX = false;
		Session.setActiveSession(null);
		activity = Robolectric.buildActivity(J2ABMIDletActivity.class).setup().get();
		assertNull(Session.getActiveSession());
		openPay(20);
		tap(650, 208);
		answer(buyGooglePlay(140, 0), Activity.RESULT_OK, bought(sku(0)));
		assertTrue(logged("reqPayGooglePlay id=1001 amount=5 "));
	}
}
