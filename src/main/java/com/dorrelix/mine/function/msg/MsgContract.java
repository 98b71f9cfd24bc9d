package com.dorrelix.mine.function.msg;

import com.dorrelix.mine.base.BasePresenter;
import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.function.msg.follow.FollowPresenter;
import com.dorrelix.mine.function.msg.notice.NoticePresenter;
import com.dorrelix.mine.function.msg.videolog.VideologPresenter;
import com.lk.baselibrary.customview.StatusView;

import java.util.List;

/**
 * 消息中心四个列表（报警消息、关注申请、系统通知、视频通话记录）与各自 presenter 的约定
 */
public interface MsgContract {

    /** 四个列表共有的界面回调 */
    interface ListView {
        void updateMsgList(List<Msg> msgList, List<Decoration> decorationList, boolean isRefresh);

        StatusView getStatusView();

        void dismissLoading();

        void deleteSuc();

        void deleteFail();

        void noMsgData();

        void updateMsgSuc(Msg msg);

        void updateMsgFail();
    }

    /** 四个列表共有的 presenter 操作 */
    interface ListPresenter extends BasePresenter {
        void refreshMsg(double lastStamp, boolean isRefresh);

        void loadMoreMsg();

        void deleteMessage(String msgIds);

        void deleteMessage();

        void updateMsg2Read(Msg msg, String type);
    }

    /** 报警消息 */
    interface View extends ListView, BaseView<Presenter> {
        void setMsgList(List<Msg> msgList, List<Decoration> decorationList, boolean isAppear);
    }

    interface Presenter extends ListPresenter {
    }

    /** 关注申请 */
    interface IView extends ListView, BaseView<FollowPresenter> {
        void attentionSuc(android.view.View agree, android.view.View refuse);

        void attentionFail();
    }

    interface IPresenter extends ListPresenter {
        void attention(String imei, String id, int agree, android.view.View agreeView, android.view.View refuseView);
    }

    /** 系统通知 */
    interface NView extends ListView, BaseView<NoticePresenter> {
    }

    interface NPresenter extends ListPresenter {
    }

    /** 视频通话记录 */
    interface VideoView extends ListView, BaseView<VideologPresenter> {
    }

    interface VPresenter extends ListPresenter {
    }
}
