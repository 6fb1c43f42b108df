// Stand-in for CleverTap's ProfileHandler (SDK 3.x; not served): keeps every pushed profile map.
package com.clevertap.android.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProfileHandler {

    /** Copies of the maps passed to push, in call order. */
    public final List<Map<String, Object>> pushed = new CopyOnWriteArrayList<>();

    public void push(Map<String, Object> profile) {
        pushed.add(new HashMap<>(profile));
    }
}
