/*
 * Drives Launcher_Activity_Main under Robolectric through its launcher intent and checks the
 * toggle, the speed buttons, the theme button, back and isOnline. Starting the service takes two
 * steps: the toggle only records a start request in the shadow application, and startAskedService
 * takes that intent and creates the service, so its overlay shows up in the shadow window manager.
 * The service flag and theme number are static and outlive one test, so each test begins by
 * resetting them and granting the overlay permission.
 */
package megh.multi.windowslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serviceOff() {
		MultiWindowService.isServiceRunning = false;
		Launcher_Activity_Theme.flagfortheme = 0;
		ShadowSettings.setCanDrawOverlays(true);
	}

	private Launcher_Activity_Main launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
		// Fails here if the manifest's launcher activity stops being Launcher_Activity_Main,
		// rather than later with a confusing error.
		assertEquals(Launcher_Activity_Main.class.getName(), name);
		return Robolectric.buildActivity(Launcher_Activity_Main.class, launcher).setup().get();
	}

	/** Starts the service the way Android would after the toggle asked for it. */
	private ServiceController<MultiWindowService> startAskedService() {
		// Consumes the recorded request; it is null if the toggle asked for nothing, and then the
		// next line throws NullPointerException.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MultiWindowService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(MultiWindowService.class, started).create();
	}

	/**
	 * Views come back in the order they were added, so the tests take the last one as the
	 * service's window.
	 */
	private static List<View> windows() {
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/**
	 * PorterDuffColorFilter compares by colour and mode, so this checks the SRC_ATOP tint with the
	 * resolved colour, not just that some filter is set.
	 */
	private void assertTint(ImageView view, int colorId) {
		assertEquals(new PorterDuffColorFilter(app.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP),
				view.getColorFilter());
	}

	@Test
	public void launcherIntentOpensMainScreen() {
		Launcher_Activity_Main main = launch();
		// setup() binds every view of the layout, so a missing one fails here.
		assertFalse(main.activatorToggle.isChecked());
		assertNotNull(main.my_prefs);
	}

	@Test
	public void toggleOnStartsServiceWithItsOverlayWindow() {
		// Theme 3 should give OVERLAYS[3], which is overlay3, as checked below.
		Launcher_Activity_Theme.flagfortheme = 3;
		Launcher_Activity_Main main = launch();
		main.activatorToggle.performClick();
		startAskedService();

		assertTrue(MultiWindowService.isServiceRunning);
		ViewGroup window = (ViewGroup) windows().get(windows().size() - 1);
		assertSame(MultiWindowService.llMultiWindow, window.getChildAt(0));
		// Expects the run's SDK to be O or later; below it the service picks TYPE_PHONE.
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				((WindowManager.LayoutParams) window.getLayoutParams()).type);
		assertEquals(R.drawable.overlay3, shadowOf(MultiWindowService.llMultiWindow.getBackground()).getCreatedFromResId());
		assertTrue(MultiWindowService.animShowWindow.hasStarted());
	}

	@Test
	public void toggleOnWithoutOverlayPermissionAsksForItAndStartsServiceOnceGranted() {
		ShadowSettings.setCanDrawOverlays(false);
		Launcher_Activity_Main main = launch();
		// First round refused, second granted: after the first the toggle must stay off, after the
		// second it must be checked.
		for (boolean granted : new boolean[]{false, true}) {
			main.activatorToggle.performClick();
			ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
			// No service may be asked for while the permission is missing.
			assertNull(shadowOf(app).getNextStartedService());

			// The settings screen answers RESULT_CANCELED whether or not the user granted it.
			ShadowSettings.setCanDrawOverlays(granted);
			shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
			// The toggle follows canDrawOverlays at result time, not the result code.
			assertEquals(granted, main.activatorToggle.isChecked());
		}
		// The only recorded start is the one from the granted round.
		startAskedService();
		assertTrue(MultiWindowService.isServiceRunning);
	}

	@Test
	public void toggleOffDimsSpeedsAndStopsServiceAndItsWindow() {
		launch().activatorToggle.performClick();
		ServiceController<MultiWindowService> service = startAskedService();
		View window = windows().get(windows().size() - 1);
		// A second launch must read the running flag and show the toggle already on.
		Launcher_Activity_Main main = launch();
		assertTrue(main.activatorToggle.isChecked());

		main.activatorToggle.performClick();
		// stopService is only recorded here and does not destroy the service, so the test destroys
		// it itself below.
		assertEquals(MultiWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		for (ImageView speed : new ImageView[]{main.highspeed, main.mediumspeed, main.lowspeed}) {
			// lightmerun is the dimmed, unselected tint; turning off clears any chosen speed.
			assertTint(speed, R.color.lightmerun);
		}

		service.destroy();
		assertFalse(MultiWindowService.isServiceRunning);
		// Robolectric's looper runs the hide animation to its end, which takes the window away.
		assertTrue(MultiWindowService.animHideWindow.hasEnded());
		assertFalse(windows().contains(window));
	}

	@Test
	public void speedsSetBothAnimationsAndMarkTheChosenButton() {
		Launcher_Activity_Main main = launch();
		main.activatorToggle.performClick();
		startAskedService();
		ImageView[] buttons = {main.highspeed, main.mediumspeed, main.lowspeed};
		// High, medium and low in milliseconds; 500 matches the duration onCreate sets.
		int[] millis = {200, 500, 750};
		for (int chosen = 0; chosen < 3; chosen++) {
			buttons[chosen].performClick();
			assertEquals(millis[chosen], MultiWindowService.animShowWindow.getDuration());
			assertEquals(millis[chosen], MultiWindowService.animHideWindow.getDuration());
			for (int i = 0; i < 3; i++) {
				// Only the button just chosen is white; the other two fall back to lightmerun.
				assertTint(buttons[i], i == chosen ? R.color.white : R.color.lightmerun);
			}
		}
	}

	@Test
	public void speedsWithServiceOffAskToTurnItOn() {
		Launcher_Activity_Main main = launch();
		for (ImageView speed : new ImageView[]{main.highspeed, main.mediumspeed, main.lowspeed}) {
			ShadowToast.reset();
			speed.performClick();
			assertEquals("Please Turn on Multi Window Service", ShadowToast.getTextOfLatestToast());
			// With the service off, no button is marked, whichever one was pressed.
			assertTint(main.highspeed, R.color.lightmerun);
			assertTint(main.mediumspeed, R.color.lightmerun);
			assertTint(main.lowspeed, R.color.lightmerun);
		}
	}

	@Test
	public void themeSelectorOpensThemeScreenWhoseOkClosesMain() {
		Launcher_Activity_Main main = launch();
		main.findViewById(R.id.theme_selector).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Launcher_Activity_Theme.class.getName(), opened.intent.getComponent().getClassName());
		// 111 is the request code that main's result handling checks.
		assertEquals(111, opened.requestCode);

		// RESULT_CANCELED leaves main open, and only RESULT_OK finishes it.
		shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		assertFalse(main.isFinishing());
		shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backReturnsOkAndFinishes() {
		Launcher_Activity_Main main = launch();
		main.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
		assertTrue(main.isFinishing());
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		Launcher_Activity_Main main = launch();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that is still CONNECTING counts as online; DISCONNECTED and no network at all
		// do not.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertTrue(main.isOnline());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(main.isOnline());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(main.isOnline());
	}
}
