/*
 * Main settings screen for the multi-window overlay: a toggle starts or stops MultiWindowService,
 * three buttons set the speed of its window show and hide animations, and a button opens the theme
 * picker, sometimes behind a full-screen ad. The activity talks to the service only through its
 * static fields, isServiceRunning and the two animations. The speed buttons and the toggle's
 * initial state therefore depend on the service having set those fields. On Android 6.0 and later,
 * turning the service on first goes through the overlay permission screen, and onActivityResult
 * starts the service once permission is granted. A RESULT_OK from the theme picker closes this
 * screen as well.
 */
package megh.multi.windowslauncher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import megh.multi.windowslauncher.megh.MyPref;

public class Launcher_Activity_Main extends AppCompatActivity implements View.OnClickListener {

	private NativeExpressAdView mAdView;
	private RelativeLayout themeSelectorBt;
	/**
	 * Never assigned, so this request code is 0. Returning from the overlay settings starts the
	 * service once the permission is granted.
	 */
	public static int OVERLAY_PERMISSION_REQ_CODE;
	public static int theme = 0;
	ImageView highspeed, lowspeed, mediumspeed;
	ToggleButton activatorToggle;
	Dialog myDialog;
	/**
	 * Request code whose RESULT_OK reply closes this screen when its extras carry a true ToHome
	 * flag.
	 */
	private static final int FINAL_SAVE = 20;
	MyPref my_prefs;
	private Bundle bundle;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.launcher_activity_main);

		// Created whether or not ads are on, but loaded only inside the ad branch below, so with
		// ads off the theme button goes straight to the picker.
		interstitialAd = new InterstitialAd(this, Launcher_Const.FB_INTRESTITIAL_AD_PUB_ID);

		// Launcher_Const.isActive_adMob turns both the banner in R.id.adView and the interstitial
		// on or off.
		if (Launcher_Const.isActive_adMob) {
			mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(Launcher_Activity_Main.this, Launcher_Const.FB_INTRESTITIAL_AD_PUB_ID);
			try {

				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {

					}

					@Override
					public void onAdLoaded(Ad ad) {

					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// Dismissing the ad opens the theme picker with request 111, the same path
						// the theme button takes when no ad is ready. It then loads the next ad so
						// a later tap can show one again.
						startActivityForResult(new Intent(Launcher_Activity_Main.this, Launcher_Activity_Theme.class), 111);
						interstitialAd.loadAd();
					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {

					}
				});

				// Loading runs in the background, and until it finishes the theme button skips the
				// ad.
				interstitialAd.loadAd();
			} catch (Exception ignored) {

			}
		}

		bindView();
		my_prefs = new MyPref(getApplicationContext());
	}

	/**
	 * Wires every button to onClick and sets the toggle from MultiWindowService.isServiceRunning,
	 * so reopening this screen shows whether the service is already up.
	 */
	private void bindView() {
		activatorToggle = findViewById(R.id.service_activator);
		activatorToggle.setOnClickListener(this);
		activatorToggle.setChecked(MultiWindowService.isServiceRunning);

		themeSelectorBt = findViewById(R.id.theme_selector);
		themeSelectorBt.setOnClickListener(this);

		highspeed = findViewById(R.id.high);
		highspeed.setOnClickListener(this);
		lowspeed = findViewById(R.id.low);
		lowspeed.setOnClickListener(this);
		mediumspeed = findViewById(R.id.medium);
		mediumspeed.setOnClickListener(this);
	}

	/**
	 * True only when an active network exists and is connected or connecting. With no active
	 * network, getActiveNetworkInfo returns null and the result is false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}


	@Override
	public void onBackPressed() {
		// Reports RESULT_OK to whichever activity started this one before closing.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		// All clicks share this handler and are told apart by view id.
		switch (v.getId()) {
			// ToggleButton flips its checked state before onClick runs, so isChecked here is the
			// state the user just chose.
			case R.id.service_activator:

				// From API 23 the overlay permission is asked for first; older levels start the
				// service directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Without permission the toggle stays checked but nothing starts yet. The
					// settings screen's reply is handled in onActivityResult under
					// OVERLAY_PERMISSION_REQ_CODE.
					if (!Settings.canDrawOverlays(this)) {
						startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
								Uri.parse("package:" + getPackageName())), OVERLAY_PERMISSION_REQ_CODE);

					} else if (activatorToggle.isChecked()) {
						startService(new Intent(getApplicationContext(), MultiWindowService.class));

					} else {

						// Turning the service off dims all three speed buttons, since the
						// highlight only reflects a running service.
						highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
						mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
						lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
						stopService(new Intent(getApplicationContext(), MultiWindowService.class));
					}
				} else {

					// Before API 23 no overlay permission is requested, so the toggle drives the
					// service directly.
					if (activatorToggle.isChecked()) {

						startService(new Intent(getApplicationContext(), MultiWindowService.class));

					} else {

						highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
						mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
						lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
						stopService(new Intent(getApplicationContext(), MultiWindowService.class));
					}

				}
				break;

			case R.id.theme_selector:

				// With a loaded ad, the picker opens from onInterstitialDismissed instead of from
				// here.
				if (interstitialAd != null && interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				} else {
					startActivityForResult(new Intent(this, Launcher_Activity_Theme.class), 111);
				}
				break;

			// High, medium and low set both animations to 200, 500 and 750, so a higher speed
			// means a shorter animation. The chosen button is drawn white and the others
			// lightmerun.
			case R.id.high:

				// The animations are static fields of the service, so they are changed only while
				// it runs. Otherwise a toast asks the user to start it and all three buttons are
				// dimmed.
				if (MultiWindowService.isServiceRunning) {
					MultiWindowService.animHideWindow.setDuration(200);
					MultiWindowService.animShowWindow.setDuration(200);

					highspeed.setColorFilter(getResources().getColor(R.color.white));
					mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
				} else {
					Toast.makeText(Launcher_Activity_Main.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
					highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
				}
				break;

			case R.id.medium:
				if (MultiWindowService.isServiceRunning) {
					MultiWindowService.animHideWindow.setDuration(500);

					mediumspeed.setColorFilter(getResources().getColor(R.color.white));
					highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));

					MultiWindowService.animShowWindow.setDuration(500);

				} else {
					highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					Toast.makeText(Launcher_Activity_Main.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.low:
				if (MultiWindowService.isServiceRunning) {
					MultiWindowService.animHideWindow.setDuration(750);

					highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					lowspeed.setColorFilter(getResources().getColor(R.color.white));

					MultiWindowService.animShowWindow.setDuration(750);
				} else {

					highspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					mediumspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					lowspeed.setColorFilter(getResources().getColor(R.color.lightmerun));
					Toast.makeText(Launcher_Activity_Main.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The overlay settings screen answers RESULT_CANCELED even when granted, so the permission decides.
		if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
			// Keeps the toggle on only if the user had switched it on and the permission is now
			// granted. For example, returning from settings without granting turns the toggle back
			// off.
			activatorToggle.setChecked(activatorToggle.isChecked() && Settings.canDrawOverlays(this));
			if (activatorToggle.isChecked()) {
				startService(new Intent(getApplicationContext(), MultiWindowService.class));
			}
		}

		// Request 111 is the theme picker, which answers RESULT_OK only from its home screen
		// button, so that choice closes this screen too. Picking a theme or pressing back there
		// leaves this screen open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case FINAL_SAVE:
					bundle = data.getExtras();
					if (bundle.getBoolean("ToHome")) {
						finish();
					}
					break;
				case 111:
					finish();
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
