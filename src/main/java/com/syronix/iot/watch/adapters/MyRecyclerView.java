/*
 * Binds a RecyclerView of circular device portraits, one per DeviceInfo, and reports a tap on a
 * portrait to MyRecyclerViewItemOnClickListener with the row's position. onBindViewHolder picks
 * the image through a chain of cases: no list, a null entry, a missing or empty sex, "girl", or
 * anything else. Each case loads through Picasso with a matching girl or boy fallback image. The
 * listener field is shared by the click handlers and by MyViewHolder.autoClick.
 */
package com.syronix.iot.watch.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.dao.DeviceInfo;
import com.squareup.picasso.Picasso;
import com.syronix.iot.watch.R;

import io.bugtags.ui.view.rounded.CircleImageView;

import java.util.List;

public class MyRecyclerView extends RecyclerView.Adapter<MyRecyclerView.MyViewHolder> {
    private Context mContext;
    private List<DeviceInfo> devs;
    public MyRecyclerView(Context context, List<DeviceInfo> devs){
        this.mContext = context;
        this.devs = devs;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, so the parent only supplies layout parameters and RecyclerView
        // attaches the view itself.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_fragment_home,parent,false);

        ViewParent viewParent = view.getParent();
        if( viewParent != null){
            ((ViewGroup) viewParent).removeAllViews();

        }
        return new MyViewHolder(view);
    }
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {

        // With no devices the girl portrait is shown and no avatar is requested.
        if(devs == null || devs.size() == 0){
            Picasso.with(mContext)
                    .load(R.drawable.icon_girl_head_portrait)
                    .noFade()
                    .fit()
                    .into(holder.imageView);
        }else {
           final DeviceInfo deviceInfo = devs.get(position);
            if(deviceInfo == null){
                Picasso.with(mContext)
                        .load(R.drawable.icon_girl_head_portrait)
                        .noFade()
                        .fit()
                        .into(holder.imageView);
            }else {
                // An empty avatar becomes null, so Picasso shows the placeholder rather than
                // throwing on an empty path.
                String avator = TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator();
                // A missing sex falls back to the girl portrait. The branch below gives the boy
                // portrait to every value other than exactly "girl".
                if(deviceInfo.getSex() == null || TextUtils.isEmpty(deviceInfo.getSex())){
                    Picasso.with(mContext)
                            .load(avator)
                            .placeholder(R.drawable.icon_girl_head_portrait)
                            .error(R.drawable.icon_girl_head_portrait)
                            .noFade()
                            .fit()
                            .into(holder.imageView);
                }else {
                    if(deviceInfo.getSex().equals("girl")){
                        Picasso.with(mContext)
                                .load(avator)
                                .placeholder(R.drawable.icon_girl_head_portrait)
                                .error(R.drawable.icon_girl_head_portrait)
                                .noFade()
                                .fit()
                                .into(holder.imageView);
                    }else {
                        Picasso.with(mContext)
                                .load(avator)
                                .placeholder(R.drawable.icon_boy_head_portrait)
                                .error(R.drawable.icon_boy_head_portrait)
                                .noFade()
                                .fit()
                                .into(holder.imageView);
                    }
                }
            }

        }
        // The position is captured at bind time, so a click reports the index this row had when it
        // was last bound.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devs == null? 0:devs.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;
        public MyViewHolder(View view)
        {
            super(view);
            imageView = (CircleImageView) view.findViewById(R.id.civ_portrait);
        }

        /**
         * Fires the image's own click, which reports this holder's bound position, then also
         * reports position 0 and redraws every row. setListener must have been called first,
         * because listener.onClick(0) is made directly.
         */
        public void autoClick() {
            imageView.performClick();
            listener.onClick(0);
            notifyDataSetChanged();
        }
    }
    public interface  MyRecyclerViewItemOnClickListener{
        void onClick(int position);
    }
    /**
     * Stays null until setListener is called; the tap handlers check it before calling it.
     */
    private MyRecyclerViewItemOnClickListener listener;
    public void setListener(MyRecyclerViewItemOnClickListener listener){
        this.listener = listener;
    }


}
