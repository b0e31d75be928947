/*
 * Robolectric tests for the comment reply views. The first test builds a CommentItemEntity from
 * JSON with Gson, binds it to a CommentReplyLinear and records each listener callback as a string
 * so their order can be compared. The second test checks how ReplyTextView joins names and
 * content, including when the names are null.
 */
package com.calsalor.yiyoushuo.widget.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentRepliesTest {

    @Test
    public void showsTwoRepliesAndTheRestAsMoreWithEachTapReported() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Gson's default reader accepts unquoted keys and single quotes. replyCount is 5 but only
        // three replies are sent, so the view has to work out the hidden rest from the count.
        CommentItemEntity comment = new Gson().fromJson("{id:9,replyCount:5,replyComments:["
                + "{id:31,user:{id:101,nickname:'阿狸'},content:'好帖'},"
                + "{id:32,user:{id:102,nickname:'小葵'},replyUser:'阿狸',replyUserId:101,content:'同意'},"
                + "{id:33,user:{id:103,nickname:'老猫'},content:'第三条'}]}", CommentItemEntity.class);
        List<String> taps = new ArrayList<>();
        CommentReplyLinear replies = new CommentReplyLinear(activity);
        replies.setItemClickListener(new CommentReplyLinear.ReplyActionListener() {
            // Each callback records what it receives, so the final list shows both the order of
            // calls and the ids they were given.
            @Override public void onNicknameClick(View view, CommentConfig config) { taps.add("name " + config.toReplyId); }
            @Override public void onReplyUserClick(View view, CommentConfig config) { taps.add("replyUser " + config.toReplyId); }
            @Override public void onReplyClick(View view, CommentConfig config) {
                taps.add("reply " + config.commentId + "/" + config.toReplyId + "/" + config.replyPosition);
            }
            @Override public void onReplyLongClick(View view, CommentConfig config) { taps.add("long " + config.toReplyId); }
            @Override public void onMoreRepliesClick(View view, CommentItemEntity item) { taps.add("more " + item.getId()); }
        });
        replies.setDatas(comment);

        // Three children are two reply rows plus the "more" row, so the third reply is not shown.
        assertEquals(3, replies.getChildCount());
        TextView second = (TextView) replies.getChildAt(1).findViewById(com.newlang.ybiybi.R.id.tv_reply);
        // A reply to another user is shown as name, the reply word, @ and the target name,
        // followed by a colon and the content.
        assertEquals("小葵 回复 @阿狸: 同意", second.getText().toString());
        TextView more = (TextView) replies.getChildAt(2);
        // The count is replyCount minus the two rows shown: 5 - 2 = 3.
        assertEquals("还有3条回复", more.getText().toString());

        second.performClick();
        second.performLongClick();
        more.performClick();
        // The spans are clicked in the order getSpans returns them, and the expected list has the
        // nickname span before the reply-user span.
        for (ColoredClickableSpan span : ((Spanned) second.getText()).getSpans(0, second.length(), ColoredClickableSpan.class)) {
            span.onClick(second);
        }
        // A row click gives comment 9, reply 32 and position 1. A long click and the "more" row
        // each report once, and the two spans give user ids 102 and 101.
        assertEquals(List.of("reply 9/32/1", "long 32", "more 9", "name 102", "replyUser 101"), taps);
    }

    @Test
    public void replyTextViewJoinsNamesAndContent() {
        ReplyTextView view = new ReplyTextView(Robolectric.setupActivity(Activity.class));
        view.setContent("小葵", "阿狸", "同意");
        // Unlike the rows in CommentReplyLinear, this view puts no spaces around the reply word.
        assertEquals("小葵回复@阿狸: 同意", view.getText().toString());
        // With both names null, only the content is shown.
        view.setContent(null, null, "只有内容");
        assertEquals("只有内容", view.getText().toString());
    }
}
