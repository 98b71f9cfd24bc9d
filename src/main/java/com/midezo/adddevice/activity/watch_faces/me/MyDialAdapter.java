/*
 * Renders each watch face as a grid card with a preview image, a name and a status button, and
 * routes taps out to the activity. The button label is looked up in payStatusMap by the payStatus
 * string. Taps on the button and on the whole card go to two separate listeners, and each is
 * ignored while unset. Both click handlers are set again on every bind, so a recycled holder
 * always reports the face it currently shows.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.midezo.adddevice.R;
import com.midezo.adddevice.rxretrofit.response.MyWatchFacesResponse;
import com.midezo.deviceinfo.adpter.BaseSwipeMenuAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDialAdapter extends BaseSwipeMenuAdapter<MyWatchFacesResponse.WatchFace> {
    private OnButtonClickListener listener;
    /**
     * Maps pay status to button label for "1", "0" and "2". Any other value, including null,
     * yields null, and TextView.setText(null) shows an empty label.
     */
    private Map<String, String> payStatusMap = new HashMap<>();

    public static final String HTTPS_AVATARS_COM_LINK = "https://avatars.example/u/0000000?v=3&s=460";

    public MyDialAdapter(List<MyWatchFacesResponse.WatchFace> data, Context context) {
        super(data, context);
        payStatusMap.put("1", "同步到手表");
        payStatusMap.put("0", "待支付");
        payStatusMap.put("2", "订单已关闭");
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_my_watchface, parent, false);
    }

    @Override
    protected BaseViewHolder getHolder(View view, int viewType) {
        return new WatchfaceHolder(view);
    }

    @Override
    protected void onDataBind(BaseViewHolder holder, int realPosition) {
        WatchfaceHolder watchfaceHolder = (WatchfaceHolder) holder;
        // realPosition indexes mData, the same list the activity refills.
        MyWatchFacesResponse.WatchFace item = mData.get(realPosition);
        watchfaceHolder.textView.setText(item.getDialName());

        String payStatus = item.getPayStatus();
        String btnText = payStatusMap.get(payStatus);
        watchfaceHolder.button.setText(btnText);

        // The preview URL is used only when it is non-empty and starts with "http". Otherwise the
        // fixed fallback constant is loaded; for example, both "" and "a.png" fall back.
        Glide.with(context).load(!TextUtils.isEmpty(item.getDialPreView()) && item.getDialPreView().startsWith("http") ? item.getDialPreView() : HTTPS_AVATARS_COM_LINK)
                .into(watchfaceHolder.imageView);


        watchfaceHolder.button.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClick(item);
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(item);
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fields are package-private so that MyDialAdapter$WatchfaceHolder_ViewBinding can assign
     * and clear them.
     */
    public class WatchfaceHolder extends BaseViewHolder {
        @BindView(R.id.iv)
        ImageView imageView;
        @BindView(R.id.tv)
        TextView textView;
        @BindView(R.id.btn)
        TextView button;

        public WatchfaceHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(MyWatchFacesResponse.WatchFace bean);
    }

    /**
     * Card-wide tap listener; MyDialActivity connects it to doRefund.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MyWatchFacesResponse.WatchFace bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
