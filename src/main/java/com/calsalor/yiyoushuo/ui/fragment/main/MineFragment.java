/*
 * Refills the user's own page from the server each time the fragment resumes. onResume reads the
 * signed-in id from LoginHelper and fetches that user's info through UserService. showUser then
 * writes the name, avatar, gender, level, medal, counts and recent games into views that
 * ButterKnife binds in createContentView. Taps on the name, avatar, edit icon, home, follow, fans
 * and post rows all go through openMyHome, which starts UserHomeActivity through
 * LoginHelper.runAfterLogin.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.AboutUsActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.GenderViewHelper;
import com.calsalor.yiyoushuo.app.utils.MedalViewHelper;
import com.calsalor.yiyoushuo.business.login.LoginHelper;
import com.calsalor.yiyoushuo.business.repo.RecentGameAdapter;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.api.service.UserService;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.newlang.ybiybi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The signed-in user's own page: who they are, their counts and the games they played last. The
 * rows for feedback, level, coins, downloads, updates, games and phone notices have no screen in
 * this app yet, so their taps do nothing.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_game_dot)
    ImageView mIvGameDot;
    @BindView(R.id.iv_download_dot)
    ImageView mIvDownloadDot;
    @BindView(R.id.iv_update_dot)
    ImageView mIvUpdateDot;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.ll_setting)
    LinearLayout mRlSetting;
    @BindView(R.id.ll_feedback)
    LinearLayout mRlFeedback;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_dynamic_count)
    TextView mTvDynamicCount;
    @BindView(R.id.tv_my_level)
    TextView mTvMyLevel;
    @BindView(R.id.tv_my_medal)
    CompatTextView mTvMyMedal;
    @BindView(R.id.ll_my_level)
    LinearLayout mRlMyLevel;
    @BindView(R.id.ll_my_coin)
    LinearLayout mRlMyCoin;
    @BindView(R.id.iv_my_coin)
    ImageView mIvMyCoin;
    @BindView(R.id.re_level_contains)
    View levelContains;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.tv_game)
    TextView mTvGame;
    @BindView(R.id.ll_game)
    LinearLayout mLlGame;
    @BindView(R.id.tv_my_home)
    TextView mTvHome;
    @BindView(R.id.ll_personal_extend_setting)
    LinearLayout mLlPersonalExtendSetting;
    @BindView(R.id.ll_app_extend_setting)
    LinearLayout mLlAppExtendSetting;
    @BindView(R.id.ll_setting_phone_notify)
    LinearLayout mLlSettingPhoneNotify;
    @BindView(R.id.lv_game_list_entrance_mine)
    LinearLayout mGameListEntrances;
    @BindView(R.id.iv_user_info_edit)
    ImageView ivUserInfoEdit;
    @BindView(R.id.tv_title)
    TextView tvRecently;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_recently_contains)
    LinearLayout llRecentlyContains;
    /**
     * Lays out its items in one horizontal line; showUser gives it a new adapter on every reply.
     */
    @BindView(R.id.rv_detail)
    HorizontalRecyclerView mRecyclerView;
    @BindView(R.id.iv_setting_redhot)
    View mSettingRedhot;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_mine, container, false);
        // Binding must happen before any view field is read, since showUser writes straight into
        // these fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Shown again on every return, so a sign-in made meanwhile shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        long userId = LoginHelper.getUserId();
        // An id of 0 means no one is signed in: nothing is fetched and the views keep what they
        // last showed.
        if (userId == 0) {
            return;
        }
        // Replies are moved to the main thread because showUser touches views; failures go to
        // showError instead.
        UserService.getInstance().getUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUser, this::showError);
    }

    private void showUser(UserService.UserInfo user) {
        // Drops the reply when isActive reports false, so views are not written after the fragment
        // has left.
        if (!isActive(this)) {
            return;
        }
        mTvName.setText(user.nickname);
        ImageLoader.with(this).load(ImageRequestBuilder.of(user.avatar)
                .placeholder(R.drawable.ic_mine_avatar).circleCrop().build(), mIvAvatar);
        GenderViewHelper.bindGender(mIvGender, user.gender);
        // The level is shown with a prefix, e.g. level 3 shows as LV.3.
        mTvMyLevel.setText("LV." + user.level);
        MedalViewHelper.bindMedal(mTvMyMedal, user.medalData);
        mTvFollowCount.setText(String.valueOf(user.followCount));
        // Counts are written as plain decimal numbers, e.g. 1200 shows as 1200.
        mTvFansCount.setText(String.valueOf(user.fansCount));
        mTvDynamicCount.setText(String.valueOf(user.dynamicCount));
        // A null list and an empty list both count as no games played and hide the whole
        // recent-games block.
        boolean played = user.recentGames != null && !user.recentGames.isEmpty();
        llRecentlyContains.setVisibility(played ? View.VISIBLE : View.GONE);
        // The adapter is set even when the list is null or empty; the block is hidden then, so
        // nothing shows.
        mRecyclerView.setAdapter(new RecentGameAdapter(this, user.recentGames));
    }

    private void openMyHome() {
        // The user id is read again inside the callback, so it is the id that holds when the
        // action runs, not the id at tap time.
        LoginHelper.with(this).runAfterLogin(() -> UserHomeActivity.start(activity, LoginHelper.getUserId()));
    }

    /**
     * The name, avatar and edit icon share one handler, and each opens the user's own home page.
     */
    @OnClick({R.id.tv_name, R.id.iv_avatar, R.id.iv_user_info_edit})
    public void onClickName(View view) {
        openMyHome();
    }

    @OnClick(R.id.tv_my_home)
    public void onClickHome(View view) {
        openMyHome();
    }

    /**
     * The follow, fans and post rows open the same home page as the name does, not a separate
     * list.
     */
    @OnClick(R.id.ll_my_follow)
    public void onClickFollow(View view) {
        openMyHome();
    }

    @OnClick(R.id.ll_my_fans)
    public void onClickFans(View view) {
        openMyHome();
    }

    @OnClick(R.id.ll_my_dynamic)
    public void onClickDynamic(View view) {
        openMyHome();
    }

    @OnClick(R.id.ll_setting)
    public void onClickSetting(View view) {
        AboutUsActivity.start(activity);
    }

    @OnClick(R.id.ll_feedback)
    public void onClickFeedback(View view) {
    }

    @OnClick(R.id.ll_my_level)
    public void onClickLevel(View view) {
    }

    @OnClick(R.id.ll_my_coin)
    public void onClickMyCoin(View view) {
    }

    @OnClick(R.id.ll_download)
    public void onClickDownload(View view) {
    }

    @OnClick(R.id.ll_update)
    public void onClickUpdate(View view) {
    }

    @OnClick(R.id.ll_game)
    public void onClickGame(View view) {
    }

    @OnClick(R.id.ll_setting_phone_notify)
    public void onClickSettingPhoneNotify(View view) {
    }
}
