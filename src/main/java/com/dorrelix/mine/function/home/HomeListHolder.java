/*
 * Shows one menu entry's title in a list row and, when the row is tapped, opens the screen chosen
 * by the entry's id string. bindData must run before onClick, since the click handler decides only
 * from the id saved there.
 */
package com.dorrelix.mine.function.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrelix.mine.R2;
import com.dorrelix.mine.base.BaseHolder;
import com.dorrelix.mine.bean.Mine;
import com.dorrelix.mine.function.device.DevicesActivity;
import com.dorrelix.mine.function.feedback.FeedbackActivity;
import com.dorrelix.mine.function.service.ServiceActivity;
import com.dorrelix.mine.function.sim.SimActivity;
import com.dorrelix.mine.utils.ActivityUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;

class HomeListHolder extends BaseHolder<Mine>{

    /**
     * Taken from the row view at construction and used to start every destination screen.
     */
    private Context mContext;
    /**
     * Holds the id of the most recently bound entry, so a recycled holder changes its destination
     * when rebound.
     */
    private String mId;

    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    @Override
    public void bindData(Mine mine) {
        mId = mine.getId();
        mTvTitle.setText(mine.getTitle());
    }

    HomeListHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids are compared with the literal first, so a null id matches no branch instead of
        // throwing.
        if("1".equals(mId)){//个人资料
            ActivityUtils.jump2ActivityByScheme(mContext,"joke://user_data");
        }else if("2".equals(mId)){//我的设备
            // Counts the stored devices whose openid equals the current user's. Exactly one opens
            // that device's details through a scheme link; zero, or two or more, open the device
            // list instead.
            if(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder()
                    .where(DeviceInfoDao.Properties.Openid.eq(MyApplication.getAppComponent().getDataCache().getUser().getOpenid()))
                    .list().size() == 1) {
                ActivityUtils.jump2ActivityByScheme(mContext, "joke://device_data");
            }else{
                mContext.startActivity(new Intent(mContext, DevicesActivity.class));
            }
        }else if("3".equals(mId)){
            Log.d("tag", mId);
        }else if ("4".equals(mId)) {//sim卡
            mContext.startActivity(new Intent(mContext, SimActivity.class));

        } else if("5".equals(mId)) {
            mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
        }else if ("6".equals(mId)){
            mContext.startActivity(new Intent(mContext, ServiceActivity.class));
        }else if ("7".equals(mId)) {
            Log.d("tag", mId);
        }
    }
}
