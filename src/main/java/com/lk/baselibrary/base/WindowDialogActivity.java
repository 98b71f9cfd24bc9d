/*
 * Activity that hosts a dialog chosen by the TYPE extra, launched from any Context through
 * openWindowActivity. For "callRefuse" it shows a text dialog with the bundle's "tint" string and
 * finishes once that dialog is dismissed. Any other type leaves the activity open with only its
 * layout. finish is overridden so that closing plays no animation.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.dialog.DialogUtils;

public class WindowDialogActivity extends BaseActivity {
    private String type;
    private AlertDialog loginDialog;
    private Bundle bundle;
    /**
     * Static, so each openWindowActivity call replaces the listeners for every instance.
     */
    private static OnPositiveClickListener onPositiveClickListener;
    private static OnCanelClickListener onCanelClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses BaseActivity's setContentView, so the layout is wrapped under a title bar.
        setContentView(R.layout.activity_window_dialog);
        type = getIntent().getStringExtra("TYPE");
        bundle = getIntent().getExtras();
        // With no TYPE extra the activity stays open showing only its layout.
        if (type == null) return;
        switch (type) {
            case "callRefuse":
                // bundle is non-null here because the intent carried the TYPE extra.
                DialogUtils.showTextDialog(this, bundle.getString("tint"), new DialogUtils.OnDialogDismiss() {
                    @Override
                    public void ondismiss() {
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * 显示提示框
     *
     * @param activity
     */
    private void initAlertMsgDialog(final Activity activity, String msg, final int pager) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Starts the activity named by class name with pager as the "pending_intent"
                // extra, in a new task.
                Intent intent = new Intent();
                intent.putExtra("pending_intent", pager);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName(getPackageName(), "com.dorrelix.mine.function.msg.MsgActivity"));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        // Any dismissal, including the cancel button whose null listener still closes the dialog,
        // finishes this activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        alertDialog.show();
    }


    public static void openWindowActivity(Context context, String type, Bundle bundle, OnPositiveClickListener onPositiveClickListener, OnCanelClickListener onCanelClickListener) {
        Intent intent = new Intent(context, WindowDialogActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtras(bundle);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WindowDialogActivity.onPositiveClickListener = onPositiveClickListener;
        WindowDialogActivity.onCanelClickListener = onCanelClickListener;
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources removes the transition on every finish of this
        // activity.
        overridePendingTransition(0, 0);  //无动画
    }

    public interface OnPositiveClickListener {
        void onPostiveClick(Activity activity);
    }

    public interface OnCanelClickListener {
        void onCancelClick(Activity activity);
    }
}
