/*
 * Checks that Launcher_Activity_Web loads Launcher_Const.PRIVACY_POLICY2 into a JavaScript-enabled
 * WebView and that its client keeps https links inside the view but passes other schemes to an
 * ACTION_VIEW activity. It also checks that a progress dialog shows when a page starts, that the
 * error description becomes a toast and that the dialog closes when the page finishes.
 */
package megh.multi.windowslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

	@Test
	public void loadsPrivacyPolicyAndHandsOtherLinksOn() {
		Launcher_Activity_Web web = Robolectric.buildActivity(Launcher_Activity_Web.class).setup().get();
		WebView view = web.findViewById(R.id.wvPrivacyPolicy);
		assertEquals(Launcher_Const.PRIVACY_POLICY2, shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadowOf(view).getWebViewClient();
		// false means the WebView loads the link itself.
		assertFalse(client.shouldOverrideUrlLoading(view, "https://launcher.example/terms.html"));
		// true means the client handled the link by starting an activity with it as data.
		assertTrue(client.shouldOverrideUrlLoading(view, "mailto:privacy@launcher.example"));
		Intent handedOn = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
		assertEquals("mailto:privacy@launcher.example", handedOn.getDataString());
	}

	@Test
	public void pageLoadShowsProgressAndErrors() {
		Launcher_Activity_Web web = Robolectric.buildActivity(Launcher_Activity_Web.class).setup().get();
		WebView view = web.findViewById(R.id.wvPrivacyPolicy);
		WebViewClient client = shadowOf(view).getWebViewClient();

		client.onPageStarted(view, Launcher_Const.PRIVACY_POLICY2, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Uses the four-argument onReceivedError; the toast text must be the description argument.
		client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", Launcher_Const.PRIVACY_POLICY2);
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		client.onPageFinished(view, Launcher_Const.PRIVACY_POLICY2);
		// The latest dialog is the one shown at page start, so this checks that onPageFinished
		// dismisses it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
