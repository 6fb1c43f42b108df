package cloud.priravo.sdk.settings;

import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import java.io.IOException;

/**
 * Holds the current settings: the last ones the backend sent (kept in a file), else the defaults.
 */
public class SettingsManager {

    static final String SETTINGS_FILE = "settings.json";

    private final Transport transport;
    private final FileManager fileManager;
    private volatile Settings settings;

    public SettingsManager(Transport transport, FileManager fileManager) {
        this.transport = transport;
        this.fileManager = fileManager;
    }

    public Settings getSettings() {
        if (settings == null) {
            Settings stored = fileManager.read(SETTINGS_FILE, Settings.class);
            settings = stored != null ? stored : new Settings();
        }
        return settings;
    }

    /**
     * Blocks on the network. Returns false, keeping the current settings, when the backend could
     * not be reached or sent nothing.
     */
    public boolean updateSettingsFromNetwork() {
        try {
            Settings loaded = transport.loadSettings();
            if (loaded == null) {
                return false;
            }
            settings = loaded;
            fileManager.write(SETTINGS_FILE, loaded);
            return true;
        } catch (IOException e) {
            SdkLogger.logger.error("Settings update failed", e);
            return false;
        }
    }
}
