/*
 * Robolectric tests for four dialog classes, each shown in a fresh Activity. They check the texts
 * each dialog shows, which button calls which callback, and whether the dialog dismisses. The
 * calls list records callbacks in order across one test, so a single assertion can check several
 * dialogs.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.calsalor.yiyoushuo.data.entity.level.UpgradeLevel;
import com.newlang.ybiybi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    /**
     * JUnit builds a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * The dialog is shown before it is returned, so its views can be found right away.
     */
    private CommonDialog commonDialog(boolean showBack) {
        CommonDialog dialog = new CommonDialog(activity)
                .setTitleText("标题").setContent("内容").setConfirmText("好").setCancelText("不")
                .setShowBack(showBack)
                .setCallback(new DialogCallback() {
                    @Override public void onConfirm() { calls.add("confirm"); }
                    @Override public void onCancel() { calls.add("cancel"); }
                    @Override public void onBackClick() { calls.add("back"); }
                });
        dialog.show();
        return dialog;
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void commonDialogShowsItsTextsAndEachButtonCallsBackAndDismisses() {
        CommonDialog dialog = commonDialog(false);
        assertEquals("标题", text(dialog, R.id.tv_title));
        assertEquals("内容", text(dialog, R.id.tv_content));
        assertEquals("好", text(dialog, R.id.tv_confirm));
        assertEquals("不", text(dialog, R.id.tv_cancel));
        // With showBack false, the back icon is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_back).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirm both calls back and dismisses.
        assertFalse(dialog.isShowing());

        dialog = commonDialog(false);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        dialog = commonDialog(true);
        dialog.findViewById(R.id.iv_back).performClick();
        assertFalse(dialog.isShowing());
        // Each of the three dialogs got exactly one callback, in the order of the clicks.
        assertEquals(List.of("confirm", "cancel", "back"), calls);
    }

    @Test
    public void commonDialogRichContentOnlyWhenContentIsEmpty() {
        CommonDialog dialog = new CommonDialog(activity).setContent("纯文本").setRichContent("富文本");
        dialog.show();
        // When both are set, the plain content is shown and the rich content is ignored.
        assertEquals("纯文本", text(dialog, R.id.tv_content));
        dialog = new CommonDialog(activity).setRichContent("富文本").setDismissible(false);
        dialog.show();
        // Rich content is shown only when no plain content has been set.
        assertEquals("富文本", text(dialog, R.id.tv_content));
        dialog.onBackPressed();
        // setDismissible(false) makes the back key leave the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void actionDialogButtonsCallTheirListeners() {
        // The negative listener is null here, and only the positive button is pressed.
        ActionDialog dialog = new ActionDialog.Builder(activity)
                .setTitle("取消关注").setContent("确定不再关注此人？")
                .setPositiveText("确定").setNegativeText("取消")
                .setPositiveListener(d -> calls.add("positive"))
                .setNegativeListener(null)
                .build();
        dialog.show();
        assertEquals("取消关注", dialog.getTitleView().getText().toString());
        assertEquals("确定不再关注此人？", dialog.getContentView().getText().toString());
        assertEquals("取消", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(List.of("positive"), calls);
        // The positive button calls its listener and also dismisses the dialog.
        assertFalse(dialog.isShowing());

        dialog = new ActionDialog.Builder(activity).setContent("x").setNegativeText("取消")
                .setNegativeListener(d -> calls.add("negative")).build();
        dialog.show();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative listener is added after the earlier "positive" entry.
        assertEquals(List.of("positive", "negative"), calls);
    }

    @Test
    public void simpleDialogShowsProgressAndIgnoresBackWhenNotCancelable() {
        SimpleDialog dialog = new SimpleDialog.Builder(activity).setTitle("保存").setContent("正在保存图片...")
                .setProgress(true, 0).setCancelable(false).build();
        dialog.show();
        assertEquals("正在保存图片...", dialog.getContentView().getText().toString());
        assertTrue(dialog.getProgressBar() != null);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void upgradeLevelDialogShowsRewardsAndCloses() {
        UpgradeLevelDialog dialog = new UpgradeLevelDialog(activity);
        // The level goes into the description text, the first value into tv_bean with its unit and
        // the second into tv_coin with its unit.
        dialog.showLevel(new UpgradeLevel(5, new UpgradeLevel.Value(20, 100)));
        dialog.show();
        assertEquals("您的等级升到 LV.5\n获得以下奖励", text(dialog, R.id.tv_desc));
        assertEquals("20说币", text(dialog, R.id.tv_bean));
        assertEquals("100经验", text(dialog, R.id.tv_coin));
        dialog.findViewById(R.id.iv_close).performClick();
        // The main looper is idled before the check, because the close tap only dismisses after
        // posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
