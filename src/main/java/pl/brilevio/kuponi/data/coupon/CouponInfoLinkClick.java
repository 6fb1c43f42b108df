/*
 * Records a tap on a coupon's info link. The link is added to the parameters after the base coupon
 * keys. getLabel repeats the base label, built through the getters because the base fields are
 * private, and then appends the link.
 */
package pl.brilevio.kuponi.data.coupon;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;

public final class CouponInfoLinkClick extends CouponEvent {

    private String link;

    public CouponInfoLinkClick(long couponId, long brandId, Long categoryId, String link) {
        super("coupon_info_link_click", couponId, brandId, categoryId);

        this.link = link;

        paramsBuilder.appendString("link", link);
    }

    @Override
    public String getLabel() {
        // This must stay in step with CouponEvent.getLabel, because the link label is built as a
        // copy of that label.
        EventDetailsBuilder builder = EventDetailsBuilder.create()
                .appendLong("coupon_id", ensureParams())
                .appendLong("brand_id", getBrandId());

        if (getCategoryId() != null) {
            builder.appendLong("category_id", getCategoryId());
        }

        // link is appended last, after the optional category_id.
        return builder
                .appendString("link", link)
                .build();
    }
}
