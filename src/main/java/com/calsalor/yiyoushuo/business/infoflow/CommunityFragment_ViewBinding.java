/*
 * Looks up the tab strip and the pager in CommunityFragment's root view by id and stores them in
 * its fields; onCreateView reaches this through ButterKnife.bind before it uses either view.
 * unbind only forgets the fragment and throws if it already has.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_community, "field 'mSlidingTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_community_page, "field 'mViewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
