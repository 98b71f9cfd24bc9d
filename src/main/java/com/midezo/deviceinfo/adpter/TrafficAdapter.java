/*
 * Lists traffic records, each shown as a formatted time and a content text. refresh swaps in a new
 * list by reference and redraws every row, and a null list shows no rows.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.TrafficResponse;
import com.midezo.deviceinfo.utils.DateFormatUtils;
import com.midezo.deviceinfo.utils.DateUtils;

import java.util.List;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.ViewHolder> {
    private List<TrafficResponse.TrafficBean>    trafficBeans;
    private Context context;

    public TrafficAdapter(List<TrafficResponse.TrafficBean> trafficBeans, Context context) {
        this.trafficBeans = trafficBeans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_traffic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards against a null or empty list; getItemCount returns 0 in that case, so a bind is
        // not reached then anyway.
        if (null != trafficBeans && !trafficBeans.isEmpty()) {
            TrafficResponse.TrafficBean trafficBean = trafficBeans.get(position);
            // The timestamp is turned into a long by DateFormatUtils and then formatted for
            // display by DateUtils.
            holder.tvTrafficTime.setText(DateUtils.forMatToTraffic(DateFormatUtils.stamp2Long(trafficBean.getTimestamp())));
            holder.tvTrafficContent.setText(trafficBean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return null == trafficBeans ? 0 : trafficBeans.size();
    }

    public void refresh(List<TrafficResponse.TrafficBean> trafficBeanList) {
        // The given list is kept rather than copied, so later changes the caller makes to it are
        // read directly at the next bind.
        this.trafficBeans = trafficBeanList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_traffic_time)
        TextView tvTrafficTime;
        @BindView(R.id.tv_traffic_content)
        TextView tvTrafficContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
