/*
 * Handles framework messages for the home area: OPEN_HOME_PAGE starts HomePageActivity with the
 * handler's context, and any other message code is ignored.
 */
package com.calsalor.yiyoushuo.business.home;

import android.os.Message;

import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.calsalor.yiyoushuo.framework.base.BaseMessageHandler;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;

public class HomeMessageHandler extends BaseMessageHandler {

    public HomeMessageHandler(BaseContext context) {
        super(context);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MessageWhat.OPEN_HOME_PAGE) {
            HomePageActivity.start(context);
        }
    }
}
