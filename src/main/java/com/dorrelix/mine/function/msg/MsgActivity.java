package com.dorrelix.mine.function.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrelix.mine.R;
import com.dorrelix.mine.function.msg.follow.FollowFragment;
import com.dorrelix.mine.function.msg.notice.NoticeFragment;
import com.dorrelix.mine.function.msg.videolog.VideologFragment;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 消息中心：报警消息、关注申请、系统通知、视频通话记录四页。通知栏按 extra "pending_intent"
 * （0 报警消息，1 关注申请，2 系统通知）打开对应的一页。标题栏右侧"编辑"进入选择模式，
 * 底部的"全选"和"删除"作用于当前页。
 */
public class MsgActivity extends RxBaseActivity {
    private static final String[] TITLES = {"消息", "关注", "通知", "通话"};

    private ViewPager mViewPager;
    private final TextView[] mTabs = new TextView[4];
    private LinearLayout mBottomLayout;
    private TextView mTvChoice;
    private boolean mIsSelectMode;

    private MsgFragment mMsgFragment;
    private FollowFragment mFollowFragment;
    private NoticeFragment mNoticeFragment;
    private VideologFragment mVideologFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_msg);
        mViewPager = findViewById(R.id.vp_msg);
        mBottomLayout = findViewById(R.id.ll_msg_bottom);
        mTvChoice = findViewById(R.id.tv_msg_choice);
        mTvChoice.setOnClickListener(v -> choice());
        findViewById(R.id.tv_msg_delete).setOnClickListener(v -> delete());
        int[] tabIds = {R.id.tv_tab_msg, R.id.tv_tab_follow, R.id.tv_tab_notice, R.id.tv_tab_videolog};
        for (int i = 0; i < tabIds.length; i++) {
            final int page = i;
            mTabs[i] = findViewById(tabIds[i]);
            mTabs[i].setText(TITLES[i]);
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(page));
        }

        Fragment restored = findPage(0);
        mMsgFragment = restored instanceof MsgFragment ? (MsgFragment) restored : MsgFragment.newInstance();
        restored = findPage(1);
        mFollowFragment = restored instanceof FollowFragment ? (FollowFragment) restored : FollowFragment.newInstance();
        restored = findPage(2);
        mNoticeFragment = restored instanceof NoticeFragment ? (NoticeFragment) restored : NoticeFragment.newInstance();
        restored = findPage(3);
        mVideologFragment = restored instanceof VideologFragment ? (VideologFragment) restored : VideologFragment.newInstance();
        // 报警消息没有 Dagger 组件：presenter 在这里建好并交给 MsgFragment
        new MsgPresenter(mMsgFragment,
                new MineNetModule().providesMineNetApi(MyApplication.getAppComponent().provideRetrofit()),
                MyApplication.getAppComponent().getDataCache()).setupListener();
        mMsgFragment.setTitlebarView(titlebarView);

        final Fragment[] pages = {mMsgFragment, mFollowFragment, mNoticeFragment, mVideologFragment};
        mViewPager.setOffscreenPageLimit(pages.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initSeleteMode();
                selectTab(position);
            }
        });
        int page = getIntent().getIntExtra("pending_intent", 0);
        mViewPager.setCurrentItem(page);
        selectTab(page);
    }

    private Fragment findPage(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_msg + ":" + position);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("消息中心");
        titlebarView.setBtnRightClickListener(v -> {
            if (mIsSelectMode) {
                initSeleteMode();
            } else {
                mIsSelectMode = true;
                titlebarView.setRightBtnText(true, "取消");
                mBottomLayout.setVisibility(View.VISIBLE);
                setChoiceText(false);
                showDeleteDot(mViewPager.getCurrentItem(), true);
            }
        });
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
        showRightBtn(getDataListSize(position) == 0);
    }

    /**
     * 退出选择模式：隐藏底部操作栏和各页的选择框
     */
    public void initSeleteMode() {
        mIsSelectMode = false;
        titlebarView.setRightBtnText(getDataListSize(mViewPager.getCurrentItem()) > 0, "编辑");
        mBottomLayout.setVisibility(View.GONE);
        for (int i = 0; i < mTabs.length; i++) {
            showDeleteDot(i, false);
        }
    }

    /**
     * @param isAll 当前页是否已全部选中
     */
    public void setChoiceText(boolean isAll) {
        mTvChoice.setText(isAll ? "取消全选" : "全选");
    }

    /**
     * @param isEmpty 列表为空时不显示"编辑"
     */
    public void showRightBtn(boolean isEmpty) {
        titlebarView.setRightBtnText(!isEmpty, mIsSelectMode ? "取消" : "编辑");
    }

    public void hideBottomLayout() {
        mBottomLayout.setVisibility(View.GONE);
    }

    private void choice() {
        boolean selectAll = "全选".contentEquals(mTvChoice.getText());
        int page = mViewPager.getCurrentItem();
        if (page == 0) {
            if (selectAll) mMsgFragment.showDeleteAll(true); else mMsgFragment.showDeleteChoice(false);
        } else if (page == 1) {
            if (selectAll) mFollowFragment.showDeleteAll(true); else mFollowFragment.showDeleteChoice(false);
        } else if (page == 2) {
            if (selectAll) mNoticeFragment.showDeleteAll(true); else mNoticeFragment.showDeleteChoice(false);
        } else {
            if (selectAll) mVideologFragment.showDeleteAll(true); else mVideologFragment.showDeleteChoice(false);
        }
        setChoiceText(selectAll);
    }

    private void delete() {
        switch (mViewPager.getCurrentItem()) {
            case 0:
                mMsgFragment.deleteMessage();
                break;
            case 1:
                mFollowFragment.deleteMessage();
                break;
            case 2:
                mNoticeFragment.deleteMessage();
                break;
            default:
                mVideologFragment.deleteMessage();
                break;
        }
    }

    private void showDeleteDot(int page, boolean show) {
        Fragment[] pages = {mMsgFragment, mFollowFragment, mNoticeFragment, mVideologFragment};
        if (pages[page].getView() == null) return;
        if (page == 0) mMsgFragment.showDeleteDot(show);
        else if (page == 1) mFollowFragment.showDeleteDot(show);
        else if (page == 2) mNoticeFragment.showDeleteDot(show);
        else mVideologFragment.showDeleteDot(show);
    }

    private int getDataListSize(int page) {
        Fragment[] pages = {mMsgFragment, mFollowFragment, mNoticeFragment, mVideologFragment};
        if (pages[page].getView() == null) return 0;
        if (page == 0) return mMsgFragment.getDataListSize();
        if (page == 1) return mFollowFragment.getDataListSize();
        if (page == 2) return mNoticeFragment.getDataListSize();
        return mVideologFragment.getDataListSize();
    }
}
