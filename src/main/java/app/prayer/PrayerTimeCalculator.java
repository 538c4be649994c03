package app.prayer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TimeZone;

/**
 *  Islamic Prayer Times
 *  
 *  Calculates Islamic prayer times for a 
 *  given location and date.
 */

public class PrayerTimeCalculator {

	//  ---------------------- Global Variables --------------------
	public static int	
	METHOD_JAFARI, METHOD_ISNA = 2, METHOD_MWL = 3, METHOD_UMM_AL_QURA = 6;

	// Juristic Methods
	public static int 	ASR_HANAFI = 1;

	// Adjusting Methods for Higher Latitudes
	public static int 
	ADJUST_NONE = 0, ADJUST_MIDNIGHT = 1,
	ADJUST_ONE_SEVENTH = 2, ADJUST_ANGLE_BASED = 3;

	// Time Formats
	public static int FORMAT_PLAIN, FORMAT_12H = 1, FORMAT_24H = 2;

	/**
	 * calcMethod must be a key of methodParams (0 to 7), or getPrayerTimes hits a null array.
	 */
	public int calcMethod = 0,    // calculation method
	asrMethod = 0,     // Asr juristic method (Shafii: 0, Hanafi: 1)
	dhuhrOffsetMinutes = 0,      // minutes added to Dhuhr
	highLatAdjust = 1,// adjusting method for higher latitudes
	outputFormat = 0;       // time format

	/**
	 * Selector 1 means the value is minutes after the previous time; selector 0 means it is an
	 * angle. Method 4 puts Isha 90 minutes after Maghrib.
	 */
	public HashMap<Integer, double[]> methodParams;

	//--------------------  Less Common Global Variables --------------------
	public ArrayList<String> prayerNames;
	public String noTimeText;

	//--------------------  Calculated Prayer Times Variables --------------------
	public double	julianDay;

	public double timeZone,
	longitude,
	latitude;

	/**
	 * More than one pass reuses the previous results as the new guesses.
	 */
	public int iterations = 1; // number of iterations needed to compute times

	/**
	 * Minutes added per time, in prayerNames order, after all other adjustments.
	 */
	public int[] minuteAdjustments;

	//-------------------------------------------------------------------------------------
	//-------------------------------- Constructors -------------------------------------
	//-------------------------------------------------------------------------------------

	/**
	 * Creates a calculator with the default settings.
	 */
	public PrayerTimeCalculator() 
	{
		// reset the shared constants
		METHOD_ISNA = 2;
		METHOD_MWL = 3;
		METHOD_UMM_AL_QURA = 6;
		ASR_HANAFI = 1;
		ADJUST_NONE = 0;
		ADJUST_MIDNIGHT = 1;
		ADJUST_ONE_SEVENTH = 2;
		ADJUST_ANGLE_BASED = 3;
		FORMAT_PLAIN = 0;
		FORMAT_12H = 1;
		FORMAT_24H = 2;

		// Order must match the times indices 0 to 6, because results are paired with these names
		// by index.
		prayerNames = new ArrayList<String>();
		prayerNames.add("Fajar");
		prayerNames.add("Sunrise");
		prayerNames.add("Zuhur");
		prayerNames.add("Asr");
		prayerNames.add("Sunset");
		prayerNames.add("Maghrib");
		prayerNames.add("Isha");
		noTimeText = "-----";
		iterations = 1;

		minuteAdjustments = new int[7]; // no offset
		minuteAdjustments[0] = 0; // Fajr
		minuteAdjustments[1] = 0; // Sunrise
		minuteAdjustments[2] = 0; // Zuhr
		minuteAdjustments[3] = 0; // asr
		minuteAdjustments[4] = 0; // sunset
		minuteAdjustments[5] = 0; // maghrib
		minuteAdjustments[6] = 0; // isha

		// { fajrAngle, maghribSelector, maghribValue, ishaSelector, ishaValue }
		methodParams = new HashMap<Integer, double[]>();
		// METHOD_JAFARI has no initializer, so it is key 0.
		methodParams.put(METHOD_JAFARI, new double[]{16, 0, 4, 0, 14});
		methodParams.put(1, new double[]{18.0, 1, 0, 0, 18});
		methodParams.put(METHOD_ISNA, new double[]{15, 1, 0, 0, 15});
		methodParams.put(METHOD_MWL, new double[]{18, 1, 0, 0, 17});
		methodParams.put(4, new double[]{18.5, 1, 0, 1, 90});
		methodParams.put(5, new double[]{19.5, 1, 0, 0, 17.5});
		methodParams.put(METHOD_UMM_AL_QURA, new double[]{17.7, 0, 4.5, 0, 14});
		methodParams.put(7, new double[]{18, 1, 0, 0, 17});
	}


