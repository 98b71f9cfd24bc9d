/*
 * Presents the same phone-binding form, but leaves sending and checking the code to its owner. A
 * get-code tap with a valid number starts a 60-second countdown and passes the number to
 * OnDialogCheckCodeClick. A valid OK tap passes the number and code to OnDialogPositiveClick. The
 * dialog verifies nothing itself and does not close on success, so the callback decides when to
 * dismiss it. Neither the back key nor an outside tap closes the dialog.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.utils.CountDownTimerUtils;
import com.lk.baselibrary.utils.StringUtils;
import com.syronix.iot.watch.R;

public class BindPhoneDialog2 extends AppCompatDialog {

    private Context context;

    private EditText etBindPhone, etCheckCode;

    private TextView btnCancel, btnOk,btnGetCode,tvGetCode;
    /**
     * Kept so that dismissal can stop the most recent countdown. Each get-code tap replaces it
     * with a new timer.
     */
    private CountDownTimerUtils countDownTimerUtils;

    private OnDialogPositiveClick positiveClick;
    private OnDialogCancelClick cancelClick;
    private OnDialogCheckCodeClick checkCodeClick;

    public BindPhoneDialog2 setPositiveClick(OnDialogPositiveClick positiveClick) {
        this.positiveClick = positiveClick;
        return this;
    }
    public void setCheckCodeClick(OnDialogCheckCodeClick checkCodeClick){
        this.checkCodeClick = checkCodeClick;
    }
    public void setCancelClick(OnDialogCancelClick cancelClick){
        this.cancelClick = cancelClick;
    }

    public BindPhoneDialog2(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);

        setOnKeyListener(new  OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stays null until the first get-code tap with a valid number.
                if (null != countDownTimerUtils) {
                    countDownTimerUtils.cancel();
                    // onFinish is called explicitly after cancel so the countdown's end-of-timer
                    // step still runs on the view.
                    countDownTimerUtils.onFinish();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        initView();
        initEvent();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.bind_phone_dialog_layout, null);
        setContentView(view);
        etBindPhone = (EditText) view.findViewById(R.id.et_bind_phone);
        etCheckCode = (EditText) view.findViewById(R.id.et_check_code);
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnOk = (TextView) view.findViewById(R.id.btn_ok);
        btnGetCode = (TextView) view.findViewById(R.id.get_code);
        // Both fields refer to the same view, so the countdown runs on the tapped button.
        tvGetCode = (TextView) view.findViewById(R.id.get_code);
    }

    private void initEvent() {
        btnOk.setOnClickListener(v -> {
            doCheck();
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        btnGetCode.setOnClickListener(v -> {
            if(!StringUtils.isMobileNumber(etBindPhone.getText().toString())){
                ToastUtil.showLongToast(R.string.please_input_correct_number);
                return;
            }
            // 1000*60 ms in 1000 ms ticks gives 60 ticks. The countdown starts before the
            // callback, so it runs even when no callback is registered.
            countDownTimerUtils = new CountDownTimerUtils(tvGetCode,1000*60, 1000);
            countDownTimerUtils.start();
            if(null != checkCodeClick){
                checkCodeClick.getCheckCode(etBindPhone.getText().toString());
            }

        });

    }

    private void doCheck() {
        String phoneNumber = etBindPhone.getText().toString();
        String checkCode = etCheckCode.getText().toString();

        // Checks stop at the first failure: the phone format comes first, then a non-empty code,
        // and only then is the callback invoked.
        if (!StringUtils.isMobileNumber(phoneNumber)) {
            ToastUtil.showLongToast(R.string.please_input_correct_number);
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            ToastUtil.showLongToast(R.string.check_code_can_not_empty);
            return;
        }
        if (null != positiveClick) {
            // Passes the dialog along so the receiver can dismiss it once its own verification
            // succeeds.
            positiveClick.positiveClick(phoneNumber, checkCode, this);
        }
    }



    public interface OnDialogPositiveClick{
        void positiveClick(String phone, String verificationCode, BindPhoneDialog2 dialog);
    }

    public interface OnDialogCheckCodeClick{
        void getCheckCode(String phone);
    }

    public interface OnDialogCancelClick{
        void cancelClick(BindPhoneDialog2 dialog);
    }

    public void showDialog(){
        this.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 90 percent of the screen width truncated to int; for 720 px that gives 648
        // px.
        p.width = (int) (widthPixels*0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

}
