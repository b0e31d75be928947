/*
 * Fills a UserListVH's five view fields from its row view when the holder's init calls
 * ButterKnife.bind. It registers no click listeners, since the holder sets its own.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.newlang.ybiybi.R;

public class UserListFragment$UserListVH_ViewBinding implements Unbinder {

	private UserListFragment.UserListVH target;

	public UserListFragment$UserListVH_ViewBinding(UserListFragment.UserListVH target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the row layout or holds another view type;
		// the quoted string names the field in that message.
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvMedal = Utils.findRequiredViewAsType(source, R.id.tv_user_medal, "field 'mTvMedal'", CompatTextView.class);
		target.mBtFollow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'mBtFollow'", Button.class);
		target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
	}

	@Override
	public void unbind() {
		// Only the reference is cleared, and calling unbind twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
