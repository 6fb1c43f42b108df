/*
 * An empty BrandItem implementation with no fields or behaviour.
 */
package pl.brilevio.kuponi.data.model.item.properties;

public class NpsItem implements BrandItem {
}
