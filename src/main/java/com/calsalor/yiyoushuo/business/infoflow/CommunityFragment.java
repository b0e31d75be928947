/*
 * Hosts two tabbed pages, a follow feed and the dynamic feed, in a ViewPagerFixed that is driven
 * by a SmartTabLayout. onCreateView fills the page list, gives the pager an adapter backed by that
 * list and links the tab strip to the pager. The strip's page listener stores the selected index
 * in currentPage.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.ui.fragment.dynamic.RecyclerViewFragment;
import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends Fragment {

  private View rootView;
  @BindView(R.id.stl_community)
  SmartTabLayout mSlidingTabLayout;
  @BindView(R.id.vp_community_page)
  ViewPagerFixed mViewPager;

  /**
   * Filled in onCreateView; the order must match getPageTitle, and since getCount is fixed at 2
   * only the first two entries are shown.
   */
  private List<RecyclerViewFragment> pages = new ArrayList<>();
  private int currentPage = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_community, container, false);
    ButterKnife.bind(this, rootView);

    // Appended every time the view is created, after any pages already in the list.
    pages.add(new FollowTabFragment());
    pages.add(new DynamicTabFragment());
    // Child fragment manager, so the pages live inside this fragment rather than the activity.
    mViewPager.setAdapter(new CommunityPagerAdapter(getChildFragmentManager()));
    mSlidingTabLayout.setViewPager(mViewPager);
    // The listener is given to the tab layout because setViewPager links the layout to the pager's
    // page changes.
    mSlidingTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        refreshTabTitles(position);
        currentPage = position;
      }
    });

    refreshTabTitles(0);

    return rootView;
  }

  private void refreshTabTitles(int position) {
    mViewPager.getAdapter().getCount();
  }

  /**
   * FragmentPagerAdapter keeps created pages in the fragment manager, so getItem is asked for a
   * position only when no page exists for it yet.
   */
  private class CommunityPagerAdapter extends FragmentPagerAdapter {
    public CommunityPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return pages.get(position);
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Any position other than 0 gets the second title.
      if (position == 0) {
        return "关注";
      } else {
        return "推荐";
      }
    }
  }
}
