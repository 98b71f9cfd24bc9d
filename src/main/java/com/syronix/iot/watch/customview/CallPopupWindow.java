/*
 * Shows a popup with a horizontal, snapping carousel of devices and phone-call and video-call
 * buttons. The constructor inflates the layout, sets the window flags, measures the content and
 * then wires up the list. When a scroll comes to rest, the device nearest the center becomes the
 * current device: its isSelected flag is set and the adapter is refreshed. Tapping an item
 * smooth-scrolls it to the center, which leads to that same selection step. Both call buttons pass
 * the current device to the listener, and the measured size sets the offsets used by the two show
 * methods.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.dao.DeviceInfo;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.adapters.PopListViewAdapter;

import java.util.List;

public class CallPopupWindow extends PopupWindow {
    private  View parentView;
    private RecyclerView recyclerView;
    /**
     * Starts at 0 to match the default device taken from devices.get(0), so a scroll that settles
     * back on position 0 changes nothing.
     */
    private int mIndex;
    private int popupWidth;
    private int popupHeight;

    private DeviceInfo curDeviceInfo;

    private OnCallListener mOnCallListener;

    public CallPopupWindow(Context context, List<DeviceInfo> list) {
        super(context);
        initView(context);
        // This order is required: setPopConfig measures parentView, which initView creates, and
        // initData needs recyclerView to be found first.
        setPopConfig();
        // The list must hold at least one device, because initData reads devices.get(0) and would
        // throw on an empty list.
        initData(context,list);
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        mOnCallListener = onCallListener;
    }

    private void initView(Context context) {
        parentView = View.inflate(context,R.layout.layout_popup_call_window,null);
        recyclerView = parentView.findViewById(R.id.popup_window_rv);
        setContentView(parentView);
    }

    private void initData(Context context, List<DeviceInfo> devices){
        PopListViewAdapter adapter = new PopListViewAdapter(context,devices);
        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);
        final RecyclerItemCenterDecoration itemDecoration = new RecyclerItemCenterDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                                // LinearSnapHelper returns the child nearest the center of the
                                // RecyclerView, or null when nothing is laid out.
                                View snapView = linearSnapHelper.findSnapView(linearLayoutManager);
                                if (snapView != null) {
                                    int pos = linearLayoutManager.getPosition(snapView);
                                    // This acts only when the settled position changes, so
                                    // repeated idle events on the same item do not refresh the
                                    // adapter.
                                    if (pos != mIndex) {
                                        // Every flag is cleared before one is set, which keeps a
                                        // single device selected. These are the caller's
                                        // DeviceInfo objects, changed in place.
                                        clearSelected(devices);
                                        mIndex = pos;
                                        curDeviceInfo = devices.get(pos);
                                        curDeviceInfo.isSelected =true;
                                        adapter.notifyDataSetChanged();
                                        Log.e("TAG","[device_info]="+ curDeviceInfo.toString());
                                    }
                                }
                        break;
                }
            }
        });
        // This is the device used by the call buttons until a scroll settles on another item.
        curDeviceInfo = devices.get(0);
        adapter.setOnItemClickListener(( v,  position) -> {
            // The scroll ends with the tapped item at the center; the idle handler above then
            // selects it.
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        });

        parentView.findViewById(R.id.tv_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCallListener != null){
                    mOnCallListener.onPhoneCall(curDeviceInfo);
                }
            }
        });

        parentView.findViewById(R.id.tv_video_call).setOnClickListener(new View.OnClickListener() {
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

    private void setPopConfig(){
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高度自适应内容
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //弹出窗体可获取焦点
        setFocusable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        // Passing 0 for both specs measures at UNSPECIFIED size, so popupWidth is the content's
        // natural width, not the MATCH_PARENT window width.
        parentView.measure(0,0);
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showLeftUp(View anchor){
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x=location[0],y=location[1];
        // With the anchor at (300, 800) and a 400x200 popup, this gives x = 100 and y = 600. The
        // popup's middle lines up with the anchor's left edge, and its bottom touches the anchor's
        // top.
        showAtLocation(anchor,Gravity.NO_GRAVITY,x-popupWidth/2,y-popupHeight);
    }

    public void showCenterUp(View anchor){
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x=location[0],y=location[1];
        // With the same numbers and an anchor 100 wide, x = 300 + 50 - 200 = 150, which centers
        // the popup above the anchor.
        showAtLocation(anchor,Gravity.NO_GRAVITY,x+anchor.getWidth()/2-popupWidth/2,y-popupHeight);
    }

    protected static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context){
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Ignores snapPreference and returns the shift that puts the view's center on the
            // box's center. For a box of 0..400 and a view of 300..400, it returns 200 - 350 =
            // -150.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Time per pixel in milliseconds. At 400 dpi this is 0.25 ms, so a 400 px scroll takes
            // about 100 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }

    /**
     * Both callbacks receive whichever device is current when the button is tapped.
     */
    public interface OnCallListener {

        void onPhoneCall(DeviceInfo deviceInfo);
        void onVideoCall(DeviceInfo deviceInfo);

    }

}
