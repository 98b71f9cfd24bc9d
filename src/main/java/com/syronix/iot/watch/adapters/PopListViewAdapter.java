/*
 * Shows a RecyclerView of devices as avatar and nickname cells, where the selected device gets a
 * larger layout, a bold name and a white border. getItemViewType maps isSelected to type 1 or 2,
 * and onCreateViewHolder picks the layout from that type, so a change of selection needs a rebind
 * to swap layouts. Avatars load through one static Picasso shared by every instance of this
 * adapter and built on first use. Taps go to OnItemClickListener with the tapped view and its
 * position.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.lk.baselibrary.dagger.NetModule;
import com.lk.baselibrary.dao.DeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.syronix.iot.watch.JianyouWatchApplicatiion;
import com.syronix.iot.watch.R;

import java.util.List;

import okhttp3.OkHttpClient;

public class PopListViewAdapter extends RecyclerView.Adapter<PopListViewAdapter.MyViewHolder>{
    private List<DeviceInfo> mDataList;
    private Context mContext;
	private final Picasso picasso;
	private final Transformation transformation;
	private static Picasso sPicasso;
    public PopListViewAdapter(Context context, List<DeviceInfo> mDataList){
        this.mContext = context;
        this.mDataList = mDataList;

		picasso = sharedPicasso();

		// 设置新头像的圆形图片transformation
		int width = 4;

		// An oval with a 4 dp white border, built once per adapter.
		transformation =  new RoundedTransformationBuilder()
				.borderColor(Color.WHITE)
				.borderWidthDp(width)
				.oval(true)
				.build();
    }

	/**
	 * synchronized keeps two threads from each building a Picasso while sPicasso is still null.
	 */
	private static synchronized Picasso sharedPicasso() {
		// All adapters share one Picasso instance. It downloads through the OkHttp client from
		// NetModule and logs every failed load by URI.
		if (sPicasso == null) {
			OkHttpClient okHttpClient = NetModule.createOkHttpClient();

			sPicasso = new Picasso.Builder(JianyouWatchApplicatiion.getContext())
					.downloader(new OkHttp3Downloader(okHttpClient))
					.listener(new Picasso.Listener() {
						@Override
						public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
							Log.i("picasso",uri.toString() + "load fail");
						}
					})
					.build();
		}
		return sPicasso;
	}

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    	mOnItemClickListener = onItemClickListener;
	}



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // Type 1 comes only from a selected device; every other type, including 2, gets the
        // regular cell.
        if(viewType ==1){
             itemView = LayoutInflater.from(mContext).inflate(R.layout.item_device_call_big_view,parent,false);
        }else{
             itemView = LayoutInflater.from(mContext).inflate(R.layout.item_device_call_view,parent,false);
		}

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
		 // mDataList is not null here, since getItemCount returns 0 for a null list and no bind
		 // then happens.
		 DeviceInfo deviceInfo = mDataList.get(position);
		 holder.tvNick.setText(deviceInfo.getName());

		// Both branches set the typeface and the background, because a recycled holder may still
		// carry the other state.
		if (deviceInfo.isSelected) { // 选中框
			holder.tvNick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			holder.view.setBackgroundResource(R.drawable.view_white_border);
		} else {
			holder.tvNick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			holder.view.setBackground(null);
		}

		// Only a non-empty avatar goes to Picasso; otherwise the default head is set directly and
		// no request is made.
		if (!TextUtils.isEmpty(deviceInfo.getAvator())) {
			picasso.load(deviceInfo.getAvator())
					.placeholder(R.drawable.ic_kid_head)
					.error(R.drawable.ic_kid_head)
					.fit()
					.into(holder.ivHead);

		} else {
			holder.ivHead.setImageResource(R.drawable.ic_kid_head);
		}

		// Reports the position passed to this bind, so a row that moves without being rebound
		// keeps reporting its old index.
		holder.itemView.setOnClickListener(v -> {
			if (mOnItemClickListener!=null) {
				mOnItemClickListener.onClick(v,position);
			}
		});

	}

	@Override
	public int getItemViewType(int position) {
		if (mDataList.get(position).isSelected){
			return 1;
		}

		return 2;
	}

	@Override
    public int getItemCount() {
        return mDataList!=null ? mDataList.size() : 0;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_child_header)
		RoundedImageView ivHead;
		@BindView(R.id.tv_child_nick)
		TextView tvNick;
		@BindView(R.id.fl_container)
		FrameLayout view;

        public MyViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }


	public interface OnItemClickListener{
    	void onClick(View v,int position);
	}

	private OnItemClickListener mOnItemClickListener;
}
