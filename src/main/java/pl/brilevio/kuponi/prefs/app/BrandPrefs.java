/*
 * Remembers the brand id, brand name and category id currently in use, each falling back to a
 * built-in default when never set.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class BrandPrefs extends BasePrefs {

  public BrandPrefs(PrefsStore prefsStore) {
    super(prefsStore);
  }

  public long getUnpackedBrandId() {
    // Defaults to brand 6 until a value is stored.
    return getLong("prefUnpackedBrandId", 6);
  }

  public void setUnpackedBrandId(long brandId) {
    putLong("prefUnpackedBrandId", brandId);
  }

  public String getUnpackedBrandName() {
    return getString("prefUnpackedBrandName", "Burger King");
  }

  public void setUnpackedBrandName(String appName) {
    putString("prefUnpackedBrandName", appName);
  }

  public long getCategoryId() {
    // Defaults to category 1.
    return getLong("prefCategoryId", 1);
  }

  public void setCategoryId(long categoryId) {
    putLong("prefCategoryId", categoryId);
  }
}
