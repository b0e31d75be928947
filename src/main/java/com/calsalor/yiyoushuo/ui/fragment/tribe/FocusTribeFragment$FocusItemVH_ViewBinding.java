/*
 * Fills the eight view fields of a FocusItemVH from a post row view when the holder's init calls
 * ButterKnife.bind. No listeners are set here, since the holder registers its own in init.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlang.ybiybi.R;

public class FocusTribeFragment$FocusItemVH_ViewBinding implements Unbinder {
	private FocusTribeFragment.FocusItemVH target;

	public FocusTribeFragment$FocusItemVH_ViewBinding(FocusTribeFragment.FocusItemVH target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or holds another view type, naming the field
		// from the quoted string.
		target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
		target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
		target.mFrAvatar = Utils.findRequiredViewAsType(source, R.id.fr_avatar, "field 'mFrAvatar'", FrameLayout.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
		target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		// Clears only the reference, and a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
