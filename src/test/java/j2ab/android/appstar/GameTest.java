/*
 * Each test starts with the region flag on, no Facebook session and a hero with id 1001 at level
 * 20. It then builds the activity and clears the log, so log checks only see what the test itself
 * caused. Touches go to child 0 of the canvas layout, and frame() advances the main looper's clock
 * by 50 ms to run what is due.
 */
package j2ab.android.appstar;

import android.view.MotionEvent;
import android.view.View;

import com.dorvafen.channelutil.pay.PayMainView;
import com.facebook.Session;
import com.morefuntek.MainCanvas;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.region.Region;
import com.morefuntek.tool.PlatformUser;
import com.morefuntek.window.Activity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game's activity for each test and plays the player's part: touches, frames, Back. */
@RunWith(GameRunner.class)
public abstract class GameTest {
	protected J2ABMIDletActivity activity;

	@Before
	public void startGame() {
		Region.isDORVAFEN_FX = true;
		Session.setActiveSession(null);
		HeroData.getInstance().id = 1001;
		HeroData.getInstance().level = 20;
		activity = Robolectric.buildActivity(J2ABMIDletActivity.class).setup().get();
		ShadowLog.clear();
	}

	protected static Activity top() {
		return MainCanvas.getInstance().getTopWindow();
	}

	/** The game's recharge button at the given hero level. */
	protected PayMainView openPay(int level) {
		HeroData.getInstance().level = level;
		// Pays over the current top window; the cast fails if the channel put some other window on
		// top.
		J2ABMIDletActivity.channel.pay(new PlatformUser(), top());
		return (PayMainView) top();
	}

	protected static void touch(int action, int x, int y) {
		View view = MainCanvas.getInstance().getFrameLayout().getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	protected static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Lets the game run one frame. */
	protected static void frame() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	protected static boolean logged(String text) {
		return logIndex(text) >= 0;
	}

	/** Where the first log line holding the text stands, or -1. */
	protected static int logIndex(String text) {
		// Matches with contains, so text that is only part of a longer logged line is found.
		// logged(text) is the same test as logIndex(text) >= 0.
		for (int i = 0; i < ShadowLog.getLogs().size(); i++) {
			if (ShadowLog.getLogs().get(i).msg.contains(text)) {
				return i;
			}
		}
		return -1;
	}
}
