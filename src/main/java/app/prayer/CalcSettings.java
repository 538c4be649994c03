/*
 * Keeps per-city calculation settings in the private "calc_settings" preferences through one
 * shared instance. Keys are built by formatKey from a pattern and a city id. Every write goes
 * through openEditor and then commitUnlessBatching, so outside a batch each save commits at once
 * and leaves no editor open.
 */
package app.prayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Calculation settings kept in SharedPreferences, one set of keys per city id.
 */
public class CalcSettings
{
	/**
	 * Process-wide; tests set it to null so that the next getInstance binds to a fresh
	 * application.
	 */
	public static CalcSettings instance;

	public SharedPreferences prefs;
	/**
	 * Open only while a write is under way, or for as long as a batch edit is open.
	 */
	public SharedPreferences.Editor editor;
	public boolean batchEditing = false;

	public CalcSettings(Context context)
	{
		prefs = context.getSharedPreferences("calc_settings", Context.MODE_PRIVATE);
	}

	public static CalcSettings getInstance(Context context)
	{
		if (instance == null)
		{
			// The application context is kept, so the instance holds no activity.
			instance = new CalcSettings(context.getApplicationContext());
		}
		return instance;
	}

	public String formatKey(String format, int cityId)
	{
		// For example "calc_method_for_%d" with city 7 gives "calc_method_for_7".
		return String.format(format, cityId);
	}

	public int getInt(String key, int defaultValue)
	{
		return prefs.getInt(key, defaultValue);
	}

	public void saveInt(String key, int value)
	{
		openEditor();
		editor.putInt(key, value);
		commitUnlessBatching();
	}

	/**
	 * Stored as the double's bits, since SharedPreferences holds no doubles.
	 */
	public void saveDouble(String key, double value)
	{
		openEditor();
		// Reading the value back needs Double.longBitsToDouble on the stored long.
		editor.putLong(key, Double.doubleToRawLongBits(value));
		commitUnlessBatching();
	}

	public void setCalcMethod(int cityId, int method)
	{
		saveInt(formatKey("calc_method_for_%d", cityId), method);
	}

	/**
	 * -1 when no format is stored for the city.
	 */
	public int getTimeFormat(int cityId)
	{
		return getInt(formatKey("time_format_for_%d", cityId), -1);
	}

	/**
	 * Outside a batch edit an editor is opened here; during one, the write joins the open editor.
	 */
	private void openEditor()
	{
		if (!batchEditing && editor == null)
		{
			editor = prefs.edit();
		}
	}

	private void commitUnlessBatching()
	{
		if (!batchEditing && editor != null)
		{
			// commit writes synchronously, and clearing the editor makes the next write open a new
			// one.
			editor.commit();
			editor = null;
		}
	}
}
