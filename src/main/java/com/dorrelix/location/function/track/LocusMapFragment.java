/*
 * Replays one day's track on an AMap. playMapLocus clears the previous track, stores the points
 * oldest first, draws the polyline with start and end markers, moves the camera to the start at
 * zoom 15 and shows the first point's details. onPlayClick toggles playback: it projects every
 * point to screen coordinates and lets the BezierView draw the route. Over the same total time, a
 * Handler runnable steps through the points every POINT_DURATION ms and updates the info panel.
 * Clearing the track or destroying the view removes the pending step, so it never runs on stale
 * data.
 */
package com.dorrelix.location.function.track;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.function.locus.BezierView;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在地图上回放某天的轨迹：画出全部点和连线，播放时按时间顺序逐点移动并用 BezierView 画出路线
 */
public class LocusMapFragment extends BaseFragment {
    /** 每个点的播放时长 */
    private static final int POINT_DURATION = 500;

    @BindView(R.id.tv_point_loca_msg)
    TextView tvPointLocalMsg;
    @BindView(R.id.iv_point_local_type)
    ImageView ivPointLocalType;
    @BindView(R.id.locus_bezier)
    BezierView locusBezierView;
    @BindView(R.id.rl_locus_message)
    RelativeLayout rlLocusMessage;
    @BindView(R.id.card_play_history)
    CardView cardPlayHistory;
    @BindView(R.id.iv_history_play)
    ImageView ivHistoryPlay;
    @BindView(R.id.tv_locus_type)
    TextView tvLocus;
    @BindString(R.string.module_location_loading)
    String mStrLoadingLocation;

    private AMap mAMap;
    /** 按时间从早到晚 */
    private final List<Locus> mLocusList = new ArrayList<>();
    /**
     * Uses the looper of the thread that creates the fragment, and the step runnable runs there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Index of the next point that mStep will show; reset to 0 at each play.
     */
    private int mPlayIndex;
    /**
     * Shows one point and reschedules itself until the last one is shown, then restores the play
     * icon. With 6 points it shows indices 0 to 5 at 0, 500, and so on up to 2500 ms, in step with
     * the 3000 ms curve animation.
     */
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            showPoint(mPlayIndex);
            if (++mPlayIndex < mLocusList.size()) {
                mHandler.postDelayed(this, POINT_DURATION);
            } else {
                ivHistoryPlay.setImageResource(R.mipmap.icon_history_play);
            }
        }
    };

    public static LocusMapFragment newInstance() {
        return new LocusMapFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_location_frag_locus_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map comes from the child fragment declared in the layout; its zoom buttons are
        // turned off, and zoom changes instead through setLocationGradeAdd and
        // setLocationGradeReduction, one level per call.
        mAMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_locus)).getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        rlLocusMessage.setVisibility(View.GONE);
    }

    /**
     * 显示轨迹（列表为从晚到早），地图移到起点
     */
    public void playMapLocus(List<Locus> list) {
        // Clears first, so an empty or null list also wipes the previous track; before the map
        // exists, mAMap is null and nothing is drawn.
        clearMapBuildings();
        if (list == null || list.isEmpty() || mAMap == null) {
            return;
        }
        mLocusList.addAll(list);
        // Copied and then reversed so that index 0 is the earliest point, which the start marker,
        // the camera and playback all use.
        Collections.reverse(mLocusList);
        List<LatLng> latLngs = new ArrayList<>();
        for (Locus locus : mLocusList) {
            latLngs.add(new LatLng(locus.getLat(), locus.getLon()));
        }
        mAMap.addPolyline(new PolylineOptions().addAll(latLngs).color(Color.rgb(0x1E, 0x88, 0xE5)).width(12));
        mAMap.addMarker(new MarkerOptions().position(latLngs.get(0)).title("起点"));
        mAMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).title("终点"));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), 15));
        showPoint(0);
    }

    /**
     * 清除地图上的轨迹并停止播放
     */
    public void clearMapBuildings() {
        // Removing the pending step first keeps playback from showing points of a list that is
        // about to be cleared.
        mHandler.removeCallbacks(mStep);
        mLocusList.clear();
        if (mAMap != null) {
            mAMap.clear();
        }
        // Null while views are not bound, so this part is skipped when the method is called before
        // binding.
        if (locusBezierView != null) {
            locusBezierView.stopAnimation();
            locusBezierView.setPointList(null);
            ivHistoryPlay.setImageResource(R.mipmap.icon_history_play);
            rlLocusMessage.setVisibility(View.GONE);
        }
    }

    private void showPoint(int index) {
        // index must lie inside mLocusList; callers pass 0 after a non-empty load, or the stepping
        // index, which stays below the size.
        Locus locus = mLocusList.get(index);
        rlLocusMessage.setVisibility(View.VISIBLE);
        // A point that has no address yet shows the loading text.
        tvPointLocalMsg.setText(locus.getAddress() == null ? mStrLoadingLocation : locus.getAddress());
        tvLocus.setText(locus.getLocationType());
        // Any type other than GPS or LBS, including null, gets the Wi-Fi icon.
        if ("GPS".equals(locus.getLocationType())) {
            ivPointLocalType.setImageResource(R.mipmap.icon_loc_gps);
        } else if ("LBS".equals(locus.getLocationType())) {
            ivPointLocalType.setImageResource(R.mipmap.icon_loc_base);
        } else {
            ivPointLocalType.setImageResource(R.mipmap.icon_loc_wifi);
        }
    }

    void onPlayClick(View view) {
        if (mLocusList.isEmpty()) {
            ToastUtil.toastShort("当天没有轨迹");
            return;
        }
        // A second tap while the curve animates stops both the curve and the stepping, and the
        // curve stays as far as it was drawn.
        if (locusBezierView.isAnimating()) {
            mHandler.removeCallbacks(mStep);
            locusBezierView.stopAnimation();
            ivHistoryPlay.setImageResource(R.mipmap.icon_history_play);
            return;
        }
        List<Point> points = new ArrayList<>();
        for (Locus locus : mLocusList) {
            // Screen positions are taken once from the current projection, so panning or zooming
            // during playback does not move the drawn curve.
            points.add(mAMap.getProjection().toScreenLocation(new LatLng(locus.getLat(), locus.getLon())));
        }
        locusBezierView.setPointList(points);
        locusBezierView.startAnimation(points.size() * POINT_DURATION);
        ivHistoryPlay.setImageResource(R.mipmap.icon_history_pause);
        mPlayIndex = 0;
        // Any leftover step is removed before posting, so only one stepping loop runs.
        mHandler.removeCallbacks(mStep);
        mHandler.post(mStep);
    }

    void setLocationGradeAdd() {
        // Reads the current zoom and moves exactly one level, without animation.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(mAMap.getCameraPosition().zoom + 1));
    }

    void setLocationGradeReduction() {
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(mAMap.getCameraPosition().zoom - 1));
    }

    @Override
    public void onDestroyView() {
        // Stops the stepping before the views go away, so mStep cannot touch released views.
        mHandler.removeCallbacks(mStep);
        super.onDestroyView();
    }
}
