/*
 * Shows the emoji set from EmojiUtil as a list of icons and reports which one the user taps. The
 * data is loaded once in the constructor. Each bind sets the icon's drawable and a click handler
 * that forwards that row's Emoji to the listener.
 */
package com.lk.chatlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.chatlibrary.R;
import com.lk.chatlibrary.bean.Emoji;
import com.lk.chatlibrary.utils.EmojiUtil;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private OnItemClickedListener listener;
    private List<Emoji> mData;

    public EmojiAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
        mData = EmojiUtil.getEmojiList();
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_emoji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Emoji emoji = mData.get(position);
        holder.imageView.setImageResource(emoji.getResId());
        // The click handler is replaced on every bind so that it captures the emoji at the current
        // position of a recycled holder. The listener is read at click time, so taps before
        // setOnItemClickedListener has been called do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(emoji);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // If item_emoji has no iv_emoji view, this is null and setImageResource in
            // onBindViewHolder throws.
            imageView = itemView.findViewById(R.id.iv_emoji);
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(Emoji emoji);
    }

}
