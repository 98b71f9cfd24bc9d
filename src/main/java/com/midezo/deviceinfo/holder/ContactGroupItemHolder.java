/*
 * Shows one group of whitelist contacts as a RecyclerView row: a header with the group label and
 * member count, and a nested vertical list driven by a ContactAdapter. bindData must run before
 * any click or setIsShowDelte call, because it stores the group's list and creates the adapter on
 * first use. A tap on a nested contact either opens a popup of actions (delete, transfer admin,
 * edit) or, in delete mode, passes the contact to the list-removal listener. Confirmed deletes and
 * transfers go to the listeners that the owner sets; the holder never changes the list itself.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.adpter.ContactAdapter;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.utils.DeviceContactUtils;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;

import java.util.List;

/**
 * 根据分组展示数据 家庭成员 ，联系人
 */
public class ContactGroupItemHolder extends RecyclerView.ViewHolder {
    private Context context;
    private RecyclerView rvGroup;
    private TextView tvType;
    private List<WhiteContactInfoUtli> whiteContactInfoUtlis;
    private ContactAdapter contactAdapter;
    /**
     * When true, a tap on a contact forwards it for removal instead of opening the action popup.
     */
    private boolean isShowDelete = false;//是否显示删除按钮
    private OnTransferListener onTransferListener;// 转让管理员接口
    private OnDeleteContact onDeleteContact;
    private OnDeleteContactFromListListener onDeleteContactFromListListener;


