/*
 * Builds a change key from brand ids, each followed by one space, so ids 6 and 23 give "6 23 " and
 * an empty list gives "".
 */
package pl.brilevio.kuponi.notifications;

import java.util.List;

import pl.brilevio.kuponi.data.model.ChangedBrandInfo;

public class BrandIdsFormatter {
    public String formatIds(List<ChangedBrandInfo> brands) {
        StringBuilder builder = new StringBuilder();
        for (ChangedBrandInfo brand : brands) {
            builder.append(brand.getId()).append(" ");
        }
        return builder.toString();
    }
}
