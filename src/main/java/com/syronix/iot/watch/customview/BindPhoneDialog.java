/*
 * Collects a phone number, asks the Mob SMS SDK to text a verification code under country code 86,
 * and submits the entered code to the same SDK. SDK results arrive in eventHandler, which turns
 * them into messages for mHandler. mHandler either shows a toast or, on a successful code check,
 * hands the phone number to the OnDialogPositiveClick callback. The SDK handler is registered in
 * onCreate, and on dismissal it is unregistered and its pending messages are dropped. Neither the
 * back key nor an outside tap closes the dialog.
 */
package com.syronix.iot.watch.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.utils.CountDownTimerUtils;
import com.lk.baselibrary.utils.StringUtils;
import com.mob.MobSDK;
import com.syronix.iot.watch.R;

import org.json.JSONObject;

public class BindPhoneDialog extends AppCompatDialog {

    private Context context;

    private EditText etBindPhone, etCheckCode;

    private TextView btnCancel, btnOk,btnGetCode,tvGetCode;

    private OnDialogPositiveClick positiveClick;
    private OnDialogCancelClick cancelClick;

    /**
     * Message code for a toast that shows the text in msg.obj, or a fixed failure text when that
     * text is empty.
     */
    private static final int SMS_ERROR_PAGER = 0x11;
    /**
     * These SDK status values double as Message.what codes, so they must stay distinct from 2, 3
     * and SMS_ERROR_PAGER.
     */
    private static final int SMS_MIN = 300462;
    private static final int SMS_MAX = 300477;

    public BindPhoneDialog setPositiveClick(OnDialogPositiveClick positiveClick) {
        this.positiveClick = positiveClick;
        return this;
    }

    public void setCancelClick(OnDialogCancelClick cancelClick){
        this.cancelClick = cancelClick;
    }

    public BindPhoneDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Swallows the back key so the dialog stays open; every other key keeps its normal
        // handling.
        setOnKeyListener(new  OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Drops queued messages and detaches from the SDK, so a late result cannot show a
                // toast or call back after the dialog is gone.
                mHandler.removeCallbacksAndMessages(null);
                SMSSDK.unregisterEventHandler(eventHandler);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        initView();
        initEvent();
        initSMS();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.bind_phone_dialog_layout, null);
        setContentView(view);
        etBindPhone = view.findViewById(R.id.et_bind_phone);
        etCheckCode = view.findViewById(R.id.et_check_code);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        btnGetCode = view.findViewById(R.id.get_code);
        // Both fields refer to the same view, so the countdown runs on the button that was tapped.
        tvGetCode = view.findViewById(R.id.get_code);
    }

    private void initEvent() {
        btnOk.setOnClickListener(v -> {
            doCheck();
        });

        btnCancel.setOnClickListener(v -> {
            if (null != cancelClick) {
                cancelClick.cancelClick(this);
            }
            dismiss();
        });

        btnGetCode.setOnClickListener(v -> {
            if(!StringUtils.isMobileNumber(etBindPhone.getText().toString())){
                ToastUtil.showLongToast(R.string.please_input_correct_number);
                return;
            }
            SMSSDK.getVerificationCode("86",etBindPhone.getText().toString());
            // Counts down 60000 ms in 1000 ms steps, which is 60 ticks. A new timer is made on
            // each tap and is not kept.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetCode,1000*60, 1000);
            countDownTimerUtils.start();
        });

    }

    private void doCheck() {
        String phoneNumber = etBindPhone.getText().toString();
        String checkCode = etCheckCode.getText().toString();

        if (!StringUtils.isMobileNumber(phoneNumber)) {
            ToastUtil.showLongToast(R.string.please_input_correct_number);
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            ToastUtil.showLongToast(R.string.check_code_can_not_empty);
            return;
        }
        // The SDK checks the code, and success reaches doCallBack later through eventHandler and
        // mHandler, not from here.
        SMSSDK.submitVerificationCode("86",phoneNumber,checkCode);
    }

    private void doCallBack(){
        if (null != positiveClick) {
            // Reads the phone field when the success message is handled, so it reports whatever
            // text the field holds at that moment.
            positiveClick.positiveClick(etBindPhone.getText().toString(), this);
        }
    }

    public EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // -1 marks success here. Any other result carries a Throwable whose message is parsed
            // as JSON.
            if (result == -1) {
                if (event == 3) {//提交验证码成功
                    // Forwards the result to mHandler so the UI work runs on the handler's thread
                    // rather than on whichever thread calls afterEvent.
                    mHandler.sendEmptyMessage(3);
                } else if (event == 2) {//获得验证码成功

                    mHandler.sendEmptyMessage(2);
                }
            } else {
                /*
                 * 根据服务器返回的网络错误，给toast提示
                 * */
                try {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    String throwable1 = throwable.getMessage();
                    JSONObject object = new JSONObject(throwable1);
                    String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    Message msg = Message.obtain();
                    // The event is kept in arg1 so handleMessage can tell a failed code check (3)
                    // from a failed code request.
                    msg.arg1 = event;
                    if (status == SMS_MAX) {
                        msg.what = SMS_MAX;
                    } else if (status == SMS_MIN) {
                        msg.what = SMS_MIN;
                    } else if (status == 300470){//验证码验证异常
                        // Example: status 300470 on a code request (event 2) becomes
                        // SMS_ERROR_PAGER with the fixed text, which the handler shows unchanged.
                        msg.what = SMS_ERROR_PAGER;
                        msg.obj = "验证码获取失败";
                    } else {
                        /*其他错误
                         * 附带错误描述
                         * */
                        msg.what = SMS_ERROR_PAGER;
                        msg.obj = des;
                    }
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = SMS_ERROR_PAGER;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * 初始化短信功能
     */
    private void initSMS() {
        MobSDK.submitPolicyGrantResult(true);
        SMSSDK.registerEventHandler(eventHandler);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SMS_ERROR_PAGER:
                    String message = (String) msg.obj;
                    // A failed code check (arg1 3) always shows the generic text, whatever detail
                    // the server sent.
                    ToastUtil.showLongToast(msg.arg1 == 3 || TextUtils.isEmpty(message) ? "验证码验证失败" : message);
                    break;
                case SMS_MAX:
                    ToastUtil.showLongToast("发送短信的数量超过限额");

                    break;
                case SMS_MIN:
                    ToastUtil.showLongToast("发送频率太快稍后请重试");
                    break;
                // Only a successful code check reaches the callback. A successful send (what 2)
                // falls through to default and does nothing.
                case 3:
                    doCallBack();
                    break;
                default:
                    break;
            }
        }

        ;
    };



    public interface OnDialogPositiveClick{
        void positiveClick(String name, BindPhoneDialog dialog);
    }

    public interface OnDialogCancelClick{
        void cancelClick(BindPhoneDialog dialog);
    }

    /**
     * Call this instead of show(). After showing, it makes the window background transparent, sets
     * the width to 90 percent of the screen (1080 px gives 972 px) and lets the height wrap the
     * content.
     */
    public void showDialog(){
        this.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (widthPixels*0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

}
