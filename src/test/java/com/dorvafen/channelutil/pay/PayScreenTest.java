/*
 * Checks the pay screen's drawing and touch handling. One frame is drawn into an 800x480 bitmap,
 * and the bitmap names and texts it recorded are read back. Taps and drags go to fixed
 * coordinates. The tests follow channelIndex and the static dollarIndex through the channel row,
 * the amount page, the MyCard grid and the Back button at (760, 30).
 */
package com.dorvafen.channelutil.pay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.facebook.android.R;
import com.morefuntek.MainCanvas;
import com.morefuntek.MainMidlet;
import com.morefuntek.tool.HighScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import j2ab.android.appstar.GameTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayScreenTest extends GameTest {
	private static final int BACK_X = 760, BACK_Y = 30;

	/** What one frame of the game canvas draws: bitmaps and texts. */
	private static String drawn() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// Only child 0 of the frame layout is drawn, so views laid over it are left out. The
		// shadow's description lists each drawn bitmap with its position.
		MainCanvas.getInstance().getFrameLayout().getChildAt(0).draw(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		StringBuilder sb = new StringBuilder(shadow.getDescription());
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			sb.append('\n').append(shadow.getDrawnTextEvent(i).text);
		}
		return sb.toString();
	}

	@Test
	public void drawsBackgroundBackButtonAndPage() {
		openPay(20);
		String frame = drawn();
		for (String part : new String[] { "dup_border_bg", "reg_bg", "pay_font_pay", "Back", "drawable/mol at",
				"paypal at", "mo9 at", "mycard at", "ui_cz_google at" }) {
			assertTrue(part, frame.contains(part));
		}
		for (String line : activity.getString(R.string.tw_pay).split("\n")) {
			assertTrue(line, frame.contains(line));
		}
		tap(158, 208);
		assertTrue(drawn().contains("pay_select at (75,213)"));
		tap(BACK_X, BACK_Y);
		tap(158, 312);
		assertTrue(drawn().contains("扣點\n儲值\nBilling"));
	}

	@Test
	public void channelsOpenTheAmountPageWhoseIndexFollowsTheFinger() {
		PayMainView pay = openPay(20);
		// Row y 208 has buttons at x 158, 322, 486 and 650. The fourth gives channel 4, because
		// channel 3 is the MyCard menu at (158, 312).
		int[][] buttons = { { 158, 208, 0 }, { 322, 208, 1 }, { 486, 208, 2 }, { 650, 208, 4 } };
		for (int[] b : buttons) {
			tap(b[0], b[1]);
			assertEquals(b[2], pay.channelIndex);
			// A press at x 400 selects amount index 2 on every channel's page. Below, a drag to x
			// 530 moves it to 3, and moving or lifting off the row keeps 3.
			touch(MotionEvent.ACTION_DOWN, 400, 248);
			assertEquals(2, PayMainView.dollarIndex);
			tap(BACK_X, BACK_Y);
		}
		tap(158, 208);
		touch(MotionEvent.ACTION_DOWN, 400, 248);
		touch(MotionEvent.ACTION_MOVE, 530, 248);
		assertEquals(3, PayMainView.dollarIndex);
		touch(MotionEvent.ACTION_MOVE, 530, 400);
		touch(MotionEvent.ACTION_UP, 530, 400);
		assertEquals(3, PayMainView.dollarIndex);
		assertSame(pay, top());
	}

	@Test
	public void levelEightAndBelowOfferOnlyGooglePlay() {
		// At level 8 the channel row opens no amounts, so a press at x 530 leaves index 0. A tap
		// at (400, 248) opens the amount page with channel 0, whereas level 9 opens amounts from
		// the row.
		PayMainView pay = openPay(8);
		tap(158, 208);
		touch(MotionEvent.ACTION_DOWN, 530, 248);
		assertEquals(0, PayMainView.dollarIndex);
		tap(400, 248);
		assertEquals(0, pay.channelIndex);
		touch(MotionEvent.ACTION_DOWN, 530, 248);
		assertEquals(3, PayMainView.dollarIndex);
		pay.back();

		openPay(9);
		tap(158, 208);
		touch(MotionEvent.ACTION_DOWN, 530, 248);
		assertEquals(3, PayMainView.dollarIndex);
	}

	@Test
	public void myCardMenuOpensTheGridWhichScrollsAndOpensTheKind() {
		PayMainView pay = openPay(20);
		tap(158, 312);
		assertEquals(3, pay.channelIndex);
		// A tap outside the grid closes the MyCard menu, so the next tap reaches the channel row.
		tap(600, 420);
		tap(158, 208);
		touch(MotionEvent.ACTION_DOWN, 400, 248);
		assertEquals("the menu closed, so MOL opened the amounts", 2, PayMainView.dollarIndex);
		tap(BACK_X, BACK_Y);

		tap(158, 312);
		tap(282, 312);
		// A press followed by a 100-pixel move is a scroll, so lifting there selects nothing.
		touch(MotionEvent.ACTION_DOWN, 388, 328);
		touch(MotionEvent.ACTION_MOVE, 388, 228);
		touch(MotionEvent.ACTION_UP, 388, 228);
		assertEquals("a drag selects nothing", 2, PayMainView.dollarIndex);
		// Kind (282, 312) with amount (388, 328) gives dollarIndex 7 and opens the MyCard form.
		tap(388, 328);
		assertEquals(7, PayMainView.dollarIndex);
		assertEquals("ChannelMycard", top().getClass().getSimpleName());
		assertSame(HighScreen.getInstance(), MainMidlet.current);
		HighScreen.getInstance().press(HighScreen.getInstance().getCCancel());

		assertSame(pay, top());
		tap(BACK_X, BACK_Y);
		tap(158, 208);
		assertEquals("the amount page starts at $5 after a MyCard amount", 0, PayMainView.dollarIndex);
	}

	@Test
	public void backButtonLeavesASubPageOrClosesAndBackKeyCloses() {
		PayMainView pay = openPay(20);
		tap(158, 208);
		tap(BACK_X, BACK_Y);
		assertSame(pay, top());
		tap(322, 208);
		assertEquals("the channel page is back", 1, pay.channelIndex);
		tap(BACK_X, BACK_Y);
		tap(BACK_X, BACK_Y);
		assertNull(top().getParent());

		pay = openPay(20);
		tap(158, 208);
		// mainUI is read before Back so the assertion below can check that Back released the
		// amount page's barDraw along with the screen.
		Object amounts = ReflectionHelpers.getField(pay, "mainUI");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(top().getParent());
		// Only the base screen is left open.
		assertEquals(1, MainCanvas.getInstance().windows.size());
		assertNull("the amount page went with the screen", ReflectionHelpers.getField(amounts, "barDraw"));
	}
}
