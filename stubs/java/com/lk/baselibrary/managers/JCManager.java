package com.lk.baselibrary.managers;

import android.content.Context;

import com.juphoon.cloud.JCAccount;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCMediaDevice;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallRemoteUserStatusEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Stand-in for the wrapper of the Juphoon video-call engine (a vendor SDK that no registry
 * serves): initialize creates the engine's stand-ins (client, call, media device, account) and
 * hands their events to the app on EventBus: an online answer as JCallRemoteUserStatusEvent, a
 * call that starts talking as JCallAnswterEvent, a call that ended as JRemoteFinishEvent.
 */
public class JCManager {
    private static final JCManager INSTANCE = new JCManager();

    public JCClient client;
    public JCCall call;
    public JCMediaDevice mediaDevice;
    public JCAccount account;

    public static JCManager getInstance() {
        return INSTANCE;
    }

    public boolean initialize(Context context, String appKey) {
        client = new JCClient();
        mediaDevice = JCMediaDevice.create(client, context);
        account = JCAccount.create(client, new JCAccount.JCAccountCallback() {
            @Override
            public void onQueryUserStatusResult(List<String> online) {
                EventBus.getDefault().post(new JCallRemoteUserStatusEvent(!online.isEmpty()));
            }
        });
        call = JCCall.create(client, new JCCallCallback() {
            @Override
            public void onCallItemAdd(JCCallItem item) {
            }

            @Override
            public void onCallItemRemove(JCCallItem item, int reason) {
                EventBus.getDefault().post(new JRemoteFinishEvent(item, item.getTalkingBeginTime() > 0, reason == JCCall.REASON_BUSY));
            }

            @Override
            public void onCallItemUpdate(JCCallItem item) {
                if (item.getState() == JCCallItem.STATE_TALKING) {
                    EventBus.getDefault().post(new JCallAnswterEvent(item));
                }
            }
        });
        return true;
    }
}
