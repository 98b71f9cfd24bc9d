/*
 * Supplies the items of a FancyCoverFlow, one per DeviceInfo, each drawn by a CustomViewGroup that
 * inflates an avatar image and a name label. getCoverFlowItem reuses the passed view when there is
 * one, and otherwise builds a new group sized from the screen, then fills it from getItem. A
 * missing device, from a null list or an index equal to the list size, gets the default watch
 * image and a fixed placeholder name instead. Avatars with a URL go through Picasso with a circle
 * transform.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.squareup.picasso.Picasso;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.customview.FancyCoverFlow.FancyCoverFlow;
import com.syronix.iot.watch.customview.FancyCoverFlow.FancyCoverFlowAdapter;
import com.syronix.iot.watch.utils.CircleTransform;

import java.util.List;

public class MyFancyCoverFlowAdapter extends FancyCoverFlowAdapter {
    private List<DeviceInfo> devs;
    private Context mContext;

    public MyFancyCoverFlowAdapter(Context context, List<DeviceInfo> devs) {
        this.mContext = context;
        this.devs = devs;
    }
    @Override
    public int getCount() {
        if (devs == null) return  0;
        return devs.size() ;
    }

    @Override
    public Object getItem(int i) {
        // An index equal to the size returns null rather than throwing, and getCoverFlowItem turns
        // that into the default card; other out-of-range indexes still reach devs.get.
        if(devs == null || i == devs.size())return null;
        return devs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        CustomViewGroup customViewGroup = null;
        if (reuseableView != null) {
            customViewGroup = (CustomViewGroup) reuseableView;
        } else {
            // New groups are half the screen width and two sevenths of its height, with the
            // division done first: a 1080 by 1920 screen gives 540 by 548, since 1920 / 7 is 274
            // and that times 2 is 548.
            customViewGroup = new CustomViewGroup(viewGroup.getContext());
            customViewGroup
                    .setLayoutParams(new FancyCoverFlow.LayoutParams(MyApplication.getScreenWidth() / 2, MyApplication.getScreenHeight() / 7 * 2));
        }

        DeviceInfo item = (DeviceInfo) getItem(i);
        if(item == null){
            customViewGroup.setImage(R.drawable.img_watch_default);
            customViewGroup.setName("宝贝");
        }else{
            customViewGroup.setImage(item.getAvator());
            customViewGroup.setName(item.getName());
        }

        return customViewGroup;
    }
     /**
      * Builds a fresh group that is attached to nothing and returns only its avatar ImageView, in
      * the state the layout inflates it with.
      */
     public View getView(){
         CustomViewGroup customViewGroup = new CustomViewGroup(mContext);
        return customViewGroup.findViewById(R.id.imgHead);
     }
    public static class CustomViewGroup extends LinearLayout {

        ImageView imgHead;
        TextView tvName;
        private Context context;
        /**
         * initialize must run before initView, because the children that initView looks up exist
         * only after the layout is inflated into this group.
         */
        public CustomViewGroup(Context context){
            super(context);
            initialize();
            initView();
            // setImage(String) loads through this field, which is set before the constructor
            // returns and so before any caller can reach it.
            this.context = context;
        }
        public CustomViewGroup(Context context, AttributeSet attrs) {
            super(context, attrs);
            initialize();
            initView();
            this.context = context;
        }
        private void initView() {
            imgHead = (ImageView) findViewById(R.id.imgHead);
            tvName = (TextView) findViewById(R.id.tv_name);
        }


        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
        }


        private void initialize() {
            LayoutInflater.from(getContext()).inflate(R.layout.listview_item_main_my_watch, this);
        }


        public void setName(String name) {
            tvName.setText(name);
        }

        /**
         * Private, yet the adapter can call it, because the group is nested inside the adapter.
         */
        private void setImage(int resourceId) {
            imgHead.setImageResource(resourceId);
        }
        /**
         * An empty URL is turned into null, so Picasso shows the placeholder instead of rejecting
         * an empty path. fit needs the view's measured size, so Picasso waits for layout before
         * loading.
         */
        public void setImage(String url){
            Picasso.with(context)
                    .load(TextUtils.isEmpty(url) ? null : url)
                    .placeholder(R.drawable.img_watch_default)
                    .error(R.drawable.img_watch_default)
                    .transform(new CircleTransform())
                    .fit()
                    .into(imgHead);
        }
    }
}
