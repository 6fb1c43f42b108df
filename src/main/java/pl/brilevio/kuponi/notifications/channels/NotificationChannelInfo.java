/*
 * Contract read by NotificationChannelCreator: the channel id plus its user-visible title and
 * description.
 */
package pl.brilevio.kuponi.notifications.channels;

public interface NotificationChannelInfo {

    String getId();

    String getTitle();

    String getDescription();

}
