/*
 * Shows one reply as a single text view, composing an optional author name, an optional "@target"
 * and the content into spanned text. Span colours come from the same ReplyLinearLayout attributes
 * as the list variant. setContent rebuilds the whole text on every call. The spans are created
 * here without any click handler of their own.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.newlang.ybiybi.R;

public class ReplyTextView extends AppCompatTextView {

    private int nameColor;
    private int replyColor;
    private String content;
    private String userName;
    private String replyUserName;

    public ReplyTextView(Context context) {
        this(context, null);
    }

    public ReplyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Uses the ReplyLinearLayout styleable, so one style can colour this view and the list variant
     * alike. Missing colours default to colorPrimary.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLinearLayout);

        nameColor = typedArray.getColor(R.styleable.ReplyLinearLayout_nameColor, ContextCompat.getColor(context, R.color.colorPrimary));
        replyColor = typedArray.getColor(R.styleable.ReplyLinearLayout_replyColor, ContextCompat.getColor(context, R.color.colorPrimary));

        typedArray.recycle();
    }


    /**
     * Examples: ("A","B","hi") gives "A回复@B: hi"; ("A",null,"hi") gives "A: hi"; (null,"B","hi")
     * gives "回复@B: hi"; (null,null,"hi") gives just "hi". Unlike the list variant, no spaces
     * surround 回复.
     */
    public void setContent(String name, String replyUserName, String content) {
        this.userName = name;
        this.replyUserName = replyUserName;
        this.content = content;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(userName)) {
            SpannableString userNameSpan = buildNameSpan(userName);
            builder.append(userNameSpan);
        }
        if (!TextUtils.isEmpty(replyUserName)) {
            builder.append("回复");
            SpannableString replyNameSpan = buildReplyUserSpan("@" + replyUserName);
            builder.append(replyNameSpan);
        }
        // The ": " separator is added only when some name precedes the content, so content-only
        // text has no leading colon.
        if ((!TextUtils.isEmpty(userName)) || (!TextUtils.isEmpty(replyUserName))) {
            builder.append(": ");
        }
        builder.append(content);

        setText(builder);
    }


    /**
     * Colours the whole name with nameColor and makes it bold. The span is built from the
     * one-argument constructor with no onClick override here.
     */
    private SpannableString buildNameSpan(String nickName) {
        SpannableString nameSpan = new SpannableString(nickName);
        ColoredClickableSpan clickNameSpan = new ColoredClickableSpan(nameColor);
        nameSpan.setSpan(clickNameSpan, 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nameSpan;
    }

    //用户Ｉ回复用户II的I ITEM
    private SpannableString buildReplyUserSpan(String replyNickname) {
        // Takes the text with "@" already added by setContent and applies replyColor, without
        // bold.
        SpannableString replyUserSpan = new SpannableString(replyNickname);
        ColoredClickableSpan replyClickSpan = new ColoredClickableSpan(replyColor);
        replyUserSpan.setSpan(replyClickSpan, 0, replyUserSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return replyUserSpan;
    }

}
