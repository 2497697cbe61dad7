/*
 * Opens the app-private preferences file named MyPref when constructed and keeps the handle in a
 * final field.
 */
package megh.multi.windowslauncher.megh;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's SharedPreferences.
 */
public class MyPref {
	private final SharedPreferences sharedPreferences;

	public MyPref(Context context) {
		sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}
}
