/*
 * Applies a one-time default: on the first run the listed brands are seeded through the
 * notification manager, and the defaults flag then stops every later run from doing it again.
 */
package pl.brilevio.kuponi.notifications;

import java.util.List;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.prefs.app.DefaultsPrefs;

/**
 * Once, marks the given brands as notified unless they already have a state.
 */
public class BrandsSeeder implements Task {
    private final BrandNotificationManager notificationManager;
    private final DefaultsPrefs defaults;
    private final List<Long> brandIds;

    public BrandsSeeder(BrandNotificationManager notificationManager, DefaultsPrefs defaults, List<Long> brandIds) {
        this.notificationManager = notificationManager;
        this.defaults = defaults;
        this.brandIds = brandIds;
    }

    @Override
    public void run() {
        if (!defaults.areDefaultValuesApplied()) {
            for (Long id : brandIds) {
                if (!notificationManager.hasState(id)) {
                    notificationManager.setNotified(id, true);
                }
            }
            // Set only after the loop finishes, so if marking a brand throws, the flag stays unset
            // and the next run repeats the seeding.
            defaults.markDefaultValuesApplied();
        }

    }
}
