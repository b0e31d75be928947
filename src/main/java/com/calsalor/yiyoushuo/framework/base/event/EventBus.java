package com.calsalor.yiyoushuo.framework.base.event;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers events to the listeners registered for their code, on the posting thread; the
 * message's what is the code and its obj the event.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final List<Object[]> registrations = new ArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(int code, MessageListener listener) {
        // A listener registered twice for a code is called twice on each post.
        registrations.add(new Object[]{code, listener});
    }

    /**
     * Drops the listener from every code.
     */
    public void unregister(MessageListener listener) {
        registrations.removeIf(registration -> registration[1] == listener);
    }

    public void post(int code, Object event) {
        // Iterates over a copy, so listeners may register or unregister while they are being
        // called.
        for (Object[] registration : new ArrayList<>(registrations)) {
            if ((int) registration[0] == code) {
                ((MessageListener) registration[1]).handleMessage(Message.obtain(null, code, event));
            }
        }
    }
}
