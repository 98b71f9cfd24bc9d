/*
 * Loads the chat overview for the logged-in user from HomeNetApi and turns it into one list for
 * the view. The request is tied to the fragment lifecycle and switched to the main thread before
 * onNormal builds the list. Dagger constructs the presenter and then calls setupListener, which
 * hands it to the view.
 */
package com.syronix.iot.watch.fragments.chat;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatFrgPresenter extends HomeBasePresent<ChatFrgContract.View, FragmentEvent> implements ChatFrgContract.Presenter {

    private GreenDaoManager greenDaoManager;

    @Inject
    public ChatFrgPresenter(ChatFrgContract.View view, LifecycleProvider<FragmentEvent> lifecycleProvider, HomeNetApi api,
                            DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        this.greenDaoManager = greenDaoManager;
    }

    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    /**
     * 群聊在前，单聊在后。
     */
    @Override
    public void getAllChatInfo() {
        // Precondition: a cached user must exist; its openid and access token are sent with the
        // request.
        UserInfo user = dataCache.getUser();
        api.getAllChatInfo(user.getOpenid(), user.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<AllChatInfoResponse>() {
                    @Override
                    public void onNormal(AllChatInfoResponse response) {
                        // Groups are added before singles, and a missing part is skipped; a
                        // response with neither part yields an empty list, which is shown as such.
                        List<AllChatInfoResponse.ChatInfo> chats = new ArrayList<>();
                        if (response.getGroups() != null) {
                            chats.addAll(response.getGroups());
                        }
                        if (response.getSingles() != null) {
                            chats.addAll(response.getSingles());
                        }
                        view.showChats(chats);
                    }
                });
    }
}
