/*
 * Pairs a nullable page id with a nullable page index; DeeplinkModule stores its leaflet id as
 * pageId.
 */
package pl.brilevio.kuponi.ui.leaflet.model;

public class LeafletPageKey {

    private final Long pageId;
    private final Integer index;

    public Long getPageId() {
        return pageId;
    }

    public Integer getIndex() {
        return index;
    }

    public LeafletPageKey(Long pageId, Integer index) {
        this.pageId = pageId;
        this.index = index;
    }
}
