/*
 * Builds the launcher intent, lets the package manager pick the activity the manifest marks as
 * launcher, starts it through the full lifecycle, runs pending main-thread work, draws the decor
 * view into an ARGB bitmap and writes it as PNG.
 */
package megh.multi.windowslauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as Android does it: resolves the manifest's launcher activity, starts it under
 * Robolectric and saves a screenshot to target/main-screen.png (mvn -q test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// setPackage limits resolution to this app, so another installed launcher activity cannot
		// be picked.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo;
		// The class comes from the resolved name rather than a fixed class, so the test follows
		// the manifest; setClassName also makes the intent explicit.
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
				launcher.setClassName(info.packageName, info.name)).setup().get();
		// Runs posted work so layout is done and the view has a size before it is drawn.
		ShadowLooper.idleMainLooper();

		View screen = activity.getWindow().getDecorView();
		// A decor view that is still 0 wide or high makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory; if target does not exist, FileOutputStream throws
		// FileNotFoundException.
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
