package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.dao.UserInfo;

/**
 * Bottom popup of actions on one contact of the watch's phone book: 1 transfer the admin role,
 * 2 edit, 3 delete. Which actions show depends on who looks (admin or not) and on the row (the
 * viewer's own row, another app user, or a plain number).
 */
public class DeviceContactUtils {

    public interface PopupWindowOnClickListener {
        void onClick(int what);
    }

    private final Context context;
    private final PopupWindowOnClickListener listener;
    private PopupWindow popupWindow;

    public DeviceContactUtils(Context context, PopupWindowOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param user         the viewer
     * @param openid       openid of the row (empty for a plain number)
     * @param name         name of the row, shown as the popup's title
     * @param userIdentity identity of the viewer in this watch ("admin" or other)
     * @param identity     identity of the row
     * @param type         type of the row (1 family member)
     * @param layout       layout inflated only as the anchor of the popup
     */
    public void showPopWin(UserInfo user, String openid, String name, String userIdentity, String identity, int type, int layout) {
        View content = LayoutInflater.from(context).inflate(R.layout.ui_popup_contact, null, false);
        boolean self = user != null && user.getOpenid() != null && user.getOpenid().equals(openid);
        boolean admin = "admin".equals(userIdentity);
        ((TextView) content.findViewById(R.id.tv_contact_pop_title)).setText(name);
        // 管理员可把管理员转给另一个有账号的成员
        content.findViewById(R.id.tv_transfer_admin).setVisibility(
                admin && !self && !TextUtils.isEmpty(openid) ? View.VISIBLE : View.GONE);
        // 管理员可删除别人；普通成员只能删除没有账号的号码
        content.findViewById(R.id.tv_delete_contact).setVisibility(
                !self && (admin || TextUtils.isEmpty(openid)) ? View.VISIBLE : View.GONE);
        View.OnClickListener click = v -> {
            if (v.getId() == R.id.tv_transfer_admin) {
                listener.onClick(1);
            } else if (v.getId() == R.id.tv_edit_contact) {
                listener.onClick(2);
            } else if (v.getId() == R.id.tv_delete_contact) {
                listener.onClick(3);
            }
            popupWindow.dismiss();
        };
        content.findViewById(R.id.tv_transfer_admin).setOnClickListener(click);
        content.findViewById(R.id.tv_edit_contact).setOnClickListener(click);
        content.findViewById(R.id.tv_delete_contact).setOnClickListener(click);
        content.findViewById(R.id.tv_cancle).setOnClickListener(click);
        popupWindow = new PopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(((Activity) context).getLayoutInflater().inflate(layout, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
