/*
 * Saves a brand as three separate BrandPrefs values (category id, brand id and name) and rebuilds
 * an UnpackedBrand from them on read. getBrand therefore returns a new object on each call, not
 * the instance passed to saveBrand.
 */
package pl.brilevio.kuponi.brand;

import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.prefs.app.BrandPrefs;

public class BrandRepository implements BrandStore {
    private final BrandPrefs store;

    public BrandRepository(BrandPrefs store) {
        this.store = store;
    }

    @Override
    public void saveBrand(UnpackedBrand brand) {
        store.setCategoryId(brand.getCategoryId());
        store.setUnpackedBrandId(brand.getBrandId());
        store.setUnpackedBrandName(brand.getBrandName());
    }

    @Override
    public UnpackedBrand getBrand() {
        long cat = store.getCategoryId();
        long id = store.getUnpackedBrandId();
        String name = store.getUnpackedBrandName();
        return new UnpackedBrand(cat, id, name);
    }
}
