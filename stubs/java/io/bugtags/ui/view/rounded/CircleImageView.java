package io.bugtags.ui.view.rounded;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Bugtags SDK's round image view (io.bugtags.ui.view.rounded.CircleImageView, not
 * served): the app's own round image view, com.lk.baselibrary.customview.CircleImageView.
 */
public class CircleImageView extends com.lk.baselibrary.customview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
