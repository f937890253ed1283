/*
 * Logcat wrapper that filters by level, prefixes each message with the caller's thread and source
 * line, and can append lines to a daily file. Every call goes through writeLog, which does nothing
 * unless enabled is true, and enabled starts false. File output runs only when fileLogEnabled is
 * set, through a synchronized method that uses two shared date formatters.
 */
package com.zenrivo.blackpearl.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {

    private static String TAG = "Hottest Love Novel";
    /**
     * Public switch; while it is false, every call returns without output.
     */
    public static Boolean enabled = false;
    private static Boolean fileLogEnabled = false;
    /**
     * Threshold letter; 'v' lets every level through.
     */
    private static char logLevel = 'v';
    private static String logDirectory;
    private static String logFilePrefix;

    /**
     * SimpleDateFormat is not thread-safe; these formatters are used only inside the synchronized
     * writeToFile.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private static String addCallerInfo(String msg) {
        String _caller = getCallerInfo();
        if (_caller != null) {
            msg = _caller + " - " + msg;
        }
        return msg;
    }

    public static void logInfo(Object obj) {
        // Logs obj at error level under the class tag.
        logWithDefaultTag(TAG, obj);
    }

    /**
     * 将非String对象以指定tag记录为e级日志
     */
    public static void logWithDefaultTag(String tag, Object obj) {
        logError(tag, obj, null);
    }

    /**
     * 将非String对象以指定tag记录为e级日志
     */
    public static void logError(String tag, Object obj, Throwable tr) {
        // Null objects are dropped here, before toString would be called on them.
        if (obj == null) {
            return;
        }
        writeLog(tag, obj.toString(), tr, 'e');

    }

    public static void d(String tag, String msg, Throwable tr) {
        writeLog(tag, msg, tr, 'd');
    }

    private static String getCallerInfo() {
        // Walks the current stack and takes the first frame that is not native, not in Thread and
        // not in LogUtils.java, producing text such as [main(1): Reader.java:42].
        StackTraceElement[] ac_stackTraceElements = Thread.currentThread().getStackTrace();
        if (ac_stackTraceElements != null) {
            for (StackTraceElement stackTraceElement : ac_stackTraceElements) {
                if (!stackTraceElement.isNativeMethod()
                        && !stackTraceElement.getClassName().equals(Thread.class.getName())
                        && !stackTraceElement.getFileName().equals("LogUtils.java")) {
                    return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId()
                            + "): " + stackTraceElement.getFileName() + ":"
                            + stackTraceElement.getLineNumber() + "]";
                }
            }
            return null;
        }
        return null;
    }

    private static void writeLog(String tag, String msg, Throwable tr, char level) {
        if (tag == null && msg == null && tr == null) {
            // don't log when everything is null
            return;
        }

        if (enabled) {
            // A level passes when logLevel equals it or is 'v', and info also passes at 'd'; a
            // call that fails its check falls through to Log.v, so with logLevel 'e' a 'd' call
            // still prints as verbose.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, addCallerInfo(msg), tr);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, addCallerInfo(msg), tr);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, addCallerInfo(msg), tr);
            } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, addCallerInfo(msg), tr);
            } else {
                Log.v(tag, addCallerInfo(msg), tr);
            }

            if (fileLogEnabled) {
                writeToFile(String.valueOf(level), tag, msg + tr == null ? "" : "\n"
                        + Log.getStackTraceString(tr));
            }
        }
    }

    /**
     * Synchronized so that concurrent writers neither interleave lines nor use the formatters at
     * the same time; each call opens the file in append mode, writes one line and closes it.
     */
    private static synchronized void writeToFile(String severity, String tag, String msg) {
        Date now = new Date();
        String date = DATE_FORMAT.format(now);
        String time = TIME_FORMAT.format(now);
        String fullLogStr = time + ":" + severity + ":" + tag + ":" + msg;
        File logDirFile = new File(logDirectory);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }

        // One file per calendar day, named as the prefix followed by yyyy-MM-dd; an IOException
        // only prints a stack trace, and that line is lost.
        File logFile = new File(logDirectory, logFilePrefix + date);
        try {
            FileWriter writer = new FileWriter(logFile, true);
            BufferedWriter buffWriter = new BufferedWriter(writer);
            buffWriter.write(fullLogStr);
            buffWriter.newLine();
            buffWriter.close();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
