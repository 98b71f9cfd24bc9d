/*
 * Shows a dialog with a title, cancel and confirm buttons, and either a text field or a number
 * picker depending on type. Callers set the type, texts, picker range and both callbacks before
 * the dialog is shown, because onCreate reads them only once. There, initView inflates the layout
 * and hides the unused input, initData copies the stored strings and range into the views, and
 * initEvent wires the buttons. Confirm passes the entered text or the picked number to its
 * callback as a string.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.midezo.deviceinfo.R;

public class TxDialog extends AppCompatDialog {
    public static final int TYPE_INPUT=101;  //文本输入框
    /**
     * TYPE_TINT matches neither switch, so the layout's default visibility stays and confirm calls
     * nothing.
     */
    public static final int TYPE_TINT=102;
    public static final int TYPE_PICKER=103; //数字选择器
    /**
     * Read once by initView to choose the visible input; changing it later does not switch the
     * input, but it does change which value confirm reports.
     */
    public int type=TYPE_INPUT;
    private EditText edContent;
    private LinearLayout lldialogEdit;
    private NumberPicker numberPicker;
    private TextView postiveTv;
    private TextView cancelTv;
    private LinearLayout postiveBtn;
    private TextView titleView;
    private LinearLayout cancelBtn;
    private OnDialogPostiveClick postiveClick;
    private OnDialogCancelClick cancelClick;
    private String postiveStr="确定";
    private String cancelStr="取消";
    private String title="标题";
    private String hint="提示";
    private String content="内容";
    /**
     * Picker range and starting value, applied in initData; the defaults give 1 to 100, starting
     * at 2.
     */
    private int minValue=1;
    private int maxValue=100;
    private int currentValue=2;

    private Context context;



    public TxDialog(Context context) {
        super(context);
        this.context=context;
    }

    public void setPostiveClick(OnDialogPostiveClick postiveClick) {
        this.postiveClick = postiveClick;
    }

    public void setCancelClick(OnDialogCancelClick cancelClick) {
        this.cancelClick = cancelClick;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        postiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses the dialog itself; the callback receives the dialog so
                // it can close it, and with no callback the button does nothing.
                if (postiveClick!=null){
                    switch (type){
                        case TYPE_INPUT:
                            postiveClick.postiveClick(edContent.getText().toString(),TxDialog.this);
                            break;
                        case TYPE_PICKER:
                            postiveClick.postiveClick(Integer.toString(numberPicker.getValue()),
                                    TxDialog.this);
                            break;
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls its callback, if one is set, and then dismisses, so the dialog
                // closes either way.
                if (cancelClick!=null){
                    cancelClick.cancelClick(TxDialog.this);
                    TxDialog.this.dismiss();
                }else {
                    TxDialog.this.dismiss();
                }
            }
        });
    }

    private void initData() {
        if (title!=null){
            titleView.setText(title);
        }

        if (postiveStr!=null){
            postiveTv.setText(postiveStr);
        }


        if (cancelStr!=null){
            cancelTv.setText(cancelStr);
        }

        if (content!=null){
            // The field starts pre-filled with content, so the hint shows only after the text is
            // cleared.
            edContent.setText(content);
        }

        if (hint!=null){
            edContent.setHint(hint);
        }

        //设置调节框最大值
        numberPicker.setMaxValue(maxValue);
// 设置最小值
        numberPicker.setMinValue(minValue);

// 设置当前值
        numberPicker.setValue(currentValue);


    }

    private void initView() {
        // Inflated with a null parent and set as the content view; every lookup below relies on
        // these ids existing in that layout.
        View view= LayoutInflater.from(context).inflate(R.layout.tx_dialog_layout,null);
        setContentView(view);
        titleView=view.findViewById(R.id.dialog_title_tv);
        edContent=view.findViewById(R.id.dialog_edit);
        cancelBtn=view.findViewById(R.id.dialog_cancel);
        postiveBtn=view.findViewById(R.id.dialog_postive);
        postiveTv=view.findViewById(R.id.tv_dialog_postive);
        cancelTv=view.findViewById(R.id.tv_dialog_cancel);
        numberPicker=view.findViewById(R.id.number_picker);
        lldialogEdit=view.findViewById(R.id.ll_dialog_edit);

        switch (type){
            case TYPE_INPUT:
                lldialogEdit.setVisibility(View.VISIBLE);
                numberPicker.setVisibility(View.GONE);

                break;
            case TYPE_PICKER:
                numberPicker.setVisibility(View.VISIBLE);
                lldialogEdit.setVisibility(View.GONE);
                break;
        }

    }

    public String getPostiveStr() {
        return postiveStr;
    }

    public void setPostiveStr(String postiveStr) {
        this.postiveStr = postiveStr;
    }

    public String getCancelStr() {
        return cancelStr;
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EditText getEdContent() {
        // Returns the live EditText, which is null until onCreate runs.
        return edContent;
    }


    public void setEdContent(String content) {
        // Stores only the starting text string; it is copied into the field during onCreate, so
        // later calls do not change a dialog that is already showing.
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    //点击回调接口
    public interface OnDialogPostiveClick{
        /**
         * Receives the text or the picked number as a decimal string, plus the dialog so the
         * handler can dismiss it.
         */
        void postiveClick(String edContent,TxDialog txDialog);
    }

    public interface OnDialogCancelClick{
        void cancelClick(TxDialog dialog);
    }
}
