/*
 * Binds a TopicListResult into one horizontal LinearLayout row. Each topic gets a TextView with
 * its name between # signs, followed by a more entry. Every entry is wired to the listener given
 * at construction.
 */
package com.calsalor.yiyoushuo.business.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.data.api.meta.TopicListResult;
import com.calsalor.yiyoushuo.util.DimenUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A row of hot topics followed by a "more" entry.
 */
public class HotTopicListVH extends ItemViewBinder<TopicListResult, HotTopicListVH.Holder> {

    public interface TopicClickListener {
        void onTopicClicked(int topicId, TopicListResult.TopicData topic);

        void onMoreClicked();
    }

    /**
     * Receives every tap. It is used as given, with no null check.
     */
    private TopicClickListener listener;

    public HotTopicListVH(TopicClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull TopicListResult item) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Rows are recycled, so entries from an earlier bind are cleared first; without this they
        // would pile up.
        row.removeAllViews();
        for (TopicListResult.TopicData topic : item.getList()) {
            // A topic named news shows as #news#, and a tap passes its id and the topic itself.
            addEntry(row, "#" + topic.getName() + "#").setOnClickListener(v -> listener.onTopicClicked(topic.getId(), topic));
        }
        // The more entry is added even when the list has no topics.
        addEntry(row, "更多").setOnClickListener(v -> listener.onMoreClicked());
    }

    private static TextView addEntry(LinearLayout row, String text) {
        TextView entry = new TextView(row.getContext());
        entry.setText(text);
        // 10 dp on the sides and 8 dp above and below, converted to pixels.
        entry.setPadding(DimenUtils.dp2px(10), DimenUtils.dp2px(8), DimenUtils.dp2px(10), DimenUtils.dp2px(8));
        row.addView(entry);
        return entry;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(LinearLayout view) {
            super(view);
        }
    }
}