	/**
	 * Sets the Julian day used for the calculation.
	 * @param newJulianDay
	 */
	public void setJulianDay(double newJulianDay) 
	{		
		this.julianDay = newJulianDay;
	}

	/**
	 * Normalizes a number to Range [0, 360]
	 * @param value
	 */
	public final double normalize360(double value) {
		// -30 becomes 330.
		double x = value - Math.floor(value / 360.0) * 360.0;
		if (x < 0)
			x += 360.0;

		return x;
	}

	/**
	 * Normalizes a number to Range [0, 24]
	 * @param value
	 */
	public final double normalize24(double value) {
		// 25.5 becomes 1.5 and -1 becomes 23.
		double x = value - Math.floor(value / 24.0) * 24.0;
		if (x < 0)
			x += 24.0;

		return x;
	}

	/**
	 * Computes declination of the sun and equation of time
	 * 
	 * @param jDate
	 * @return double[] {declination, timeEquation}
	 */
	public final double[] getSunPosition(double jDate) {

		// Days since the J2000.0 epoch.
		double dynJD = jDate - 2451545.0D;

		double g = normalize360(357.529D + 0.98560028D * dynJD);
		double q = normalize360(280.459D + 0.98564736D * dynJD);

		double L = q + 1.915D * sinDegrees(g) + 0.02D * sinDegrees(2D * g);
		L = normalize360(L);

		double e = 23.439D - 3.6E-07D * dynJD;

		double d = toDegrees(Math.asin(sinDegrees(e) * sinDegrees(L)));

		double RA = toDegrees(Math.atan2((cosDegrees(e) * sinDegrees(L)), cosDegrees(L)))
				/ 15D;

		RA = normalize24(RA);

		// Equation of time in hours. A mean longitude of 180 degrees is 12 hours before RA is
		// subtracted.
		double TE = (q / 15.0 - RA);

		return new double[] {d, TE};
	}


	/**
	 * Returns Radian of given angle in degree
	 * @param d
	 */
	public final double toRadians( double d )  
	{
		return d * Math.PI / 180.0;
	}

	/**
	 * Returns Degree of given radian
	 * @param d
	 */
	public final double toDegrees( double d)  
	{   
		return d * 180.0 / Math.PI;
	}


	/** 
	 * Declination of the sun (in degrees) of given julianDay
	 */
	public final double getDeclination(double jDate) 
	{
		return getSunPosition(jDate)[0];
	}

	/**
	 * Compute require amount of time in hours
	 * @param time1
	 * @param time2
	 */
	public final double hoursBetween(double time1, double time2) 
	{

		return normalize24(time2 - time1);

	}	

	// compute mid-day (Dhuhr, Zawal) time
	public final double computeTransit(double dayFraction)
	{

		// Solar noon in hours is 12 minus the equation of time. The argument is a day fraction
		// added to julianDay.
		double t = (12 - this.getSunPosition(this.julianDay + dayFraction)[1]);

		return normalize24(t);		        
	}

	/**
	 * Computes the time at which the sun reaches the given angle
	 * @param angle
	 * @param dayFraction
	 */
	public final double computeAngleTime(double angle, double dayFraction)
	{

		// Hour angle from cos H = (-sin a - sin d sin lat) / (cos d cos lat). An angle above 90
		// marks a morning event and is subtracted from transit; otherwise it is added. When the
		// sun never reaches the angle, |X| exceeds 1 and Math.acos gives NaN.
		double X = -sinDegrees(angle)- sinDegrees( this.getSunPosition(this.julianDay + dayFraction)[0] )
				* sinDegrees(this.latitude);
		X /= cosDegrees(this.getSunPosition(this.julianDay + dayFraction)[0]) * cosDegrees(this.latitude);
		double computedTime = toDegrees(Math.acos(X)) / 15;

		double t = angle > 90 ? computeTransit(dayFraction) - computedTime
				: computeTransit(dayFraction) + computedTime;

		return t;
	}

