/*
 * Binds a MineFragment's view fields to views found by id under a root view, and routes click
 * events from some of those views to the fragment's onClick methods. The constructor does all the
 * work, in order: for each id it looks the view up, checks its type where a typed field needs it,
 * stores it on the fragment and, for clickable ids, installs a debouncing click listener that
 * calls the matching fragment method. The binding keeps its own references to every view it gave a
 * listener, and unbind only drops the fragment reference.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.newlang.ybiybi.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can hold this object and call unbind when the
 * fragment's views go away.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; the click listeners below capture the
     * constructor's final parameter, not this field.
     */
    private MineFragment target;
    /**
     * These fields each keep the view that received a click listener in the constructor, one field
     * per clickable id.
     */
    private View nameView;
    private View avatarView;
    private View settingView;
    private View feedbackView;
    private View myLevelView;
    private View myCoinView;
    private View downloadView;
    private View updateView;
    private View gameView;
    private View homeView;
    private View settingPhoneNotifyView;
    private View userInfoEditView;
    private View myFollowView;
    private View myFansView;
    private View myDynamicView;

    /**
     * Expects source to be the inflated fragment layout containing every id used below; a missing
     * id or a view of the wrong class throws partway through, leaving the fields assigned before
     * that point already set on the target.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, quoting the given
        // description so the failing field and method are named in the message.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClickName'");
        // castView checks the found view against TextView and throws with the field description if
        // the layout uses some other class.
        target.mTvName = butterknife.internal.Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        nameView = view;
        // The DebouncingOnClickListener calls doClick only when no other debounced click is still
        // being handled, so a quick double tap runs the handler once.
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickName(v);
            }
        });
        // The avatar and the name text share onClickName, so both open the same action; the edit
        // icon further down is wired to it too.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickName'");
        target.mIvAvatar = butterknife.internal.Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarView = view;
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickName(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call, used for
        // fields that only need a reference and get no click listener.
        target.mIvGameDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_game_dot, "field 'mIvGameDot'", ImageView.class);
        target.mIvDownloadDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_download_dot, "field 'mIvDownloadDot'", ImageView.class);
        target.mIvUpdateDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_update_dot, "field 'mIvUpdateDot'", ImageView.class);
        target.mIvGender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        // Despite the mRl prefix, the field and the checked class are LinearLayout; changing the
        // layout element's class would make castView throw here.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_setting, "field 'mRlSetting' and method 'onClickSetting'");
        target.mRlSetting = butterknife.internal.Utils.castView(view, R.id.ll_setting, "field 'mRlSetting'", LinearLayout.class);
        settingView = view;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetting(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_feedback, "field 'mRlFeedback' and method 'onClickFeedback'");
        target.mRlFeedback = butterknife.internal.Utils.castView(view, R.id.ll_feedback, "field 'mRlFeedback'",LinearLayout.class);
        feedbackView = view;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFeedback(v);
            }
        });
        // Count text fields are bound here; the clickable rows around them (ll_my_follow,
        // ll_my_fans, ll_my_dynamic) are wired at the end of the constructor.
        target.mTvFollowCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
        target.mTvFansCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        target.mTvDynamicCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'mTvDynamicCount'", TextView.class);
        target.mTvMyLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'mTvMyLevel'", TextView.class);
        // mTvMyMedal is checked against the project's CompatTextView rather than TextView, so the
        // layout must use that class for tv_my_medal.
        target.mTvMyMedal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_medal, "field 'mTvMyMedal'", CompatTextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_my_level, "field 'mRlMyLevel' and method 'onClickLevel'");
        target.mRlMyLevel = butterknife.internal.Utils.castView(view, R.id.ll_my_level, "field 'mRlMyLevel'", LinearLayout.class);
        myLevelView = view;
        myLevelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLevel(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_my_coin, "field 'mRlMyCoin' and method 'onClickMyCoin'");
        target.mRlMyCoin = butterknife.internal.Utils.castView(view, R.id.ll_my_coin, "field 'mRlMyCoin'", LinearLayout.class);
        myCoinView = view;
        myCoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyCoin(v);
            }
        });
        target.mIvMyCoin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_my_coin, "field 'mIvMyCoin'", ImageView.class);
        // Bound with findRequiredView and no cast, so levelContains accepts any View subclass; the
        // same holds for viewLine and mSettingRedhot below.
        target.levelContains = butterknife.internal.Utils.findRequiredView(source, R.id.re_level_contains, "field 'levelContains'");

        // Each of the download, update and game entries binds its label text separately from its
        // LinearLayout row, and only the row gets the click listener.
        target.mTvDownload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_download, "field 'mLlDownload' and method 'onClickDownload'");
        target.mLlDownload = butterknife.internal.Utils.castView(view, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
        downloadView = view;
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownload(v);
            }
        });

        target.mTvUpdate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onClickUpdate'");
        target.mLlUpdate= butterknife.internal.Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
        updateView = view;
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpdate(v);
            }
        });

        target.mTvGame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'mTvGame'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_game, "field 'mLlGame' and method 'onClickGame'");
        target.mLlGame= butterknife.internal.Utils.castView(view, R.id.ll_game, "field 'mLlGame'", LinearLayout.class);
        gameView = view;
        gameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGame(v);
            }
        });


        // Here a TextView itself is the click target, so its field and its listener share one
        // lookup.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_my_home, "field 'mTvHome' and method 'onClickHome'");
        target.mTvHome = butterknife.internal.Utils.castView(view, R.id.tv_my_home, "field 'mTvHome'", TextView.class);
        homeView = view;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHome(v);
            }
        });

        // Two containers bound without listeners.
        target.mLlPersonalExtendSetting = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_personal_extend_setting, "field 'mLlPersonalExtendSetting'", LinearLayout.class);
        target.mLlAppExtendSetting = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_app_extend_setting, "field 'mLlAppExtendSetting'", LinearLayout.class);
        // The phone notification row follows the same pattern: one lookup, a LinearLayout cast,
        // then a listener calling onClickSettingPhoneNotify.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_setting_phone_notify, "field 'mLlSettingPhoneNotify' and method 'onClickSettingPhoneNotify'");
        target.mLlSettingPhoneNotify = butterknife.internal.Utils.castView(view, R.id.ll_setting_phone_notify, "field 'mLlSettingPhoneNotify'", LinearLayout.class);
        settingPhoneNotifyView = view;
        settingPhoneNotifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSettingPhoneNotify(v);
            }
        });

        // Bound as a LinearLayout even though the id starts with lv_; the type check runs against
        // LinearLayout, not a list view.
        target.mGameListEntrances = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_game_list_entrance_mine, "field 'mGameListEntrances'", LinearLayout.class);

        // Third view wired to onClickName, after tv_name and iv_avatar.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_user_info_edit, "field 'ivUserInfoEdit' and method 'onClickName'");
        target.ivUserInfoEdit = butterknife.internal.Utils.castView(view, R.id.iv_user_info_edit, "field 'ivUserInfoEdit'", ImageView.class);
        userInfoEditView = view;
        userInfoEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickName(v);
            }
        });

        // tvRecently is looked up by the generic id tv_title, so the layout must contain exactly
        // the view intended for it under that id within source.
        target.tvRecently = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvRecently'", TextView.class);
        target.viewLine = butterknife.internal.Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llRecentlyContains = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_recently_contains, "field 'llRecentlyContains'", LinearLayout.class);
        // The recycler field is typed as the project's HorizontalRecyclerView, so the layout
        // element for rv_detail must be that class or a subclass.
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRecyclerView'", HorizontalRecyclerView.class);
        target.mSettingRedhot = butterknife.internal.Utils.findRequiredView(source, R.id.iv_setting_redhot, "field 'mSettingRedhot'");

        // Click-only bindings: these three rows get a listener but no field on the fragment, so
        // the description string names just the method.
        myFollowView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_my_follow, "method 'onClickFollow'");
        myFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollow(v);
            }
        });
        myFansView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_my_fans, "method 'onClickFans'");
        myFansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFans(v);
            }
        });
        myDynamicView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_my_dynamic, "method 'onClickDynamic'");
        myDynamicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDynamic(v);
            }
        });
    }

    /**
     * Only the target reference is set to null; the fields written on the fragment and the
     * listeners installed on the views stay in place, and calling unbind twice just sets null
     * again.
     */
    @Override
    public void unbind() {
        this.target = null;
    }
}
