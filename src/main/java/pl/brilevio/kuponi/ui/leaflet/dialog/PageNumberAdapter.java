/*
 * Adapter for the page-number cells inside one group, where each item is a label string. Binding
 * sets the text and a click handler that passes the position and label to the optional
 * ItemPressedListener. It also sets a background and text color, chosen by whether the position
 * equals selectedPage.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pl.booncol.burgerking.kupony.R;

public class PageNumberAdapter extends GenericAdapter<String, PageNumberHolder>{
    @Override
    public void onBindViewHolder(PageNumberHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public PageNumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItemListener(ItemPressedListener<String> layoutPressedListener) {
        this.itemListener = layoutPressedListener;
    }

    private ItemPressedListener<String> itemListener;

    public void setSelectedPage(Integer selectedPage) {
        this.selectedPage = selectedPage;
    }

    /**
     * Index within this group of the page to highlight. It is null when the current page lies in
     * another group, and then no cell is highlighted.
     */
    private Integer selectedPage;

    public PageNumberAdapter(Context context, List items) {
        super(context, items);
    }

    public PageNumberHolder createHolder(ViewGroup parent, int viewType) {
        View root = getInflater().inflate(R.layout.item_page_no, parent, false);
        PageNumberHolder vh = new PageNumberHolder(root);

        return vh;
    }

    public void bindHolder(PageNumberHolder holder, int position) {
        String item = getItem(position);
        holder.textView.setText(item);
        holder.textView.setOnClickListener((v) -> onItemClick(position, item, v));
        holder.textView.setBackgroundResource(getBackgroundRes(position));
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), getTextColorRes(position)));
    }

    /**
     * Clicks are dropped while no listener has been set.
     */
    private void onItemClick(int position, String item, View v) {
        if(itemListener!=null)
            itemListener.onItemPressed(position, item);
    }

    private int getTextColorRes(int position) {
        if(isSelected(position))
            return R.color.dialog_page_selection_text_selected;
        else
            return R.color.dialog_page_selection_text_normal;
    }

    private int getBackgroundRes(int position) {
        if(isSelected(position))
            return R.drawable.page_selected_bg;
        else
            return R.drawable.page_bg;
    }

    /**
     * The null check comes first because comparing position with a null Integer would unbox it and
     * throw.
     */
    private boolean isSelected(int position) {
        return selectedPage!=null&&position==selectedPage;
    }
}
