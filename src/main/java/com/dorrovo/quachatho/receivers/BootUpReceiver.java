/*
 * Broadcast receiver whose onReceive has an empty body, so every intent delivered to it is
 * received and ignored.
 */
package com.dorrovo.quachatho.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BootUpReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
    }
}
