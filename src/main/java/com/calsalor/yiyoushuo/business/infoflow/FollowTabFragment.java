/*
 * Shows the posts of followed users as a refreshable list of post rows. Pull-to-refresh and the
 * reload button both call loadData, which goes through LoginHelper before it requests the follow
 * list. Results are handled on the main thread and replace the whole list, and a failed request
 * shows the error state. mItems, mAdapter and mRefreshLayout come from RecyclerViewFragment.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import com.calsalor.yiyoushuo.business.holders.interactwrapper.SynthesizePostInteractWrapper;
import com.calsalor.yiyoushuo.business.holders.post.SynthesizePostBinder;
import com.calsalor.yiyoushuo.business.login.LoginHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;
import com.calsalor.yiyoushuo.data.api.service.DynamicApi;
import com.calsalor.yiyoushuo.ui.fragment.dynamic.RecyclerViewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The posts of the users the signed-in user follows, signing in first when nobody is.
 */
public class FollowTabFragment extends RecyclerViewFragment {

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setOnRefreshListener(this::loadData);
        mRefreshLayout.setReloadClickListener(this::loadData);
    }

    @Override
    protected void registerItemBinders() {
        mAdapter.register(DynamicData.class, SynthesizePostBinder.createDefault(ImageLoader.with(this))
                .setInteractWrapper(new SynthesizePostInteractWrapper(
                        getActivity(), SynthesizePostInteractWrapper.TrackCate.DT, 40)));
    }

    @Override
    public void loadData() {
        LoginHelper.with(this).runAfterLogin(() -> {
            // The spinner starts inside the action, so it appears only after the sign-in step has
            // run. Both the success path in show and the error path turn it off again.
            mRefreshLayout.setRefreshing(true);
            DynamicApi.getInstance().getFollowList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::show, error -> {
                        mRefreshLayout.setRefreshing(false);
                        mRefreshLayout.showError();
                    });
        });
    }

    /**
     * Each load clears mItems before adding, so the list holds only the latest response rather
     * than pages stacked up. It then redraws every row and leaves refresh mode.
     */
    private void show(DynamicResult result) {
        mItems.clear();
        mItems.addAll(result.getList());
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.showContent();
    }
}
