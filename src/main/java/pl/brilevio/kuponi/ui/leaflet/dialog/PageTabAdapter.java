/*
 * Supplies the tab count and titles that link the TabLayout to the pager. The count comes from the
 * wrapped group adapter, and each title is that group's one-based page range.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.support.v7.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.TabLayoutSupport;

public class PageTabAdapter implements TabLayoutSupport.ViewPagerTabLayoutAdapter {
    private RecyclerView.Adapter<?> pageAdapter;
    private int pagesPerGroup;
    private int totalPages;

    public PageTabAdapter(RecyclerView.Adapter<?> pageAdapter, int pagesPerGroup, int pageCount) {
        this.pageAdapter = pageAdapter;
        this.pagesPerGroup = pagesPerGroup;
        this.totalPages = pageCount;
    }

    @Override
    public String getPageTitle(int position) {
        return rangeLabel(position);
    }

    // One-based page range shown on the tab, e.g. "1-20"
    private String rangeLabel(int position) {
        int start = position*pagesPerGroup;
        // With 20 pages per group and 45 pages, tab 2 reads "41-45", its end clamped to the page
        // count.
        return (start+1) + "-" + (Math.min(start+pagesPerGroup, totalPages));
    }

    @Override
    public int getItemCount() {
        return pageAdapter.getItemCount();
    }
}
