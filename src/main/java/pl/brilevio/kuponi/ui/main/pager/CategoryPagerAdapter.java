/*
 * Pages a list of categories with one BrandsFragment per category; a page's position equals its
 * category's index in the list.
 */
package pl.brilevio.kuponi.ui.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.ui.brands.BrandsFragment;

public class CategoryPagerAdapter extends AbstractCategoryPagerAdapter {

    private List<Category> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int i) {
        return BrandsFragment.newInstance(categories.get(i));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return categories.get(i).getName();
    }

    /**
     * Linear scan that returns the first index whose id matches, or null when none does, so
     * duplicate ids resolve to the earliest page.
     */
    @Override
    public Integer findPositionById(long categoryId) {
        for (int i = 0; i < categories.size(); ++i) {
            if (categories.get(i).getId() == categoryId) {
                return i;
            }
        }
        return null;
    }
}
