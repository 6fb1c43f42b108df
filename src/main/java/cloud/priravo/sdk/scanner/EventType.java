package cloud.priravo.sdk.scanner;

/**
 * The trigger of a scan event or an action. The values are what the backend and the analytics
 * records carry; a layout action with ENTRY_EXIT fires on both.
 */
public enum EventType {
    ENTRY(1),
    EXIT(2),
    ENTRY_EXIT(3);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * True when an action with this trigger fires for an event of the given trigger value.
     */
    public boolean matches(int eventValue) {
        return this == ENTRY_EXIT ? eventValue == ENTRY.value || eventValue == EXIT.value : eventValue == value;
    }

    public static EventType fromValue(int value) {
        for (EventType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
