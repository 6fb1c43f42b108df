package pl.brilevio.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between pager positions and page numbers. The pager shows all items, while only items of
 * pageClass count as pages; the others (ads, an end page) sit between them. Page numbers are
 * zero-based. For example, items [page, ad, page, end] hold 2 pages: page 1 is at position 2.
 */
public class PageManager<T, P extends T> {

    private final List<T> items;
    private final Class<P> pageClass;
    /**
     * Position of each page, indexed by page number.
     */
    private final List<Integer> pagePositions = new ArrayList<>();

    public PageManager(List<T> items, Class<P> pageClass) {
        this.items = items;
        this.pageClass = pageClass;
        for (int i = 0; i < items.size(); i++) {
            if (pageClass.isInstance(items.get(i))) {
                pagePositions.add(i);
            }
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Position of the given page among all items, or -1 when there is no such page.
     */
    public int getPosition(int pageNumber) {
        if (pageNumber < 0 || pageNumber >= pagePositions.size()) {
            return -1;
        }
        return pagePositions.get(pageNumber);
    }

    /**
     * Page number shown at the position. An item that is not a page shows the number of the
     * nearest page before it, so the end page reports the last page; with no page before it, 0.
     */
    public int getPageNumber(int position) {
        int pageNumber = 0;
        for (int i = 0; i < pagePositions.size() && pagePositions.get(i) <= position; i++) {
            pageNumber = i;
        }
        return pageNumber;
    }

    public int getPageCount() {
        return pagePositions.size();
    }

    /**
     * False for positions outside the items.
     */
    public boolean isPage(int position) {
        return position >= 0 && position < items.size() && pageClass.isInstance(items.get(position));
    }
}
