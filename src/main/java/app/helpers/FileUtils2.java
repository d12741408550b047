/*
 * File helpers. Two methods make a directory under the app's internal files area, mark it with an
 * empty .nomedia file and return that marker's absolute path; others delete a file by path or
 * build a timestamp string. Failures are logged and turned into an empty string or false instead
 * of being thrown.
 */
package app.helpers;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import logging.Logger;

public class FileUtils2 {
    public static String getThemeCacheDir(Context context) {
        try {
            File cacheDir = new File(context.getFilesDir(), ".THEME_CACHE");
            // exists() short-circuits, so mkdirs() runs only for a new directory; if mkdirs()
            // fails, the method falls through and returns an empty string.
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                String currentCache = cacheDir.getPath();
                File nomedia = new File(currentCache + File.separator + ".nomedia");
                if (!nomedia.exists()) {
                    nomedia.createNewFile();
                }
                // The returned path ends in the .nomedia file, not the directory; callers that
                // want the folder need its parent.
                return nomedia.getAbsolutePath();
            }
        } catch (IOException e) {
            Logger.logError(Log.getStackTraceString(e));
        } catch (Exception e) {
            Logger.logError(Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Same steps as getThemeCacheDir, with a caller-chosen directory name under getFilesDir().
     */
    public static String getNamedCacheDir(Context context, String cacheName) {
        try {
            File cacheDir = new File(context.getFilesDir(), cacheName);
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                String currentCache = cacheDir.getPath();
                File nomedia = new File(currentCache + File.separator + ".nomedia");
                if (!nomedia.exists()) {
                    nomedia.createNewFile();
                }
                return nomedia.getAbsolutePath();
            }
        } catch (IOException e) {
            Logger.logError(Log.getStackTraceString(e));
        } catch (Exception e) {
            Logger.logError(Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Returns true only when the file existed and delete() succeeded; null, missing paths and
     * exceptions all give false.
     */
    public static boolean deleteFile(String fileName) {
        if (fileName == null) return false;
        try {
            File f = new File(fileName);
            if (f.exists()) {
                return f.delete();
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return false;
    }

    public static String getTimestamp() {
        Calendar now = Calendar.getInstance();
        // The pattern yields year, month and day digits, an underscore, then 24-hour hours,
        // minutes and seconds, formatted in the device's default locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now.getTimeInMillis());
    }



}
