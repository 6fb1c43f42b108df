/*
 * Base for the coupon events, grouped under the category coupon, with each subclass giving its
 * event name. The constructor stores the coupon, brand and optional category ids and appends them
 * to the inherited parameters. getLabel builds its own string from the same fields. The getters
 * let subclasses such as CouponInfoLinkClick rebuild that label and add extra keys.
 */
package pl.brilevio.kuponi.data.coupon;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public abstract class CouponEvent extends AbstractEvent {

    private long brandId;
    private long couponId;
    private Long categoryId;

    /**
     * Returns couponId despite its name; CouponInfoLinkClick uses it as the coupon id.
     */
    public long ensureParams() {
        return couponId;
    }

    public long getBrandId() {
        return brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    CouponEvent(String name, long couponId, long brandId, Long categoryId) {
        super("coupon", name);

        this.brandId = brandId;
        this.couponId = couponId;
        this.categoryId = categoryId;

        paramsBuilder.appendLong("brand_id", brandId);
        paramsBuilder.appendLong("coupon_id", couponId);
        // A null category is skipped instead of appended, so callers can omit it; a boxed 7 is
        // unboxed and written as 7.
        if (categoryId != null) {
            paramsBuilder.appendLong("category_id", categoryId);
        }
    }

    @Override
    public String getLabel() {
        // The label lists coupon_id before brand_id, the reverse of the order used for the
        // parameters.
        EventDetailsBuilder builder = EventDetailsBuilder.create()
                .appendLong("coupon_id", couponId)
                .appendLong("brand_id", brandId);

        if (categoryId != null) {
            builder.appendLong("category_id", categoryId);
        }

        return builder.build();
    }
}
