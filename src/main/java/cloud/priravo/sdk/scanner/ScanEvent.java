/*
 * Immutable record of one range entry or exit, except for the geohash, which can be attached after
 * construction through setGeohash. getTrigger turns the entry flag into the EventType value that
 * action triggers are matched against.
 */
package cloud.priravo.sdk.scanner;

import cloud.priravo.sdk.model.BeaconId;

/**
 * An entry into or exit from the range of a beacon, a WiFi network or a geofence.
 */
public class ScanEvent {

    private final BeaconId beaconId;
    private final boolean entry;
    private final long eventTime;
    private final int initialRssi;
    private final String hardwareAdress;
    private final String pairingId;
    /**
     * The one mutable field; it stays null until setGeohash is called.
     */
    private String geohash;

    public ScanEvent(BeaconId beaconId, boolean entry, long eventTime, int initialRssi,
                     String hardwareAdress, String pairingId) {
        this.beaconId = beaconId;
        this.entry = entry;
        this.eventTime = eventTime;
        this.initialRssi = initialRssi;
        this.hardwareAdress = hardwareAdress;
        this.pairingId = pairingId;
    }

    public BeaconId getBeaconId() {
        return beaconId;
    }

    public boolean isEntry() {
        return entry;
    }

    /**
     * Only 1 (ENTRY) or 2 (EXIT) comes out, never 3, so EventType.matches decides whether an
     * ENTRY_EXIT action fires for this event.
     */
    public int getTrigger() {
        return entry ? EventType.ENTRY.getValue() : EventType.EXIT.getValue();
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getInitialRssi() {
        return initialRssi;
    }

    public String getHardwareAdress() {
        return hardwareAdress;
    }

    public String getPairingId() {
        return pairingId;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }
}
