/*
 * Runs on any broadcast that carries an Intent and compares today's yyyyMMdd string with the
 * stored reading-time day. On a new day it zeroes the stored reading minutes and records the new
 * day. It then posts an empty read signal so observers can refresh.
 */
package com.zenrivo.blackpearl.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivo.blackpearl.reader.settings.ReadingSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date date = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String dateString = format.format(date);

        if (!dateString.equals(ReadingSettings.getInstance().getReadTimeStamp())) {
            ReadingSettings.getInstance().setReadTimeMinutes(0);
            ReadingSettings.getInstance().setReadTimeStamp(dateString);

            AppStateHolder.getReadSignal().postValue(null);
        }
    }

}
