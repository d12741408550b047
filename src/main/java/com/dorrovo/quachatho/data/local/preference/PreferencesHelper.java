/*
 * Reads and writes app settings in one private SharedPreferences file, with a typed getter for
 * each key and a setter for most of them. A getter returns a fixed default while its key has never
 * been written: false for flags, 0 for times, and the DEFAULT_ constants for the day counts and
 * the date pattern. Setters commit with apply(), so a later read through the same
 * SharedPreferences sees the new value at once, while the disk write happens in the background.
 * Instances open the file by the same name, so they share the stored values.
 */
package com.dorrovo.quachatho.data.local.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in one SharedPreferences file. Some values are written under one name and read
 * under another by the screens; each such pair of names reaches the same stored key.
 */
public class PreferencesHelper {
    /**
     * Changing this name points every instance at a new, empty file, so every getter falls back to
     * its default.
     */
    private static final String PREF_FILE = "qlcn_tho_prefs";
    /**
     * These strings are the keys on disk; renaming one leaves its old value unread and the getter
     * returns its default.
     */
    private static final String KEY_INIT_DATA_FIRST_TIME = "isInitDataFirstTime";
    private static final String KEY_DATE_START_USE_APP = "dateStartUseApp";
    private static final String KEY_PATTERN_TIME_FORMAT = "patternTimeFormat";
    private static final String KEY_SYNCED_DATA_WHEN_SIGNIN = "isSyncedDataWhenSignin";
    private static final String KEY_SHOW_IMAGE_IN_RABBIT_LIST = "isShowImageInRabbitList";
    private static final String KEY_DAYS_ANTENATAL_CHECK = "numberDaysAntenatalCheck";
    private static final String KEY_DAYS_PREGNANCY = "numberDaysPregnancy";
    private static final String KEY_DAYS_WEANING = "numberDaysWeaning";
    private static final String KEY_START_TIME_STATISTIC_FEMALE = "startTimeGetDataStatisticFemaleRabbit";
    private static final String KEY_END_TIME_STATISTIC_FEMALE = "endTimeGetDataStatisticFemaleRabbit";
    private static final String KEY_DECREASE_STATISTIC_FEMALE = "isDecreaseDataStatisticFemaleRabbit";

    // Day counts a new mating starts from until the user changes them.
    public static final int DEFAULT_DAYS_ANTENATAL_CHECK = 10;
    /**
     * A mating before the user changes anything gets 10 days to the check and 30 days to birth.
     */
    public static final int DEFAULT_DAYS_PREGNANCY = 30;
    public static final int DEFAULT_DAYS_WEANING = 30;
    /**
     * Returned by getPatternTimeFormat while no pattern has been stored under its key.
     */
    public static final String DEFAULT_PATTERN_TIME_FORMAT = "dd/MM/yyyy";

    private final SharedPreferences mPrefs;

    public PreferencesHelper(Context context) {
        // Using the application context keeps an Activity passed in from being held by this
        // helper; MODE_PRIVATE limits the file to this app.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * True once the type tables have been seeded.
     */
    public boolean isInitDataFirstTime() {
        // Returns false until a true value has been written.
        return mPrefs.getBoolean(KEY_INIT_DATA_FIRST_TIME, false);
    }

    public void setInitDataFirstTime(boolean value) {
        mPrefs.edit().putBoolean(KEY_INIT_DATA_FIRST_TIME, value).apply();
    }

    public long getDateStartUseApp() {
        // Returns 0L while no start date has been stored.
        return mPrefs.getLong(KEY_DATE_START_USE_APP, 0L);
    }

    public String getPatternTimeFormat() {
        return mPrefs.getString(KEY_PATTERN_TIME_FORMAT, DEFAULT_PATTERN_TIME_FORMAT);
    }

    public boolean isSyncedDataWhenSignin() {
        return mPrefs.getBoolean(KEY_SYNCED_DATA_WHEN_SIGNIN, false);
    }

    public void setIsSyncedDataWhenSignin(boolean value) {
        mPrefs.edit().putBoolean(KEY_SYNCED_DATA_WHEN_SIGNIN, value).apply();
    }

    public boolean isShowImageInRabbitList() {
        return mPrefs.getBoolean(KEY_SHOW_IMAGE_IN_RABBIT_LIST, false);
    }

    public void setIsShowImageInRabbitList(boolean value) {
        mPrefs.edit().putBoolean(KEY_SHOW_IMAGE_IN_RABBIT_LIST, value).apply();
    }

    /**
     * Days from mating to the antenatal (pregnancy) check.
     */
    public int getNumberDayAntenatalCheckAfterMatting() {
        // With nothing stored this returns 10; getInt throws ClassCastException if the key holds a
        // value of another type.
        return mPrefs.getInt(KEY_DAYS_ANTENATAL_CHECK, DEFAULT_DAYS_ANTENATAL_CHECK);
    }

    public void setNumberDayAntenatalCheckAfterMatting(int days) {
        // No range check: zero or a negative count is stored as given.
        mPrefs.edit().putInt(KEY_DAYS_ANTENATAL_CHECK, days).apply();
    }

    /**
     * Days from mating to giving birth.
     */
    public int getNumberDayPregnancy() {
        return mPrefs.getInt(KEY_DAYS_PREGNANCY, DEFAULT_DAYS_PREGNANCY);
    }

    public void setNumberDayPregnancy(int days) {
        mPrefs.edit().putInt(KEY_DAYS_PREGNANCY, days).apply();
    }

    /**
     * Days from giving birth to weaning.
     */
    public int getNumberDaysWeaning() {
        return mPrefs.getInt(KEY_DAYS_WEANING, DEFAULT_DAYS_WEANING);
    }

    public void setNumberDaysWeaning(int days) {
        mPrefs.edit().putInt(KEY_DAYS_WEANING, days).apply();
    }

    public long getStartTimeGetDataStatisticFemaleRabbit() {
        // Both ends of the statistic range default to 0L, so before either setter runs the range
        // is 0 to 0.
        return mPrefs.getLong(KEY_START_TIME_STATISTIC_FEMALE, 0L);
    }

    public void setStartTimeGetDataStatisticFemaleRabbit(long time) {
        mPrefs.edit().putLong(KEY_START_TIME_STATISTIC_FEMALE, time).apply();
    }

    public long getEndTimeGetDataStatisticFemaleRabbit() {
        return mPrefs.getLong(KEY_END_TIME_STATISTIC_FEMALE, 0L);
    }

    public void setEndTimeGetDataStatisticFemaleRabbit(long time) {
        mPrefs.edit().putLong(KEY_END_TIME_STATISTIC_FEMALE, time).apply();
    }

    public boolean isDecreaseDataStatisticFemaleRabbit() {
        return mPrefs.getBoolean(KEY_DECREASE_STATISTIC_FEMALE, false);
    }

    public void setIsDecreaseDataStatisticFemaleRabbit(boolean value) {
        mPrefs.edit().putBoolean(KEY_DECREASE_STATISTIC_FEMALE, value).apply();
    }
}
