/*
 * Lets the content-check service receive its dependencies without knowing which component builds
 * them.
 */
package pl.brilevio.kuponi.notifications.injection;

import pl.brilevio.kuponi.notifications.NewBrandsContentCheckJobIntentService;

public interface NewBrandsContentCheckInjector {

    void inject(NewBrandsContentCheckJobIntentService contentCheckJobIntentService);

}
