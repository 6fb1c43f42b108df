/*
 * Supplies bindings that ComponentBuilder wraps in DoubleCheck, so each method here runs at most
 * once per component even though every call builds a new object. The database is a Room database
 * stored under the file name ANALYTICS_DATABASE_NAME in the given context.
 */
package cloud.priravo.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.sdk.internal.InternalRunner;
import cloud.priravo.sdk.internal.bluetooth.StandInBluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;

/**
 * The bindings no ProxiModule factory provides: the background thread, the Bluetooth scanner and
 * the analytics database.
 */
public class AppModule {

    static final String ANALYTICS_DATABASE_NAME = "priravo_analytics.db";

    HandlerManager handlerManager() {
        return new InternalRunner();
    }

    BluetoothPlatform bluetoothPlatform() {
        return StandInBluetoothPlatform.get();
    }

    AnalyticsDatabase analyticsDatabase(Context context) {
        return Room.databaseBuilder(context, AnalyticsDatabase.class, ANALYTICS_DATABASE_NAME).build();
    }
}
