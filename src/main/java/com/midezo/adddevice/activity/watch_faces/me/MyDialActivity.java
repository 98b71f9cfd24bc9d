/*
 * Lists the user's watch faces in a two-column grid and drives two flows from each card's button.
 * For pay status "1", the face is sent to the device through the presenter, and a spinner is then
 * shown. That spinner ends either on a DialSyncEvent from the EventBus or when a 15-second timeout
 * task shows a failure toast. For status "0", a payment sheet opens. Confirming it first cancels
 * the old order by prepay id, and only on success requests a new payment for curWatchFace, whose
 * result goes to PayManager. A PayEvent or a pull-to-refresh reloads the list.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.midezo.adddevice.R;
import com.midezo.adddevice.activity.watch_faces.decoration.GridSectionAverageGapItemDecoration;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.rxretrofit.response.MyWatchFacesResponse;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.mqtt.event.DialSyncEvent;
import com.syronix.iot.watch.wxapi.PayEvent;
import com.syronix.iot.watch.wxapi.PayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDialActivity extends BasePresenterActivity<MyDialPresenter> implements MyDialContract.IView {
    /**
     * Milliseconds before the sync spinner is forced closed: 15000 ms is 15 s.
     */
    private static final int TIMEOUT_INTERVAL = 15000;
    private static final int MSG_SYNC_TIMEOUT = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyDialAdapter myDialAdapter;
    private List<MyWatchFacesResponse.WatchFace> mData;
    private PayManager mPayManager;
    /**
     * Set when the payment sheet is opened. onCancelOrderSuccess reads it later to get the dial id
     * for the new order, so it must hold the face whose payment flow is running.
     */
    private MyWatchFacesResponse.WatchFace curWatchFace;
    /**
     * Created on the main thread with the activity, so posted tasks run on the main thread. It is
     * used only for the sync timeout, which lets removeCallbacksAndMessages(null) clear
     * everything.
     */
    private Handler mHandler = new Handler();
    private KProgressHUD kProgressHUD;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dial);
        // Injection must happen before initData, which calls mPresenter directly.
        DaggerMyDialComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        initView();
        initData();
    }

    private void initView() {
        mEmptyView = findViewById(R.id.tv_no_data);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_dail_indicator);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.color_delete_btn_normal, R.color.color_type_start, R.color.logError);
        // Pull-to-refresh re-fetches the list; the spinner is stopped in onMyWatchFacesSuccess or
        // onMyWatchFacesFail.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getMyWatchFaces());
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(MyDialActivity.this, 2));
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(4.0F, 4.0F, 4.0F, 4.0F));
        // This same list object is given to the adapter and later refilled in place by
        // onMyWatchFacesSuccess, so it must not be reassigned.
        mData = new ArrayList<>();
        myDialAdapter = new MyDialAdapter(mData, MyDialActivity.this);
        myDialAdapter.setOnButtonClickListener(record -> doButtonClick(record));
        myDialAdapter.setOnItemClickListener(record -> doRefund(record));

        mRecyclerView.setAdapter(myDialAdapter);

    }

    private void initData() {
        // Registration enables onDialSyncEvent and onPaySuccess; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        mPayManager = new PayManager(this);
        mPresenter.getMyWatchFaces();
    }

    @Override
    public int getTitleText() {
        return R.string.my_watch_faces;
    }

    private void doButtonClick(MyWatchFacesResponse.WatchFace record) {
        // Only "1" and "0" trigger an action; any other status, such as "2", does nothing when the
        // button is tapped.
        if ("1".equals(record.getPayStatus())) {
            //    ------------------可同步数据提示框------------------
            mPresenter.sendToDevice(record);
        } else if ("0".equals(record.getPayStatus())) {
            //    ------------------跳转支付页-----------------------
            curWatchFace = record;
            showPay(record);
        }
    }

    private void showPay(MyWatchFacesResponse.WatchFace watchFace) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_pay);
        bottomSheetDialog.show();

        RadioButton rbPayWechat = bottomSheetDialog.findViewById(R.id.rb_pay_wechat);
        RadioButton rbPayAlipay = bottomSheetDialog.findViewById(R.id.rb_pay_alipay);

        TextView tvPayWechat = bottomSheetDialog.findViewById(R.id.tv_pay_wechat);
        TextView tvPayAlipay = bottomSheetDialog.findViewById(R.id.tv_pay_alipay);

        tvPayWechat.setOnClickListener(v -> rbPayWechat.setChecked(true));
        tvPayAlipay.setOnClickListener(v -> rbPayAlipay.setChecked(true));

        TextView tvGoodsName = bottomSheetDialog.findViewById(R.id.tv_goods_name);
        TextView tvGoodsPrice = bottomSheetDialog.findViewById(R.id.tv_goods_price);
        tvGoodsName.setText(watchFace.getDialName());
        // The price is shown exactly as the server returns it, prefixed with a yuan sign.
        tvGoodsPrice.setText("￥" + watchFace.getPrice());

        TextView btnPaySubmit = bottomSheetDialog.findViewById(R.id.btn_pay_submit);
        btnPaySubmit.setText("确认支付 ￥" + watchFace.getPrice());
        // The sheet is dismissed before the cancel-then-pay chain starts.
        btnPaySubmit.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            doPay(watchFace);
        });
    }

    /**
     * The follow-up order in onCancelOrderSuccess uses curWatchFace, not this parameter.
     */
    private void doPay(MyWatchFacesResponse.WatchFace watchFace) {//取消原订单, 成功后创建新的订单
        mPresenter.cancelOrder(watchFace.getPrepayId());
    }

    private void doRefund(MyWatchFacesResponse.WatchFace watchFace) {

    }

    @Override
    public void onSendSuccess() {

        // A new HUD is created on each success, replacing the previous reference, which is the one
        // the timeout task and sync event later dismiss.
        kProgressHUD = KProgressHUD.create(MyDialActivity.this);
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        //无论如何15s后隐藏loading
        mHandler.postDelayed(syncTimeoutTask, TIMEOUT_INTERVAL);
    }

    @Override
    public void onSendFail(String reason) {
        ToastUtil.showLongToast(reason);
    }


    /**
     * Runs 15 s after a successful send unless onDialSyncEvent removes it first; it closes the HUD
     * and shows a sync-failure toast.
     */
    private Runnable syncTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (kProgressHUD != null) kProgressHUD.dismiss();
            ToastUtil.showShortToast("表盘同步失败请重试!");
        }
    };

    @Override
    public void onCancelOrderSuccess(BaseResponse response) {
        // Second step of the payment chain: once the old order is cancelled, a new payment is
        // prepared for the dial id of curWatchFace.
        mPresenter.doPay(curWatchFace.getDialId());
    }

    @Override
    public void onCancelOrderFail() {
        ToastUtil.showShortToast("支付失败,请重试");
    }

    @Override
    public void onPreparePaySuccess(PreparePayResponse response) {
        // PayManager starts the payment itself; completion comes back as a PayEvent handled in
        // onPaySuccess.
        mPayManager.doPay(this, response);
    }

    @Override
    public void onPreparePayFail() {
        ToastUtil.showShortToast("支付失败,请重试");
    }

    /**
     * Clearing all handler callbacks cancels the pending timeout task, so the failure toast cannot
     * appear after a successful sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSyncEvent(DialSyncEvent event) {
        //    ------------------移除超时发送任务------------------

        mHandler.removeCallbacksAndMessages(null);
        //    ------------------关闭loading------------------
        if (kProgressHUD != null) kProgressHUD.dismiss();
        ToastUtil.showShortToast("表盘同步成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayEvent event) {
        // Reloads the list so the paid face shows its new status.
        mPresenter.getMyWatchFaces();
    }

    @Override
    public void onMyWatchFacesSuccess(MyWatchFacesResponse response) {
        mSwipeRefreshLayout.setRefreshing(false);

        // The list is replaced only when the code is 200 and the records are non-empty. Otherwise
        // the empty view is shown and mData is left as it was.
        if (response.getCode() == 200 && response.getData() != null
                && !response.getData().getRecords().isEmpty()) {

            List<MyWatchFacesResponse.WatchFace> records = response.getData().getRecords();
            mData.clear();
            mData.addAll(records);
            mEmptyView.setVisibility(View.GONE);
            myDialAdapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMyWatchFacesFail() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks stops the timeout task from touching the HUD after the activity is
        // destroyed; unregistering balances the register call in initData.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
