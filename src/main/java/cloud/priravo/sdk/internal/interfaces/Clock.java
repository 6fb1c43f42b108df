package cloud.priravo.sdk.internal.interfaces;

/**
 * Wall-clock time in milliseconds since the epoch, replaceable in tests.
 */
public interface Clock {

    long now();
}
