/*
 * Bottom sheet showing one phone number. Tapping the number hands it to the CallListener and
 * closes the sheet; cancel only closes it.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lk.baselibrary.customview.ChooseBottomDialog;
import com.syronix.iot.watch.R;

public class CallDialog extends ChooseBottomDialog implements View.OnClickListener {

    private TextView callTv;
    private TextView cancelTv;
    private String mPhone;
    private CallListener callListener;

    public CallDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.zyb_call_dialog_view);
        initView();
    }

    /**
     * Writes to callTv, which exists only after onCreate has run initView, so call this after the
     * content is set.
     */
    public void setPhone(String phone){
        mPhone = phone;
        callTv.setText(phone);
    }

    private void initView(){
        callTv = (TextView)findViewById(R.id.tv_phone);
        cancelTv = (TextView)findViewById(R.id.tv_cancel);

        callTv.setOnClickListener(v -> {
            // callListener must be set before the number is tapped. It receives the value last
            // passed to setPhone.
            callListener.onOkBottomClick(mPhone);
            dismiss();
        });
        cancelTv.setOnClickListener(v -> dismiss());
    }

    public interface CallListener {
        void onOkBottomClick(String phone);
    }

    @Override
    public void onClick(View v) {
        // The number and cancel taps are handled by the lambdas in initView, and this switch takes
        // no action for any id.
        switch (v.getId()){
            case R.id.tv_phone:
                break;
            default:
                break;
        }
    }
}
