/*
 * Covers the home screen's first-launch agreement flow, its double back press exit and the message
 * handler that opens it. The agreement dialog shows while the stored is_first_tip_agreement flag
 * reads true, its default. Agreeing clears the flag; declining opens an exit dialog that can
 * return to the agreement or finish the activity. Helpers read the latest dialog shown and text
 * from it, so each lookup refers to whichever dialog came last.
 */
package com.calsalor.yiyoushuo.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.widget.dialog.CommonDialog;
import com.newlang.ybiybi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    private static CommonDialog dialog() {
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /**
     * Reads the agreement flag, defaulting to true when nothing has been written, the state in
     * which the dialog shows.
     */
    private static boolean firstTip() {
        return SharedPrefsUtils.getBoolean("is_first_tip_agreement", true);
    }

    @Test
    public void agreeingStoresTheFlagAndThePolicyLinkOpensItsPage() {
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        assertTrue(dialog().isShowing());
        assertEquals("用户服务协议与隐私政策", text(R.id.tv_title));

        TextView content = (TextView) dialog().findViewById(R.id.tv_content);
        // The content text holds two clickable spans; index 0 is expected to open the user service
        // agreement page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        // The link's page is read from the activities started for a result.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.policy-site.example/userve", page.getStringExtra(WebViewActivity.ARG_URL));

        dialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog().isShowing());
        assertFalse(firstTip());
        // Keeps the dialog shown last; after another launch the latest dialog is still this one,
        // so a stored false flag stops a new agreement dialog.
        CommonDialog shown = dialog();
        Robolectric.setupActivity(HomePageActivity.class);
        assertTrue(shown == dialog());
    }

    @Test
    public void disagreeShowsTheExitDialogWhoseBackReturnsAndExitFinishes() {
        // A controller is kept so the test can pause and resume the activity and read it
        // afterwards.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        CommonDialog agreement = dialog();
        agreement.findViewById(R.id.tv_cancel).performClick();
        CommonDialog exit = dialog();
        assertEquals("不同意服务协议将不能正常进入，确定退出吗？", text(R.id.tv_content));

        // Pausing and resuming must neither dismiss nor replace the exit dialog.
        controller.pause().resume();
        assertTrue(exit.isShowing());
        // The back icon closes the exit dialog and brings back the agreement dialog, which again
        // survives a pause and resume.
        exit.findViewById(R.id.iv_back).performClick();
        assertFalse(exit.isShowing());
        assertTrue(agreement.isShowing());
        controller.pause().resume();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.tv_cancel).performClick();
        // Cancel on the exit dialog finishes the activity and leaves the flag at true, so the
        // agreement shows again on the next launch.
        dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        assertTrue(firstTip());
    }

    @Test
    public void agreeOnTheExitDialogStoresTheFlag() {
        Robolectric.setupActivity(HomePageActivity.class);
        dialog().findViewById(R.id.tv_cancel).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(firstTip());
    }

    @Test
    public void backTwiceExitsAndOnceOnlyToasts() {
        // Stores false first so no agreement dialog takes the back presses.
        SharedPrefsUtils.putBoolean("is_first_tip_agreement", false);
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        // The first press only toasts and a second press finishes; no clock advance happens
        // between them.
        activity.onBackPressed();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeMessageOpensTheHomePage() {
        // handleMessage is called directly rather than through a Looper, and the start is read
        // from the application context.
        new HomeMessageHandler(BaseContext.getInstance()).handleMessage(Message.obtain(null, MessageWhat.OPEN_HOME_PAGE));
        Intent started = shadowOf(BaseContext.getInstance()).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());
    }
}
