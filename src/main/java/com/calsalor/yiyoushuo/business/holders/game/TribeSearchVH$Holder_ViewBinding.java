/*
 * Binds a TribeSearchVH.Holder to the icon, name and post-count views of its row by id. unbind
 * nulls the same three fields. unbind works once: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.business.holders.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlang.ybiybi.R;

import me.grantland.widget.AutofitTextView;

public class TribeSearchVH$Holder_ViewBinding implements Unbinder {
  private TribeSearchVH.Holder target;

  public TribeSearchVH$Holder_ViewBinding(TribeSearchVH.Holder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // The name view must be an AutofitTextView, matching the holder field's type, or the lookup
    // fails.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AutofitTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    TribeSearchVH.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
  }
}
