/*
 * Wires UpgradeLevelDialog to its views: it looks up the three text views and assigns them to the
 * dialog's fields, then routes taps on iv_close to onClickClose. unbind releases the dialog
 * reference and removes the click listener. A second unbind throws, because target is already
 * null.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlang.ybiybi.R;

public class UpgradeLevelDialog_ViewBinding implements Unbinder {

    private UpgradeLevelDialog target;

    private View closeView;

    public UpgradeLevelDialog_ViewBinding(final UpgradeLevelDialog target, View view) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the view is missing or has
        // another type.
        target.mTvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvBean = Utils.findRequiredViewAsType(view, R.id.tv_bean, "field 'mTvBean'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'mTvCoin'", TextView.class);

        View view1 = Utils.findRequiredView(view, R.id.iv_close, "method 'onClickClose'");
        closeView = view1;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps before calling
        // onClickClose.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target doubles as the bound-state flag, so a repeat unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
