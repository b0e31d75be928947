/*
 * Feeds the dynamic tab: a list of posts fetched from DynamicApi page by page, with
 * pull-to-refresh, a reload button after an error, inline video playback and like-state sync over
 * EventBus. A fetch runs loadData, then startFetch, which shows the spinner, arms a 10-second
 * timer that hides it, and posts requestPage 750 ms later on the main handler with this fragment
 * as token. The reply lands on the main thread in onPageLoaded or onFetchError. New posts go in at
 * anchorIndex above older ones, with a "seen up to here" anchor between them and a refresh anchor
 * at the end.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.AboutUsActivity;
import com.calsalor.yiyoushuo.app.event.LikeEvent;
import com.calsalor.yiyoushuo.business.holders.HotTopicListVH;
import com.calsalor.yiyoushuo.business.holders.RefreshAnchorHolder;
import com.calsalor.yiyoushuo.business.holders.interactwrapper.SynthesizePostInteractWrapper;
import com.calsalor.yiyoushuo.business.holders.post.SynthesizePostBinder;
import com.calsalor.yiyoushuo.business.infoflow.dynamicTab.DynamicDataHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.player.VideoPlayer;
import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;
import com.calsalor.yiyoushuo.data.api.meta.TopicListResult;
import com.calsalor.yiyoushuo.data.api.service.DynamicApi;
import com.calsalor.yiyoushuo.data.local.multiVHData.RefreshAnchorData;
import com.calsalor.yiyoushuo.framework.handler.MainHandler;
import com.calsalor.yiyoushuo.framework.base.event.EventBus;
import com.calsalor.yiyoushuo.framework.base.event.MessageListener;
import com.calsalor.yiyoushuo.framework.base.EventCodes;
import com.calsalor.yiyoushuo.ui.adapter.ListUpdater;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.ui.fragment.dynamic.RecyclerViewFragment;
import com.calsalor.yiyoushuo.util.CollectionUtil;
import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.calsalor.yiyoushuo.util.StringUtil;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.newlang.ybiybi.R;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class DynamicTabFragment extends RecyclerViewFragment implements MessageListener {
    public static final String TAG="DynamicTabFragment";

    /**
     * Both indexes are 0 and are never reassigned here, so each new page is inserted at the top.
     */
    private static int startIndex = 0;
    private static int anchorIndex = startIndex;
    /**
     * Type codes passed to RefreshAnchorData for the two anchor rows.
     */
    private static int SEEN_MORE_TYPE = 1;
    private static int REFRESH_TYPE = 2;
    /**
     * Created on the first insert into a non-empty list and moved after that, so at most one of
     * each anchor is in the list.
     */
    private RefreshAnchorData seeMoreAnchor;
    private RefreshAnchorData refreshAnchor;

    private VideoPlayer videoPlayer;
    private DynamicDataHelper dataHelper;
    /**
     * Set by showMessage while the tab is hidden and cleared once the tab becomes visible.
     */
    private boolean hasDelayedMessage = false;
    /**
     * Lets a pull-to-refresh through the isRefreshing guard in startFetch when the layout already
     * reports refreshing at the time the pull callback runs.
     */
    private boolean forceRefresh = false;
    /**
     * A single instance, so removeCallbacks can find the pending timer.
     */
    private final Runnable hideRefreshingTask = this::hideRefreshing;
    /**
     * Holds only the latest subscription, which onDestroy disposes.
     */
    private Disposable pageRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getInstance().register(EventCodes.LIKE_CHANGED, this);
    }

    /**
     * Both anchor rows scroll the list to the top, which also reloads.
     */
    private RefreshAnchorHolder.AnchorClickListener listener = data -> {
        onAnchorClicked(data);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_title_layout, container, false);
        ((TextView) rootLayout.findViewById(R.id.tv_title)).setText(R.string.box_title_dynamic);
        rootLayout.findViewById(R.id.iv_us).setOnClickListener(v -> onAboutUsClicked(v));

        // The parent builds its list view with rootLayout as container, and the list is then added
        // below the title bar.
        View content = super.onCreateView(inflater, rootLayout, savedInstanceState);
        rootLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootLayout;
    }

    private void onAboutUsClicked(View v) {
        AboutUsActivity.start(getActivity());
    }

    private void onAnchorClicked(RefreshAnchorData data) {
        scrollToTop();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before loadData, which reads dataHelper.currentParam.
        dataHelper = new DynamicDataHelper();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        mRefreshLayout.setReloadClickListener(this::onReloadClicked);

        videoPlayer = new VideoPlayer(getContext()) {
            @Override
            protected boolean isListEmpty() {
                // Tells the player the list counts as empty while the adapter is missing or has no
                // items.
                return mAdapter == null || mAdapter.getItemCount() == 0;
            }
        };
        videoPlayer.attach(mRecyclerView);
    }

    /**
     * 下拉刷新
     */
    private void onPullRefresh() {
        forceRefresh = true;
        loadData();
    }

    private void onReloadClicked() {
        // Stored by onFetchError only after a first-run failure; when it is null the reload button
        // does nothing.
        DynamicDataHelper.WrapperParam param = (DynamicDataHelper.WrapperParam) mRefreshLayout.getTag(R.id.empty_view_tag);
        if (param != null) {
            startFetch(param);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (hasDelayedMessage) {
                hasDelayedMessage = false;
                // The delayed message is shown once, the first time the tab becomes visible
                // afterwards.
                String msg = (String) mRefreshLayout.getTag(R.id.delay_message);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.show(getContext(), msg);
                }
            }
        } else {
            if (videoPlayer != null) {
                // Video stops whenever the tab is hidden.
                videoPlayer.pause();
            }
        }
    }

    @Override
    protected void registerItemBinders() {
        mAdapter.register(TopicListResult.class, new HotTopicListVH(topicListener));
        mAdapter.register(RefreshAnchorData.class, new RefreshAnchorHolder());
        mAdapter.register(DynamicData.class, SynthesizePostBinder.createDefault(ImageLoader.with(this))
                .setInteractWrapper(new SynthesizePostInteractWrapper(
                        getActivity(), SynthesizePostInteractWrapper.TrackCate.DT, 40)
                )
        );
    }

    private HotTopicListVH.TopicClickListener topicListener = new HotTopicListVH.TopicClickListener() {
        @Override
        public void onTopicClicked(int topicId, TopicListResult.TopicData topic) {
        }

        @Override
        public void onMoreClicked() {
        }

    };

    @Override
    public void loadData() {
        // Continues from the param that dataHelper.update advances after each non-empty page.
        startFetch(dataHelper.currentParam);
    }


    private void startFetch(DynamicDataHelper.WrapperParam param) {
        // Only the first run swaps in the full loading view; later fetches show just the spinner.
        if (param.isFirstRun) {
            mRefreshLayout.showLoading();
        }

        // Drops a new fetch while one is refreshing, e.g. an anchor tap during a refresh, unless a
        // pull set forceRefresh.
        if (mRefreshLayout.isRefreshing() && !forceRefresh) {
            return;
        }
        forceRefresh = false;

        // 10秒保护策略: each fetch restarts the timer, so the timer of an earlier fetch cannot stop
        // the spinner of this one
        MainHandler.getInstance().removeCallbacks(hideRefreshingTask);
        MainHandler.getInstance().postDelayed(hideRefreshingTask, 10 * 1000);

        mRefreshLayout.setRefreshing(true);
        // Posted with this fragment as token, so removeCallbacksAndMessages(this) in onDestroy
        // cancels the delayed request.
        MainHandler.getInstance().postAtTime(() -> requestPage(param), this, SystemClock.uptimeMillis() + 750);
    }

    private void hideRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void requestPage(DynamicDataHelper.WrapperParam param) {
        // The error handler gets the same param, so a first-run failure can be retried with it.
        pageRequest = DynamicApi.getInstance().getDynamicList(param.minId, param.maxId, param.limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded, error -> onFetchError(param, error));
    }

    private void onPageLoaded(DynamicResult dynamicResult) throws Exception {
        if (dynamicResult != null) {
            // An empty page shows the content error, and dataHelper keeps its param, so the next
            // fetch asks for the same range.
            if (CollectionUtil.size(dynamicResult.getList()) > 0) {
                insertDynamicItems(dynamicResult);
                dataHelper.update(dynamicResult);
            } else {
                showMessage(ResourceUtil.getString(R.string.dynamic_tab_content_error));
            }
        }
        // The spinner and content view are restored even when the result is null.
        mRefreshLayout.showContent();
        mRefreshLayout.setRefreshing(false);
    }

    private void onFetchError(DynamicDataHelper.WrapperParam param, Throwable e) throws Exception {
        e.printStackTrace();
        // Unlike the empty-page message, this one is dropped rather than deferred when the
        // fragment is not visible.
        if (isVisible()) {
            showMessage(ResourceUtil.getString(R.string.dynamic_tab_network_error));
        }

        // Only a first-run failure replaces the list with the error view and keeps the param for
        // the reload button.
        if (param.isFirstRun) {
            mRefreshLayout.showError();
            mRefreshLayout.setTag(R.id.empty_view_tag, param);
        }
        mRefreshLayout.setRefreshing(false);
    }

    private void showMessage(String msg) {
        if (!getUserVisibleHint()) {
            hasDelayedMessage = true;
            // A later deferred message overwrites an earlier one, so only the latest is shown.
            mRefreshLayout.setTag(R.id.delay_message, msg);
        } else {
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes only when this tab is the one the user sees.
        if (videoPlayer != null && getUserVisibleHint()) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null && getUserVisibleHint()) {
            videoPlayer.resume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }

        EventBus.getInstance().unregister(this);
        // The pending timer, request and reply would touch the views of the destroyed fragment.
        MainHandler.getInstance().removeCallbacks(hideRefreshingTask);
        MainHandler.getInstance().removeCallbacksAndMessages(this);
        if (pageRequest != null) {
            pageRequest.dispose();
        }
    }

    /**
     * Example: with [A, B, refresh], a page [N1, N2] gives [N1, N2, more, A, B, refresh]; with an
     * empty list, no see-more anchor is added and the result is [N1, N2, refresh].
     */
    private void insertDynamicItems(DynamicResult dynamicResult) {
        if (dynamicResult != null) {
            ArrayList<DynamicData> list = dynamicResult.getList();
            if (mItems.size() > anchorIndex) {
                if (seeMoreAnchor != null) {
                    mItems.remove(seeMoreAnchor);
                } else {
                    seeMoreAnchor = new RefreshAnchorData("上次看到这里，点击看更多", SEEN_MORE_TYPE, listener);
                }
                mItems.add(anchorIndex, seeMoreAnchor);
            }
            // addAll at the same index puts the new posts above the see-more anchor that was just
            // placed.
            mItems.addAll(anchorIndex, list);

            //刷新
            if (refreshAnchor == null) {
                refreshAnchor = new RefreshAnchorData("点击刷新，看更多新内容", REFRESH_TYPE, listener);
            } else {
                //先移除后显示
                mItems.remove(refreshAnchor);
            }
            // The refresh anchor is always moved to the end of the list.
            mItems.add(refreshAnchor);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Events that arrive while the fragment is inactive are ignored.
        if (!BaseFragment.isActive(this)) {
            return;
        }

        if (msg.what == EventCodes.LIKE_CHANGED) {
            LikeEvent event = (LikeEvent) msg.obj;

            // Only target type 1 is handled; for it, each DynamicData whose id matches has its
            // like flag and count replaced from the event.
            if (event.getTargetType() == 1) { // 点赞
                ListUpdater.update(mAdapter, DynamicData.class,
                        data -> matchesLikeId(event, data),
                        (items, position, data) -> applyLikeState(event, items, position, data)
                );
            }
        }
    }

    private static boolean matchesLikeId(LikeEvent likeEvent, DynamicData data) {
        return likeEvent.getTargetId() == data.getId();
    }

    private static boolean applyLikeState(LikeEvent likeEvent, Iterator items, int position,
                                          DynamicData data) {
        // The like flag is stored as 1 or 0, and the count is taken from the event.
        data.setIsLike(likeEvent.isLike() ? 1 : 0);
        data.setLikeCount(likeEvent.getLikeCount());
        return false;
    }

    public void scrollToTop() {
        // Does nothing when there is no list view or no items; otherwise it jumps to the top and
        // starts a fetch.
        if (mRecyclerView != null && CollectionUtil.size(mItems) > 0) {
            mRecyclerView.scrollToPosition(0);
            loadData();
        }

    }
}
