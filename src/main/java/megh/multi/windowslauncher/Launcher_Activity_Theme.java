/*
 * Theme picker that sets the multi-window overlay's background to one of six drawables, overlay0
 * to overlay5, by writing straight to MultiWindowService.llMultiWindow. The chosen index is kept
 * in the static flagfortheme for other code to read. A theme tap closes the screen without setting
 * a result, so the caller receives RESULT_CANCELED and stays open. The home screen button returns
 * RESULT_OK, so the main screen closes as well.
 */
package megh.multi.windowslauncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Launcher_Activity_Theme extends AppCompatActivity implements View.OnClickListener {
	Button dialg_apply, dialg_cancel;
	/**
	 * Index, from 0 to 5, of the last theme applied while the service was running; it starts at 0.
	 */
	public static int flagfortheme = 0;

	ImageView overlay0, overlay1, overlay2, overlay3, overlay4, overlay5, overlay6;
	private static final int FINAL_SAVE = 20;
	private Bundle bundle;
	private ImageView homescreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_themesetting);
		bindView();
	}

	private void bindView() {
		overlay0 = findViewById(R.id.theme0);
		overlay0.setOnClickListener(this);

		overlay1 = findViewById(R.id.theme1);
		overlay1.setOnClickListener(this);

		overlay2 = findViewById(R.id.theme2);
		overlay2.setOnClickListener(this);

		overlay3 = findViewById(R.id.theme3);
		overlay3.setOnClickListener(this);

		overlay4 = findViewById(R.id.theme4);
		overlay4.setOnClickListener(this);

		overlay5 = findViewById(R.id.theme5);
		overlay5.setOnClickListener(this);

		homescreen=findViewById(R.id.homescreen);
		homescreen.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK for request 20 whose extras hold a true ToHome flag closes this screen, the
		// same way the main screen handles it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case FINAL_SAVE:
					bundle = data.getExtras();
					if (bundle.getBoolean("ToHome")) {
						finish();
					}
					break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Returns RESULT_OK, which the main screen takes as a signal to close too.
			case R.id.homescreen:
				setResult(RESULT_OK);
				finish();
				break;

			case R.id.theme0:

				// llMultiWindow is a static view belonging to the service, so it is touched only
				// while isServiceRunning is true. Otherwise a toast asks the user to start the
				// service and flagfortheme keeps its old value.
				if (MultiWindowService.isServiceRunning) {
					flagfortheme = 0;
					MultiWindowService.llMultiWindow.setBackgroundResource(R.drawable.overlay0);
				} else {
					Toast.makeText(Launcher_Activity_Theme.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				// The screen closes whether or not the theme was applied.
				finish();
				break;

			case R.id.theme1:
				if (MultiWindowService.isServiceRunning) {

					flagfortheme = 1;
					MultiWindowService.llMultiWindow.setBackgroundResource(R.drawable.overlay1);
				} else {
					Toast.makeText(Launcher_Activity_Theme.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				finish();
				break;

			case R.id.theme2:
				if (MultiWindowService.isServiceRunning) {
					flagfortheme = 2;
					MultiWindowService.llMultiWindow.setBackgroundResource(R.drawable.overlay2);
				} else {
					Toast.makeText(Launcher_Activity_Theme.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				finish();
				break;

			case R.id.theme3:
				if (MultiWindowService.isServiceRunning) {
					flagfortheme = 3;
					MultiWindowService.llMultiWindow.setBackgroundResource(R.drawable.overlay3);
				} else {
					Toast.makeText(Launcher_Activity_Theme.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				finish();
				break;

			case R.id.theme4:
				if (MultiWindowService.isServiceRunning) {
					flagfortheme = 4;
					MultiWindowService.llMultiWindow.setBackgroundResource(R.drawable.overlay4);
				} else {
					Toast.makeText(Launcher_Activity_Theme.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				finish();
				break;
			case R.id.theme5:
				if (MultiWindowService.isServiceRunning) {
					flagfortheme = 5;
					MultiWindowService.llMultiWindow.setBackgroundResource(R.drawable.overlay5);
				} else {
					Toast.makeText(Launcher_Activity_Theme.this, "Please Turn on Multi Window Service", Toast.LENGTH_LONG).show();
				}
				finish();
				break;
		}
	}

	/**
	 * Default back handling finishes with no result set, so the main screen stays open.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
