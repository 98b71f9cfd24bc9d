/*
 * Shows the watch's do-not-disturb periods in a RecyclerView and turns row actions into presenter
 * requests. A row click opens the edit screen with that entry, and the row switch asks the
 * presenter to change the entry's status. A long press confirms, then deletes. The title bar's
 * right button opens the same screen in add mode. The presenter loads the list, and its success
 * callbacks update the adapter and the empty view only after the server answers.
 */
package com.midezo.deviceinfo.activity.no_disturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.edit_no_disturb.EditNoDisturbActivity;
import com.midezo.deviceinfo.adpter.NoDisturbAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;

import java.util.List;

/**
 * 上课禁用（免打扰）时段列表：点击编辑，长按删除，标题栏右侧添加。每次回到界面都重新读取。
 */
public class NoDisturbActivity extends BasePresenterActivity<NoDisturbPresenter> implements NoDisturbContract.IView,
        NoDisturbAdapter.OnItemClickListener, NoDisturbAdapter.OnSwitchChangedListener, TitlebarView.BtnClickListener {

    private RecyclerView mRvNoDisturb;
    private View mEmptyView;
    private NoDisturbAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb);
        DaggerNoDisturbComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        titlebarView.setRightBtnText(true, R.string.no_disturb_add);
        titlebarView.setTitleBarClickListener(this);
        mEmptyView = findViewById(R.id.tv_no_disturb_empty);
        mRvNoDisturb = findViewById(R.id.rv_no_disturb);
        mRvNoDisturb.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data; rows arrive later through showNoDisturbList.
        mAdapter = new NoDisturbAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnSwitchChangedListener(this);
        mRvNoDisturb.setAdapter(mAdapter);
        // 长按一行删除该时段
        mRvNoDisturb.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull final View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position is read at the moment of the long press, so it follows the
                        // row's current place in the adapter. A view without a position yields
                        // RecyclerView.NO_POSITION, which is -1 and is rejected by
                        // showDeleteDialog.
                        showDeleteDialog(mRvNoDisturb.getChildAdapterPosition(view));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void showDeleteDialog(final int position) {
        if (position < 0) {
            return;
        }
        DialogUtils.showNormalDialog(this, R.string.no_disturb_delete, R.string.no_disturb_delete_tip,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Both the position and the entry go to the presenter. The entry supplies
                        // the id for the request, and the position comes back in deleteSuccess to
                        // remove the row.
                        mPresenter.deleteNoDisturb(position, mAdapter.getNoDisturb(position));
                    }
                }, null);
    }

    @Override
    public int getTitleText() {
        return R.string.title_no_disturb;
    }

    @Override
    public void showNoDisturbList(List<NoDisturbResponse> list) {
        mAdapter.setItemDataList(list);
        // The list must not be null; the presenter passes an empty list when the server sends
        // none, which shows the empty view.
        mEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteSuccess(int position) {
        mAdapter.delete(position);
        // Rechecked from the adapter after removal; for example, deleting the only row leaves a
        // count of 0 and the empty view appears.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void switchSuccess(int position, int status) {
        // The entry's status changes only after the server accepts the request. Status is 1 for on
        // and 0 for off, as the presenter sets it.
        mAdapter.getNoDisturb(position).setStatus(status);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, EditNoDisturbActivity.class);
        // false with an entry means edit; rightClick sends true and no entry to add a new period.
        intent.putExtra("add_or_edit", false);
        intent.putExtra(EditNoDisturbActivity.INTENT_NO_DISTURB, mAdapter.getNoDisturb(position));
        startActivity(intent);
    }

    @Override
    public void onSwitchChanged(int position, boolean isOpen) {
        mPresenter.switchNoDisturb(position, mAdapter.getNoDisturb(position), isOpen);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        Intent intent = new Intent(this, EditNoDisturbActivity.class);
        intent.putExtra("add_or_edit", true);
        startActivity(intent);
    }
}
