/*
 * A post's detail screen. Callers open it with start, which puts the post id into the intent under
 * ARG_POST_ID.
 */
package com.calsalor.yiyoushuo.business.post;

import android.content.Context;
import android.content.Intent;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;

/**
 * A post's detail screen; the extra names the post.
 */
public class PostDetailActivity extends BaseTitleBarActivity {

    public static final String ARG_POST_ID = "arg_post_id";

    public static void start(Context context, long postId) {
        context.startActivity(new Intent(context, PostDetailActivity.class).putExtra(ARG_POST_ID, postId));
    }
}
