package cloud.priravo.sdk.internal.interfaces;

/**
 * Keeps objects as JSON files in the SDK's private folder.
 */
public interface FileManager {

    /**
     * Returns null when the file is absent or unreadable.
     */
    <T> T read(String fileName, Class<T> type);

    /**
     * Returns false when the file could not be written.
     */
    boolean write(String fileName, Object value);
}
