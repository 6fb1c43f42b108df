/*
 * Turns an ordered list of pager items into a list of fragment suppliers of the same length and
 * order, so each fragment is built only when its supplier is invoked. createFragment picks a
 * builder by the item's runtime type, and each builder wraps the item in a lambda that later calls
 * the matching fragment's newInstance. The only shared state is bottomPadding. Inner leaflet pages
 * read it when their supplier runs, not when the supplier is created, so setBottomPadding affects
 * every inner page fragment built afterwards.
 */
package pl.brilevio.kuponi.ui.leaflet.pager;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.data.model.item.LeafletPage;
import pl.brilevio.kuponi.ui.leaflet.ads.BannerAdPage;
import pl.brilevio.kuponi.ui.leaflet.ads.ContentAdPage;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletEndPageFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletInnerFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.VideoFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.model.EndPageItem;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;
import pl.brilevio.pager.FragmentSupplier;

public class FragmentFactory {

    /**
     * Read lazily by buildInnerFragment; it stays 0 until setBottomPadding is called.
     */
    private int bottomPadding;

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public List<FragmentSupplier<Fragment>> createFragments(List<PagerItem> items) {
        List<FragmentSupplier<Fragment>> fragments = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            fragments.add(createFragment(items.get(i)));
        }

        return fragments;
    }

    /**
     * Only four item types are handled. A null item matches no instanceof check, so it also ends
     * in the IllegalStateException.
     */
    private FragmentSupplier<Fragment> createFragment(PagerItem item) {
        if (item instanceof LeafletPage) {
            return createInnerPageSupplier(((LeafletPage) item).getImage().getUrl());
        } else if (item instanceof ContentAdPage) {
            return createVideoPageSupplier((ContentAdPage) item);
        } else if (item instanceof BannerAdPage) {
            return createAdPageSupplier((BannerAdPage) item);
        } else if (item instanceof EndPageItem) {
            return createEndPageSupplier((EndPageItem) item);
        } else {
            throw new IllegalStateException("Unknown page type");
        }
    }

    private FragmentSupplier<Fragment> createInnerPageSupplier(final String imageUrl) {
        // The lambda captures only the URL; bottomPadding is read from this factory when the
        // lambda runs, so a later setBottomPadding still applies.
        return () -> buildInnerFragment(imageUrl);
    }

    private Fragment buildInnerFragment(String imageUrl) {
        return LeafletInnerFragment.newInstance(imageUrl, bottomPadding);
    }

    private FragmentSupplier<Fragment> createVideoPageSupplier(final ContentAdPage page) {
        return () -> buildVideoFragment(page);
    }

    private static Fragment buildVideoFragment(ContentAdPage page) {
        return VideoFragment.newInstance(page);
    }

    private FragmentSupplier<Fragment> createAdPageSupplier(final BannerAdPage page) {
        return () -> buildAdFragment(page);
    }

    private static Fragment buildAdFragment(BannerAdPage page) {
        return AdFragment.newInstance(page);
    }

    private FragmentSupplier<Fragment> createEndPageSupplier(final EndPageItem page) {
         return () -> buildEndFragment(page);
    }

    private static Fragment buildEndFragment(EndPageItem page) {
        String currentImageUrl = page.getCurrentImageUrl();
        String nextImageUrl = page.getNextImageUrl();
        // A non-null next image URL selects the variant that offers the next leaflet.
        // getNextLeafletId is unboxed here, which relies on EndPageItem's three-argument
        // constructor setting the URL and the id together.
        if (nextImageUrl != null) {
            return LeafletEndPageFragment.newInstance(currentImageUrl, nextImageUrl, page.getNextLeafletId());
        }
        return LeafletEndPageFragment.newInstance(currentImageUrl);
    }
}
