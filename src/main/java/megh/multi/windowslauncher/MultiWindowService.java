/*
 * Shows a floating overlay window for as long as the service lives. onCreate builds a LinearLayout
 * whose background is the overlay drawable picked by Launcher_Activity_Theme.flagfortheme, wraps
 * it in a FrameLayout, adds that root to the WindowManager centred and non-focusable, and fades it
 * in. onDestroy fades it out and removes the root only when that fade ends. The static fields let
 * other classes see whether the service runs, restyle the window and change both fade durations
 * while it is up.
 */
package megh.multi.windowslauncher;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The floating overlay window. Its window view and animations are static so that the screens can
 * restyle it and set its speed while it runs.
 */
public class MultiWindowService extends Service {

	public static boolean isServiceRunning;
	public static Animation animShowWindow, animHideWindow;
	public static LinearLayout llMultiWindow;

	/**
	 * Indexed by flagfortheme, so a theme number outside 0..5 makes onCreate throw
	 * ArrayIndexOutOfBoundsException before any window is added.
	 */
	private static final int[] OVERLAYS = {R.drawable.overlay0, R.drawable.overlay1, R.drawable.overlay2,
			R.drawable.overlay3, R.drawable.overlay4, R.drawable.overlay5};

	private WindowManager windowManager;
	// The window's root; llMultiWindow sits inside it so that it can be animated.
	private FrameLayout windowRoot;

	@Override
	public void onCreate() {
		super.onCreate();
		isServiceRunning = true;

		// 500 ms is the medium speed.
		animShowWindow = new AlphaAnimation(0f, 1f);
		animShowWindow.setDuration(500);
		animHideWindow = new AlphaAnimation(1f, 0f);
		animHideWindow.setDuration(500);
		// Keeps the view at alpha 0 after the fade, so it does not flash back to full opacity in
		// the moment before removeView runs.
		animHideWindow.setFillAfter(true);

		llMultiWindow = new LinearLayout(this);
		llMultiWindow.setBackgroundResource(OVERLAYS[Launcher_Activity_Theme.flagfortheme]);
		windowRoot = new FrameLayout(this);
		windowRoot.addView(llMultiWindow);

		// TYPE_APPLICATION_OVERLAY is required from Android O on, and TYPE_PHONE is used below it;
		// FLAG_NOT_FOCUSABLE sends key input to whatever is underneath.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.CENTER;
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Needs the draw-over-other-apps permission, otherwise addView throws.
		windowManager.addView(windowRoot, params);
		llMultiWindow.startAnimation(animShowWindow);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isServiceRunning = false;

		animHideWindow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removal waits for the fade so the window stays visible while it fades; if the
				// animation never runs to its end, the window is never removed.
				windowManager.removeView(windowRoot);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		llMultiWindow.startAnimation(animHideWindow);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
