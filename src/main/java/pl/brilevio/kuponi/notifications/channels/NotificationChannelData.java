/*
 * Holds a channel's id, title and description. The two string resource ids are resolved through
 * the given Context once, at construction, so the getters return fixed strings.
 */
package pl.brilevio.kuponi.notifications.channels;

import android.content.Context;

public class NotificationChannelData implements NotificationChannelInfo {

    private final String id;
    private final String title;
    private final String description;

    public NotificationChannelData(Context context, int titleStringId, int descriptionStringId, String id) {
        this.id = id;
        // getString resolves in the context's current locale. A later locale change is not
        // reflected in the stored title or description.
        title = context.getString(titleStringId);
        description = context.getString(descriptionStringId);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
