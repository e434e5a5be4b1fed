// Stand-in for the Umeng analytics SDK (plain stand-in): events are kept in an in-memory list; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<String> EVENTS = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        synchronized (EVENTS) {
            EVENTS.add(eventId + attributes);
        }
    }
}
