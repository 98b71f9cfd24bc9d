/*
 * Replays a recorded path on screen. onCreate takes a list of screen points from the launching
 * intent and a bitmap from Staits.shootcut. It hands both to the BezierView and starts that view's
 * animation, with a duration derived from the point count. The stop card leaves the screen after
 * halting the animation, and so does the title bar's left button. setPath builds an AnimatorPath
 * from the same points, and startAnimatorPath can drive a setter on this activity, such as setFab,
 * along such a path.
 */
package com.dorrelix.location.function.draw_path;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.location.R;
import com.dorrelix.location.function.locus.BezierView;
import com.dorrelix.location.function.locus.cricle.AnimatorPath;
import com.dorrelix.location.function.locus.cricle.PathEvaluator;
import com.dorrelix.location.function.locus.cricle.PathPoint;
import com.dorrelix.location.utils.Staits;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制路径
 */
public class DrawPathActivity extends BaseActivity {
    public static final int RESULT_CODE = 2;
    private ArrayList<Point> mPoints;
    @BindView(R.id.card_history_stop)
    CardView cardHistoryStop;
    @BindView(R.id.iv_history_stop)
    ImageView ivHistoryStop;
    @BindView(R.id.vieww)
    BezierView mBezierView;
    Bitmap mBitmap;
    private int mDuration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        fab.bringToFront();
        mBitmap = Staits.shootcut;


        initTitleView();

        // Points must arrive as a Parcelable ArrayList under "points". When they are absent, the
        // method returns early and the BezierView gets no bitmap, no points and no animation.
        mPoints = getIntent().getParcelableArrayListExtra("points");

        if (mPoints == null) {
            LogUtil.i("mPoints", "mPoints：null");
            return;
        }
        setPath(mPoints);

        for (int i = 0; i < mPoints.size(); i++) {
            LogUtil.i("mPoints", "point x :" + mPoints.get(i).x);
            LogUtil.i("mPoints", "point y :" + mPoints.get(i).y);
        }

        mBezierView.setBitmap(mBitmap);
        mBezierView.setPointList(mPoints);
        // The duration is 500 ms per point, so 4 points animate for 2000 ms and an empty list
        // gives 0.
        mDuration = mPoints.size() * 500;
        try {
            mBezierView.setLineSmoothness(0f);
        } catch (NumberFormatException e) {

        }

        mBezierView.startAnimation(mDuration);


    }

    /**
     * Places v by margins inside a FrameLayout. Left and top become x and y, and right and bottom
     * add the layout width and height, so x=20 with width 100 gives a right margin of 120.
     */
    public static void setLayoutX(View v, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
        v.setLayoutParams(layoutParams);

    }


    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    private void initTitleView() {
        titlebarView.setTitle(getIntent().getStringExtra("title"));
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @OnClick(R.id.card_history_stop)
    public void onClick(View view) {
        mBezierView.stopAnimation();
        onBackPressed();
    }

    private AnimatorPath animatorPath;

    @BindView(R.id.fab)
    ImageView fab;

    public void setFab(PathPoint path) {
        fab.setTranslationX(path.mX);
        fab.setTranslationY(path.mY);
    }

    /**
     * For points A, B and C the calls are moveTo(A), lineTo(A), lineTo(B), lineTo(C). An empty
     * list leaves the new path without points.
     */
    public void setPath(List<Point> mPointMap) {

        animatorPath = new AnimatorPath();

        //设置点
        if (!mPointMap.isEmpty()) {
            animatorPath.moveTo(mPointMap.get(0).x, mPointMap.get(0).y);
            for (int i = 0; i < mPointMap.size(); i++) {
                animatorPath.lineTo(mPointMap.get(i).x, mPointMap.get(i).y);
            }
        }

    }

    private void startAnimatorPath(View target, String targetPro, AnimatorPath mAnimatorPath, long mDuration) {
        // ObjectAnimator.ofObject looks up a setter on this activity named after targetPro, so
        // "fab" resolves to setFab. PathEvaluator interpolates the path's points over mDuration
        // milliseconds.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, targetPro, new PathEvaluator(), mAnimatorPath.getPoints().toArray());
        anim.setDuration(mDuration);
        anim.start();
    }


}
