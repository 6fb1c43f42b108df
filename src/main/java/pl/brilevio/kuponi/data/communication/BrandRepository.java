package pl.brilevio.kuponi.data.communication;

import java.util.List;

import io.reactivex.Single;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.BrandsWithTimeOfFetch;
import pl.brilevio.kuponi.support.TimeUtils;

/**
 * Brand lookups over KuponiService. The lists are the ones Gson builds, so callers may sort or
 * change them.
 */
public class BrandRepository {
    private final KuponiService service;

    public BrandRepository(KuponiService service) {
        this.service = service;
    }

    public Single<List<Brand>> fetchAllBrands() {
        return service.getAllBrands();
    }

    /**
     * The brands of one category together with the time they were fetched, in epoch seconds.
     */
    public Single<BrandsWithTimeOfFetch> fetchBrandsForCategory(long categoryId) {
        return service.getBrandsForCategory(categoryId)
                .map(ResponseUtils.successBodyMapper())
                .map(brands -> new BrandsWithTimeOfFetch(brands, TimeUtils.currentSeconds()));
    }

    public Single<Brand> getBrand(long brandId) {
        return service.getBrand(brandId);
    }
}
