/*
 * Builds the pager's closing page, offering the next leaflet's first-page image when one is
 * available and falling back to a plain end page otherwise.
 */
package pl.brilevio.kuponi.ui.leaflet.pager;

import org.apache.commons.collections4.CollectionUtils;

import pl.brilevio.kuponi.data.model.item.LeafletPage;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.ui.leaflet.pager.model.EndPageItem;

public class PagerItemFactory {

    public EndPageItem createEndPage(String currentLeafletImageUrl, LeafletItem nextLeaflet) {
        if (CollectionUtils.isNotEmpty(nextLeaflet.getPages())) {
            // Only the first page is used, and it is cast to LeafletPage, so any other page type
            // in that position throws ClassCastException.
            LeafletPage leafletPage = (LeafletPage) nextLeaflet.getPages().get(0);
            if (leafletPage != null && leafletPage.getImage() != null) {
                String nextLeafletImageUrl = leafletPage.getImage().getUrl();
                return new EndPageItem(currentLeafletImageUrl, nextLeafletImageUrl, nextLeaflet.getId());
            }
        }
        // Reached when the next leaflet has no pages, or when its first page or that page's image
        // is null.
        return createSimpleEndPage(currentLeafletImageUrl);
    }

    public EndPageItem createSimpleEndPage(String currentLeafletImageUrl) {
        return new EndPageItem(currentLeafletImageUrl);
    }
}
