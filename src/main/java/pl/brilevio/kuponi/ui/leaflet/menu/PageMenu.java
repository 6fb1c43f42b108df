/*
 * Wraps the page-counter item of a menu: it shows or hides the item, sets its title, and reports
 * presses of it to a PageCountListener.
 */
package pl.brilevio.kuponi.ui.leaflet.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import pl.booncol.burgerking.kupony.R;

public class PageMenu {

    private Context context;

    public interface PageCountListener{
        void onPageCountItemClick();
    }

    private PageCountListener listener;
    private MenuItem pageItem;

    public PageMenu(Context ctx, Menu menu, PageCountListener listener) {
        this.context = ctx;
        this.listener = listener;
        pageItem = menu.findItem(R.id.menu_page);
    }

    public void setMenuVisible(boolean b) {
        pageItem.setVisible(b);
    }

    public void updateTitle(int page, int noOfPages) {
        // The page is zero-based, so page 0 of 12 is formatted with the values 1 and 12.
        pageItem.setTitle(String.format(context.getResources().getString(R.string.page_counter), page + 1, noOfPages));
    }

    /**
     * Returns true only for the page-counter id, after notifying the listener. Any other id
     * returns false.
     */
    public boolean onItemSelected(int id) {
        if(id==R.id.menu_page){
            listener.onPageCountItemClick();
            return true;
        }
        return false;
    }
}
