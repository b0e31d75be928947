/*
 * Shows an about screen: after inflating its layout it binds the view fields, then fills in the
 * app name and a version label. Tapping the privacy or user agreement text opens one of two fixed
 * web pages in WebViewActivity. The version comes from the locally stored settings entry and the
 * name from AppInfoUtils. Clicks reach onViewClicked through the generated binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.setting.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.core.BuildInfo;
import com.calsalor.yiyoushuo.app.utils.AppInfoUtils;
import com.calsalor.yiyoushuo.data.entity.setting.SettingEntry;
import com.calsalor.yiyoushuo.data.local.setting.SettingLocalStore;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.util.StringUtil;
import com.newlang.ybiybi.R;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.tv_app_name)
    TextView tvAppName;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    private View rootView;
    private SettingLocalStore settingStore;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.box_frag_about_us_layout, container, false);
        // Binding has to happen before bindAppInfo, because that method writes to tvAppName and
        // tvAppVersion.
        ButterKnife.bind(this, rootView);
        bindAppInfo();
        return rootView;
    }


    private void bindAppInfo() {
        settingStore = new SettingLocalStore(getActivity());
        SettingEntry entry = settingStore.getSettingEntry();
        // With no stored entry, the version view keeps the text from its layout.
        if (entry != null) {
            // Release builds get a suffix and debug builds get none: a stored version of 2.3.1
            // shows as V2.3.1-release in a release build and as V2.3.1 in a debug one.
            String appVersionStr = "版本　V" + entry.getVersion()+(BuildInfo.isDebug()?"":"-release");
            tvAppVersion.setText(appVersionStr);
        }
        String appName = AppInfoUtils.getAppName(activity);
        // Only a non-empty name replaces the layout's text.
        if(StringUtil.isNotEmpty(appName)) {
            tvAppName.setText(appName);
        }
    }

    @OnClick({R.id.tv_privacy_agreement, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_agreement:
                WebViewActivity.start(activity, "http://www.appsite.example/priv","");
                break;
            case R.id.tv_user_protocol:
                WebViewActivity.start(activity, "http://www.appsite.example/userve","");
                break;
        }
    }
}
