/*
 * Binds a RefreshAnchorData into a centered, full-width TextView with 12 dp vertical padding in
 * the primary color. A tap goes to the listener the data item carries, if it has one, so each
 * anchor decides its own action.
 */
package com.calsalor.yiyoushuo.business.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalor.yiyoushuo.data.local.multiVHData.RefreshAnchorData;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.newlang.ybiybi.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows an anchor's text; a tap calls the anchor's own listener.
 */
public class RefreshAnchorHolder extends ItemViewBinder<RefreshAnchorData, RefreshAnchorHolder.Holder> {

    /**
     * The callback a RefreshAnchorData holds; it receives the tapped item.
     */
    public interface AnchorClickListener {
        void onAnchorClick(RefreshAnchorData data);
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DimenUtils.dp2px(12), 0, DimenUtils.dp2px(12));
        view.setTextColor(ResourceUtil.getColor(R.color.colorPrimary));
        // RecyclerView.LayoutParams with MATCH_PARENT make the anchor span the list's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RefreshAnchorData item) {
        TextView view = (TextView) holder.itemView;
        view.setText(item.getText());
        // The listener is read at tap time, not at bind time, so one set on the item later still
        // fires. With none set, the tap does nothing.
        view.setOnClickListener(v -> {
            if (item.getListener() != null) {
                item.getListener().onAnchorClick(item);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
