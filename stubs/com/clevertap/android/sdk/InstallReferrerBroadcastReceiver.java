// Stand-in for CleverTap's install-referrer receiver (not served): keeps the intents it receives.
package com.clevertap.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }
}
