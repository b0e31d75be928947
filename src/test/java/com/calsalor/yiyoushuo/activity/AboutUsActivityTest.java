/*
 * Checks the about screen: its name and version labels, that each agreement link starts the web
 * page screen with its URL, that the started page loads that URL and shows the passed title, and
 * that the activity stack's finishAll finishes both open activities. Clicks go through a helper
 * that drains the main looper before reading the started intent.
 */
package com.calsalor.yiyoushuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.newlang.ybiybi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Clicks the view, drains the main looper so any posted start runs, then pops the next started
     * intent; each call consumes one intent, so calls should follow clicks one to one.
     */
    private static Intent clickAndGetStarted(AboutUsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsNameAndVersionAndEachLinkOpensItsPage() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("游友说", ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本　V1.0.0-release", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());

        Intent protocol = clickAndGetStarted(activity, R.id.tv_user_protocol);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("http://www.appsite.example/userve", protocol.getStringExtra(WebViewActivity.ARG_URL));
        Intent privacy = clickAndGetStarted(activity, R.id.tv_privacy_agreement);
        assertEquals("http://www.appsite.example/priv", privacy.getStringExtra(WebViewActivity.ARG_URL));

        // The page is built from the privacy intent with a title added, so the URL extra set by
        // the click is the one the page reads.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy.putExtra(WebViewActivity.ARG_TITLE, "隐私政策")).setup().get();
        // The WebView is expected as the first child of the content frame, so this cast breaks if
        // the page wraps it in another layout.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.appsite.example/priv", shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", page.getTitle().toString());
    }

    @Test
    public void finishAllFinishesEveryOpenActivity() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        UserHomeActivity user = Robolectric.setupActivity(UserHomeActivity.class);
        // Both activities were set up in this test, so finishAll is expected to reach each of
        // them.
        ActivityStack.getInstance().finishAll();
        assertTrue(about.isFinishing());
        assertTrue(user.isFinishing());
    }
}
