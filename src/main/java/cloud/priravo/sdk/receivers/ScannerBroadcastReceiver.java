/*
 * Reacts to Bluetooth adapter state broadcasts. On STATE_ON it injects the core and then prepares
 * and starts the scanner; on STATE_OFF it stops the scanner. Intermediate states and other actions
 * are ignored.
 */
package cloud.priravo.sdk.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

/**
 * Follows the Bluetooth switch: the scanner starts when Bluetooth comes on and stops when it goes
 * off.
 */
public class ScannerBroadcastReceiver extends BroadcastReceiver {

    ProxiCore core;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing state reads as ERROR, which matches neither branch, so nothing happens.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            // Injection is done only in the branches that use the core, so ignored broadcasts skip
            // it.
            ComponentHolder.requireInstance().inject(this);
            core.prepareScanner();
            core.startScanner();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            ComponentHolder.requireInstance().inject(this);
            core.stopScanner();
        }
    }
}
