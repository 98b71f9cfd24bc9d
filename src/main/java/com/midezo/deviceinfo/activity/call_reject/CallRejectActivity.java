/*
 * Screen that shows whether calls from strangers are rejected and lets the user flip that setting.
 * The state arrives as the "option" intent extra, and initView picks the image, colours and label
 * from it. A click asks the presenter to send the opposite value. On success rejectCallSuccess
 * flips the local state, stores it on the cached device and closes the screen.
 */
package com.midezo.deviceinfo.activity.call_reject;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;

import javax.inject.Inject;

public class CallRejectActivity extends BasePresenterActivity<CallRejectPresenter> implements CallRejectContract.IView {

    @Inject GreenDaoManager greenDaoManager;
    @BindView(R.id.iv_reject_call_bg)
    ImageView ivRejectCallBg;
    @BindView(R.id.tv_set_reject_call)
    TextView tvSetRejectCall;
    @Inject
    DataCache dataCache;
    /**
     * Current setting: 0 means off, and any other value is drawn as on and makes the button
     * request 0.
     */
    private int option;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_reject);
        // Injection runs here in onCreate, so mPresenter and dataCache are set before the button
        // can be clicked or a presenter callback can arrive.
        DaggerCallRejectComponent.builder().activityModule(new ActivityModule(this,this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build().inject(this);
        initData();
        initView();
    }

    private void initData() {
        // A missing extra yields 0, so the screen then starts in the off state.
        option = getIntent().getIntExtra("option",0);
    }

    private void initView() {
        if(option == 0){
            ivRejectCallBg.setImageResource(R.mipmap.img_call_reject_off);
            tvSetRejectCall.setBackgroundResource(R.drawable.btn_common_selector);
            tvSetRejectCall.setTextColor(getResources().getColor(R.color.white));
            tvSetRejectCall.setText("开启守护");
        }else{
            ivRejectCallBg.setImageResource(R.mipmap.img_call_reject_on);
            tvSetRejectCall.setBackgroundResource(R.drawable.btn_common_gray_selector);
            tvSetRejectCall.setTextColor(getResources().getColor(R.color.c_reject_text));
            tvSetRejectCall.setText("关闭守护");
        }
    }

    @Override public int getTitleText() {
        return R.string.reject_call;
    }

    @OnClick(R.id.tv_set_reject_call)
    public void setRejectCall(){
        // Requests the opposite of the shown state: option 0 sends 1, and option 1 (or any other
        // non-zero value) sends 0.
        int setOption = 0;
        if(option == 0){
            setOption = 1;
        }
        mPresenter.rejectCall(setOption);
    }

    @Override
    public void rejectCallSuccess() {
        // the request toggled the setting, so cache the new state
        option = option == 0 ? 1 : 0;
        // Only the in-memory device is updated here; the presenter writes the database copy in its
        // own step.
        dataCache.getDevice().setOpRejectStrangeCall(option);
        finish();
    }

    @Override
    public void rejectCallFail(String msg) {

    }
}
