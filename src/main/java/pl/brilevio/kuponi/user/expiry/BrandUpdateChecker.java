package pl.brilevio.kuponi.user.expiry;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.support.TimeUtils;
import pl.brilevio.kuponi.user.expiry.policy.UpdatePolicy;

/**
 * Brand update checker. Compares the stored time a brand was last seen with
 * the brand's update date, using the given {@link UpdatePolicy}.
 */
public class BrandUpdateChecker {

    private final BrandLastSeenPrefs storage;
    private final UpdatePolicy policy;
    private final long intervalMillis;

    public BrandUpdateChecker(BrandLastSeenPrefs storage,
                              UpdatePolicy policy,
                              long intervalMillis) {
        this.storage = storage;
        this.policy = policy;
        this.intervalMillis = intervalMillis;
    }

    /**
     * Marks brand as checked
     * @param brandId id of brand
     */
    public void markChecked(long brandId) {
        storage.setBrandLastSeenTime(brandId, intervalMillis, TimeUtils.currentSeconds());
    }

    /**
     * Check if brand needs an update, based on {@code BrandUpdateChecker} settings
     * @param brand domain brand object
     */
    public boolean needsUpdate(BrandWithContentInfo brand) {
        final long lastSeenTimestamp = storage.getBrandLastSeenTime(brand.getId(), intervalMillis);
        final long updateDate = brand.getUpdateDateTimestamp();
        return policy.needsUpdate(lastSeenTimestamp, updateDate);
    }
}
