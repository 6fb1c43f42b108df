/*
 * Holds one set of event parameters in three forms at once: an object map, an Android Bundle and a
 * string map. The nested Builder fills all three in step, so each key appears in every form. Only
 * the object map and the Bundle have getters.
 */
package pl.brilevio.kuponi.data.analytics.event;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class EventParams {
    private Map<String, Object> values;
    private Bundle bundle;
    private Map<String, String> stringValues;

    EventParams(Map<String, Object> values, Bundle bundle, Map<String, String> stringValues) {
        this.values = values;
        this.bundle = bundle;
        this.stringValues = stringValues;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public static class Builder {
        private Map<String, Object> values = new HashMap<>();
        private Bundle bundle = new Bundle();
        private Map<String, String> stringValues = new HashMap<>();

        /**
         * Appending the same key twice keeps the last value in all three forms.
         */
        public Builder appendLong(String key, long value) {
            values.put(key, value);
            bundle.putLong(key, value);
            stringValues.put(key, String.valueOf(value));
            return this;
        }

        public Builder appendString(String key, String value) {
            values.put(key, value);
            bundle.putString(key, value);
            stringValues.put(key, value);
            return this;
        }

        /**
         * Booleans enter the object map as the text "true" or "false", while the Bundle keeps a
         * real boolean. So CleverTap, which reads the map, gets a string, and Firebase, which
         * reads the Bundle, gets a boolean.
         */
        public Builder appendBoolean(String key, boolean value) {
            values.put(key, String.valueOf(value));
            bundle.putBoolean(key, value);
            stringValues.put(key, String.valueOf(value));
            return this;
        }

        public Builder appendInt(String key, int value) {
            values.put(key, value);
            bundle.putInt(key, value);
            stringValues.put(key, String.valueOf(value));
            return this;
        }

        /**
         * Hands over the builder's own map and Bundle without copying.
         */
        public EventParams build() {
            return new EventParams(values, bundle, stringValues);
        }
    }
}
