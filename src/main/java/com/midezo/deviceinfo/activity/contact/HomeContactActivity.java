/*
 * Shows a device's family contacts in a list, loading them from the server each time the screen
 * resumes and mirroring them into the local DaoSession table. Users can add, edit or delete
 * entries. onResume calls queryFamily. Its reply is copied into homeContactInfos and the local
 * table on an io thread, and then the success callback updates the views, the adapter and
 * numberSet on the main thread. Item taps and the add button open EditHomeFamilyActivity with
 * extras taken from that state. A long press deletes through deleteWhiteContact, which then runs
 * queryFamily again. The new_qqh intent flag lowers the contact limit from 4 to 3 and changes the
 * tip text.
 */
package com.midezo.deviceinfo.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.DaggerAddContactComponent;
import com.midezo.deviceinfo.adpter.HomeContactGroupItemAdapter;
import com.midezo.deviceinfo.base.BaseConsumer;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.FamilyContactResponse;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.HomeContactInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.recycleitemdivider.SimpleDividerItemDecoration;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class HomeContactActivity extends BaseActivity implements View.OnClickListener,TitlebarView.BtnClickListener{
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    /**
     * Starts empty and is handed to the adapter before any load; afterwards the adapter is
     * refreshed with homeContactInfos instead.
     */
    private List<HomeContactInfo> wcTypeInfos = new ArrayList<>();
    @Inject
    DataCache mDataCache;
    @Inject
    DaoSession mDaoSession;
    private Disposable mSaveDisposable;
    /**
     * Both are replaced with fresh lists at the start of every reply and hold the same items; they
     * stay null until the first reply arrives.
     */
    private List<HomeContactInfo> homeContactInfos,homeContactInfosDB;
    private boolean isShowDelete = false;
    /**
     * Read from the new_qqh extra in onCreate and passed on to EditHomeFamilyActivity, so the edit
     * screen runs in the same mode.
     */
    private boolean isNewQQH;
    @Inject
    JokeNetApi api;
    /**
     * The number values of the loaded contacts, rebuilt on each successful load and sent to the
     * edit screen only when not empty.
     */
    private HashSet<String> numberSet;

    @BindView(R.id.contact_rv_list)
    public RecyclerView rvList;
    HomeContactGroupItemAdapter groupItemAdapter;

    @BindView(R.id.append_family)
    Button appendFamilyBn;

    @BindView(R.id.home_rylist_contain)
    LinearLayout homerylistontain;

    @BindView(R.id.no_list)
    TextView noFamily;

    @BindView(R.id.tv_add_contact_tip)
    TextView tipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_contact);

        // Injection must happen before initView and onResume, since both use the injected helpers,
        // API and caches.
        DaggerAddContactComponent
                .builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this,this))
                .build().inject(this);

        // Without the extra the flag stays false, which is the mode with a limit of 4 contacts.
        if (getIntent() != null) {
            isNewQQH = getIntent().getBooleanExtra("new_qqh", false);
        }

        initTitleBar();
        // Title-bar clicks come back to leftClick and rightClick below.
        titlebarView.setTitleBarClickListener(this);
        initView();
    }

    private void initView() {
        groupItemAdapter = new HomeContactGroupItemAdapter(wcTypeInfos, this);
        groupItemAdapter.setOnItemlongClickListener(new onItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView parent, View view, final int position) {
                //点击了删除及弹窗提示

                if (homeContactInfos==null||homeContactInfos.size()==0){
                    // Before the first load the list is null or empty, so a long press does
                    // nothing.
                    return;
                }

                // The position is used as an index into homeContactInfos, which works because the
                // adapter is filled from that same list; the deletion runs only in the dialog
                // callback, not on the long press itself.
                DialogUtils.showNormalDialog(context,
                        "删除亲情号",
                        "确认要删除快捷键"+homeContactInfos.get(position).getNumber()+"的亲情号吗？",
                        new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteWhiteContact(homeContactInfos.get(position));
                    }
                },null);
            }
        });
        groupItemAdapter.setOnItemClickListener(new onItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                // The name, phone and number are read back from the tapped row's text views rather
                // than from the list.
                TextView tv_name = view.findViewById(R.id.address_book_tv_name);
                TextView tv_phone = view.findViewById(R.id.address_book_tv_phone_number);
                TextView riv_head = view.findViewById(R.id.address_book_riv_head);
                Intent intent = new Intent(HomeContactActivity.this, EditHomeFamilyActivity.class);
                String name = tv_name.getText().toString();
                String phone = tv_phone.getText().toString();
                // The head view's text must be a decimal integer, since parseInt throws on
                // anything else; for example "2" becomes 2.
                int number = Integer.parseInt(riv_head.getText().toString());
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("number", number);
                // Only the id comes from homeContactInfos at the tapped position, and it is left
                // out while that list is null or empty.
                if (homeContactInfos!=null&&homeContactInfos.size()!=0) {
                    intent.putExtra("id",homeContactInfos.get(position).getId());
                }
                // true here, while the add path in gotoEditHomeFamilyActivity sends false.
                intent.putExtra("isedit", true);
                // HashSet is Serializable, so the whole set travels as one extra.
                if (numberSet!=null&&numberSet.size()!=0){
                    intent.putExtra("numberset",numberSet);
                }
                if (isNewQQH) {
                    intent.putExtra("new_qqh", true);
                }
                startActivity(intent);
            }
        });
        // Vertical, non-reversed layout with a divider decoration; the adapter is attached last.
        rvList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvList.addItemDecoration(new SimpleDividerItemDecoration(this, 1));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(groupItemAdapter);

        if (isNewQQH){
            // In new_qqh mode the tip above the list uses a different string resource.
            tipTv.setText(R.string.home_contact_top_tip_3);
        }

    }

    private void initTitleBar() {
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.qinqinghao;
    }

    @Override
    public void rightClick() {
    }

    @Override
    public void leftClick() {
        finish();
        AppManager.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    public TitlebarView getTitleView() {
        return titlebarView;
    }
    public void hideTitleView(){
        titlebarView.setRightBtn(false);
        titlebarView.setBtnRightVisible(false);
    }
    /**
     * The limit is checked against the last loaded list: with new_qqh set, 3 contacts bring a
     * refusal toast and 2 open the edit screen; without the flag the cutoff is 4.
     */
    @OnClick(R.id.append_family)
    public void onAppendClick() {
        if (isNewQQH) {
            if (homeContactInfos.size()>=3){
                showShortToast("亲情号最多3个，不能再添加");
            }else{
                gotoEditHomeFamilyActivity();
            }
        }else{
            if (homeContactInfos.size()>=4){
                showShortToast("亲情号最多4个，不能再添加");
            }else{
                gotoEditHomeFamilyActivity();
            }
        }

    }
    /**
     * Opens the edit screen in add mode, with no name, phone, number or id, only isedit false, the
     * used numbers and the mode flag.
     */
    private void gotoEditHomeFamilyActivity() {
        Intent intent = new Intent(this, EditHomeFamilyActivity.class);
        intent.putExtra("isedit", false);
        if (numberSet!=null&&numberSet.size()!=0){
            intent.putExtra("numberset",numberSet);
        }
        if (isNewQQH) {
            intent.putExtra("new_qqh", true);
        }
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        // The add button stays unclickable until a load succeeds, because onAppendClick reads
        // homeContactInfos; a failed or offline load leaves it disabled.
        appendFamilyBn.setClickable(false);
        queryFamily();
        super.onResume();
    }
    @SuppressLint("CheckResult")
    public void queryFamily() {
        // Runs on every resume, so returning from the edit screen shows its changes; the request
        // uses the cached device IMEI and the user's openid and access token.
        mRxHelper.getFlowable(api.queryFamilyContact(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                "1",
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<FamilyContactResponse>() {
                    @Override
                    public void accept(FamilyContactResponse familyContactResponse){
                        // New lists are built for every reply, so nothing from an earlier load is
                        // merged in; a missing or empty server list leaves both empty.
                        homeContactInfos = new ArrayList<>();
                        homeContactInfosDB = new ArrayList<>();
                        Log.d("devlog0719", "accept: ");
                        List<HomeContactInfo> homeContactInfoList = familyContactResponse.getWhiteContacts();
                        if (homeContactInfoList==null||homeContactInfoList.size()==0){

                        } else {
                            Log.d("devlog0719", "accept: "+homeContactInfoList.size());
                            Log.d("devlog0719", "accept: "+homeContactInfoList.get(0).getName());
                            Log.d("devlog0719", "accept: "+homeContactInfoList.get(0).getPhone());
                            Log.d("devlog0719", "accept: "+homeContactInfoList.get(0).getNumber());
                            homeContactInfos.addAll(homeContactInfoList);
                            homeContactInfosDB.addAll(homeContactInfos);
                        }

                    }
                }).doOnNext(new Consumer<FamilyContactResponse>() {
            @Override
            public void accept(FamilyContactResponse familyContactResponse){
                List<HomeContactInfo> homeContactInfoList = familyContactResponse.getWhiteContacts();
                Log.d("devlog0719", "accept: 2");
                // An empty server list in a success reply empties the local table, so no rows
                // from an earlier load stay.
                if (homeContactInfoList==null||homeContactInfoList.size()==0){
                    Log.d("devlog0719", "accept: 3");
                    // A non-zero code with no list leaves the table untouched, so stored rows
                    // survive an error reply.
                    if (familyContactResponse.getCode() == 0) {
                        mDaoSession.getHomeContactInfoDao().deleteAll();
                    }
                    Log.d("devlog0719", "accept: 4");
                } else {
                    // Clearing first drops rows the server no longer returns; insertOrReplaceInTx
                    // then writes the whole list in one transaction.
                    mDaoSession.getHomeContactInfoDao().deleteAll();
                    mDaoSession.getHomeContactInfoDao().insertOrReplaceInTx(homeContactInfoList);
                }


            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<FamilyContactResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(FamilyContactResponse familyContactResponse) {
                        appendFamilyBn.setClickable(true);
                        // On an empty list the container is hidden and numberSet is emptied,
                        // while the adapter keeps its earlier contents.
                        if (homeContactInfos==null||homeContactInfos.size()==0){

                            numberSet = new HashSet<>();
                            homerylistontain.setVisibility(View.GONE);
                            noFamily.setVisibility(View.VISIBLE);

                        }else{
                            homerylistontain.setVisibility(View.VISIBLE);
                            noFamily.setVisibility(View.GONE);
                            // Duplicate numbers collapse in the set, so contacts numbered 1, 2, 2
                            // give a set of 1 and 2.
                            numberSet = new HashSet<>();
                            for (int i = 0; i < homeContactInfos.size(); i++) {
                                    numberSet.add(homeContactInfos.get(i).getNumber());
                            }
                            // The adapter is refreshed only on this branch, with the same list
                            // object that the long-press handler indexes.
                            groupItemAdapter.refresh(homeContactInfos);


                        }
                    }

                    @Override
                    public void onFailure(FamilyContactResponse familyContactResponse) {
                        homerylistontain.setVisibility(View.GONE);
                        noFamily.setVisibility(View.VISIBLE);
                        noFamily.setText("网络差，请重新加载");
                        appendFamilyBn.setClickable(false);
                        super.onFailure(familyContactResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only an unresolved host is shown as no connection; every other error
                        // goes to the default handling and leaves the views as they were.
                        if(t instanceof UnknownHostException){
                            homerylistontain.setVisibility(View.GONE);
                            noFamily.setVisibility(View.VISIBLE);
                            appendFamilyBn.setClickable(false);
                            noFamily.setText("网络未连接");
                        }else {
                            super.onError(t);
                        }
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void deleteWhiteContact(HomeContactInfo whiteContactInfo) {
        String id = whiteContactInfo.getId();
        // The DESTROY event is set on the shared helper before this request is wrapped with the
        // lifecycle provider.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(api.deleteHomeWhiteContact(mDataCache.getDevice().getImei(),
                                mDataCache.getUser().getOpenid(),
                                "1",
                                mDataCache.getUser().getAccesstoken(), id), mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new BaseConsumer<BaseResponse>() {
                    @Override
                    public void onAccept(BaseResponse baseResponse) {
                        // The local row is deleted on the io thread inside BaseConsumer's
                        // onAccept, before the main-thread callbacks run.
                        mDaoSession.getHomeContactInfoDao().delete(whiteContactInfo);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShortToast(R.string.delete_success);
                        // Removing from both lists depends on HomeContactInfo equality, and the
                        // query that follows replaces both lists anyway.
                        homeContactInfos.remove(whiteContactInfo);
                        homeContactInfosDB.remove(whiteContactInfo);
                        queryFamily();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // A 403 reply gets a generic failure toast; other failure codes go to the
                        // default handling.
                        if (response.getCode() == 403) {
                            ToastUtil.showShortToast("操作失败");
                        } else {
                            super.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    //设置监听事件
    public interface onItemClickListener {
        /**
         * Called by the adapter with the list, the tapped row view and its adapter position.
         */
        void onItemClick(RecyclerView parent, View view, int position);
    }

    //长按事件监听
    public interface onItemLongClickListener {
        /**
         * The position passed here is used as an index into homeContactInfos.
         */
        void onItemLongClick(RecyclerView parent, View view, int position);

    }
}
