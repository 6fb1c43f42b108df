// Stand-in for the Branch SDK's install-referrer receiver (not served): keeps the intents it
// receives.
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstallListener extends BroadcastReceiver {

    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }
}