	/**
	 * Converts a Gregorian date to a Julian day number
	 * @param Y year
	 * @param M month
	 * @param D day
	 */
	public static double toJulianDate(int Y, int M, int D) 
	{
		// January and February count as months 13 and 14 of the previous year. 2000-01-01 gives
		// 2451544.5.
		if (M <= 2)
		{
			Y -= 1;
			M += 12;
		}

		double A = Math.floor(Y / 100.0);
		double B = 2 - A + Math.floor(A / 4.0);
		B = B + Math.floor(365.25 * (Y + 4716)) + Math.floor(30.6001 * (M + 1))
				+ D;
		B = B - 1524.5;

		return B;

	}

	/**
	 * Formats a time as 12-hour clock time; the am/pm suffix is added unless omitSuffix is true.
	 */
	public String formatTime(double time, boolean omitSuffix) 
	{
		if (Double.isNaN(time))
			return noTimeText;

		// The half minute turns flooring into rounding. 5.9959 hours becomes 6:00.
		time = normalize24(time + (.5D / 60.0D));// add 0.5 minutes to round

		int hours = (int) Math.floor(time);
		double minutes = Math.floor((time - hours) * 60D);

		boolean pm = hours >= 12;

		// Maps hour 0 to 12, 12 to 12 and 13 to 1.
		hours = ((hours + 12 -1) % 12)+1;


		String result;

		if (omitSuffix == false)

		{
			if (hours >= 0 && hours <= 9 && minutes >= 0 && minutes <= 9) 
			{
				result = "0" + hours+ ":0" + Math.round(minutes);
			} 

			else if(hours >= 0 && hours <= 9) 
			{
				result = "0" + hours + ":" + Math.round(minutes);
			}
			else if(minutes >= 0 && minutes <= 9) 
			{
				result = hours + ":0" + Math.round(minutes);
			} 

			else 
			{
				result = hours + ":" + Math.round(minutes);				
			}
			result = result+ " "+(pm ? "pm" : "am");
		}

		else
		{

			if (hours >= 0 && hours <= 9 && minutes >= 0 && minutes <= 9) 
			{
				result = "0" + hours+ ":0" + Math.round(minutes);
			} 

			else if(hours >= 0 && hours <= 9) 
			{
				result = "0" + hours + ":" + Math.round(minutes);
			}
			else if(minutes >= 0 && minutes <= 9) 
			{
				result = hours + ":0" + Math.round(minutes);
			} 

			else 
			{
				result = hours + ":" + Math.round(minutes);				
			}
		}
		return result;
	}	

	public void setCalcMethod(int calcMethod) 
	{
		this.calcMethod = calcMethod;
	}

	public void setAsrMethod(int asrMethod) 
	{
		this.asrMethod = asrMethod;
	}

	public void setHighLatAdjust(int highLatAdjust) 
	{
		this.highLatAdjust = highLatAdjust;
	}

	public final double getAdjustFactor(double ang) 
	{

		// Fraction of the night: the angle divided by 60 (18 gives 0.3), one half, or about one
		// seventh; 0 when no adjustment is selected.
		if(highLatAdjust==ADJUST_ANGLE_BASED) return ang/60.0;
		else if(highLatAdjust==ADJUST_MIDNIGHT) return 0.5;
		else if(highLatAdjust==ADJUST_ONE_SEVENTH) return 0.14286;
		return 0;
	}
	public final double cosDegrees(double d) 
	{
		return Math.cos(this.toRadians(d));
	}
	
	public final double sinDegrees(double d)
	{
		return Math.sin(this.toRadians(d));
	}

	public static LinkedHashMap<String,String> getPrayerTimes(Context context,int cityId,double latitude,double longitude)
	{
		return getPrayerTimes(context, cityId, latitude, longitude, java.util.GregorianCalendar.getInstance(TimeZone.getDefault()));
	}

