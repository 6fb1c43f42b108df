/*
 * Counts how many brands in a list have notifications enabled according to
 * BrandNotificationManager, and returns that count together with the same list instance.
 */
package pl.brilevio.kuponi.ui.notifications;

import java.util.List;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.model.Brand;

public class BrandSelectionCounter {

    private final BrandNotificationManager notificationManager;

    public BrandSelectionCounter(BrandNotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public BrandListResult countChecked(List<? extends Brand> brands) {
        int activeCount = 0;
        // Brands the manager has not seen are registered before any isNotified check, so the count
        // covers every brand. For example, 3 brands with 2 notified gives 2.
        notificationManager.addMissingBrands(brands);
        for (Brand brand : brands) {
            if (notificationManager.isNotified(brand.getId())) {
                ++activeCount;
            }
        }
        return new BrandListResult(activeCount, brands);
    }
}
