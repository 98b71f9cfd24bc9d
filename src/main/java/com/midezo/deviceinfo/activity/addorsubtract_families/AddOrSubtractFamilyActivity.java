/*
 * Lets the user pick family members from a list passed in the launching Intent, then sends their
 * UUIDs to the server to add or remove them, depending on the "do_option" extra. onCreate reads
 * the extras, injects the presenter, binds the views and builds the RecyclerView. Row taps from
 * the adapter toggle members in familySet, and the title bar's right button turns the selected
 * UUIDs into JSON and hands them to the presenter. The presenter answers through showAddResult or
 * showDeleteResult, which set RESULT_OK and close the screen.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.AddOrSubtractAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.TitlebarView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddOrSubtractFamilyActivity extends BasePresenterActivity<AddOrSubtractFamilyPresenter> implements AddOrSubtractFamilyContract.IView, AddOrSubtractAdapter.OnMemeberItemClick, TitlebarView.BtnClickListener {
    @BindView(R.id.rv_AorS_family)
    RecyclerView rvAorSFamily;
    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Holds the "do_option" extra; rightClick only sends a request when it is "add" or "subtract".
     */
    private String option;
    private List<VideoFamilyResponse.UuidListBean> uuidListBeanList;
    private AddOrSubtractAdapter addOrSubtractAdapter;
    /**
     * Membership relies on the bean's equals and hashCode, so tapping the same row twice removes
     * it again.
     */
    private Set<VideoFamilyResponse.UuidListBean> familySet;//存放被选中的成员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setContentView and initSet, because initSet, getTitleText and
        // the adapter all depend on them.
        uuidListBeanList = getIntent().getParcelableArrayListExtra("memebers");
        option = getIntent().getStringExtra("do_option");
        setContentView(R.layout.activity_add_or_subtract_family);

        // Injection fills mPresenter, which rightClick needs; it must run before any confirm tap
        // can reach the presenter.
        DaggerAddOrSubtractFamilyComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // Binding has to come after setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
        initSet();
        // The right button confirms the selection, and the listener routes both title bar buttons
        // to leftClick and rightClick here.
        titlebarView.setRightBtnText(true, "确定");
        titlebarView.setTitleBarClickListener(this);
        //判断是否有人员
        if (uuidListBeanList == null || uuidListBeanList.size() == 0) {
            // A null or empty member list shows the status view in place of the list, so there is
            // nothing to select.
            statusView.setVisibility(View.VISIBLE);
            statusView.show(14, false);
            rvAorSFamily.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
            rvAorSFamily.setVisibility(View.VISIBLE);
            for(VideoFamilyResponse.UuidListBean uuidBean : uuidListBeanList) {
                Log.d("uuidBean", uuidBean.getRelationship() + uuidBean.getPhone());
            }
        }
        //初始化成员列表和适配器
        addOrSubtractAdapter = new AddOrSubtractAdapter(this, uuidListBeanList, option);
        // Row taps come back as adapter positions to memeberItemClick.
        addOrSubtractAdapter.setOnMemeberItemClick(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvAorSFamily.setLayoutManager(manager);
        // Rows are split by a 1-unit line in line_color, inset 10 on the left.
        LineDecoration lineDecoration = new LineDecoration(this, getResources().getColor(R.color.line_color), 1);
        lineDecoration.setMarginLeft(10);
        rvAorSFamily.addItemDecoration(lineDecoration);
        rvAorSFamily.setAdapter(addOrSubtractAdapter);
    }

    /**
     * 集合的初始化
     */
    private void initSet() {
        // A fresh set is created on every call. Both branches below only clear it, so familySet is
        // always empty afterwards. The null check returns before option is read.
        familySet = new HashSet<>();
        if (uuidListBeanList == null) return;
        //判断操作是添加还是删除，两种情况都清空选择集合
        if (option.equals("subtract")) {
            familySet.clear();
        } else if (option.equals("add")) {
            familySet.clear();
        }
    }

    @Override
    public int getTitleText() {
        // Only "subtract" picks the delete title; "add", null or any other value falls back to the
        // combined add/subtract title.
        return option != null && option.equals("subtract") ? R.string.title_delete_memeber : R.string.title_add_or_subtract_family;
    }

    /**
     * The position indexes uuidListBeanList directly, so the adapter's row order must match that
     * list.
     */
    @Override
    public void memeberItemClick(int position) {
        //判断集合中是否含有所选中的位置对应的成员
        if (!familySet.contains(uuidListBeanList.get(position))) {
            familySet.add(uuidListBeanList.get(position));
        } else {
            familySet.remove(uuidListBeanList.get(position));
        }
        // Only the tapped row is rebound, so it can redraw its new selection state.
        addOrSubtractAdapter.notifyItemChanged(position);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        //判断人员是否为0
        if (familySet.size() == 0 || familySet.isEmpty()) {
            ToastUtil.showShortToast("请先选择成员");
            return;
        }
        //将选中成员的UUID转为JSON发送服务器
        Set<String> uuidList = getUUidList();
        Gson gson = new Gson();
        String json = gson.toJson(uuidList);
        if (option.equals("add")) {
            mPresenter.addVideoFamily(json);
            Log.d("uuidList","添加人员：" + json);
        } else if(option.equals("subtract")) {
            mPresenter.removeVideoFamily(json);
            Log.d("uuidList","删除人员：" + json);
        }
    }

    /**
     * Maps each selected bean to its UUID. Two beans that share a UUID produce one entry.
     */
    private Set<String> getUUidList() {
        Set<String> set = new HashSet<>();
        for(VideoFamilyResponse.UuidListBean uuidListBean : familySet) {
            set.add(uuidListBean.getUuid());
        }
        return set;
    }

    @Override
    public void showDeleteResult() {
        ToastUtil.showShortToast("删除成功");
        // RESULT_OK lets a caller that started this screen for a result know that the member list
        // changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAddResult() {
        ToastUtil.showShortToast("添加成功");
        setResult(RESULT_OK);
        finish();
    }
}
