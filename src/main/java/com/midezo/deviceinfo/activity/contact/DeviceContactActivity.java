/*
 * Lists a watch's contacts in two groups, family members and others, and mirrors them into the
 * local WhiteContactInfo table. The groups list is shared with the anonymous adapter, which reads
 * it on every bind. queryContacts rebuilds that list and the local rows on each onResume, so
 * returning from the add or import page shows fresh data. A deletion goes to the server first,
 * then removes the local row and queries again. contactSize, set by each successful query, is
 * passed to the add and import pages.
 */
package com.midezo.deviceinfo.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.activity.add_contact.DaggerAddContactComponent;
import com.midezo.deviceinfo.activity.import_contact.ImportContactActivity;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.holder.ContactGroupItemHolder;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.QueryContactResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.WhiteContactInfo;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.WhiteContactInfoDao;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 手表通讯录：按分组（家庭成员 type 1 / 联系人）列出手表的联系人，每次回到本页时重新查询，并存入
 * WHITE_CONTACT_INFO。点一行弹出操作（ContactGroupItemHolder）：修改打开 AddContactActivity，
 * 删除在这里发给服务端。添加和导入通讯录都打开添加页。
 */
public class DeviceContactActivity extends BaseActivity implements ContactGroupItemHolder.OnDeleteContact {

    @BindView(R.id.rv_contact_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_contact_empty)
    TextView tvEmpty;

    @Inject
    JokeNetApi api;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    DataCache mDataCache;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    @Inject
    DaoSession mDaoSession;

    /**
     * Holds at most two lists, family first, and never an empty one; the adapter's item count is
     * this list's size.
     */
    private final List<List<WhiteContactInfoUtli>> groups = new ArrayList<>();
    /**
     * Stays 0 until the first query succeeds, so an add or import click before then sends 0.
     */
    private int contactSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        DaggerAddContactComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only once; queryContacts reattaches this same instance rather
        // than making a new one.
        rvGroup.setAdapter(new RecyclerView.Adapter<ContactGroupItemHolder>() {
            @Override
            public ContactGroupItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(DeviceContactActivity.this).inflate(R.layout.holder_contact_group, parent, false);
                // Each holder gets the activity both as its context and as the delete callback.
                ContactGroupItemHolder holder = new ContactGroupItemHolder(view, DeviceContactActivity.this);
                holder.setOnDeleteContact(DeviceContactActivity.this);
                return holder;
            }

            @Override
            public void onBindViewHolder(ContactGroupItemHolder holder, int position) {
                // The holder receives the whole groups list plus its position and picks its own
                // group from them.
                holder.bindData(position, groups);
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryContacts();
    }

    @Override
    public int getTitleText() {
        return R.string.title_device_contact;
    }

    private void queryContacts() {
        // Captured once so every row stored from this response is tagged with the IMEI the request
        // was made for, even if the current device changes before the reply arrives.
        final String imei = mDataCache.getDevice().getImei();
        mRxHelper.getFlowable(api.queryDeviceContact(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<QueryContactResponse>() {
                    @Override
                    public void onSuccess(QueryContactResponse response) {
                        // A null contact list is treated as empty, which clears this watch's local
                        // rows and shows the empty view.
                        List<WhiteContactInfoUtli> contacts = response.getContacts() == null
                                ? new ArrayList<WhiteContactInfoUtli>() : response.getContacts();
                        List<WhiteContactInfo> rows = new ArrayList<>();
                        List<WhiteContactInfoUtli> family = new ArrayList<>();
                        List<WhiteContactInfoUtli> others = new ArrayList<>();
                        // Example: contacts of types 1, 2, 1 give family = [first, third] and
                        // others = [second], and all three go into rows.
                        for (WhiteContactInfoUtli contact : contacts) {
                            contact.setImei(imei);
                            rows.add(contact);
                            (contact.getType() == 1 ? family : others).add(contact);
                        }
                        WhiteContactInfoDao dao = mDaoSession.getWhiteContactInfoDao();
                        // Old rows for this IMEI are deleted before the insert, so contacts
                        // removed on the server also disappear locally; rows of other watches are
                        // untouched.
                        dao.deleteInTx(dao.queryBuilder().where(WhiteContactInfoDao.Properties.Imei.eq(imei)).list());
                        dao.insertOrReplaceInTx(rows);
                        contactSize = contacts.size();
                        groups.clear();
                        // Empty groups are skipped, so with no family members the others list sits
                        // at position 0.
                        if (!family.isEmpty()) groups.add(family);
                        if (!others.isEmpty()) groups.add(others);
                        tvEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                        // 每组的 holder 只在第一次绑定时建列表，所以整表重建
                        rvGroup.setAdapter(rvGroup.getAdapter());
                    }
                });
    }

    @Override
    public void deleteContact(final WhiteContactInfoUtli contactInfo) {
        // Uses the current device's IMEI at click time and the contact's id as the server-side
        // key.
        mRxHelper.getFlowable(api.deleteWhiteContact(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), contactInfo.getId()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The id also serves as the local primary key. The row is removed before
                        // the requery, so the table matches the server even before that query
                        // returns.
                        mDaoSession.getWhiteContactInfoDao().deleteByKey(contactInfo.getId());
                        ToastUtil.showShortToast(R.string.delete_success);
                        queryContacts();
                    }
                });
    }

    /**
     * device_type is widened to long, so a receiver must read it as a long extra. contact_size is
     * the total across both groups from the last successful query.
     */
    private Intent addIntent(Class<?> target) {
        Intent intent = new Intent(this, target);
        intent.putExtra("type", 1);
        intent.putExtra("imei", mDataCache.getDevice().getImei());
        intent.putExtra("device_type", (long) mDataCache.getDevice().getDeviceType());
        intent.putExtra("contact_size", contactSize);
        return intent;
    }

    @OnClick(R.id.tv_add_contact)
    public void onAddClick() {
        startActivity(addIntent(AddContactActivity.class));
    }

    @OnClick(R.id.tv_import_contact)
    public void onImportClick() {
        startActivity(addIntent(ImportContactActivity.class));
    }
}
