/*
 * Wraps the private "intro_welcome_screen" preferences file, opened once in the constructor, and
 * reads the first-launch flag from it.
 */
package app.prayer;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroScreenPreferences
{

	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public Context context;
	public int PRIVATE_MODE = Context.MODE_PRIVATE;

	public IntroScreenPreferences(Context context)
	{
		this.context = context;
		prefs = context.getSharedPreferences("intro_welcome_screen", PRIVATE_MODE);
		editor = prefs.edit();
	}

	public boolean isFirstTimeLaunch() {
		// A missing key yields true, so a fresh install reads as a first launch.
		return prefs.getBoolean("IsFirstTimeLaunch", true);
	}

}
