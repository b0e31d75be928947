/*
 * Checks under Robolectric that FilterPopup shows one radio button per label inside a RadioGroup,
 * checks the preselected index, and on a click reports that index to its listener and closes.
 */
package com.calsalor.yiyoushuo.widget.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterPopupTest {

    @Test
    public void itemsAreRadioButtonsAndAPickReportsItsPositionAndDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        // The anchor becomes the activity's content, so it belongs to the activity's window before
        // the popup is shown against it.
        activity.setContentView(anchor);
        List<Integer> picked = new ArrayList<>();

        // Index 1 is preselected here, so the second button must be the checked one.
        FilterPopup popup = new FilterPopup(anchor, new String[]{"全部", "安卓", "苹果"}).selectItem(1);
        // This cast chain assumes the content view is a FrameLayout whose first child is the
        // RadioGroup; if that layout changes, this line throws before any assertion runs.
        RadioGroup group = (RadioGroup) ((FrameLayout) popup.getContentView()).getChildAt(0);
        assertEquals(3, group.getChildCount());
        assertEquals("苹果", ((RadioButton) group.getChildAt(2)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());

        popup.setOnSelectListener(picked::add).show();
        assertTrue(popup.isShowing());
        // Clicking the third button should pass its position, 2, to the listener and dismiss the
        // popup, as the next two assertions check.
        group.getChildAt(2).performClick();
        assertEquals(List.of(2), picked);
        assertFalse(popup.isShowing());
    }
}
