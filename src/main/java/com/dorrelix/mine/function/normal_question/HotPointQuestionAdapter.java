/*
 * Shows question titles in a RecyclerView, one row each, using the platform's single-line list
 * item. The adapter keeps its own copy of the titles. refresh() replaces that copy and redraws
 * every row. Each row's click handler is set up once, in its holder, and reports the row position
 * to whatever listener is set at the time of the click.
 */
package com.dorrelix.mine.function.normal_question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.bean.HoTQuestionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题标题列表，点一行回调 onQClick(位置)
 */
public class HotPointQuestionAdapter extends RecyclerView.Adapter<HotPointQuestionAdapter.Holder> {

    public interface OnQuestionClickListener {
        void onQClick(int position);
    }

    /**
     * A private copy: changes to the list passed in are not seen until refresh(). A null list
     * throws in addAll.
     */
    private final List<HoTQuestionResponse.TitlesBean> mData = new ArrayList<>();
    private final Context mContext;
    private OnQuestionClickListener mListener;

    public HotPointQuestionAdapter(List<HoTQuestionResponse.TitlesBean> data, Context context) {
        // The constructor copies the titles, so the caller's list is never held.
        mData.addAll(data);
        mContext = context;
    }

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        mListener = listener;
    }

    public void refresh(List<HoTQuestionResponse.TitlesBean> data) {
        mData.clear();
        mData.addAll(data);
        // Every row is redrawn, because no change is tracked per item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(mData.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1.
            title = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after the rows exist still gets
                // the click. getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while a
                // layout update is pending, and the listener receives that value as is.
                if (mListener != null) mListener.onQClick(getAdapterPosition());
            });
        }
    }
}
