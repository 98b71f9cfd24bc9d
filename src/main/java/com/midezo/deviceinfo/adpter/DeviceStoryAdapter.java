/*
 * Lists story items in a swipe-menu list and mirrors each item's playing and selected state in its
 * row. The base BaseSwipeMenuAdapter supplies mInflater, mData and context; this class inflates
 * the row, builds a DeviceStoryHolder and fills it in onDataBind. Row taps and play-toggle changes
 * both go to one OnItemClickListener, which callers set with setOnItemClickListener.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.AudioWaveView;
import com.midezo.deviceinfo.customview.ProgressToggleButton;
import com.midezo.deviceinfo.rxretrofit.response.StoryDataResponse;

import java.util.List;

public class DeviceStoryAdapter extends BaseSwipeMenuAdapter<StoryDataResponse.Data> {

    private OnItemClickListener mOnItemClickListener;

    public DeviceStoryAdapter(List<StoryDataResponse.Data> data, Context ctx) {
        super(data, ctx);
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.holder_story_stream, parent, false);
    }

    @Override
    protected BaseViewHolder getHolder(View contentView, int viewType) {
        return new DeviceStoryHolder(contentView);
    }

    @Override
    protected void onDataBind(BaseViewHolder baseHolder, int position) {
        DeviceStoryHolder holder = (DeviceStoryHolder) baseHolder;
        StoryDataResponse.Data data = mData.get(position);
        // A playing item starts the wave and checks the toggle; otherwise the wave stops and the
        // toggle is unchecked and reset, so a recycled row shows no leftover progress.
        if (data.isPlaying()) {
            holder.audioWaveView.start();
            holder.ptbPlayer.setChecked(true);
        } else {
            holder.audioWaveView.stop();
            holder.ptbPlayer.setChecked(false);
            holder.ptbPlayer.reset();
        }
        // The selected flag drives the highlight: the wave is visible, title and author use the
        // c_FF5E10 colour and the share icon is red. Unselected rows hide the wave and use the
        // c_141414 and c_999999 colours with the grey icon.
        holder.ptbPlayer.setSelected(data.isSelected());
        holder.audioWaveView.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(data.getTitle());
        holder.tvTitle.setTextColor(data.isSelected() ? context.getResources().getColor(R.color.c_FF5E10) : context.getResources().getColor(R.color.c_141414));
        holder.tvAuthor.setText(data.getDeviceName());
        holder.tvAuthor.setTextColor(data.isSelected() ? context.getResources().getColor(R.color.c_FF5E10) : context.getResources().getColor(R.color.c_999999));
        holder.ivShare.setImageResource(data.isSelected() ? R.mipmap.icon_share_red : R.mipmap.icon_share_grey);
        // Both listeners report the position captured when the row was bound, not the adapter
        // position at click time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position);
        });

        // Replaced on every bind, so a recycled toggle reports for the item it currently shows.
        holder.ptbPlayer.setOnCheckChangesListener(new ProgressToggleButton.onCheckChangesListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onPlayCheckChange(holder.ptbPlayer, position, isChecked);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callers implement both methods; onPlayCheckChange receives the toggle itself and its new
     * checked state.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
        public void onPlayCheckChange(ProgressToggleButton btn, int position, boolean isPlay);
    }

    public class DeviceStoryHolder extends BaseViewHolder {

        @BindView(R.id.iv_story_player)
        ProgressToggleButton ptbPlayer;
        @BindView(R.id.iv_story_share)
        ImageView ivShare;
        @BindView(R.id.tv_story_title)
        TextView tvTitle;
        @BindView(R.id.tv_story_author)
        TextView tvAuthor;
        @BindView(R.id.awv_player)
        AudioWaveView audioWaveView;

        public DeviceStoryHolder(View view) {
            super(view);
        }
    }
}
