/*
 * Supplies a fixed integer version that VersionMigrator compares with the stored one.
 */
package pl.brilevio.kuponi.user;

public class VersionProvider {

    public int getVersion() {
        return 60018;
    }
}
