/*
 * Renders a comment's replies as rows of styled, clickable text, followed by a right-aligned
 * "more" line when the comment reports more replies than are shown. setDatas copies the reply list
 * into the shared replies field and calls refreshViews, which removes every child and builds new
 * ones. createReplyView builds each row's text from a bold, coloured author span, an optional
 * "@target" span and the content. Every tap path (author name, reply target, row tap, long press,
 * more line) reads data and replies when it fires and reports to the single ReplyActionListener.
 * Because of that, the listener can be set before or after the data.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.newlang.ybiybi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows at most two replies of a comment, plus a "more" line when the comment has more replies.
 * The nameColor and replyColor attributes colour the names and the reply target; both default
 * to colorPrimary.
 */
public class CommentReplyLinear extends LinearLayout {

    /**
     * May be null. Every click handler checks it and does nothing when it is unset.
     */
    private ReplyActionListener listener;
    /**
     * Both colours are read once in the constructor, and spans created afterwards use them.
     */
    private int nameColor;
    private int replyColor;

    private LayoutInflater inflater;
    /**
     * Created on the first setDatas call and then reused: cleared and refilled rather than
     * replaced, so click handlers always index into the current contents.
     */
    private List<CommentReplyEntity> replies;
    /**
     * The comment last given to setDatas. refreshViews reads its reply count, and handlers read
     * its id when a tap happens.
     */
    private CommentItemEntity data;

    public CommentReplyLinear(Context context) {
        this(context, null);
    }

