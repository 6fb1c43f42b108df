package pl.brilevio.kuponi.storage.keys;

/**
 * Gives the store's licence key. The key is not part of this source, so it is empty and no
 * purchase can be verified with it.
 */
public class KeyGenerator {

    public String generate() {
        return "";
    }
}
