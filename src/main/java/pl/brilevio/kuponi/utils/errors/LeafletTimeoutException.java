/*
 * Checked Throwable holding a leaflet id, with a message that names that id as timing out while ad
 * inserts were fetched.
 */
package pl.brilevio.kuponi.utils.errors;

public class LeafletTimeoutException extends Throwable {
  private final long leafletId;

  public LeafletTimeoutException(long leafletId) {
    this.leafletId = leafletId;
  }

  @Override
  public String getLocalizedMessage() {
    return "timeout while fetching adInserts for leaflet with id: " + leafletId;
  }
}
