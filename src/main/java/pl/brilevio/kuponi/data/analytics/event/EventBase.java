/*
 * Holds the category and name shared by events; CompositeSink accepts this type and routes each
 * event by the interfaces it implements.
 */
package pl.brilevio.kuponi.data.analytics.event;

public class EventBase {

    private String category;
    private String name;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public EventBase(String category, String name) {
        this.category = category;
        this.name = name;
    }
}
