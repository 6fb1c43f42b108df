/*
 * Dialog that lets the user jump to a page. The page count and current page arrive as fragment
 * arguments, and the host supplies the PageSelectListener. Pages are shown as horizontally paged
 * groups, with tabs when there is more than one group. The lifecycle fixes the order: onAttach
 * finds the host callback, onCreate reads the arguments, and createDialog inflates the layout and
 * keeps the tab and container views. Only then does onActivityCreated build the pager into that
 * container. A picked page goes to the host and the dialog closes, and the visible group is kept
 * across recreation through the saved state.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.TabLayoutSupport;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.utils.FragmentUtils;
import pl.brilevio.utils.ViewUtils;

public class PageSelectionDialog extends BaseDialog {

    private int currentPage;
    private int pageCount;

    /**
     * Handed to the adapter so that a page pick both reaches the host callback and dismisses the
     * dialog.
     */
    private PageSelectListener pageClickListener = new PageSelectListener() {
        @Override
        public void onPageSelected2(int page) {
            callback.onPageSelected2(page);
            dismiss();
        }
    };

    private PageSelectListener callback;
    private RecyclerViewPager pager;
    private TabLayout tabLayout;
    private ViewGroup container;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    public static PageSelectionDialog newInstance(int noOfPages, int currentPage) {
        Bundle args = new Bundle();
        args.putInt("no_of_pages", noOfPages);
        args.putInt("current_page", currentPage);
        PageSelectionDialog df = new PageSelectionDialog();
        df.setArguments(args);

        return df;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = FragmentUtils.requireHost(this, PageSelectListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageCount = getArguments().getInt("no_of_pages");
        currentPage = getArguments().getInt("current_page");
    }

    @Override
    public android.support.v7.app.AlertDialog createDialog(Bundle savedInstanceState) {
        return new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AlwaysLightDialogTheme_Narrow)
                .setView(createContentView())
                .create();
    }

    private View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View root = inflater.inflate(R.layout.dialog_fast_page, null);
        tabLayout = (TabLayout) root.findViewById(R.id.tabs);
        container = (ViewGroup) root.findViewById(R.id.recycler_container);
        root.findViewById(R.id.close_btn).setOnClickListener(v -> onCloseClicked(v));

        return root;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPages(savedInstanceState);
    }

    private void setupPages(Bundle savedInstanceState) {
        // Columns are capped at the page count, so 3 pages with 5 configured columns give 3
        // columns. Rows is the grid height of one group: for example, 20 pages per group over 5
        // columns gives 4 rows.
        int columns = Math.min(getResources().getInteger(R.integer.page_selection_columns), pageCount);
        int pagesPerGroup = getResources().getInteger(R.integer.page_selection_per_page);
        int rows = pagesPerGroup/columns;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        PageGroupAdapter adapter = new PageGroupAdapter(getActivity(), pageCount, currentPage, columns, pagesPerGroup, pageClickListener);
        // More than one group needs paging, so the looping pager layout with tabs is used.
        // Otherwise the plain layout is used and the tabs are hidden.
        boolean hasTabs = adapter.getItemCount()>1;

        pager = (RecyclerViewPager) LayoutInflater.from(getActivity()).inflate(getLayoutRes(hasTabs), container, false);
        container.addView(pager);

        pager.setLayoutManager(layoutManager);
        pager.setAdapter(adapter);

        if(hasTabs) {
            // With tabs, the pager gets a minimum height of one row height per grid row. A single
            // group instead sizes the pager's width to its column count.
            setPagerHeight(rows);
            TabLayoutSupport.setupWithViewPager(tabLayout, pager
                    , new PageTabAdapter(adapter, pagesPerGroup, pageCount));
        }else {
            setPagerWidth(columns);
            ViewUtils.hide(tabLayout);
        }

        restorePosition(savedInstanceState, pagesPerGroup);
    }

    private void setPagerHeight(int rows) {
        int pad = getResources().getDimensionPixelSize(R.dimen.page_selection_row_height);
        pager.setMinimumHeight(pad*rows);
    }

    private void setPagerWidth(int columns) {
        int pad = getResources().getDimensionPixelSize(R.dimen.page_selection_single_column_width);
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.width = pad*columns;
    }

    /**
     * On a fresh start the pager opens on the group holding the current page; for example, page 45
     * with 20 per group opens group 2. Group 0 is already shown, so no scroll is made for it.
     * After recreation, the saved pager position is used instead.
     */
    private void restorePosition(Bundle savedInstanceState, int pagesPerGroup) {
        if(savedInstanceState==null) {
            int position = toGroupIndex(pagesPerGroup, currentPage);
            if(position>0)
                pager.scrollToPosition(position);
        }else {
            int position = savedInstanceState.getInt("bundle_current_page");
            pager.scrollToPosition(position);
        }
    }

    private int toGroupIndex(int pagesPerGroup, int page) {
        return page/pagesPerGroup;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the group the pager shows, which restorePosition reads back under the same key.
        outState.putInt("bundle_current_page", pager.getCurrentPosition());
    }

    private int getLayoutRes(boolean hasTabs) {
        if(hasTabs){
            return R.layout.partial_loop_recyclerviewpager;
        }else {
            return R.layout.partial_recyclerviewpager;
        }
    }
}
