/*
 * Receives EventBus posts on the posting thread, with msg.what as the event code and msg.obj as
 * the event.
 */
package com.calsalor.yiyoushuo.framework.base.event;

import android.os.Message;

public interface MessageListener {

    void handleMessage(Message msg);
}
