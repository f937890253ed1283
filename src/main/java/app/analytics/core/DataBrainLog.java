/*
 * Writes log lines under the "DataBrain" tag. Debug messages appear only while the tracker
 * singleton has debug turned on; error and info messages are always written.
 */
package app.analytics.core;

import android.util.Log;

public class DataBrainLog
{
    public static void debug(String msg)
    {
        if (DataBrainTracker.getInstance().isDebug()) {
            Log.d("DataBrain", msg);
        }
    }

    public static void error(String msg)
    {
        Log.e("DataBrain", msg);
    }

    public static void info(String msg)
    {
        Log.i("DataBrain", msg);
    }
}
