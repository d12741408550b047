/*
 * Service that returns null from onBind, so it cannot be bound, and whose onStartCommand adds
 * nothing to the default Service behaviour.
 */
package com.dorrovo.quachatho.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class BackgroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