	/**
	 * The times for the day of the given calendar, with that day's time zone offset.
	 */
	public static LinkedHashMap<String,String> getPrayerTimes(Context context,int cityId,double latitude,double longitude,Calendar now)
	{
		CalcSettings cs=CalcSettings.getInstance(context);
		int offsetInMillis = now.get(Calendar.ZONE_OFFSET);
		// Includes the current DST offset. +5:30 gives 5.5.
		double offsetInHours = (now.get(Calendar.DST_OFFSET) + offsetInMillis) / 3600000.0;

		PrayerTimeCalculator pt=new PrayerTimeCalculator();

		pt.outputFormat = cs.getTimeFormat(cityId);
		pt.setCalcMethod(cs.getInt(cs.formatKey("calc_method_for_%d", cityId), PrayerTimeCalculator.METHOD_MWL));
		pt.setAsrMethod(cs.getInt(String.format("asr_method_for_%d", cityId), PrayerTimeCalculator.ASR_HANAFI));
		pt.setHighLatAdjust(cs.getInt(cs.formatKey("adjust_high_latitudes_method_for_%d", cityId), PrayerTimeCalculator.ADJUST_NONE));
		int[] minutes={0,0,0,0,0,0,0};

		for (int i = 0; i < minutes.length; i++)
		{
			pt.minuteAdjustments[i]=minutes[i];
		}

		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH)+1;
		int day = now.get(Calendar.DAY_OF_MONTH);

		CalcSettings settingsInstance = CalcSettings.instance;

		//  safety net in case this is called before getInstance(Context)
		if (settingsInstance == null)
		{
			throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
		}

		pt.latitude = latitude;
		pt.longitude = longitude;

		pt.outputFormat = 
				pt.outputFormat==-1?settingsInstance.getTimeFormat(0):pt.outputFormat;

		pt.timeZone = offsetInHours;
		pt.setJulianDay(toJulianDate(year, month, day));
		Log.d("date", ""+toJulianDate(year, month, day));
		// Shifts the date by the location's fraction of a day. 90 degrees east subtracts 0.25 day.
		pt.setJulianDay(pt.julianDay - longitude/(360.0 ));

		// Starting guesses in hours, in prayerNames order. Each pass turns them into day fractions
		// for the sun-position lookups.
		double[] times = { 5, 6, 12, 13, 18, 18, 18 }; //default times

		for(int i=1; i <= pt.iterations ; i++)
		{

			for (int j = 0; j < times.length; j++) {
				times[j] /= 24;
			}

			// compute prayer times
			double fajrAngle = 180 - pt.methodParams.get(pt.calcMethod)[0]; 
			// Fajr goes in as 180 minus its angle, so the sine is unchanged but the time falls in
			// the morning.
			times[0] = pt.computeAngleTime(fajrAngle,times[0]);
			// 179.167 is 180 - 0.833. This is the sunrise altitude of 0.833 degrees below the
			// horizon, moved past 90 so it lands before transit.
			times[1] = pt.computeAngleTime(179.167,times[1]);
			times[2] = pt.computeTransit(times[2]);

			// Asr shadow factor is 1 for asrMethod 0 and 2 for Hanafi. A negative result angle
			// means altitude above the horizon. If latitude equals declination and the factor is
			// 1, atan2(1, 1) gives 45 degrees.
			double factor = (pt.asrMethod + 1), angle = pt.getSunPosition(pt.julianDay + times[3])[0], 
					shadowLength = factor + Math.tan(pt.toRadians( Math.abs( pt.latitude -  angle )) );

			angle = -pt.toDegrees(Math.atan2(1, shadowLength));
			times[3] = pt.computeAngleTime(angle,times[3]);
			times[4] = pt.computeAngleTime(0.833, times[4]);
			// Maghrib and Isha treat entries 2 and 4 as angles here; further down they are
			// replaced by minute offsets when their selector is 1.
			times[5] = pt.computeAngleTime(pt.methodParams.get(pt.calcMethod)[2], times[5]);
			times[6] = pt.computeAngleTime(pt.methodParams.get(pt.calcMethod)[4], times[6]);

		}

		// now adjust times
		for (int j = 0; j < times.length; j++) {
			// Turns local solar hours into clock hours. Timezone 3 at longitude 45 adds 3 - 3 = 0.
			times[j] += pt.timeZone - pt.longitude/15.0;
		}
		times[2] += pt.dhuhrOffsetMinutes / 60.0; // Dhuhr

