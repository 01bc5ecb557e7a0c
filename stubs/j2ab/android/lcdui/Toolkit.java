/*
 * Stand-in for the J2ME bridge's Toolkit: what the bridge asks of the Android activity.
 */
package j2ab.android.lcdui;

import android.os.Handler;
import android.view.View;

public interface Toolkit {
	Handler getHandler();

	int getScreenWidth();

	int getScreenHeight();

	View inflate(int resId);

	void invokeAndWait(Runnable runnable);

	int getResourceId(String type);
}
