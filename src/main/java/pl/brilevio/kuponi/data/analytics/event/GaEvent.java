/*
 * Fields GoogleAnalyticsSink reads; a null label or value is left off the hit.
 */
package pl.brilevio.kuponi.data.analytics.event;

public interface GaEvent {
    String getAction();

    String getLabel();

    Long getValue();

    String getCategory();
}
