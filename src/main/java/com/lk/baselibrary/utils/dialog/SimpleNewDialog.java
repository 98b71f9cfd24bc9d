/*
 * The same confirm dialog with a title setter. Its Callback adds nothing, so any
 * SimpleDialog.Callback works.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;

/**
 * 带标题的确认框（版本更新等）
 */
public class SimpleNewDialog extends SimpleDialog {

    public interface Callback extends SimpleDialog.Callback {
    }

    public SimpleNewDialog(Context context) {
        super(context);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }
}
