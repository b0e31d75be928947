/*
 * Fills a FocusHeaderVH's icon and description fields from its header row view. Each lookup throws
 * if its id is absent, and unbind only clears the target reference, throwing on a second call.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlang.ybiybi.R;

public class FocusTribeFragment$FocusHeaderVH_ViewBinding implements Unbinder {
	private FocusTribeFragment.FocusHeaderVH target;

	public FocusTribeFragment$FocusHeaderVH_ViewBinding(FocusTribeFragment.FocusHeaderVH target, View source) {
		this.target = target;

		target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
		target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
