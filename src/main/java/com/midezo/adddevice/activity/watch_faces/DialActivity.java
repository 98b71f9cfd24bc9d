/*
 * Shows the watch faces for the current device in a two-column grid grouped under category
 * headers, and lets the user buy one from a bottom sheet. onCreate injects the presenter before
 * initView and initData, and initData asks the presenter for the list. The presenter answers
 * through onWatchFacesSuccess or onWatchFacesFail; both stop the refresh spinner and set what a
 * pull-to-refresh does. The price button on a card opens showPay, whose submit button sends the
 * section to the presenter. A successful prepare-pay response is then passed to PayManager.
 */
package com.midezo.adddevice.activity.watch_faces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.midezo.adddevice.R;
import com.midezo.adddevice.activity.watch_faces.decoration.GridSectionAverageGapItemDecoration;
import com.midezo.adddevice.activity.watch_faces.decoration.MySection;
import com.midezo.adddevice.activity.watch_faces.me.MyDialActivity;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.midezo.adddevice.rxretrofit.response.WatchFacesResponse;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.syronix.iot.watch.wxapi.PayManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 根据model下载表盘列表
 */
public class DialActivity extends BasePresenterActivity<DialPresenter> implements DialContract.IView, TitlebarView.BtnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mNoDataView;
    private RecyclerView mRecyclerView;
    /**
     * This is the same list object the adapter is built with, so positions from click callbacks
     * index into it directly, header rows included.
     */
    private List<MySection> mData;
    private DialAdapter watchFacesAdapter;
    private PayManager mPayManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_uer);
        // Injection must finish here because initData, called right after, uses mPresenter. The
        // activity is passed as both ActivityModule arguments.
        DaggerDialComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(DialActivity.this);
        initView();
        initData();
    }

    private void initView() {
        titlebarView.setRightBtnText(true, "我的表盘");
        titlebarView.setTitleBarClickListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_dail_indicator);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color, R.color.color_delete_btn_normal,
                R.color.color_type_start, R.color.logError);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(4, 4, 4, 4));
        mData = new ArrayList<>();
        watchFacesAdapter = new DialAdapter(R.layout.item_section_content, R.layout.def_section_head, mData);
        watchFacesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // DO NOTHING
            MySection mySection = mData.get(position);
        });
        // Child clicks come from the views DialAdapter registers with addOnClickListener. The
        // position selects the section whose name and price the sheet shows.
        watchFacesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MySection mySection = mData.get(position);
            showPay(mySection);
        });
        mRecyclerView.setAdapter(watchFacesAdapter);
        // Inflated against the list's parent with attachToRoot false, so it gets layout params but
        // appears only once doRefreshData sets it as the adapter's empty view.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    private void initData() {
        mPayManager = new PayManager(this);
        // The spinner is switched on by hand because the first load does not come from a swipe.
        // One of the two response callbacks turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getWatchFaces("");
    }

    private void showPay(MySection mySection) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_pay);
        dialog.show();
        RadioButton rb_pay_wechat = (RadioButton) dialog.findViewById(R.id.rb_pay_wechat);
        RadioButton rb_pay_alipay = (RadioButton) dialog.findViewById(R.id.rb_pay_alipay);
        TextView tv_pay_wechat = (TextView) dialog.findViewById(R.id.tv_pay_wechat);
        TextView tv_pay_alipay = (TextView) dialog.findViewById(R.id.tv_pay_alipay);
        // Tapping either text label checks its radio button, so the label works as part of the
        // choice.
        tv_pay_wechat.setOnClickListener(v -> rb_pay_wechat.setChecked(true));
        tv_pay_alipay.setOnClickListener(v -> rb_pay_alipay.setChecked(true));
        TextView tv_goods_name = (TextView) dialog.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) dialog.findViewById(R.id.tv_goods_price);
        tv_goods_name.setText(mySection.t.getDialName());
        tv_goods_price.setText("￥" + mySection.t.getSellingPrice());
        TextView tv_pay_submit = (TextView) dialog.findViewById(R.id.btn_pay_submit);
        tv_pay_submit.setText("确认支付 ￥" + mySection.t.getSellingPrice());
        // Dismisses the sheet first, then starts the prepare-pay request. The outcome comes back
        // through onPreparePaySuccess or onPreparePayFail.
        tv_pay_submit.setOnClickListener(v -> {
            dialog.dismiss();
            doPay(mySection);
        });
    }

    private void doPay(MySection mySection) {
        mPresenter.doPay(mySection);
    }

    // 请求表盘数据失败
    @Override
    public void onWatchFacesFail() {
        mSwipeRefreshLayout.setRefreshing(false);
        // After a failure, pulling down sends the list request again, which gives the user a
        // retry.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getWatchFaces(""));
    }

    // 预支付失败
    @Override
    public void onPreparePayFail() {

    }

    // 预支付成功
    @Override
    public void onPreparePaySuccess(PreparePayResponse preparePayResponse) {
        mPayManager.doPay(DialActivity.this, preparePayResponse);;
    }

    // 获取最新表盘数据成功
    @Override
    public void onWatchFacesSuccess(WatchFacesResponse response) {
        mSwipeRefreshLayout.setRefreshing(false);
        // After a successful load, pulling down only hides the spinner and sends no new request.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // DO NOTHING
            mSwipeRefreshLayout.setRefreshing(false);
        });
        doRefreshData(response);
    }

    @Override
    public int getTitleText() {
        return R.string.watch_faces;
    }

    @Override
    public void leftClick() {
        // DO NOTHING
    }

    @Override
    public void rightClick() {
        startActivity(new Intent(this, MyDialActivity.class));
    }

    private void doRefreshData(WatchFacesResponse watchFacesResponse) {
        // A non-200 code, missing data or an empty record list all end here, showing the empty
        // view and adding no rows.
        if (watchFacesResponse.getCode() != 200 || watchFacesResponse.getData() == null
                || watchFacesResponse.getData().getRecords().isEmpty()) {
            watchFacesAdapter.setEmptyView(mNoDataView);
            return;
        }
        List<WatchFacesResponse.WatchFace> watchFaces = watchFacesResponse.getData().getRecords();
        // Sorting by category name puts equal categories next to each other, which the loop below
        // relies on to emit one header per category. Example: categories B, A, A sort to A, A, B,
        // giving rows header A, face, face, header B, face, which is five entries.
        Collections.sort(watchFaces, (o1, o2) -> o1.getCategoryName().compareTo(o2.getCategoryName()));
        String category = watchFaces.get(0).getCategoryName();
        List<MySection> tempList = new ArrayList<>();
        tempList.add(new MySection(true, category, false));
        for (WatchFacesResponse.WatchFace watchFace : watchFaces) {
            if (!category.equals(watchFace.getCategoryName())) {
                category = watchFace.getCategoryName();
                tempList.add(new MySection(true, category, false));
            }
            tempList.add(new MySection(watchFace));
        }
        // Rows are appended to the existing list, then notifyDataSetChanged redraws the whole
        // grid.
        mData.addAll(tempList);
        watchFacesAdapter.notifyDataSetChanged();
    }
}
