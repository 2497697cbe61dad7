/*
 * Drives Launcher_Activity_Theme. With the service running, each theme button stores its index in
 * flagfortheme, restyles the live window's background with the matching overlay and closes the
 * screen; with the service off it shows a toast, leaves the theme unchanged and still closes. The
 * homescreen button returns RESULT_OK.
 */
package megh.multi.windowslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {

	/**
	 * THEMES[n] and OVERLAYS[n] pair up by theme number.
	 */
	private static final int[] THEMES = {R.id.theme0, R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme4, R.id.theme5};
	private static final int[] OVERLAYS = {R.drawable.overlay0, R.drawable.overlay1, R.drawable.overlay2,
			R.drawable.overlay3, R.drawable.overlay4, R.drawable.overlay5};

	@Before
	public void serviceOff() {
		MultiWindowService.isServiceRunning = false;
		Launcher_Activity_Theme.flagfortheme = 0;
	}

	private static Launcher_Activity_Theme open() {
		return Robolectric.buildActivity(Launcher_Activity_Theme.class).setup().get();
	}

	private static int windowBackground() {
		return shadowOf(MultiWindowService.llMultiWindow.getBackground()).getCreatedFromResId();
	}

	@Test
	public void themeRestylesRunningWindowAndLaterWindows() {
		// Creating the service sets the running flag and llMultiWindow, both of which the theme
		// buttons need.
		Robolectric.buildService(MultiWindowService.class).create();
		// Counts down from 5 so that every click changes the stored number; starting at 0 would
		// match the reset value and prove nothing.
		for (int n = 5; n >= 0; n--) {
			Launcher_Activity_Theme theme = open();
			theme.findViewById(THEMES[n]).performClick();
			assertEquals(n, Launcher_Activity_Theme.flagfortheme);
			assertEquals(OVERLAYS[n], windowBackground());
			assertTrue(theme.isFinishing());
		}

		// Theme 4 is chosen while a window still exists, then a new service must read the number
		// and start with overlay4.
		open().findViewById(R.id.theme4).performClick();
		Robolectric.buildService(MultiWindowService.class).create();
		assertEquals(R.drawable.overlay4, windowBackground());
	}

	@Test
	public void themeWithServiceOffAsksToTurnItOn() {
		// 2 differs from the reset value 0, so an unchanged number shows that no button stored its
		// index.
		Launcher_Activity_Theme.flagfortheme = 2;
		for (int id : THEMES) {
			ShadowToast.reset();
			Launcher_Activity_Theme theme = open();
			theme.findViewById(id).performClick();
			assertEquals("Please Turn on Multi Window Service", ShadowToast.getTextOfLatestToast());
			assertEquals(2, Launcher_Activity_Theme.flagfortheme);
			assertTrue(theme.isFinishing());
		}
	}

	@Test
	public void homescreenReturnsOk() {
		Launcher_Activity_Theme theme = open();
		theme.findViewById(R.id.homescreen).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
		assertTrue(theme.isFinishing());
	}
}
