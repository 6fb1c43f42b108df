/*
 * Adds saving to BrandProvider; BrandRepository implements both through BrandPrefs.
 */
package pl.brilevio.kuponi.brand;

import pl.brilevio.kuponi.data.model.UnpackedBrand;

public interface BrandStore extends BrandProvider {
    void saveBrand(UnpackedBrand brand);
}
