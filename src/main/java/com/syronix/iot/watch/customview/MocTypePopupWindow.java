/*
 * A device-picker dropdown: a ListView of devices under an add-device header row. The window is
 * half the screen wide, 250 dp tall and dismissable by touching outside. showPosition anchors it
 * below the target view. Item taps are passed to the listener as ListView positions, and refresh
 * swaps the adapter's data.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.dao.DeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.adapters.MocItemAdapter;

import java.util.List;

public class MocTypePopupWindow extends PopupWindow {
    private List<DeviceInfo> types;
    private MocItemAdapter mocItemAdapter;
    private Context context;
    private View traget;
    public ListView getListView() {
        return listView;
    }

    private ListView listView;
    private LayoutInflater layoutInflater;
    private OnItemClickListener listener;
    public MocTypePopupWindow(Context context,View traget,List<DeviceInfo> types) {
        this.context=context;
        this.traget=traget;
        this.types=types;
        layoutInflater=LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.moc_popup_layout,null);
        setContentView(view);
        initPop(view);
    }

    private void initPop(View view){
        // The header reuses the item layout, with the avatar hidden and the add icon shown
        // instead.
        View header = LayoutInflater.from(context).inflate(R.layout.moc_list_item, null);
        ImageView iv = header.findViewById(R.id.add_device_iv);
        RoundedImageView headerIv = header.findViewById(R.id.iv_window_child);
        TextView navi = header.findViewById(R.id.tv_window_child);
        headerIv.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.icon_add_watch);
        navi.setText("添加新设备");

        mocItemAdapter = new MocItemAdapter(types,context);
        listView = view.findViewById(R.id.list_view);
        // The header takes ListView position 0, so the listener gets 0 for the header and 1 for
        // the first device.
        listView.addHeaderView(header);
        listView.setAdapter(mocItemAdapter);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // Half the screen width, converted to dp and back to px. On a 1080 px screen this is about
        // 540 px, depending on the rounding in DisplayUtil.
        this.setWidth(DisplayUtil.dip2px(context, DisplayUtil.px2dip(context, metrics.widthPixels / 2)));
        this.setHeight(DisplayUtil.dip2px(context, 250));
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup closes only when a listener is set; without one, taps do nothing and
                // the window stays open.
                if(listener!=null) {
                    listener.onItemClick(i);
                    dismiss();
                }
            }
        });


    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPosition(){
        // The overload with a gravity argument needs API 19, which is why this is marked
        // RequiresApi.
        this.showAsDropDown(traget, DisplayUtil.dip2px(context,0), 0,  Gravity.CENTER);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh(List<DeviceInfo>talkInfos){
        // The adapter receives the new list and is then told to redraw; the header row is not
        // affected.
        mocItemAdapter.refresh(talkInfos);
        mocItemAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
