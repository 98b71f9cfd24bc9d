/*
 * Lets the user manage alarm reminders, while all saving, switching and deleting is left to the
 * injected presenter. The activity owns mData, the list the adapter is built on. The presenter's
 * answers come back through showVoiceRemindList, which refills that list in place. The edit dialog
 * converts its input into the presenter's formats: the time as HH:mm built with
 * DateUtils.time2Str, and the chosen days through EditNoDisturbUtils' week and binary helpers.
 */
package com.midezo.deviceinfo.activity.voice_remind;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.VoiceRemindAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.DateUtils;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.EditNoDisturbUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.VoiceRemindInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表闹钟列表：标题栏右侧添加，点击一行修改，长按删除，开关直接下发。
 */
public class VoiceRemindActivity extends BasePresenterActivity<VoiceRemindPresenter> implements VoiceRemindContract.IView,
        VoiceRemindAdapter.OnSwitchChangedListener, TitlebarView.BtnClickListener {

    private RecyclerView mRvVoiceRemind;
    private View mEmptyView;
    /**
     * The adapter is created with this same list, which is only ever refilled in place and never
     * replaced.
     */
    private List<VoiceRemindInfo> mData = new ArrayList<>();
    private VoiceRemindAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_remind);
        // A new component is built on each onCreate. Every presenter call below comes from a user
        // action, and those can only happen after this injection.
        DaggerVoiceRemindComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        titlebarView.setRightBtnText(true, R.string.voice_remind_add);
        titlebarView.setTitleBarClickListener(this);
        mEmptyView = findViewById(R.id.tv_voice_remind_empty);
        mRvVoiceRemind = findViewById(R.id.rv_voice_remind);
        mRvVoiceRemind.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoiceRemindAdapter(mData, this);
        mAdapter.setOnSwitchChangedListener(this);
        mRvVoiceRemind.setAdapter(mAdapter);
        // 点击修改，长按删除
        mRvVoiceRemind.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull final View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = mRvVoiceRemind.getChildAdapterPosition(view);
                        // RecyclerView reports -1 for a row it cannot place, such as after
                        // notifyDataSetChanged and before the next layout; such clicks are
                        // ignored.
                        if (position >= 0) {
                            showEditDialog(mData.get(position));
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position may be -1 here, and showDeleteDialog filters it out.
                        // Returning true consumes the long press so no click follows.
                        showDeleteDialog(mRvVoiceRemind.getChildAdapterPosition(view));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * info null adds a new alarm (07:00, Monday to Friday).
     */
    private void showEditDialog(final VoiceRemindInfo info) {
        View view = View.inflate(this, R.layout.dialog_voice_remind, null);
        final EditText etText = view.findViewById(R.id.et_remind_text);
        final TimePicker timePicker = view.findViewById(R.id.tp_remind_time);
        timePicker.setIs24HourView(true);
        final EditNoDisturbUtils utils = new EditNoDisturbUtils(this);
        utils.setTextView(view.findViewById(R.id.tv_day_1), view.findViewById(R.id.tv_day_2),
                view.findViewById(R.id.tv_day_3), view.findViewById(R.id.tv_day_4),
                view.findViewById(R.id.tv_day_5), view.findViewById(R.id.tv_day_6),
                view.findViewById(R.id.tv_day_7));
        String time = info == null ? "07:00" : info.getTime();
        // Expects "HH:mm": "07:30" gives hour 7 and minute 30, and a stored time without a colon
        // would throw.
        timePicker.setCurrentHour(Integer.valueOf(time.split(":")[0]));
        timePicker.setCurrentMinute(Integer.valueOf(time.split(":")[1]));
        // New alarms start with the weekday text. Existing alarms turn their stored binary week
        // into the same text form the day picker reads.
        utils.init(info == null ? "周一至周五" : EditNoDisturbUtils.binaryToWeek(info.getWeek()));
        etText.setText(info == null ? "" : info.getText());
        new MaterialDialog.Builder(this)
                .title(info == null ? R.string.voice_remind_add : R.string.voice_remind_edit)
                .customView(view, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String hhmm = DateUtils.time2Str(timePicker.getCurrentHour()) + ":"
                                + DateUtils.time2Str(timePicker.getCurrentMinute());
                        // The id is null when adding and is the existing id when editing. The
                        // selected day text is turned back into the binary week form.
                        mPresenter.saveVoiceRemind(info == null ? null : info.getId(), etText.getText().toString(),
                                EditNoDisturbUtils.weekToBinary(utils.getChoiceDatText()), hhmm);
                    }
                })
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .show();
    }

    private void showDeleteDialog(final int position) {
        // Guards against the -1 position that a long press can pass in.
        if (position < 0) {
            return;
        }
        DialogUtils.showNormalDialog(this, R.string.voice_remind_delete, R.string.voice_remind_delete_tip,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The entry is looked up by index when the user confirms, not when the
                        // dialog was opened.
                        mPresenter.deleteVoiceRemind(mData.get(position));
                    }
                }, null);
    }

    @Override
    public int getTitleText() {
        return R.string.title_voice_remind;
    }

    @Override
    public void showVoiceRemindList(List<VoiceRemindInfo> list) {
        // The incoming list is copied in, not kept, and an empty result shows the empty view
        // instead.
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwitchChanged(int position, boolean isChecked) {
        // This activity does not change the entry itself; the new state comes back through the
        // presenter.
        mPresenter.switchVoiceRemind(mData.get(position), isChecked);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        // Opens the dialog with no entry, so the presenter later receives a null id.
        showEditDialog(null);
    }
}
