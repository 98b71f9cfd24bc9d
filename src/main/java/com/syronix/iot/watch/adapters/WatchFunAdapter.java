/*
 * Fills a grid of device functions, each cell showing a FunctionBean's icon and name plus a status
 * line. For three function types the status line reads an on or off flag from the current
 * DeviceInfo. All other cells, and those three when no device is set, get an empty status. Taps
 * report the function type, not the position, to OnFunctionItemClickListener, and refresh swaps
 * the device and the list together and redraws.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.dao.DeviceInfo;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.devicefunctions.FunctionBean;

import java.util.List;

public class WatchFunAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<FunctionBean> functionBeanList;
    private OnFunctionItemClickListener onFunctionItemClickListener;
    private DeviceInfo deviceInfo;

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener onFunctionItemClickListener) {
        this.onFunctionItemClickListener = onFunctionItemClickListener;
    }

    public WatchFunAdapter(Context context,List<FunctionBean> functionBeanList){
        this.context = context;
        this.functionBeanList = functionBeanList;
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }



    /**
     * Sets the device without redrawing, so the change shows only on the next bind.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View gridView  = LayoutInflater.from(context).inflate(R.layout.item_fun2_view,parent,false);
        return new GHolder(gridView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GHolder gHolder = (GHolder) holder;
        FunctionBean functionBean = functionBeanList.get(position);
        gHolder.mangerItemIv.setImageResource(functionBean.getFunIcon());
        gHolder.managerItemTv.setText(functionBean.getFunName());
        // A flag value of 1 shows the enabled text and any other value shows the disabled one. For
        // example, getOpTimeSwitch() returning 0 on a FUN_TIME_SHUT cell shows the disabled text.
        if ("FUN_REJECT_CALL".equals(functionBean.getFunctionType()) && deviceInfo != null) {
            gHolder.managerItemSubTv.setText(deviceInfo.getOpRejectStrangeCall() == 1 ? "已开启" : "已关闭");

        } else if ("FUN_TIME_SHUT".equals(functionBean.getFunctionType()) && deviceInfo != null) {
            gHolder.managerItemSubTv.setText(deviceInfo.getOpTimeSwitch() == 1 ? "已开启" : "已关闭");

        } else if ("FUN_WATCH_DIAL".equals(functionBean.getFunctionType()) && deviceInfo != null) {
            gHolder.managerItemSubTv.setText(deviceInfo.getOpDialSwitch() == 1 ? "已开启" : "已关闭");
        } else {
            // Cleared explicitly, so a recycled cell does not keep the status of a function it
            // showed before.
            gHolder.managerItemSubTv.setText("");
        }
        // The function type is looked up when the tap happens, from whichever list the adapter
        // holds at that moment.
        gHolder.itemView.setOnClickListener(v -> {
            if (onFunctionItemClickListener != null){
                onFunctionItemClickListener.onFunctionItemClick(functionBeanList.get(position).getFunctionType());
            }
        });

    }
    @Override
    public int getItemCount() {
        return functionBeanList.isEmpty()?0:functionBeanList.size();
    }

    class GHolder extends RecyclerView.ViewHolder{

        ImageView mangerItemIv;
        TextView managerItemTv;
        TextView managerItemSubTv;

        public  GHolder(View v){
            super(v);
            managerItemTv = (TextView) v.findViewById(R.id.tv_fun_name);
            mangerItemIv = (ImageView) v.findViewById(R.id.iv_fun_icon);
            managerItemSubTv =(TextView) v.findViewById(R.id.tv_sub_text);

        }

    }

    /**
     * Both fields are replaced before notifying, so the redraw sees the new device together with
     * the new list.
     */
    public void refresh(DeviceInfo deviceInfo, List<FunctionBean> functionBeanList)
    {
        this.deviceInfo = deviceInfo;
        this.functionBeanList = functionBeanList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnFunctionItemClickListener{
        void onFunctionItemClick(String functionType);
    }

}
