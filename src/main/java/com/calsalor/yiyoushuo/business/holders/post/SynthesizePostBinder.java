/*
 * Binds single posts to SynthesizePostView cards that are all configured by one
 * SynthesizePostBuilder. Three factory presets differ in which of the topic, game tag and follow
 * parts they show. Each new holder's view is given the builder, and the builder's interact
 * wrapper, when present, is attached to that view at creation. Holders listen on the app event bus
 * while attached. When like, share or follow changes arrive, they update their bound post and view
 * in place, so cards reflect the change without a rebind.
 */
package com.calsalor.yiyoushuo.business.holders.post;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.event.FollowEvent;
import com.calsalor.yiyoushuo.app.event.LikeEvent;
import com.calsalor.yiyoushuo.app.event.ShareEvent;
import com.calsalor.yiyoushuo.business.holders.interactwrapper.SynthesizePostInteractWrapper;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.post.SynthesizePostBuilder;
import com.calsalor.yiyoushuo.component.post.SynthesizePostView;
import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;
import com.calsalor.yiyoushuo.framework.base.EventCodes;
import com.calsalor.yiyoushuo.framework.base.event.EventBus;
import com.calsalor.yiyoushuo.framework.base.event.MessageListener;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SynthesizePostBinder extends ItemViewBinder<PostInfoData, SynthesizePostBinder.SynthesizePostHolder> {

    /**
     * The one builder is handed to every view this binder creates.
     */
    private SynthesizePostBuilder builder;

    @NonNull
    @Override
    protected SynthesizePostHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        return createHolder(inflater, group);
    }

    @Override
    protected void onBindViewHolder(@NonNull SynthesizePostHolder holder, @NonNull PostInfoData item) {
        bindPost(holder, item);
    }

    public SynthesizePostBinder(SynthesizePostBuilder builder) {
        this.builder = builder;
    }

    public static SynthesizePostBinder createDefault(ImageLoader imageLoader) {
        // List style with follow shown; topic and game tag hidden.
        return new SynthesizePostBinder(SynthesizePostBuilder.create(imageLoader).useListStyle().showTopic(false).showGameTag(false).showFollow(true));
    }

    public static SynthesizePostBinder createMinimal(ImageLoader imageLoader) {
        // List style with follow, game tag and topic all hidden.
        return new SynthesizePostBinder(SynthesizePostBuilder.create(imageLoader).showFollow(false).showGameTag(false).showTopic(false).useListStyle());
    }

    public static SynthesizePostBinder createCompact(ImageLoader imageLoader) {
        // List style with game tag and follow hidden; topic is left at the builder's default.
        return new SynthesizePostBinder(SynthesizePostBuilder.create(imageLoader).useListStyle().showGameTag(false).showFollow(false));
    }

    /**
     * createHolder attaches the wrapper only when a view is built, so this must be called before
     * holders are created for those views to get it.
     */
    public SynthesizePostBinder setInteractWrapper(SynthesizePostInteractWrapper interactWrapper) {
        builder.setInteractWrapper(interactWrapper);
        return this;
    }

    protected SynthesizePostHolder createHolder(LayoutInflater inflater, ViewGroup group) {
        SynthesizePostView view = new SynthesizePostView(group.getContext());
        view.setSynthesizePostBuilder(builder);
        if (builder.getInteractWrapper() != null) {
            builder.getInteractWrapper().attachTo(view);
        }
        view.setLayoutParams(LayoutParamsUtils.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SynthesizePostHolder(view);
    }

    protected void bindPost(SynthesizePostHolder holder, PostInfoData postInfoData) {
        holder.bindData(postInfoData);
    }

    public static class SynthesizePostHolder extends RecyclerView.ViewHolder implements MessageListener {

        private PostInfoData post;
        private SynthesizePostView postView;

        public SynthesizePostHolder(View view) {
            super(view);
            postView = (SynthesizePostView) view;
            // Each holder is on the event bus only while its view is attached to a window, so the
            // bus lets go of the holders of a closed list.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    EventBus.getInstance().register(EventCodes.LIKE_CHANGED, SynthesizePostHolder.this);
                    EventBus.getInstance().register(EventCodes.SHARE_CHANGED, SynthesizePostHolder.this);
                    // follow updates only matter when the follow state is shown
                    if (postView.getSynthesizePostBuilder().isShowFollow()) {
                        EventBus.getInstance().register(EventCodes.FOLLOW_CHANGED, SynthesizePostHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // One unregister call removes this holder from every code it registered for.
                    EventBus.getInstance().unregister(SynthesizePostHolder.this);
                }
            });

        }

        public void bindData(PostInfoData info) {
            this.post = info;
            // The view receives the adapter position less one: position 5 gives 4, and a holder
            // with no position (NO_POSITION, -1) gives -2.
            postView.setData(getAdapterPosition() - 1, info);
        }

        @Override
        public void handleMessage(Message msg) {
            // Events that arrive before the first bind are ignored.
            if (post == null) {
                return;
            }

            if (msg.what == EventCodes.LIKE_CHANGED) {
                LikeEvent likeEvent = (LikeEvent) msg.obj;
                // Only events with target type 1 for this post's id apply; the boolean like flag
                // is stored on the post as 1 or 0.
                if (likeEvent.getTargetType() == 1 && likeEvent.getTargetId() == post.getId()) {
                    post.setIsLike(likeEvent.isLike() ? 1 : 0);
                    post.setLikeCount(likeEvent.getLikeCount());
                    postView.refreshLikeState();
                }
            } else if (msg.what == EventCodes.FOLLOW_CHANGED) {
                // The follow flag is checked here as well as at registration.
                if (postView.getSynthesizePostBuilder().isShowFollow()) {
                    FollowEvent event = (FollowEvent) msg.obj;
                    // Posts without an author skip follow updates.
                    if (post.getAuthor() != null && post.getAuthor().getId() == event.userId) {
                        post.getAuthor().setFollow(event.follow);
                        postView.refreshFollowState();
                    }
                }
            } else if (msg.what == EventCodes.SHARE_CHANGED) {
                ShareEvent event = (ShareEvent) msg.obj;
                // Share events are matched on target id alone, and the count is written to both
                // the post and the view.
                if (event.getTargetId() == post.getId()) {
                    post.setShareCount(event.getShareCount());
                    postView.setShareCount(event.getShareCount());
                }
            }

        }
    }
}
