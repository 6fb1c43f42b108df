/*
 * Collects the id of each brand into a new list in input order, keeping duplicates. An empty input
 * gives an empty list.
 */
package pl.brilevio.kuponi.data.model;

import java.util.ArrayList;
import java.util.List;

public class BrandFieldExtractor {
    public List<Long> collectAllBrandsIds(List<? extends Brand> brands) {
        List<Long> ids = new ArrayList<>();
        for (Brand brand : brands) {
            ids.add(brand.getId());
        }
        return ids;
    }
}
