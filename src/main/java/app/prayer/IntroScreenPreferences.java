package app.prayer;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroScreenPreferences
{

	public SharedPreferences mPrefs;
	public SharedPreferences.Editor mEdit;
	public Context mCntext;
	public int PRIVATE_MODE = 0;

	public IntroScreenPreferences(Context context)
	{
		this.mCntext = context;
		mPrefs = mCntext.getSharedPreferences("intro_welcome_screen", PRIVATE_MODE);
		mEdit = mPrefs.edit();
	}

	public boolean isFirstTimeLaunch() {
		// Defaults to true when no flag has been stored yet.
		return mPrefs.getBoolean("IsFirstTimeLaunch", true);
	}

}
