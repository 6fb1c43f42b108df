// Stand-in for RecyclerViewPager's TabLayoutSupport (com.lsjwzh.widget.recyclerviewpager), which no
// registry serves: one tab per page with the adapter's titles; a tapped tab scrolls the pager and a
// page change selects its tab.
package com.lsjwzh.widget.recyclerviewpager;

import android.support.design.widget.TabLayout;

public class TabLayoutSupport {

    public interface ViewPagerTabLayoutAdapter {
        String getPageTitle(int position);

        int getItemCount();
    }

    public static void setupWithViewPager(final TabLayout tabLayout, final RecyclerViewPager viewPager, ViewPagerTabLayoutAdapter adapter) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(i)), i == viewPager.getCurrentPosition());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager.getCurrentPosition() != tab.getPosition()) {
                    viewPager.smoothScrollToPosition(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                TabLayout.Tab tab = tabLayout.getTabAt(newPosition);
                if (tab != null && !tab.isSelected()) tab.select();
            }
        });
    }
}
