/*
 * Hosts the editable list of emergency numbers for the current device, while SosNumberPresenter
 * does the loading, validation and saving. The presenter's list arrives through setListData and
 * goes straight to the adapter. The title bar's right button shows a loading dialog, asks the
 * presenter to save and hides the keyboard. The presenter dismisses that dialog itself on every
 * path except a successful save, which closes the screen instead.
 */
package com.midezo.deviceinfo.activity.sos_number;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.SosNumberAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.SosNumber;
import com.lk.baselibrary.utils.KeyBoardUtil;

import java.util.List;

/**
 * 紧急号码
 */
public class SosNumberActivity extends BasePresenterActivity<SosNumberPresenter> implements SosNumberContract.IView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private SosNumberAdapter numberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_number);
        // Injection has to happen here, before any title-bar click can reach mPresenter.
        DaggerSosNumberComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule()).build().inject(this);

        initTitle();
        initRecyclerView();
    }

    private void initTitle() {
        titlebarView.setRightBtnText(true, R.string.add_contact_save);
        titlebarView.setRightTextColor(getResources().getColor(R.color.c_141414));
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {

            }
            @Override
            public void rightClick() {
                // The dialog must be shown before save is called, because save may dismiss it at
                // once when validation fails or no list has loaded yet.
                showLoading(R.string.setting);
                mPresenter.save();
                KeyBoardUtil.hideKeyBoard(context, titlebarView);
            }
        });
    }


    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; rows appear once setListData delivers the presenter's query result.
        numberAdapter = new SosNumberAdapter(this, null);
        rvList.setAdapter(numberAdapter);
        // Divider is 1 unit thick in line_color, inset 16 on both sides, with no line after the
        // last row.
        LineDecoration decoration = new LineDecoration(this,
                ContextCompat.getColor(this, R.color.line_color), 1);
        decoration.setMarginLeft(16);
        decoration.setMarginRight(16);
        decoration.needFinalLine(false);
        rvList.addItemDecoration(decoration);
        rvList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int getTitleText() {
        return R.string.title_sos_number;
    }

    @Override
    public void setListData(List<SosNumber> list) {
        numberAdapter.setItemDataList(list);
    }

    @Override
    public void onBackPressed() {
        // Hides any keyboard left open by editing a number before the default back handling runs.
        UIUtils.hideSoftKeyBoard(this);
        super.onBackPressed();
    }
}
