/*
 * Wires an AboutUsFragment to its inflated layout. The constructor looks up the two text fields
 * and the two clickable views in source. It routes both clicks to the fragment's onViewClicked,
 * which tells them apart by view id.
 */
package com.calsalor.yiyoushuo.ui.fragment.setting.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlang.ybiybi.R;

public class AboutUsFragment_ViewBinding implements Unbinder {

	private AboutUsFragment target;

	private View userProtocolView, privacyAgreementView;

	public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
		this.target = target;

		// A missing view makes the lookup throw, and the quoted string names the field in that
		// error.
		target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
		target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
		this.userProtocolView = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
		// DebouncingOnClickListener drops clicks that follow too quickly on an earlier one.
		this.userProtocolView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		this.privacyAgreementView = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
		this.privacyAgreementView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		// A second call throws; unbind clears only the target reference and leaves the fields and
		// listeners set above in place.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
