/*
 * Opens a fixed page in a WebView with JavaScript on, showing a progress dialog while each page
 * loads and a toast with the error description when a load fails. Links with http or https stay
 * inside the WebView, and other schemes go out through an ACTION_VIEW intent.
 */
package megh.multi.windowslauncher;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the privacy policy page from Launcher_Const.PRIVACY_POLICY2 in a WebView.
 */
public class Launcher_Activity_Web extends AppCompatActivity {

	WebView webPrivacyPolicy;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_activity_web);

		webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

		WebSettings webSettings = webPrivacyPolicy.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webPrivacyPolicy.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A progress dialog appears on every page start, replacing an earlier one, and is
				// dismissed in onPageFinished.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = new ProgressDialog(Launcher_Activity_Web.this);
				progressDialog.setMessage("Please wait ...");
				progressDialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Non-web schemes are handed to other apps; one that no app handles is ignored
				if (!(url.startsWith("http:") || url.startsWith("https:"))) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException ignored) {
					}
					return true;
				}
				// Returning false lets the WebView load http and https links itself.
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The system's error description is shown to the user unchanged.
				Toast.makeText(Launcher_Activity_Web.this, description, Toast.LENGTH_LONG).show();
			}
		});
		webPrivacyPolicy.loadUrl(Launcher_Const.PRIVACY_POLICY2);
	}

	@Override
	public void onBackPressed() {
		// Closes the screen at once rather than stepping back through the WebView's page history.
		finish();
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity goes away would outlive its window, so it is
		// dismissed first.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
