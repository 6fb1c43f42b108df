/*
 * Records opening the brand search under the category main; it carries no parameters and does not
 * override the label.
 */
package pl.brilevio.kuponi.data.main;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class BrandSearchEntry extends AbstractEvent {

    public BrandSearchEntry() {
        super("main", "brand_search_entry");
    }
}
