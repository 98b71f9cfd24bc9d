/*
 * A bottom-dialog version of the device call picker. The layout and recyclerView are set up in
 * onCreate, and the caller must then pass the device list to initData, which wires the carousel,
 * the spacing and the call buttons. The spacing depends on how many devices there are. The
 * scroll-to-rest selection works as in CallPopupWindow, but with two or more devices a tap selects
 * the item at once instead of scrolling to it.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.customview.ChooseBottomDialog;
import com.lk.baselibrary.customview.HorizontalItemDecoration;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.utils.DisplayUtil;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.adapters.PopListViewAdapter;

import java.util.List;

public class CallPopupWindow2 extends ChooseBottomDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private int mIndex;

    private DeviceInfo curDeviceInfo;

    /**
     * Reuses the listener interface of CallPopupWindow, so both pickers report calls the same way.
     */
    private CallPopupWindow.OnCallListener mOnCallListener;

    public CallPopupWindow2(@NonNull Context context) {
        super(context);
    }

    public void setCallListener(CallPopupWindow.OnCallListener callListener) {
        mOnCallListener = callListener;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.layout_popup_call_window);
        initView();
    }

    private void initView() {
        // initData depends on this lookup; if it runs before the view is created, recyclerView is
        // null.
        recyclerView = findViewById(R.id.popup_window_rv);
    }

    /**
     * The context argument is used only for the layout manager; the adapter uses the dialog's own
     * context. An empty list throws at music_beans.get(0).
     */
    public void initData(Context context, List<DeviceInfo> music_beans){
        PopListViewAdapter adapter = new PopListViewAdapter(getContext(),music_beans);
        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //获取屏幕的宽度
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        //左右图标的宽度
        int iconWidth = DisplayUtil.dip2px(getContext(), 64.0F);
        //Item之间的margin 两个item
        float itemMargin_small = (screenWidth - iconWidth * 2) / 3.0F;
        //Item之间的margin 多个item
        float itemMargin_big = (screenWidth - iconWidth * 3) / 4.0F;

        // The pixel gaps are turned back into dp before being passed to HorizontalItemDecoration:
        // about 77 dp and 42 dp in the example above.
        int dp_margin_small = DisplayUtil.px2dip(getContext(), itemMargin_small);
        int dp_margin_big = DisplayUtil.px2dip(getContext(), itemMargin_big);
        // One item is centered, two items get the wider gaps, and three or more items use the gaps
        // sized for three visible icons.
        if(music_beans.size()==1){
            final RecyclerItemCenterDecoration itemDecoration = new RecyclerItemCenterDecoration();
            recyclerView.addItemDecoration(itemDecoration);
        }else if(music_beans.size()==2){

            //添加Item间隔
            recyclerView.addItemDecoration(new HorizontalItemDecoration(dp_margin_small,getContext(),true));
        }else {
            //添加Item间隔
            recyclerView.addItemDecoration(new HorizontalItemDecoration(dp_margin_big,getContext(),true));

        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        View snapView = linearSnapHelper.findSnapView(linearLayoutManager);
                        if (snapView != null) {
                            int pos = linearLayoutManager.getPosition(snapView);
                            if (pos != mIndex) {
                                clearSelected(music_beans);
                                mIndex = pos;
                                curDeviceInfo = music_beans.get(pos);
                                curDeviceInfo.isSelected =true;
                                adapter.notifyDataSetChanged();
                                Log.e("TAG","[device_info]="+ curDeviceInfo.toString());
                            }
                        }
                        break;
                }
            }
        });
        curDeviceInfo = music_beans.get(0);
        adapter.setOnItemClickListener(( v,  position) -> {
            // A single item is centered by scrolling. With more items, the tap sets the selection
            // directly, and mIndex is updated so that a later idle scroll only reselects if it
            // snaps somewhere else.
            if(music_beans.size()==1){
                RecyclerView.SmoothScroller smoothScroller = new CallPopupWindow.CenterSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                linearLayoutManager.startSmoothScroll(smoothScroller);
            }else {
                clearSelected(music_beans);
                mIndex = position;
                curDeviceInfo = music_beans.get(position);
                curDeviceInfo.isSelected = true;
                adapter.notifyDataSetChanged();
            }

        });

        findViewById(R.id.tv_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCallListener != null){
                    mOnCallListener.onPhoneCall(curDeviceInfo);
                }
            }
        });

        findViewById(R.id.tv_video_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCallListener != null){
                    mOnCallListener.onVideoCall(curDeviceInfo);
                }
            }
        });
    }
    private void clearSelected(List<DeviceInfo> devices){
        for(DeviceInfo device : devices){
            device.isSelected = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }

}
