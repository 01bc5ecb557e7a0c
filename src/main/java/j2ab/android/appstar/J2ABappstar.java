/*
 * Connects the Android activity's callbacks to the game. onCreate makes the MainCanvas frame
 * layout the content view, initialises J2ABMIDletActivity.channel with the activity and starts the
 * canvas. onPause and onDestroy stop the canvas, and onResume starts it again. A static byte set
 * through setCurrentActivityResultFlag decides where the next activity result goes; only value 3
 * reaches PaypalController. invokeAndWait runs a task on the main looper and blocks the calling
 * thread until the task ends.
 */
package j2ab.android.appstar;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dorvafen.channelutil.FactoryChannel;
import com.dorvafen.channelutil.paypal.PaypalController;
import com.morefuntek.MainCanvas;
import com.morefuntek.tool.Channel;

import java.util.concurrent.CountDownLatch;

/**
 * Joins the pay-channel module to the game on Android: it sets the game canvas up, runs its frame
 * loop with the activity's lifecycle and hands activity results and keys on.
 */
public class J2ABappstar {

	public static boolean isNeedCreateShortCut = true;
	private static int shortCutIcon;
	private static byte currentActivityResultFlag;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public J2ABappstar(Activity activity) {
		this.activity = activity;
	}

	public static void setShortCutIcon(int icon) {
		shortCutIcon = icon;
	}

	public static Channel getChannel() {
		return FactoryChannel.getChannelInstance();
	}

	public static void setCurrentActivityResultFlag(byte flag) {
		currentActivityResultFlag = flag;
	}

	public void onCreate() {
		activity.setContentView(MainCanvas.getInstance().getFrameLayout());
		J2ABMIDletActivity.channel.init(activity);
		MainCanvas.getInstance().start();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Flag 3 marks a PayPal checkout in progress.
		if (currentActivityResultFlag == 3) {
			// The flag is cleared before the controller runs, so a later result that arrives
			// without a new flag does nothing.
			currentActivityResultFlag = 0;
			PaypalController.getInstance().onActivityResult();
		}
	}

	public void onPause() {
		MainCanvas.getInstance().stop();
	}

	public void onResume() {
		MainCanvas.getInstance().start();
	}

	public void onDestroy() {
		MainCanvas.getInstance().stop();
	}

	public Handler getHandler() {
		return handler;
	}

	public int getScreenWidth() {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public View inflate(int resId) {
		// With a null root, the root's layout params from the XML are not applied.
		return activity.getLayoutInflater().inflate(resId, null);
	}

	public void invokeAndWait(final Runnable runnable) {
		// On the main thread the task runs inline. Posting it and waiting would deadlock there,
		// because only the blocked looper could count the latch down.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
			return;
		}
		final CountDownLatch done = new CountDownLatch(1);
		handler.post(new Runnable() {
			public void run() {
				try {
					runnable.run();
				} finally {
					// This runs in finally, so a task that throws still releases the waiting
					// caller; the exception itself is raised on the main thread.
					done.countDown();
				}
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			// An interrupt ends the wait early, possibly before the task has run, and the
			// interrupt status is set again for the caller.
			Thread.currentThread().interrupt();
		}
	}

	public int getResourceId(String type) {
		// The type is null, so the name must carry its type, as in "drawable/icon"; getIdentifier
		// returns 0 when no resource matches.
		return activity.getResources().getIdentifier(type, null, activity.getPackageName());
	}

	/**
	 * 0 passes the key on, 1 marks it consumed. Back closes a game window that is open over the
	 * game's own screen.
	 */
	public int onKeyDown(int keyCode, KeyEvent event) {
		com.morefuntek.window.Activity top = MainCanvas.getInstance().getTopWindow();
		// top is used without a null check. With no parent the window is the base screen, so Back
		// returns 0 there and the activity handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK && top.getParent() != null) {
			top.back();
			return 1;
		}
		return 0;
	}

	public void dispatchKeyEvent(KeyEvent event) {
	}
}
