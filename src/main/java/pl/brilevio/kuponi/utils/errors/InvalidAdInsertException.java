/*
 * Throwable that records an ad insert id, its afterPage value and the page count, and puts all
 * three into its message.
 */
package pl.brilevio.kuponi.utils.errors;

public class InvalidAdInsertException extends Throwable {
  private final String adInsertId;
  private final int afterPage;
  private final int pagesCount;

  public InvalidAdInsertException(String adInsertId, int afterPage, int pagesCount) {
    this.adInsertId = adInsertId;
    this.afterPage = afterPage;
    this.pagesCount = pagesCount;
  }

  /**
   * Built from the fields on each call, e.g. id "x", 5 and 3 end in "afterPage: 5 pagesCount: 3".
   */
  @Override
  public String getLocalizedMessage() {
    return "invalid after page value for ad insert. AdInsertId: " + adInsertId + " afterPage: " +
        afterPage + " pagesCount: " + pagesCount;
  }
}
