/*
 * Static setters, one per injected MainActivity field, each assigning its argument to the
 * package-private field without any check. MainActivity uses presenter, notificationScheduler,
 * branchSession, branchReferral and branchRouter in onCreate or onStart, and webRouter in
 * setTitle, so each must be set before those run.
 */
package pl.brilevio.kuponi.ui.main;

import io.branch.referral.Branch;

import pl.brilevio.kuponi.branch.BranchAttributionSync;
import pl.brilevio.kuponi.notifications.Task;
import pl.brilevio.navigation.Navigator;

public final class MainActivityInjector {

  public static void setPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setNotificationScheduler(MainActivity instance, Task notificationScheduler) {
    instance.notificationScheduler = notificationScheduler;
  }

  public static void setWebRouter(MainActivity instance, Navigator webRouter) {
    instance.webRouter = webRouter;
  }

  public static void setBranchRouter(MainActivity instance, Navigator branchRouter) {
    instance.branchRouter = branchRouter;
  }

  public static void setBranchSession(MainActivity instance, BranchAttributionSync branchSession) {
    instance.branchSession = branchSession;
  }

  public static void setBranchReferral(MainActivity instance, Branch branchReferral) {
    instance.branchReferral = branchReferral;
  }
}
