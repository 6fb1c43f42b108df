/*
 * Marker interface with no members, implemented by NpsItem.
 */
package pl.brilevio.kuponi.data.model.item.properties;

public interface BrandItem {
}
