/*
 * Screen for choosing a flower reward count for the device and sending it. onCreate inflates the
 * layout, binds the views and injects the presenter. It then calls mPresenter.onStart, which
 * fetches the current count and hands it back through initReward. The plus and minus buttons
 * change a local counter kept between 0 and 99 and refresh the text. The send button passes the
 * counter to the presenter, and a success leads to showRewardSuccess.
 */
package com.midezo.deviceinfo.activity.love_reward;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;

public class LoveRewardActivity extends BasePresenterActivity<LoveRewardPresenter> implements LoveRewardContract.IView{

    @BindView(R.id.tv_reward_count)
    TextView tvRewardCount;
    @BindView(R.id.iv_add_reward)
    ImageView ivAddReward;
    @BindView(R.id.iv_subtract_reward)
    ImageView ivSubTractReward;
    @BindView(R.id.fb_send_reward)
    FilletButton fbSendReward;
    /**
     * Starts at 0 until initReward replaces it with the server's value, which is taken as is. Only
     * the buttons hold it within 0 to 99.
     */
    private int reward=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_reward);
        // Binding has to follow setContentView so that the views exist. Injection has to come
        // before mPresenter.onStart, because mPresenter is set by the inject call.
        ButterKnife.bind(this);
        DaggerLoveRewardComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this,this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        mPresenter.onStart();
    }

    @Override
    public int getTitleText() {
        return R.string.title_love_reward;
    }

    @Override
    public void showRewardSuccess() {
        // Shows a fixed confirmation toast.
        ToastUtil.showShortToast("设置奖励成功");
    }

    @Override
    public void showRewardFailed() {

    }

    @Override
    public void initReward(int flower) {
        reward = flower;
        tvRewardCount.setText(Integer.toString(reward));
    }

    @OnClick(R.id.iv_subtract_reward)
    public void subtractReward(){
        // For example, at 0 the decrement gives -1, which is reset to 0, so the count never goes
        // negative.
        reward--;
        if(reward<0){
            reward=0;
        }
        tvRewardCount.setText(Integer.toString(reward));
    }

    @OnClick(R.id.iv_add_reward)
    public void addReward(){
        // For example, at 99 the increment gives 100, which is reset to 99, the highest count
        // allowed.
        reward++;
        if(reward>99){
            reward=99;
        }
        tvRewardCount.setText(Integer.toString(reward));
    }
    @OnClick(R.id.fb_send_reward)
    public void sendReward(){
        // Sends the count currently shown, and the presenter reports the outcome back to this
        // view.
        mPresenter.sendReward(reward);
    }
}
