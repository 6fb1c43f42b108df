package pl.brilevio.kuponi.storage.keys;

/**
 * Holds the key that the store's purchase answers are checked with.
 */
public class KeyStore {

    private final String key;

    public KeyStore(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
