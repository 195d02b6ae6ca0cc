// Stand-in for the Meiqia SDK's MQConversationActivity: written for this app from its callers.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/** Plain stand-in of the customer-service chat: says it is unavailable, shows the client info. */
public class MQConversationActivity extends Activity {

    public static final String EXTRA_CLIENT_INFO = "clientInfo";
    public static final String EXTRA_UPDATE_CLIENT_INFO = "updateClientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updated values win over the ones set first
        Map<Object, Object> info = new TreeMap<>();
        putAll(info, EXTRA_CLIENT_INFO);
        putAll(info, EXTRA_UPDATE_CLIENT_INFO);
        // No chat connection is made, unlike the Meiqia SDK, which opens a live conversation with
        // an agent; this screen only lists the info, its keys sorted by the TreeMap.
        StringBuilder text = new StringBuilder("客服暂不可用");
        for (Map.Entry<Object, Object> entry : info.entrySet()) {
            text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
        }
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        setContentView(view);
    }

    private void putAll(Map<Object, Object> info, String extra) {
        Object map = getIntent().getSerializableExtra(extra);
        if (map instanceof Map) {
            info.putAll((Map<?, ?>) map);
        }
    }
}
