/*
 * Resolves the app's entry activity by asking the package manager which activity answers a
 * launcher intent, starts it through Robolectric, and checks the main flipper holds five pages
 * with the first one showing. The laid-out window is then drawn into a bitmap; native graphics
 * mode is what makes that drawing produce real pixels.
 */
package bazinga.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and writes a picture of its window to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void launcherStartsMainWindowWithFivePages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof UILApplication);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Resolving, rather than naming the activity, follows whatever the manifest marks as
		// launcher; if nothing matches, info is null and the next line throws.
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		ViewFlipper pages = (ViewFlipper) activity.findViewById(R.id.flipmain);
		assertEquals(5, pages.getChildCount());
		assertEquals(0, pages.getDisplayedChild());

		View window = activity.getWindow().getDecorView();
		// setup() has made the window visible and laid it out, which matters here because
		// createBitmap throws on a zero width or height.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File png = new File("target/launcher.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Window picture: " + png);
	}
}