    public CommentReplyLinear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentReplyLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads the ReplyLinearLayout attribute set and falls back to colorPrimary for any missing
     * colour. The TypedArray is recycled once both values are read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLinearLayout);

        nameColor = typedArray.getColor(R.styleable.ReplyLinearLayout_nameColor, ContextCompat.getColor(context, R.color.colorPrimary));
        replyColor = typedArray.getColor(R.styleable.ReplyLinearLayout_replyColor, ContextCompat.getColor(context, R.color.colorPrimary));

        typedArray.recycle();
    }


    public void setItemClickListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null comment is ignored, so the previous rows stay on screen. The reply list is copied
     * element by element. addAll throws if getReplyComments yields null, so that list must be
     * non-null.
     */
    public void setDatas(CommentItemEntity data) {
        if (data == null) return;
        this.data = data;
        List<CommentReplyEntity> comments = data.getReplyComments();
        if (replies == null) {
            replies = new ArrayList<>();
        }
        replies.clear();
        replies.addAll(comments);
        refreshViews();
    }

    /**
     * Rebuilds from scratch, so calling it twice never stacks rows. When replies is empty or was
     * never filled, the layout is left with no children. data is only dereferenced after that
     * check, and replies only gets elements in setDatas, so data is set by then.
     */
    public void refreshViews() {
        removeAllViews();
        if (replies == null || replies.isEmpty()) return;
        final int count = replies.size();

        LayoutParams itemParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Caps the rows at two: 5 replies give realCount 2, and 1 reply gives 1.
        int realCount = (count > 2) ? 2 : count;

        for (int i = 0; i < realCount; i++) {
            View itemView = createReplyView(i);
            if (itemView == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Passing index i keeps the rows in list order, ahead of any "more" line added later.
            addView(itemView, i, itemParams);
        }

        // Compares against the server-side reply count, not the list size. A comment holding 2
        // replies in its list with a count of 7 still shows the more line, with 7 - 2 = 5 in the
        // text.
        if (data.getReplyCount() > realCount) {
            TextView showMoreCommentsView = new TextView(getContext());
            showMoreCommentsView.setTextSize(12);
            showMoreCommentsView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            showMoreCommentsView.setLayoutParams(itemParams);
            showMoreCommentsView.setGravity(Gravity.RIGHT);
            // 5dp of vertical padding gives the more line a tappable height beyond its 12sp text.
            int padding = DimenUtils.dp2px(5);
            showMoreCommentsView.setPadding(0, padding, 0, padding);
            showMoreCommentsView.setText(String.format("还有%d条回复", data.getReplyCount() - realCount));
            showMoreCommentsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreRepliesClick(v, data);
                    }
                }
            });
            addView(showMoreCommentsView);
        }
    }


    /**
     * The inflater is created on first use and cached. Inflating with attachToRoot false lets
     * refreshViews add the row itself, at a chosen index and with its own params.
     */
    private View createReplyView(final int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View itemView = inflater.inflate(R.layout.layout_replay, this, false);
        TextView tvReply = (TextView) itemView.findViewById(R.id.tv_reply);

        CommentReplyEntity reply = replies.get(position);
        String userName = reply.getUser().getNickname();
        String replyUserName = reply.getReplyUser();

        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString userNameSpan = buildNameSpan(userName, reply);
        builder.append(userNameSpan);
        // The " 回复 " joiner and the "@target" span appear only when the reply names a target user.
        // Otherwise the row reads "name: content".
        if (!TextUtils.isEmpty(replyUserName)) {
            builder.append(" 回复 ");
            SpannableString replyNameSpan = buildReplyUserSpan(replyUserName, reply);
            builder.append(replyNameSpan);
        }
        builder.append(": ");
        builder.append(reply.getContent());

        tvReply.setText(builder);

        // Installs a movement method so the clickable spans inside the text receive taps; both
        // colour arguments are split_line.
        final int colorHighlight = ContextCompat.getColor(getContext(), R.color.split_line);
        tvReply.setMovementMethod(new ColoredLinkMovement(colorHighlight, colorHighlight));
        // The position is captured when the row is built, and the reply is looked up again when
        // the tap happens. toReplyId here is the reply's own id, unlike the name spans, which pass
        // user ids.
        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    CommentReplyEntity reply = replies.get(position);
                    CommentConfig config = new CommentConfig();
                    config.commentId = data.getId();
                    config.toReplyId = reply.getId();
                    config.replyPosition = replies.indexOf(reply);
                    listener.onReplyClick(v, config);
                }
            }
        });
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire when the finger lifts.
        tvReply.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    CommentReplyEntity reply = replies.get(position);
                    CommentConfig config = new CommentConfig();
                    config.commentId = data.getId();
                    config.toReplyId = reply.getId();
                    config.replyPosition = replies.indexOf(reply);
                    listener.onReplyLongClick(v, config);
                }
                return true;
            }
        });
        return itemView;
    }

    /**
     * Makes the whole nickname bold and clickable in nameColor. A tap reports the author's user id
     * as toReplyId, not the reply id.
     */
    private SpannableString buildNameSpan(String nickName, final CommentReplyEntity reply) {
        SpannableString nameSpan = new SpannableString(nickName);
        ColoredClickableSpan clickNameSpan = new ColoredClickableSpan(nameColor) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    CommentConfig config = new CommentConfig();
                    config.commentId = data.getId();
                    config.toReplyId = reply.getUser().getId();
                    config.replyPosition = replies.indexOf(reply);
                    listener.onNicknameClick(widget, config);
                }
            }
        };
        nameSpan.setSpan(clickNameSpan, 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nameSpan;
    }

    //用户Ｉ回复用户II的I ITEM
    private SpannableString buildReplyUserSpan(String replyNickname, final CommentReplyEntity reply) {
        // The "@" is added here, so callers pass the bare nickname. Unlike the author name, this
        // span is not bold, and a tap reports getReplyUserId as toReplyId.
        SpannableString replyUserSpan = new SpannableString("@" + replyNickname);
        ColoredClickableSpan replyClickSpan = new ColoredClickableSpan(replyColor) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    CommentConfig config = new CommentConfig();
                    config.commentId = data.getId();
                    config.toReplyId = reply.getReplyUserId();
                    config.replyPosition = replies.indexOf(reply);
                    listener.onReplyUserClick(widget, config);
                }
            }
        };
        replyUserSpan.setSpan(replyClickSpan, 0, replyUserSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return replyUserSpan;
    }

    /**
     * Four callbacks receive a CommentConfig carrying the comment id, a target id and the reply's
     * index; the more-replies callback receives the whole comment instead.
     */
    public interface ReplyActionListener {
        void onNicknameClick(View view, CommentConfig config);

        void onReplyUserClick(View view, CommentConfig config);

        void onReplyClick(View view, CommentConfig config);

        void onReplyLongClick(View view, CommentConfig config);

        void onMoreRepliesClick(View view, CommentItemEntity comment);
    }

}
