/*
 * Home screen that hosts DynamicTabFragment and, until the user accepts, puts a user agreement and
 * privacy policy prompt in front of it. A shared-preferences flag records acceptance; while it is
 * unset, onCreate shows the agreement dialog, and declining opens an exit dialog. dialogState
 * tracks which dialog is up, so onPause can dismiss both and onResume can show the right one
 * again. Policy links open a web page for result, and an OK result counts as acceptance. Back
 * presses go to the video player first, then two presses within two seconds close every activity.
 */
package com.calsalor.yiyoushuo.business.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.calsalor.yiyoushuo.activity.ActivityStack;
import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.app.utils.AppInfoUtils;
import com.calsalor.yiyoushuo.business.infoflow.DynamicTabFragment;
import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;
import com.calsalor.yiyoushuo.util.SpanUtils;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.calsalor.yiyoushuo.widget.dialog.CommonDialog;
import com.calsalor.yiyoushuo.widget.dialog.DialogCallback;
import com.calsalor.yiyoushuo.widget.dialog.NoUnderlineClickableSpan;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialogCallback;

public class HomePageActivity extends BaseTitleBarActivity {
    /**
     * Counts back presses toward exit; reset to zero after two seconds or when the app exits.
     */
    private int backPressCount;//退出计数
    /**
     * 1 means the agreement dialog is up and 2 the exit dialog; -1 after acceptance and the
     * initial 0 both leave restoreDialogs with nothing to show.
     */
    private int dialogState;//弹窗态势：1、2
    private CommonDialog agreementDialog, exitDialog;
    /**
     * Request code for the policy web pages, matched in onActivityResult.
     */
    private int requestCode = 4001;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomePageActivity.class));
    }

    @Override
    public Fragment createFragment() {
        return new DynamicTabFragment();
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so the prompt shows until acceptance stores false.
        boolean isFirst = SharedPrefsUtils.getBoolean("is_first_tip_agreement", true);
        if (isFirst) {
            showAgreementDialog();
        }
    }

    /**
     * 用户服务协议与隐私政策弹窗
     */
    private void showAgreementDialog() {
        String tip = "欢迎您使用" + AppInfoUtils.getAppName(this) + "App，我们非常重视您的个人信息和隐私保护。" +
                "在您使用我们的产品之前，请务必阅读用户服务协议和隐私政策。<br/><br/><br/>注册前请您同意以上协议内容以接受我们的服务。";

        // The loop below relies on highlightKeywords having marked each keyword with a URLSpan.
        Spanned tipSpanned = SpanUtils.highlightKeywords(tip, new String[]{"用户服务协议", "隐私政策"},
                new String[]{"#FFA100", "#FFA100"}, true);

        URLSpan[] spans = tipSpanned.getSpans(0, tip.length(), URLSpan.class);
        SpannableStringBuilder multiSp = new SpannableStringBuilder(tipSpanned);
        multiSp.clearSpans();// should clear old spans
        for (URLSpan url : spans) {
            // Each URLSpan is replaced with a clickable span at the same range; its value comes
            // from the span's URL, which must equal the keyword text for either page to open.
            NoUnderlineClickableSpan myURLSpan = new NoUnderlineClickableSpan(url.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (getValue().equals("用户服务协议")) {
                        WebViewActivity.startForResult(HomePageActivity.this, requestCode, "http://www.policy-site.example/userve", "", "");
                    } else if (getValue().equals("隐私政策")) {
                        WebViewActivity.startForResult(HomePageActivity.this, requestCode, "http://www.policy-site.example/priv", "", "");
                    }
                }
            };
            // Positions come from tipSpanned because multiSp's own spans were cleared.
            multiSp.setSpan(myURLSpan, tipSpanned.getSpanStart(url), tipSpanned.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreementDialog = new CommonDialog(this)
                .setTitleText("用户服务协议与隐私政策")
                .setRichContent(multiSp)
                .setConfirmText("同意并进入")
                .setCancelText("不同意")
                .setDismissible(false)
                .setCallback(new SimpleDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Setting -1 keeps restoreDialogs from showing the prompt again on later
                        // resumes.
                        dialogState = -1;
                        SharedPrefsUtils.putBoolean("is_first_tip_agreement", false);
                    }

                    @Override
                    public void onCancel() {
                        showExitDialog();
                    }
                });
        agreementDialog.show();
        dialogState = 1;
    }

    /**
     * 拒绝服务协议并退出弹框
     */
    private void showExitDialog() {
        exitDialog = new CommonDialog(this)
                .setTitleText("用户服务协议与隐私政策")
                .setContent("不同意服务协议将不能正常进入，确定退出吗？")
                .setConfirmText("同意并进入")
                .setCancelText("退出")
                .setDismissible(false)
                .setShowBack(true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming from the exit dialog counts as acceptance, with the same
                        // state and flag updates as the agreement dialog's confirm.
                        agreementDialog.dismiss();
                        dialogState = -1;
                        SharedPrefsUtils.putBoolean("is_first_tip_agreement", false);
                    }

                    @Override
                    public void onCancel() {
                        agreementDialog.dismiss();
                        // Any playing video is released before every activity is finished.
                        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                        ActivityStack.getInstance().finishAll();
                    }

                    @Override
                    public void onBackClick() {
                        try {
                            if (agreementDialog != null) {
                                // Back returns to the agreement dialog and marks it as the one to
                                // restore.
                                dialogState = 1;
                                agreementDialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        exitDialog.show();
        dialogState = 2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with restoreDialogs in onResume: leaving for a policy page while dialogState is 1
        // dismisses the dialog here, and it shows again on return.
        dismissDialogs();
    }

    private void dismissDialogs() {
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreDialogs();
    }

    private void restoreDialogs() {
        try {
            if (dialogState == 1) {
                if (agreementDialog != null) {
                    dialogState = 1;
                    agreementDialog.show();
                }
            } else if (dialogState == 2) {
                if (exitDialog != null) {
                    dialogState = 2;
                    exitDialog.show();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // Nulling both dialogs after acceptance means restoreDialogs finds nothing to
                // show, even though dialogState may still be 1 or 2.
                dismissDialogs();
                agreementDialog = null;
                exitDialog = null;
                SharedPrefsUtils.putBoolean("is_first_tip_agreement", false);
            } else {
                // Any other result shows the dialog that dialogState names again.
                restoreDialogs();
            }

        }
    }

    /**
     * 监听back键
     */
    @Override
    public void onBackPressed() {

        // The video player handles back first, such as leaving full screen, and in that case the
        // press does not count toward exit.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        backPressCount++;
        // A second press inside the reset window exits; presses 1.5 seconds apart exit, while
        // presses 2.5 seconds apart only show the toast again.
        if (backPressCount == 2) {
            backPressCount = 0;
            ToastUtil.cancel(this);
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayer.releaseAllVideos();
            }
            ActivityStack.getInstance().finishAll();
        } else {
            ToastUtil.showShort(this, "再按一次返回退出");
            // Clears the count 2000 ms after the first press, which defines the exit window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressCount = 0;
                }
            }, 2000);
        }
    }
}
