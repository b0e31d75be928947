/*
 * Binds each active user into a list item showing name, round avatar, gender icon, medal and a
 * follow button. Tapping a row, or the follow button on the signed-in user's own row, logs the
 * click and opens that user's home page. On other users' rows the follow button first passes a
 * login check. It then shows an unfollow confirmation when the user's state is nonzero, and
 * finally sends a follow toggle request to UserService. The reply is handled on the main thread:
 * it shows a toast, stores the new state on the item, posts a FOLLOW_CHANGED event and rebinds
 * that user's row.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.event.FollowEvent;
import com.calsalor.yiyoushuo.app.manager.FollowCache;
import com.calsalor.yiyoushuo.app.stats.StatsTracker;
import com.calsalor.yiyoushuo.app.utils.MedalViewHelper;
import com.calsalor.yiyoushuo.business.login.LoginHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.api.meta.ActiveUserData;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.api.meta.FollowUserResult;
import com.calsalor.yiyoushuo.data.api.service.UserService;
import com.calsalor.yiyoushuo.framework.base.EventCodes;
import com.calsalor.yiyoushuo.framework.base.event.EventBus;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.calsalor.yiyoushuo.widget.dialog.ActionDialog;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseRecyclerAdapter;
import com.calsalor.yiyoushuo.widget.recyclerview.RecyclerViewHolder;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.newlang.ybiybi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ActiveUserAdapter extends BaseRecyclerAdapter<ActiveUserData> {

    /**
     * Hosting fragment. Its activity is looked up each time a screen, dialog or toast is shown
     * rather than being kept, so these calls depend on the fragment still having an activity at
     * click and reply time.
     */
    private Fragment fragment;
    private ImageLoader imageLoader;

    public ActiveUserAdapter(Fragment fragment, List<ActiveUserData> data) {
        super(data);
        this.fragment = fragment;
        // Image requests are tied to the fragment passed in.
        imageLoader = ImageLoader.with(fragment);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ActiveUserData user, final int position) {
        // Both side margins are set to 5dp on every bind before the edge cases, because item views
        // are recycled. For example, a view last bound at position 0 would otherwise keep its 10dp
        // left margin when reused in the middle of the list.
        View itemView = holder.getConvertView();
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).leftMargin = DimenUtils.dp2px(5.0F);
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).rightMargin = DimenUtils.dp2px(5.0F);

        // Only the first and last items get 10dp on their outer side. With a single item, only the
        // left margin widens, since position 0 is tested first.
        if (position == 0) {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).leftMargin = DimenUtils.dp2px(10.0F);
        } else if (position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).rightMargin = DimenUtils.dp2px(10.0F);
        }

        holder.setText(R.id.user_name, user.getNickname());
        // The avatar is cropped to a circle, and the default avatar drawable shows until the image
        // loads or when it can't load.
        imageLoader.load(ImageRequestBuilder.of(user.getAvatar()).circleCrop()
                .placeholder(R.drawable.ic_mine_avatar).build(), (ImageView) holder.getView(R.id.user_avatar));

        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon with
        // INVISIBLE, which keeps its space so the name and medal don't shift.
        if (user.getGender() == 1) {
            holder.setVisibility(R.id.user_gender, View.VISIBLE);
            holder.setImageResource(R.id.user_gender, R.drawable.ic_label_gender_male);
        } else if (user.getGender() == 2) {
            holder.setVisibility(R.id.user_gender, View.VISIBLE);
            holder.setImageResource(R.id.user_gender, R.drawable.ic_label_gender_female);
        } else {
            holder.setVisibility(R.id.user_gender, View.INVISIBLE);
        }

        MedalViewHelper.bindMedal(((CompatTextView) holder.getView(R.id.user_medal)), user.getMedalData());

        // For the signed-in user's own entry the follow button shows a self icon and opens the
        // profile instead of toggling follow. Each branch clears what the other sets, as the view
        // may have shown the other kind of row.
        boolean isMine = FollowCache.getInstance().isMine(user.getId());
        if (isMine) {
            holder.setImageResource(R.id.user_followed, 0);
            holder.setBackgroundRes(R.id.user_followed, R.drawable.ic_myself);
            // Listeners are set again on every bind so that they capture the user and position of
            // the current binding, not those of the view's previous use.
            holder.getConvertView().setOnClickListener(v -> openUserHome(user, position, v));
            holder.setOnClickListener(R.id.user_followed, v -> openUserHomeFromFollow(user, position, v));
        } else {
            holder.setBackgroundRes(R.id.user_followed, 0);
            updateFollowIcon(holder, user.isFollowed());
            holder.getConvertView().setOnClickListener(v -> openUserHomeFromItem(user, position, v));
            holder.setOnClickListener(R.id.user_followed, v -> onFollowClick(user, position, holder, v));
        }
    }

    /**
     * Logs the click with a 1-based rank (position 0 logs 1), then opens the home page by user id.
     */
    private void openUserHome(ActiveUserData user, int position, View v) {
        StatsTracker.logUserClick(user.getId(), position + 1);
        UserHomeActivity.start(fragment.getActivity(), user.getId());
    }

    /**
     * Same logging and navigation as openUserHome, wired to the follow button on the signed-in
     * user's own row.
     */
    private void openUserHomeFromFollow(ActiveUserData user, int position, View v) {
        StatsTracker.logUserClick(user.getId(), position + 1);
        UserHomeActivity.start(fragment.getActivity(), user.getId());
    }

    /**
     * Same logging and navigation, wired to taps on rows of other users.
     */
    private void openUserHomeFromItem(ActiveUserData user, int position, View v) {
        StatsTracker.logUserClick(user.getId(), position + 1);
        UserHomeActivity.start(fragment.getActivity(), user.getId());
    }

    /**
     * The toggle runs only once LoginHelper reports a signed-in user. The holder captured here is
     * passed through to the reply handler.
     */
    private void onFollowClick(ActiveUserData user, int position, RecyclerViewHolder holder, View v) {
        LoginHelper.with(fragment).runAfterLogin(() -> {
            toggleFollow(user, position, holder);
        });
    }

    /**
     * A nonzero state counts as already followed and asks for confirmation first; the request is
     * sent only from the dialog's positive button. A state of 0 logs a follow and sends the
     * request at once.
     */
    private void toggleFollow(ActiveUserData user, int position, RecyclerViewHolder holder) {
        if (user.getState() != 0) {
            new ActionDialog.Builder(fragment.getActivity())
                    .setContent("确定不再关注此人？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setPositiveListener(dialog -> confirmUnfollow(user, position, holder, dialog))
                    .build()
                    .show();
        } else {
            StatsTracker.logFollow(user.getId(), position + 1);
            requestFollow(holder, user);
        }
    }

    /**
     * Unfollow uses the same toggle request as follow; only the logged event differs.
     */
    private void confirmUnfollow(ActiveUserData user, int position, RecyclerViewHolder holder, Dialog dialog) {
        StatsTracker.logUnfollow(user.getId(), position + 1);
        requestFollow(holder, user);
    }

    /**
     * The reply is observed on the main thread because its handler shows toasts and notifies the
     * adapter.
     */
    private void requestFollow(RecyclerViewHolder holder, ActiveUserData user) {
        UserService.getInstance().toggleFollow(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    handleFollowResult(user, holder, result);
                });
    }

    /**
     * A task reward toast takes the place of the plain follow toast. When there is no task data
     * and the reply state is 0, no toast is shown.
     */
    private void handleFollowResult(ActiveUserData activeUserData, RecyclerViewHolder holder, FollowUserResult result) throws Exception {
        DoTaskData taskData = result.getDoTaskData();
        if (taskData != null) {
            ToastUtil.showTaskToast(fragment.getActivity(), taskData);
        } else {
            if (result.getState() != 0) {
                ToastUtil.show(fragment.getActivity(), result.isFollowed() ? "关注成功" : "取消关注成功");
            }
        }

        // The stored state decides whether the next tap asks for confirmation. The event carries
        // the id and follow flag so that other listeners can update their own views.
        activeUserData.setState(result.getState());
        EventBus.getInstance().post(EventCodes.FOLLOW_CHANGED, new FollowEvent(activeUserData.getId(), result.isFollowed()));
        // The holder may have been recycled for another user by the time the reply arrives, so
        // the row of this user is bound again instead.
        notifyItemChanged(data.indexOf(activeUserData));
    }

    /**
     * Chooses the "follow" icon when not followed and the "followed" icon otherwise.
     */
    private void updateFollowIcon(RecyclerViewHolder holder, boolean isFollowed) {
        if (!isFollowed) {
            holder.setImageResource(R.id.user_followed, R.drawable.ic_user_2_follow);
        } else {
            holder.setImageResource(R.id.user_followed, R.drawable.ic_user_followed);
        }
    }

    /**
     * Every item uses the same layout, whatever the view type.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_discovery_active_user;
    }
}
