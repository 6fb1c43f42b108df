/*
 * Forwards each received broadcast unchanged to the CleverTap install-referrer receiver and then
 * to the Branch install listener, creating fresh instances of both on every delivery.
 */
package pl.brilevio.kuponi.installs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.clevertap.android.sdk.InstallReferrerBroadcastReceiver;

import io.branch.referral.InstallListener;

public class KuponiInstallReferrerReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    new InstallReferrerBroadcastReceiver().onReceive(context, intent);
    new InstallListener().onReceive(context, intent);
  }
}
