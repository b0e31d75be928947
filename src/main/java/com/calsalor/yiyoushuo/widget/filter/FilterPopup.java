/*
 * A drop-down popup that lists string options as radio buttons on a padded, elevated card shown
 * under an anchor view. Each button's view id is its array index, so RadioGroup's checked id is
 * the position passed to OnSelectListener and accepted by selectItem. When a listener is set, a
 * check reports the position and dismisses the popup. The anchor supplies the context, resources
 * and screen position, and padding sets every spacing value.
 */
package com.calsalor.yiyoushuo.widget.filter;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.newlang.ybiybi.R;

import java.lang.reflect.Field;

public class FilterPopup extends PopupWindow {

    /**
     * 10dp, converted once. It is used for the group padding, the frame margins, the button
     * padding and the upward offset in show.
     */
    private final int padding = DimenUtils.dp2px(10);

    private RadioGroup radioGroup;
    private RadioGroup.LayoutParams buttonParams;
    private View anchor;

    private OnSelectListener listener;


    public interface OnSelectListener {
        void onSelect(int position);
    }


    public FilterPopup(View anchor, String[] items) {
        this.anchor = anchor;
        // 0x00FFFFFF has alpha 0, so the window background is transparent. A non-null background
        // is still set so the popup window has one; the visible card comes from the group's own
        // background.
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));

        radioGroup = new RadioGroup(anchor.getContext());
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        radioGroup.setPadding(padding, padding, padding, padding);
        radioGroup.setOnCheckedChangeListener(this::onItemChecked);
        // The card look comes from bg_filter_ppw. On Lollipop and later, a translationZ of 8 adds
        // elevation, and the frame margins keep the card inset from the popup edges.
        radioGroup.setBackground(ResourceUtil.getDrawable(R.drawable.bg_filter_ppw));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            radioGroup.setTranslationZ(8);

        FrameLayout frameLayout = new FrameLayout(anchor.getContext());
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams.setMargins(padding, padding, padding, padding);
        frameLayout.addView(radioGroup, frameParams);

        // One params object is shared by every button, with each button centred in the group.
        buttonParams = new RadioGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER;

        // For items {"A","B","C"}, the buttons get ids 0, 1 and 2, matching their array indices.
        for (int i = 0; i < items.length; i++) {
            addItem(i, items[i]);
        }

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus; outside touches are not delivered as
        // touchable.
        setFocusable(true);
        setOutsideTouchable(false);
        setContentView(frameLayout);
    }

    /**
     * Dismisses only when a listener is set. With no listener, a check leaves the popup open.
     */
    private void onItemChecked(RadioGroup group, int checkedId) {
        if (listener != null) {
            listener.onSelect(checkedId);
            dismiss();
        }
    }

    private void addItem(int id, String text) {
        RadioButton button = new RadioButton(anchor.getContext());
        button.setId(id);
        button.setPadding(padding, padding, padding, padding);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Both branches remove the radio circle so only text shows. On API 19 and below,
        // CompoundButton's private mButtonDrawable field is cleared through reflection. Any
        // failure there is printed, and the button keeps its circle.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                Field mButtonDrawableField = button.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                mButtonDrawableField.setAccessible(true);
                mButtonDrawableField.set(button, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            button.setButtonDrawable(null);
        }
        button.setText(text);
        // Uses a colour state list, so the text colour can change with the button's state.
        button.setTextColor(anchor.getResources().getColorStateList(R.color.text_filter_color_selector));
        radioGroup.addView(button, buttonParams);
    }

    public void show() {
        // An offset of -padding raises the popup by 10dp, which takes up the frame's top margin so
        // the card sits directly under the anchor.
        showAsDropDown(anchor, 0, -padding);
    }

    public FilterPopup setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * RadioGroup.check fires onItemChecked when the checked id changes. With a listener set, this
     * reports the position and dismisses the popup, so call it before setOnSelectListener to
     * preselect silently.
     */
    public FilterPopup selectItem(int position) {
        radioGroup.check(position);
        return this;
    }


}
