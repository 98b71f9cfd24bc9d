/*
 * The final getView forwards each call unchanged to getCoverFlowItem, so subclasses build items
 * only there and cannot change the forwarding.
 */
package com.syronix.iot.watch.customview.FancyCoverFlow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * FancyCoverFlow 的适配器：子类在 getCoverFlowItem 里给出每一项，可复用的 View 原样传入。
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int i, View reusableView, ViewGroup viewGroup) {
        return getCoverFlowItem(i, reusableView, viewGroup);
    }

    public abstract View getCoverFlowItem(int i, View reusableView, ViewGroup viewGroup);
}
