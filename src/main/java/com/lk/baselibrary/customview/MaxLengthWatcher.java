/*
 * Caps an EditText by byte count rather than character count, sizing each character with
 * getBytes() in the platform default charset. The constructor registers the watcher on that same
 * field, so each edit runs both callbacks. afterTextChanged trims the overflow, while
 * beforeTextChanged puts back the pre-edit text when it is already over the limit.
 */
package com.lk.baselibrary.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 *	文件描述：根据字节数监听输入框的输入内容以及修改后的字符数量
 */
public class MaxLengthWatcher implements TextWatcher {

    private int maxByteLen;

    private EditText editText;

    /**
     * Set while beforeTextChanged calls setText, so the nested callbacks that setText fires skip
     * the reset.
     */
    private boolean resetting;

    public MaxLengthWatcher(int maxByteLen, EditText editText) {
        this.maxByteLen = maxByteLen;
        this.editText = editText;
        this.editText.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String editable = editText.getText().toString();
        int oldLength = 0;
        for (int index = 0; index < editable.length(); index++) {
            int by = editable.substring(index, index+1).getBytes().length;
            oldLength += by;
        }
        String str = s.toString();
        int sValue = 0;

        for (int index = 0; index < str.length(); index++) {
            int by = str.substring(index, index+1).getBytes().length;
            sValue += by;

        }

        if (oldLength > maxByteLen && !resetting) {
                resetting = true;
                editText.setText(s);
                editText.setSelection(editText.getText().toString().length());
                resetting = false;

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = editText.getText().toString();
        int sValue = 0;
        //开始字节数计算
        int maxIndex = 0;
        for (int index = 0; index < str.length(); index++) {
            //截取当前字符
            String str1 = str.substring(index, index + 1);
            int aLen = str1.getBytes().length;
            sValue += aLen;
            // Once the sum passes the limit it stays over, so maxIndex ends as the last index:
            // with limit 4 and "abcdef" it is 5, giving "abcde", and that setText re-enters this
            // method until the text fits.
            if(sValue > maxByteLen){
                maxIndex = index;
            }
        }
        if(sValue > maxByteLen){
            editText.setText(s.subSequence(0,maxIndex));
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
