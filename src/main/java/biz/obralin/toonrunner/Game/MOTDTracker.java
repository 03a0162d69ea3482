/*
 * Formats the time left on the message of the day, broadcasts refresh events, and keeps a cooldown
 * deadline in shared preferences. All times are whole Unix seconds from
 * getCurrentMotdSystemTimeInSeconds. storeMotdCooldownTime writes now plus the native cooldown
 * length. isMotdInCooldown compares now against that stored deadline, so it reports false until a
 * deadline has been stored. The expiry text comes from a native second delta split into days,
 * hours, minutes and seconds.
 */
package biz.obralin.toonrunner.Game;

import android.content.Context;
import android.content.SharedPreferences;

import biz.obralin.toonrunner.ToonApplication;
import biz.obralin.toonrunner.ToonInGameJNI;

import com.rabbitrush.looneydash.rabbitlooney2.R;
import com.zynga.looney.events.MOTDRefreshed;

import de.greenrobot.event.EventBus;

public class MOTDTracker 
{	
	public MOTDTracker()
    {
    }
	
	public static void MOTDRefreshed()
	{
        MOTDRefreshed eventObject = new MOTDRefreshed();
        // A new MOTDRefreshed is posted on the default bus for each call, so every registered
        // subscriber reacts and nothing is returned.
        EventBus.getDefault().post(eventObject);
	}
	
	public static long getCurrentMotdSystemTimeInSeconds() {
        long millis = System.currentTimeMillis();
        // Integer division drops the fraction, so 12999 ms becomes 12 s.
        long seconds = millis / 1000;
        return seconds;
    }
	
	public static String getMotdExpiresDateStr()
	{
		long timeDelta = ToonInGameJNI.getMotdExpiresDateDelta();
		// A zero or negative delta means nothing is pending, and it returns the empty string
		// before any translation happens.
		if (timeDelta <= 0) return "";
		
		// Example: 90061 s gives 1 day with remainder 3661, then 1 hour with remainder 61, then 1
		// minute and 1 second.
		long days = timeDelta / 86400; // 60*60*24;
		long remainder = timeDelta % 86400;
		
		long hours = remainder / 3600; // 60*60
		remainder = remainder % 3600;
		
		long minutes = remainder / 60;
		remainder = remainder % 60;
		
		long seconds = remainder;
		
		String finalDateStr = "";
		
		String daysStr = LooneyLocalization.Translate("num_days", "count", (int)days);
		finalDateStr = daysStr;
		
		String hoursStr = LooneyLocalization.Translate("num_hours", "count", (int)hours);
		String minutesStr = LooneyLocalization.Translate("num_minutes", "count", (int)minutes);
		String secondsStr = LooneyLocalization.Translate("num_seconds", "count", (int)seconds);
		
		// With days present, up to three units show and seconds are dropped, so 90061 gives days,
		// hours and minutes. Without days, at most two units show, and seconds appear only when
		// the delta is under a minute.
		if (days > 0)
		{
			if (hours > 0)
			{
				if (minutes > 0)
				{
					finalDateStr += (" " + hoursStr + " " + minutesStr);
				}
				else // no minutes
				{
					finalDateStr += (" " + hoursStr);
				}
			}
			else if (minutes > 0)
			{
				finalDateStr += (" " + minutesStr);
			}
		}
		else if (hours > 0)
		{
			if (minutes > 0)
			{
				finalDateStr = (hoursStr + " " + minutesStr);
			}
			else
			{
				finalDateStr = hoursStr;
			}
		}
		else if (minutes > 0)
		{
			finalDateStr = minutesStr;
		}
		else if (seconds > 0)
		{
			finalDateStr = secondsStr;
		}
		else
		{
			finalDateStr = "";
		}
			
		return finalDateStr;
	}
 
    public static long getStoredMotdCooldownTime(){
        Context context = ToonApplication.getAppContext();

        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A missing key reads as 0, which current time never falls below, so there is no cooldown
        // before the first store.
        long motdCooldownTime = sharedPref.getLong(context.getString(R.string.motd_cooldown_time_key), 0);
        return motdCooldownTime;
    }
    
    public static boolean isMotdInCooldown() {
    	long motdCooldownTime = getStoredMotdCooldownTime();
    	long systemTime = getCurrentMotdSystemTimeInSeconds();
    	return (systemTime < motdCooldownTime);
    }
    
    public static void storeMotdCooldownTime() {
        // The deadline is absolute: now 1000 plus a cooldown of 3600 stores 4600, and
        // isMotdInCooldown stays true while now is below 4600.
        long motdNewCooldownTime = getCurrentMotdSystemTimeInSeconds() + ToonInGameJNI.getMotdCooldownSeconds();
        Context context = ToonApplication.getAppContext();

        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(context.getString(R.string.motd_cooldown_time_key), motdNewCooldownTime);
        // commit writes synchronously, and its success flag is ignored here.
        editor.commit();
    }
	
}