    public ContactGroupItemHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tvType = (TextView) itemView.findViewById(R.id.tv_contact_type);
        rvGroup = (RecyclerView) itemView.findViewById(R.id.list_item_rv_contact);
    }

    /**
     * Attached to the adapter on the first bindData; position indexes the list stored by the
     * latest bind.
     */
    ContactAdapter.OnItemClickListener onItemClickListener = new ContactAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            WhiteContactInfoUtli contactInfo = whiteContactInfoUtlis.get(position);
            if (!isShowDelete) {
                // Users who are not admin get no popup for an entry with an openid unless it is at
                // position 0. For example, a "member" viewer tapping index 2 with an openid
                // returns here, while tapping index 0, or an entry with an empty openid, opens the
                // popup. A viewer not found in the group gets "", which counts as not admin.
                if (!TextUtils.isEmpty(whiteContactInfoUtlis.get(position).getOpenid()) && !getUserIndentity().equals("admin") && position != 0){
                    return;}
                DeviceContactUtils deviceContactUtils = new DeviceContactUtils(context, new DeviceContactUtils.PopupWindowOnClickListener() {
                    @Override
                    public void onClick(int what) {
                        // Action codes come from the popup: 3 deletes after confirmation, 1
                        // transfers admin after confirmation, and 2 opens the edit screen; any
                        // other code does nothing.
                        switch (what) {
                            case 3:
                                String deleteP = "确认删除" + contactInfo.getName() + "吗?";
                                DialogUtils.showNormalDialog(context, R.string.delete_contact, deleteP, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        if (onDeleteContact != null) {
                                            onDeleteContact.deleteContact(contactInfo);
                                        }
                                        // The toast shows on confirmation even when no delete
                                        // listener is set.
                                        ToastUtil.showShortToast("删除成员");
                                    }
                                }, null);
                                break;
                            case 1:
                                String allow = "确认将管理员转让给" + contactInfo.getName() + "吗?";
                                DialogUtils.showNormalDialog(context, R.string.administrator_setting, allow, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        if (onTransferListener != null) {
                                            // The transfer is reported with the fixed id 1.
                                            onTransferListener.transferAdmin(contactInfo, 1);
                                        }
                                    }
                                }, null);

                                break;
                            case 2:
                                int edittYpe = 2;
                                UserInfo userInfo = MyApplication.getAppComponent().getDataCache().getUser();
                                // An edit type of 1 marks the viewer editing their own entry; any
                                // other contact keeps 2, and the value is sent as the "type2"
                                // extra.
                                if (userInfo.getOpenid().equals(contactInfo.getOpenid())) {
                                    edittYpe = 1;
                                }
                                //修改联系人
                                DeviceInfo deviceInfo = MyApplication.getAppComponent().getDataCache().getDevice();
                                Intent addIntent = new Intent(context, AddContactActivity.class);
                                addIntent.putExtra("type", 2);
                                addIntent.putExtra("type2", edittYpe);
                                addIntent.putExtra("id", contactInfo.getId());
                                addIntent.putExtra("imei", deviceInfo.getImei());
                                addIntent.putExtra("relationship_image_id", contactInfo.getRelationship_image_id());
                                addIntent.putExtra("name", contactInfo.getName());
                                addIntent.putExtra("phone", contactInfo.getPhone());
                                // The device type is cast to long, so the receiver has to read
                                // this extra as a long.
                                addIntent.putExtra("device_type", (long) deviceInfo.getDeviceType());
                                context.startActivity(addIntent);
                                break;
                        }
                    }

                });

                // Passes the viewer's identity, found by openid within this group only, along with
                // the contact's identity and type.
                deviceContactUtils.showPopWin(MyApplication.getAppComponent().getDataCache().getUser(), contactInfo.getOpenid(), contactInfo.getName(), getUserIndentity(), contactInfo.getIdentity(), contactInfo.getType(), R.layout.activity_contact);
            } else {
                // Delete mode does nothing unless a listener is set; if one is set, the dots are
                // re-shown without animation and the contact is forwarded with isDelete false.
                if (onDeleteContactFromListListener != null) {
                    contactAdapter.showDeleteDot(true, false);
                    onDeleteContactFromListListener.deleteContactByList(whiteContactInfoUtlis.get(position), false);
                }
            }
        }
    };

    public void setOnDeleteContactFromListListener(OnDeleteContactFromListListener onDeleteContactFromListListener) {
        this.onDeleteContactFromListListener = onDeleteContactFromListListener;
    }

    public void setOnDeleteContact(OnDeleteContact onDeleteContact) {
        this.onDeleteContact = onDeleteContact;
    }

    public void bindData(int position, List<List<WhiteContactInfoUtli>> groupData) {
        // A null or empty outer list, or a null group, leaves the row unchanged. A non-null group
        // needs at least one entry, since its first entry decides the label.
        if (groupData == null || groupData.size() == 0 || groupData.get(position) == null)
            return;
        String typeString = null;
        // Type 1 labels the group as family members, and any other type as contacts; the count is
        // the group size, so three type-1 entries give "家庭成员（3人）".
        if (groupData.get(position).get(0).getType() == 1) {
            typeString = String.format("家庭成员（%d人）", groupData.get(position).size());
        } else {
            typeString = String.format("联系人（%d人）", groupData.get(position).size());
        }
        // The click handler and getUserIndentity both read this list, so it must be updated before
        // they run.
        whiteContactInfoUtlis = groupData.get(position);
        tvType.setText(typeString);
        // The adapter, layout manager and divider are created on the first bind only, so a reused
        // holder does not stack another decoration; a rebind hands its own list to that adapter.
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(context, whiteContactInfoUtlis);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvGroup.setLayoutManager(llm);
            rvGroup.setAdapter(contactAdapter);
            LineDecoration lineDecoration = new LineDecoration(context, Color.parseColor("#F0F0F0"), 1);
            // Both divider margins are 10 dp, converted to pixels for the current display.
            lineDecoration.setMarginLeft(DisplayUtil.dip2px(context, 10.0F));
            lineDecoration.setMarginRight(DisplayUtil.dip2px(context, 10.0F));
            rvGroup.addItemDecoration(lineDecoration);
            contactAdapter.setOnItemClickListener(onItemClickListener);
        } else {
            // A reused holder keeps its adapter and only swaps in the new group's list.
            contactAdapter.groupRefresh(whiteContactInfoUtlis);
        }
    }

    public OnTransferListener getOnTransferListener() {
        return onTransferListener;
    }

    public void setOnTransferListener(OnTransferListener onTransferListener) {
        this.onTransferListener = onTransferListener;
    }

    public interface OnTransferListener {
        void transferAdmin(WhiteContactInfoUtli whiteContactInfoUtli, int id);
    }

    public interface OnDeleteContact {
        void deleteContact(WhiteContactInfoUtli contactInfo);
    }

    public interface OnDeleteContactFromListListener {
        void deleteContactByList(WhiteContactInfoUtli contactInfo, boolean isDelete);
    }

    /**
     * 判断当前用户的身份
     */
    private String getUserIndentity() {
        // Scans the whole group, so with duplicate openids the last match wins. Entries with a
        // null openid are skipped, and "" is returned when the viewer is not in the group.
        String indentoty = "";
        for (int i = 0; i < whiteContactInfoUtlis.size(); i++) {
            UserInfo userInfo = MyApplication.getAppComponent().getDataCache().getUser();
            if (whiteContactInfoUtlis.get(i).getOpenid() != null && whiteContactInfoUtlis.get(i).getOpenid().equals(userInfo.getOpenid())) {
                indentoty = whiteContactInfoUtlis.get(i).getIdentity();
            }
        }
        return indentoty;
    }

    /**
     * Requires a prior bindData, because the adapter is created there; the animation flag is
     * passed straight to the adapter in both branches.
     */
    public void setIsShowDelte(boolean isShowDelte, boolean isShowStartAnim) {
        this.isShowDelete = isShowDelte;
        if (isShowDelte) {
            contactAdapter.showDeleteDot(true, isShowStartAnim);
        } else {
            contactAdapter.showDeleteDot(false, isShowStartAnim);
        }
    }

    /**
     * Returns null until the first bindData with a non-empty group.
     */
    public ContactAdapter getContactAdapter() {
        return contactAdapter;
    }
}
