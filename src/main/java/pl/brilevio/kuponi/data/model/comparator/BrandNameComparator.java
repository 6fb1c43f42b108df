/*
 * Orders brands by name, delegating to DefaultNameComparator, which lowercases both names in the
 * root locale before collating them.
 */
package pl.brilevio.kuponi.data.model.comparator;

import java.util.Comparator;

import pl.brilevio.kuponi.data.model.Brand;

public class BrandNameComparator implements Comparator<Brand> {

    private final Comparator<String> nameComparator = new DefaultNameComparator();

    @Override
    public int compare(Brand lhs, Brand rhs) {
        return nameComparator.compare(lhs.getName(), rhs.getName());
    }

}
