/*
 * Records entering a category from the main screen. The constructor appends category_id to the
 * parameters, and getLabel builds the same single key again from the stored field.
 */
package pl.brilevio.kuponi.data.main;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class CategoryEnter extends AbstractEvent {

    private long categoryId;

    public CategoryEnter(long categoryId) {
        super("main", "category_enter");

        this.categoryId = categoryId;

        paramsBuilder.appendLong("category_id", categoryId);
    }

    @Override
    public String getLabel() {
        // A new builder is made on each call, so the label is independent of paramsBuilder.
        return EventDetailsBuilder.create()
                .appendLong("category_id", categoryId)
                .build();
    }
}
