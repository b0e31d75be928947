/*
 * Fills RankTabFragment's tab layout, pager and title view from the inflated view, and clears them
 * in unbind. Each lookup fails at once, naming the field, when the id is missing or the view is of
 * another type.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RankTabFragment_ViewBinding implements Unbinder {
    private RankTabFragment target;

    public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
        this.target = target;

        target.mTabLayout =
                Utils.findRequiredViewAsType(source, R.id.stl_rank_page, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank_page, "field 'mViewPager'",
                ViewPagerFixed.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Works only once: target is nulled here, so a second call throws IllegalStateException
     * instead of silently clearing nothing.
     */
    @Override
    public void unbind() {
        RankTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.tvTitle = null;
    }
}
