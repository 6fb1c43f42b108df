/*
 * Builds a flat "key=value, key=value" text for analytics event details. Booleans become yes/no
 * and numbers become decimal text, and every value then goes through appendString.
 */
package pl.brilevio.kuponi.data.analytics;

public class EventDetailsBuilder {
    private StringBuilder builder = new StringBuilder();
    private int paramCount = 0;

    public static EventDetailsBuilder create() {
        return new EventDetailsBuilder();
    }

    public EventDetailsBuilder appendBoolean(String key, boolean value) {
        return appendString(key, toYesNo(value));
    }

    public EventDetailsBuilder appendLong(String key, long value) {
        return appendString(key, String.valueOf(value));
    }

    public EventDetailsBuilder appendInt(String key, int value) {
        return appendString(key, String.valueOf(value));
    }

    public EventDetailsBuilder appendString(String key, String value) {
        // paramCount only decides the separator, and the first pair gets none, so appendInt("a",
        // 1) then appendBoolean("b", true) gives "a=1, b=yes".
        if (paramCount > 0) {
            builder.append(", ");
        }
        builder.append(key).append("=").append(value);
        paramCount++;
        return this;
    }

    public String build() {
        return builder.toString();
    }

    private String toYesNo(boolean value) {
        return value ? "yes" : "no";
    }
}
