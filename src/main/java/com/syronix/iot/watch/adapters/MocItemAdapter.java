/*
 * Feeds a ListView with one row per DeviceInfo, showing its name and an avatar loaded by Glide,
 * with a boy or girl portrait as the placeholder and error image. Rows are recycled through a
 * ViewHolder kept in the view's tag, so getView resets every per-row property it touches. refresh
 * swaps in a new list and asks the list to redraw. The optional AtItemClickListener is told the
 * position of each row as that row is bound.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.dao.DeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.syronix.iot.watch.R;

import java.util.List;

public class MocItemAdapter extends BaseAdapter {

    private List<DeviceInfo> types;
    private AtItemClickListener atItemClickListener;

    private Context context;

    public void setAtItemClickListener(AtItemClickListener atItemClickListener) {
        this.atItemClickListener = atItemClickListener;
    }

    public MocItemAdapter(List<DeviceInfo> types, Context context) {
        super();
        this.types = types;
        this.context = context;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its two child views are cached in a holder kept as the view's tag; otherwise the cached
        // holder is read back and no lookup is repeated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.moc_list_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_window_child);
            viewHolder.childImg = (RoundedImageView) convertView.findViewById(R.id.iv_window_child);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the last row gets the extra bottom margin; a recycled row gets its margin back to 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.textView.getLayoutParams();
        layoutParams.bottomMargin = position == types.size() - 1 ? DisplayUtil.dip2px(context,context.getResources().getDimension(R.dimen.dp_10)) : 0;
        viewHolder.textView.setLayoutParams(layoutParams);

        // Runs on every bind, including rebinds after scrolling or refresh, so the listener can be
        // called with the same position many times and without any tap.
        if (null != atItemClickListener) {
            atItemClickListener.itemClick(position);
        }
        viewHolder.textView.setText(types.get(position).getName());
        // The placeholder and error image depend on getSex: exactly "boy" gives the boy portrait,
        // and any other value gives the girl portrait. A null sex makes equals throw
        // NullPointerException, which the catch below handles.
        try {
            Glide.with(context)
                    .load(types.get(position).getAvator())
                    .apply(new RequestOptions()
                            .placeholder(types.get(position).getSex().equals("boy")?R.drawable.icon_boy_head_portrait:R.drawable.icon_girl_head_portrait)
                            .error(types.get(position).getSex().equals("boy")?R.drawable.icon_boy_head_portrait:R.drawable.icon_girl_head_portrait))
                    .into(viewHolder.childImg);


        } catch (NullPointerException e) {
            e.printStackTrace();
            // Clearing the Glide request first keeps a pending Glide load from later overwriting
            // the fallback image that Picasso puts into the same view.
            Glide.with(context).clear(viewHolder.childImg);
            Picasso.with(context)
                    .load(R.drawable.icon_boy_head_portrait)
                    .fit()
                    .into(viewHolder.childImg);
        }

        return convertView;
    }


    /**
     * Keeps the passed list reference, so later changes made to that list show on the next redraw.
     */
    public void refresh(List<DeviceInfo> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        private TextView textView;
        private RoundedImageView childImg;
    }

    public interface AtItemClickListener {
        void itemClick(int position);
    }
}
