/*
 * Runs the game headless with native graphics and opens the pay screen at the hero level given by
 * the level system property, or 20 when it is unset. After one 50 ms frame, the whole decor view
 * is drawn into a bitmap and written to target/start.png at full PNG quality. It then prints each
 * open window, naming the one without a parent as the game's screen, and the picture's size.
 */
package j2ab.android.appstar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.morefuntek.MainCanvas;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.tool.PlatformUser;
import com.morefuntek.window.Activity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: the game's part around the pay module. Run it with
 * mvn -B -ntp test -Dtest=StartExample [-Dlevel=8]; it writes target/start.png.
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	@Test
	public void start() throws Exception {
		J2ABMIDletActivity activity = Robolectric.buildActivity(J2ABMIDletActivity.class).setup().get();
		HeroData.getInstance().id = 1001;
		HeroData.getInstance().level = Integer.getInteger("level", 20);
		J2ABMIDletActivity.channel.pay(new PlatformUser(), MainCanvas.getInstance().getTopWindow());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));

		View window = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// FileOutputStream throws if the target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (Activity w : MainCanvas.getInstance().windows) {
			System.out.println("open window: " + (w.getParent() == null ? "the game's screen" : w.getClass().getSimpleName()));
		}
		System.out.println("picture: target/start.png (" + picture.getWidth() + "x" + picture.getHeight() + ")");
	}
}
