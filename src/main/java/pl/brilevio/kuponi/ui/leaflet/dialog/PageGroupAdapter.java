/*
 * Splits pageCount pages into consecutive groups of pagesPerGroup and shows each group as one
 * item. Each item is a nested RecyclerView laid out as a grid with the given number of columns and
 * backed by its own PageNumberAdapter. The constructor builds the PageRange list once. Binding
 * refills the nested adapter with one-based labels and marks the current page if it falls in that
 * group. A tap goes back through onPageItemSelected, which turns the group and index into an
 * absolute zero-based page for the PageSelectListener.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.booncol.burgerking.kupony.R;

public class PageGroupAdapter extends GenericAdapter<PageRange, PageGroupHolder>{
    private int pageCount;
    private int columns;
    private int pagesPerGroup;
    private PageSelectListener listener;
    private int currentPage;

    @Override
    public void onBindViewHolder(PageGroupHolder holder, int position) {
        bindGroup(holder, position);
    }

    @Override
    public PageGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    public PageGroupAdapter(Context context, int pageCount, int currentPage, int columns, int pagesPerGroup, PageSelectListener listener) {
        super(context, new ArrayList<>());

        this.pageCount = pageCount;
        this.columns = columns;
        this.currentPage = currentPage;
        this.pagesPerGroup = pagesPerGroup;
        this.listener = listener;
        buildGroups(pagesPerGroup, pageCount, currentPage);
    }

    /**
     * This relies on the fields already being set, because getItemCount derives the group count
     * from pageCount and pagesPerGroup, not from the list. For 45 pages in groups of 20 it adds
     * [0,20), [20,40) and [40,45), with the last end clamped to pageCount.
     */
    private void buildGroups(int pagesPerGroup, int pageCount, int currentPage) {
        int groups = getItemCount();

        for (int i = 0; i < groups; i++) {
            int start = pagesPerGroup*i;
            int end = Math.min(start+pagesPerGroup, pageCount);
            getItems().add(new PageRange(start, end, currentPage));
        }
    }

    public PageGroupHolder createGroupHolder(ViewGroup parent, int viewType) {
        RecyclerView rv = (RecyclerView) getInflater().inflate(R.layout.grouped_pages_recycler, parent, false);
        rv.setLayoutManager(new GridLayoutManager(parent.getContext(), columns));
        PageNumberAdapter adapter = new PageNumberAdapter(parent.getContext(), new ArrayList<>());
        PageGroupHolder vh = new PageGroupHolder(rv, adapter);

        vh.recyclerView.setAdapter(adapter);

        return vh;
    }

    /**
     * A nested adapter is reused across positions, so on every bind its labels are replaced and
     * its selection and listener are reset.
     */
    public void bindGroup(PageGroupHolder holder, int position) {
        holder.pageAdapter.getItems().clear();
        PageRange pages = getItem(position);
        holder.pageAdapter.getItems().addAll(buildPageLabels(pages));
        holder.pageAdapter.notifyDataSetChanged();
        holder.pageAdapter.setSelectedPage(indexInGroup(pages, currentPage));
        holder.pageAdapter.setItemListener((index, label) -> onPageItemSelected(position, index, label));
    }

    /**
     * With 20 pages per group, tapping index 5 in group 2 reports page 45, which is shown as label
     * 46.
     */
    private void onPageItemSelected(int pageGroup, int index, String label) {
        listener.onPageSelected2(pageGroup*pagesPerGroup + index);
    }

    // Position of the page inside the group, or null when the group does not contain it
    private Integer indexInGroup(PageRange pages, int page) {
        if(pages.getStart()<=page&&pages.getEnd()>page)
            return page - pages.getStart();
        return null;
    }

    private List<String> buildPageLabels(PageRange pages) {
        List<String> list = new ArrayList<>(pages.getEnd() - pages.getStart());

        for (int i = pages.getStart(); i < pages.getEnd(); i++) {
            list.add(String.valueOf(i+1));
        }

        return list;
    }

    @Override
    public int getItemCount() {
        // At least one group is reported, even for zero pages. For example, 45 pages in groups of
        // 20 gives ceil(2.25) = 3 groups.
        return Math.max((int) Math.ceil(pageCount / (float) pagesPerGroup), 1);
    }
}
