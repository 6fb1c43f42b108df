/*
 * Pairs a list of brands with how many of them have notifications enabled. BrandSelectionCounter
 * produces it, and the presenter's result callbacks consume it.
 */
package pl.brilevio.kuponi.ui.notifications;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.data.model.Brand;

public class BrandListResult {

    private int checkedCount;
    private List<? extends Brand> brands = new ArrayList<>();

    public BrandListResult(int checkedCount, List<? extends Brand> brands) {
        this.checkedCount = checkedCount;
        this.brands = brands;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public List<? extends Brand> getBrands() {
        return brands;
    }
}
