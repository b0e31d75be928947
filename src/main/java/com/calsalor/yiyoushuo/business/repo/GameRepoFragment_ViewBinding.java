/*
 * Fills GameRepoFragment's tab layout and pager from the inflated view and clears them again in
 * unbind. A missing view or one of the wrong type fails at once, with the field name in the
 * message.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GameRepoFragment_ViewBinding implements Unbinder {
    private GameRepoFragment target;

    public GameRepoFragment_ViewBinding(GameRepoFragment target, View source) {
        this.target = target;

        target.mSlidingTabLayout =
                Utils.findRequiredViewAsType(source, R.id.stl_game_page, "field 'mSlidingTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_game_page, "field 'mViewPager'", ViewPagerFixed.class);
    }

    /**
     * unbind may run only once, because target is nulled here and a second call throws.
     */
    @Override
    public void unbind() {
        GameRepoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
