package pl.brilevio.kuponi.notifications;

import java.util.List;

import pl.brilevio.kuponi.data.model.ChangedBrandInfo;

public class BrandNamesJoiner {
    /**
     * Keeps the list order: names "A" and "B" give "A, B". An empty list gives an empty string.
     */
    public String joinNames(List<ChangedBrandInfo> brands) {
        StringBuilder builder = new StringBuilder();
        for (ChangedBrandInfo brand : brands) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(brand.getName());
        }
        return builder.toString();
    }
}
