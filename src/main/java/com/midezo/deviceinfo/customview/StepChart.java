/*
 * Draws a seven-column weekly step chart. It paints a highlighted column, date labels across the
 * top, dashed horizontal grid lines with fixed step labels, a smoothed orange curve through seven
 * points with a circle at each point, and a gradient fill under the curve. Callers pass step
 * counts and date strings through updateStep, and onMeasure supplies the size. Each onDraw
 * recomputes the scale and point coordinates into xyList before painting; toDrawLine strokes the
 * curve in baseLinePath, and drawArea then closes and fills that same path. A touch selects the
 * column under its x coordinate and redraws.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StepChart extends View {
    private Paint linePaint;
    private Paint shadowPaint;
    private Paint textPaint;
    private Path baseLinePath;
    private Paint baseShadow;
    private Paint mPaint;
    private Paint scorePaint;
    private Paint dottedPaint;
    private Paint dottedPaint1;
    private Paint circlePaint2;
    private Paint circlePaint;
    private Paint circlePaintSelected;
    private Paint linePaintSelected;
    /**
     * Measured view size in pixels, set in onMeasure; every layout calculation divides or offsets
     * from these, so they stay zero until the first measure pass.
     */
    private float sumHeight;
    private float sumWidth;
    /**
     * Pixels per step on the y axis and a quarter of a column width on the x axis, both recomputed
     * by measure() on every draw.
     */
    private float oneHeight;
    private float oneWidth;
    private ArrayList<PointF> xyList;//折线点坐标数据
    private float maxStep;//最大步长，用来计算y坐标
    private float bottomHeight;
    private ArrayList<Integer> stepList;
    /**
     * Scales the Bezier control offsets in toDrawLine: 0 would give straight segments, and larger
     * values bow the curve more.
     */
    private float smoothness=0.314f;
    /**
     * Selected column, 0 to 6; starting at 6 highlights the last column until the user touches the
     * chart.
     */
    private int selectIndex=6;
    private ArrayList<String> dataList;//日期描述数据

    public StepChart(Context context) {
        super(context);
        initPaint();
    }

    public StepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#141414"));
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dp2px(getContext(), 12));
        linePaint.setStrokeWidth(dp2px(getContext(), 1));

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#CBF2ED"));
        shadowPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#A3A3A3"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(getContext(), 12));

        /*点样式*/
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#FF5E10"));
        circlePaint.setStrokeWidth(dp2px(getContext(),2));
        circlePaint.setStyle(Paint.Style.STROKE);

        circlePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint2.setColor(Color.WHITE);
        circlePaint2.setStyle(Paint.Style.FILL);
        /*选中的点样式*/
        circlePaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaintSelected.setColor(Color.parseColor("#FF5E10"));
        circlePaintSelected.setStyle(Paint.Style.FILL);

        /*选中的线样式*/
        linePaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintSelected.setColor(Color.parseColor("#FF5E10"));
        linePaintSelected.setStrokeWidth(dp2px(getContext(),1));
        linePaintSelected.setStyle(Paint.Style.FILL);


        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setColor(0x50ffffff);
        baseShadow.setStyle(Paint.Style.FILL);



        bottomHeight = dp2px(35);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FF5E10"));
        mPaint.setStrokeWidth(dp2px(getContext(),2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(Color.parseColor("#F0F0F0"));
        scorePaint.setStrokeWidth(dp2px(0.5f));

        dottedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dottedPaint.setStyle(Paint.Style.STROKE);
        dottedPaint.setStrokeCap(Paint.Cap.ROUND);
        dottedPaint.setColor(Color.parseColor("#F8F7F7"));
        dottedPaint.setStrokeWidth(dp2px(0.5f));
        // Dash pattern of 5px on and 5px off, in raw pixels rather than dp.
        DashPathEffect effect=new DashPathEffect(new float[]{5, 5}, 0);
        dottedPaint.setPathEffect(effect);


        dottedPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        dottedPaint1.setStyle(Paint.Style.STROKE);
        dottedPaint1.setStrokeCap(Paint.Cap.ROUND);
        dottedPaint1.setColor(Color.parseColor("#FFA87D"));
        dottedPaint1.setStrokeWidth(dp2px(0.5f));
        DashPathEffect effect1=new DashPathEffect(new float[]{5, 5}, 0);
        dottedPaint1.setPathEffect(effect1);
        baseLinePath = new Path();


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached because the drawing helpers read these fields rather than asking the view for its
        // size.
        sumHeight = getMeasuredHeight();
        sumWidth = getMeasuredWidth();
    }

    private void measure() {
        // The y scale is fixed at 20000 steps here, replacing the value getMaxStep stored just
        // before in onDraw, so it matches the 20000 clamp in toGetXy.
        maxStep=20000;
        Rect rect = new Rect();
        textPaint.getTextBounds("今天", 0, "今天".length(), rect);
        float height = sumHeight-dp2px(4);
        // Example: a 400px tall view at density 1 gives (400 - 4) / 20000 = 0.0198 px per step.
        oneHeight = height / maxStep;
        // 28 units make seven columns of four units each, so one column (sumWidth / 7) equals 4 *
        // oneWidth.
        oneWidth = sumWidth / 28;
    }

    /**
     * Stores both lists even when they are null or empty, but requests a redraw only when both
     * hold data; drawing later indexes steps 0 to 6 directly, so at least seven values are needed.
     */
    public void updateStep(ArrayList<Integer> stepList,ArrayList<String> dataList) {
        this.stepList = stepList;
        this.dataList=dataList;
        if (this.stepList != null && this.stepList.size() > 0 && dataList != null && dataList.size() > 0) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepList!=null&&dataList!=null) {
            // Order matters: measure() must run before toGetXy, which uses oneWidth and oneHeight;
            // the rectangle is painted first so it sits behind the grid, and the curve last so it
            // covers the grid lines.
            maxStep = getMaxStep(stepList);
            measure();
            toGetXy();
            drawRectangle(canvas);
            drawBoard(canvas);
            toDrawLine(canvas);
        }

    }

    /**
     * 计算折线点坐标数据
     */
    private void toGetXy() {
        //计算点坐标数据  先定钉在时间片中间
        int circle=dp2px(13);
        Rect rect=new Rect();
        textPaint.getTextBounds("今天", 0, "今天".length(), rect);
        /*y 的最小值，避免点压住顶部的日期文字*/
        float minY=dp2px(2)+rect.height()+dp2px(14);
        xyList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Point i sits one quarter-column into column i, plus the 13dp offset added below;
            // e.g. sumWidth 700 gives oneWidth 25, so i = 2 gets x = 200 + 25 + 13dp.
            float x = i * oneWidth * 4+oneWidth;
            // Counts above 20000 are clamped so the point stays within the 20000-step scale;
            // toDrawLine still labels them 20000+.
            float value=stepList.get(i).intValue()>20000?20000:stepList.get(i).intValue();
            // Screen y grows downward, so larger counts give smaller y: with 0.0198 px per step in
            // a 400px view, 10000 steps gives y = 400 - 198 = 202.
            float y = sumHeight  - oneHeight * value;
            // Very high counts would reach the date text at the top, so y never goes above minY.
            y=y<minY?minY:y;
            // Subtracting 4dp stores the point 4dp higher on screen than the computed y.
            xyList.add(new PointF(x+circle, y-dp2px(4)));//往下移动一点
            LogUtil.e("toGrtXy y="+y);
        }
    }


    // step 绘制折线统计图
    private void toDrawLine(Canvas canvas) {
        // Nothing to draw until toGetXy has filled xyList.
        if (xyList==null||xyList.size()==0){
            return;
        }
        List<PointF> mPointList = new ArrayList<>();
        mPointList.addAll(xyList);
        baseLinePath.reset();//清除path
        // The offset is carried from segment to segment: segment i's first control point reuses
        // the offset computed while drawing segment i - 1, so the curve leaves each point along
        // the direction it arrived from; for the first segment the offset is zero.
        float controlX1 = 0;
        float controlY1 = 0;
        baseLinePath.moveTo(mPointList.get(0).x, mPointList.get(0).y);

        for (int i = 1; i < mPointList.size(); i++) {
            // c 点是曲线经过的点
            PointF c = mPointList.get(i);
            // 上个点
            PointF mPoint = mPointList.get(i - 1);
            // 控制点1 = 上个点 + 上一段算出的偏移量
            float startX = mPoint.x + controlX1;
            float startY = mPoint.y + controlY1;
            // 如果i未越界，就取下一个点，否则取这个点本身
            int nextIndex = i + 1 < mPointList.size() ? i + 1 : i;
            PointF next = mPointList.get(nextIndex);
            // 偏移量 = (下一个点 - 上一个点) / 2 * 平滑度
            controlX1 = (next.x - mPoint.x) / 2 * smoothness;
            controlY1 = (next.y - mPoint.y) / 2 * smoothness;
            // 控制点2，与起点等高时保持水平
            float controlY2 = startY == c.y ? startY : c.y - controlY1;

            // Example with points at x 0, 100 and 200: for i = 1 the offset is (200 - 0) / 2 *
            // 0.314 = 31.4, so the second control point sits at x 68.6.
            baseLinePath.cubicTo(startX, startY, c.x - controlX1,
                    controlY2, c.x, c.y);
        }
        // The stroke is drawn before drawArea appends closing edges to this same path; swapping
        // the order would also stroke the bottom and side edges.
        canvas.drawPath(baseLinePath, mPaint);
        /**画点和线*/
        for (int i = 0; i < mPointList.size(); i++) {
            float c = mPointList.get(i).x;
            float d = mPointList.get(i).y;
            // stepList and xyList share indices, and only the first seven steps have points.
            int e = stepList.get(i).intValue();
            /*画数字*/
            String mStepNum = String.valueOf(e);
            if (e>20000){
                mStepNum="20000+";
            }
            Rect nRect = new Rect();
            linePaint.getTextBounds(mStepNum, 0, mStepNum.length(), nRect);
            // Only the selected point gets its value label, centred 10dp above it, plus a vertical
            // line down to the bottom edge and a larger filled marker.
            if (i==selectIndex){
                canvas.drawText(mStepNum, c- nRect.width() / 2, d-dp2px(10), linePaint);
                canvas.drawLine(c,d,c,sumHeight,linePaintSelected);
                canvas.drawCircle(c, d, dp2px(8), circlePaint2);
                canvas.drawCircle(c, d, dp2px(4), circlePaintSelected);
            }else {
                /*画空心圆圈*/
                canvas.drawCircle(c, d, dp2px(3), circlePaint);
                // The white 2dp fill inside the 3dp orange stroke leaves a hollow ring.
                canvas.drawCircle(c, d, dp2px(2), circlePaint2);
            }

        }


        /*画阴影*/
        drawArea(canvas, mPointList);
    }


    /**
     * 绘制折线图的面板
     *
     * @param canvas
     */
    private void drawBoard(Canvas canvas) {
        /*画日期*/
        int left=dp2px(2);
        Rect nRect = new Rect();
        // Columns are one seventh of the width; each date is centred in its column, with its
        // baseline one text height plus 2dp from the top.
        float temp=sumWidth/7;
        for (int i=0;i<dataList.size();i++){
            String date=dataList.get(i);
            textPaint.getTextBounds(date, 0, date.length(), nRect);
            canvas.drawText(dataList.get(i), i*temp+temp/2-nRect.width()/2f, nRect.height()+left, textPaint);
        }
        // Uses the bounds of the last date drawn; with an empty dataList the rect stays empty and
        // this is just 2dp.
        float textHeight=nRect.height()+left;

        /*画文字和线*/
        float marginLeft=dp2px(12);
        float lineHeight=textHeight+marginLeft;
        // Seven horizontal lines split the space from the first line down to the bottom into six
        // equal gaps; e.g. lineHeight 40 in a 400px view gives lines at 40, 100, ..., 400.
        float gap=(sumHeight-lineHeight)/6f;
        // Axis labels use 8dp text; the size is set back to 12dp below because toGetXy and the
        // date labels on the next draw measure with this same paint.
        textPaint.setTextSize(dp2px(getContext(),8));
        String [] stepLabel= {"15000","12000","9000","6000","3000","0"};

        for (int i=0;i<7;i++){
            float y=lineHeight+i*gap;
            // The top line uses the orange dashed paint, the others the pale one.
            canvas.drawLine(0,y,sumWidth,y,i==0?dottedPaint1:dottedPaint);
            if (i>=1){
                float bottomheigth=y;
                // Line i gets stepLabel[i - 1], so the second line reads 15000 and the bottom line
                // reads 0; these are fixed strings, not computed from oneHeight.
                String value=stepLabel[i-1];
                textPaint.getTextBounds( String.valueOf(value), 0, String.valueOf(value).length(), nRect);
                // Each label ends 2dp left of the first column's centre and is raised half its
                // height above its line.
                canvas.drawText( String.valueOf(value)+"", temp/2.0f-nRect.width()-dp2px(2), bottomheigth-nRect.height()/2f, textPaint);
            }
        }
        textPaint.setTextSize(dp2px(getContext(),12));
        textPaint.getTextBounds("今天", 0, "今天".length(), nRect);
        float top=left+nRect.height();
        // One vertical guide per date, at each column centre, running from the date baseline to
        // the bottom.
        for (int i=0;i<dataList.size();i++){
            float x=i*temp+temp/2;
            canvas.drawLine(x,top,x,sumHeight,scorePaint);
        }
    }

    /**
     * 绘制被选中矩形
     *
     * @param canvas
     */
    private void drawRectangle(Canvas canvas) {
        float temp=sumWidth/7;
        // The highlight spans the full height of column selectIndex, one seventh of the width
        // wide.
        float left=selectIndex*temp;
        float top=0;
        float right=left+temp;
        float bottom=sumHeight;
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 设置颜色
        paint.setColor(Color.parseColor("#F8F7F7"));
        // 设置填充样式
        paint.setStyle(Paint.Style.FILL);
        // 绘制矩形
        canvas.drawRect(left,top,right,bottom, paint);
    }

    /**
     * 绘制0刻度的虚线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {

        /*0刻度虚线*/
        Rect nRect = new Rect();
        String mStepNum="0";
        scorePaint.getTextBounds(mStepNum, 0, mStepNum.length(), nRect);
        canvas.drawText("0", 0, sumHeight - bottomHeight - nRect.height() / 2, textPaint);

        /*规定步数虚线*/
        float h = sumHeight - oneHeight * 60;
        canvas.drawText("60", 0, h - bottomHeight - nRect.height() / 2 - dp2px(4), textPaint);
        canvas.drawLine(0, h - bottomHeight, sumWidth, h -  bottomHeight, scorePaint);

        float h1 = sumHeight - oneHeight * 100;
        canvas.drawText("100(分)", 0, h1 - bottomHeight - nRect.height() / 2 - dp2px(4), textPaint);
        canvas.drawLine(0, h1 - bottomHeight, sumWidth, h1 - bottomHeight, scorePaint);
    }

    /**
     * 按触摸位置切换选中的列
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action, including moves and release, re-selects the column under the finger.
        float x=event.getX();
        float y=event.getY();
        pointInRect(x,y,sumHeight,sumHeight);
        LogUtil.e("x="+event.getX()+",y="+event.getY()+",action="+event.getAction());

        return super.onTouchEvent(event);
    }


    /**
     * 根据 x 坐标计算选中的列并重绘
     */
    private void pointInRect(float x,float y,float width,float height) {

        float unitWidth=sumWidth/7;
        LogUtil.e("oneWidth="+unitWidth);
        // Picks floor(x / unitWidth) for columns 0 to 5, and 6 for any other x, including negative
        // x; e.g. width 700 and x 250 give column 2.
        if (x>=0&&x<unitWidth){
            selectIndex=0;
        }else if (x>=unitWidth&&x<unitWidth*2){
            selectIndex=1;
        }else if (x>=unitWidth*2&&x<unitWidth*3){
            selectIndex=2;
        }else if (x>=unitWidth*3&&x<unitWidth*4){
            selectIndex=3;
        }else if (x>=unitWidth*4&&x<unitWidth*5){
            selectIndex=4;
        }else if (x>=unitWidth*5&&x<unitWidth*6){
            selectIndex=5;
        }else {
            selectIndex=6;
        }
        // Redraws so the highlight, value label and marker move to the new column.
        invalidate();

    }


    /**
     * 画下边的线
     *
     * @param canvas
     */
    private void drawBottomLine(Canvas canvas) {
        Rect nRect = new Rect();
        String mStepNum="0";
        scorePaint.getTextBounds(mStepNum, 0, mStepNum.length(), nRect);
        canvas.drawLine(0, sumHeight-dp2px(15)-nRect.height()/2, sumWidth, sumHeight - dp2px(15)-nRect.height()/2, scorePaint);
    }

    /**
     * 画阴影
     *
     * @param canvas
     * @param mPointList
     */
    private void drawArea(Canvas canvas, List<PointF> mPointList) {
        //创建自上而下的竖直渐变，颜色越往下越透明
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{
                Color.argb(0x80,255,94,16),
                Color.argb(0x40, 255,94,16),
                Color.argb(0x20, 255,94,16),
        }, new float[]{0.5f,0.65f,0.85f}, Shader.TileMode.REPEAT);
        // The gradient spans the whole measured height rather than the curve's range: the
        // 0x80-alpha colour holds down to 50%, then fades to 0x20 by 85%.
        baseShadow.setShader(shader);//赋上渐变效果

        // Extends the curve already in baseLinePath down to the bottom under the last point,
        // across to under the first point, and closes it, so the fill covers the area between the
        // curve and the bottom edge.
        if (mPointList.size()>0&&xyList!=null&&xyList.size()>0) {
            baseLinePath.lineTo(xyList.get(mPointList.size() - 1).x, sumHeight);
            baseLinePath.lineTo(xyList.get(0).x, sumHeight);
            //封闭路径 BaseLinePath
            baseLinePath.close();
            //绘制path 即可填充
            canvas.drawPath(baseLinePath, baseShadow);
        }

    }


    public int dp2px(float dpVal) {
        // Rounds half up by adding 0.5 before truncating; e.g. at density 2.75, 2dp is 5.5 and
        // becomes 6.
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 最大刻度值
     *
     * @param stepList
     * @return
     */
    public float getMaxStep(List<Integer> stepList) {
        // Reads only the first seven entries, so the list needs at least seven. The maximum is
        // floored at 10 and given 20% headroom, e.g. a peak of 8000 returns 9600 and all-zero data
        // returns 12; the result is also written to the maxStep field.
        maxStep = 0;
        for (int i = 0; i < 7; i++) {
            if (maxStep < stepList.get(i).intValue()) {
                maxStep = stepList.get(i).intValue();
            }
        }
        if (maxStep <= 10) {
            maxStep = 10;
        }
        maxStep = (float) (maxStep * 1.2);
        return maxStep;
    }


    public int dp2px(Context context, float dpVal) {
        // Same rounding as dp2px(float), using the given context's resources.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adds 0.5 but keeps the fraction, so the result is 0.5px larger than the exact
        // conversion.
        return dp * scale + 0.5f;
    }

    public float sp2px(Resources resources, float sp) {
        // Uses scaledDensity, so the user's font scale is included.
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