		if (pt.methodParams.get(pt.calcMethod)[1] == 1) {
			times[5] = times[4] + pt.methodParams.get(pt.calcMethod)[2] / 60.0; // Sunset + Maghrib minutes
		}

		if (pt.methodParams.get(pt.calcMethod)[3] == 1){
			times[6] = times[5] + pt.methodParams.get(pt.calcMethod)[4] / 60.0; // Maghrib + Isha
		}

		if(pt.highLatAdjust!=PrayerTimeCalculator.ADJUST_NONE)
		{
			// Night runs from sunset to sunrise across midnight, e.g. 18:00 to 6:00 is 12 hours.
			// Angle-based at 18 degrees limits Fajr to 0.3 x 12 = 3.6 hours before sunrise. A NaN
			// time is also replaced.
			double nightTime = pt.hoursBetween(times[4], times[1]),
					Fadjust = pt.getAdjustFactor(pt.methodParams.get(pt.calcMethod)[0])*nightTime;

			if(Double.isNaN(times[0]) || pt.hoursBetween(times[0], times[1]) > Fadjust )
			{
				times[0] = times[1] - Fadjust;        
			}

			// Isha uses its own angle when the selector is 0 and 18 otherwise; Maghrib below uses
			// its value or 4.
			double Iadjust = pt.getAdjustFactor(pt.methodParams.get(pt.calcMethod)[3]==0? pt.methodParams.get(pt.calcMethod)[4]:18D)*nightTime;

			if(Double.isNaN(times[6]) || pt.hoursBetween(times[4],times[6])>Iadjust )
			{
				times[6] = times[4] + Iadjust ;      
			}

			double Madjust = pt.getAdjustFactor(pt.methodParams.get(pt.calcMethod)[1]==0? pt.methodParams.get(pt.calcMethod)[2]:4)*nightTime;

			if(Double.isNaN(times[5]) || pt.hoursBetween(times[4],times[5])>Madjust )
			{
				times[5] = times[4] + Madjust ;      
			}
		}


		for (int j = 0; j < times.length; j++) {
			times[j] += pt.minuteAdjustments[j] / 60.0;
		}

		// convert times to given time format
		ArrayList<String> result = new ArrayList<String>();
		// Format 3 gives unrounded hours that are not wrapped into 0 to 24.
		if (pt.outputFormat == 3) { // raw hours as numbers
			for (double time : times) {
				result.add(String.valueOf(time));
			}

		} else {
			for (int j = 0; j < 7; j++) {
				// FORMAT_12H uses formatTime's 12-hour clock with the am/pm suffix; FORMAT_24H and
				// every other value give the 24-hour clock.
				if (pt.outputFormat == PrayerTimeCalculator.FORMAT_12H) 
				{
					result.add(pt.formatTime(times[j], false));
				}
				else
				{
					// 24-hour "HH:mm"
					double time = times[j];
					String formatted;
					if (Double.isNaN(time))
					{
						formatted = pt.noTimeText;
					}
					else
					{
						time = pt.normalize24(time + (.5D / 60.0D));// add 0.5 minutes to round
						int hours = (int) Math.floor(time);
						double mins = Math.floor((time - hours) * 60D);

						if (hours >= 0 && hours <= 9 && mins >= 0 && mins <= 9)
						{
							formatted = "0" + hours + ":0" + Math.round(mins);
						}
						else if (hours >= 0 && hours <= 9)
						{
							formatted = "0" + hours + ":" + Math.round(mins);
						}
						else if (mins >= 0 && mins <= 9)
						{
							formatted = hours + ":0" + Math.round(mins);
						}
						else
						{
							formatted = hours + ":" + Math.round(mins);
						}
					}
					result.add(formatted);
				}
			}
		}	        
		ArrayList<String> timeNames = pt.prayerNames;
		LinkedHashMap<String,String> result2 = new LinkedHashMap<String,String>();
		// LinkedHashMap keeps the Fajar-to-Isha order for callers.
		for (int j = 0; j < result.size(); j++) 
		{	        	
			System.out.println(timeNames.get(j) + " - "+result.get(j));  
			result2.put(timeNames.get(j),result.get(j));
		}
		return result2;

	}

}
