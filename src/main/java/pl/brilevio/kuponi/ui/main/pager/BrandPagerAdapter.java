/*
 * Pages one brand followed by its categories. Position 0 shows the brand fragment and any position
 * i above 0 shows the category at index i - 1, so every lookup into categories is shifted by one.
 */
package pl.brilevio.kuponi.ui.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandFragment;
import pl.brilevio.kuponi.ui.brands.BrandsFragment;

public class BrandPagerAdapter extends AbstractCategoryPagerAdapter {

    private final List<Category> categories;
    private final UnpackedBrand brand;

    public BrandPagerAdapter(FragmentManager fm, List<Category> categories, UnpackedBrand brand) {
        super(fm);
        this.categories = categories;
        this.brand = brand;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return UnpackedBrandFragment.newInstance(brand);
        } else {
            return BrandsFragment.newInstance(categories.get(i - 1));
        }
    }

    @Override
    public int getCount() {
        // One extra page for the brand: 3 categories give 4 pages, and getItem(2) shows
        // categories.get(1).
        return categories.size() + 1;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return brand.getBrandName();
        } else {
            return categories.get(i - 1).getName();
        }
    }

    @Override
    public Integer findPositionById(long categoryId) {
        for (int i = 0; i < categories.size(); ++i) {
            if (categories.get(i).getId() == categoryId) {
                // the brand page occupies position 0, categories follow it
                return i + 1;
            }
        }
        // Null when no category has the id. If ids repeat, the first match wins, and position 0
        // (the brand page) is never returned.
        return null;
    }
}
