/*
 * Read-only source of one UnpackedBrand; BrandStore extends it with saving.
 */
package pl.brilevio.kuponi.brand;

import pl.brilevio.kuponi.data.model.UnpackedBrand;

public interface BrandProvider {
    UnpackedBrand getBrand();
}
