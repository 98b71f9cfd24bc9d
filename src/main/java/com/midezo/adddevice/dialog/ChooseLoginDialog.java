/*
 * Shows a bottom dialog for picking a login method and reports the choice to a listener as one of
 * three int constants. After the layout is inflated, the phone and IMEI rows are hidden along with
 * both separator lines. Views set to GONE receive no clicks, so as configured only the WeChat row
 * can be tapped. onClick maps the clicked row's view id to its constant. If no listener has been
 * set, clicks are ignored.
 */
package com.midezo.adddevice.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.midezo.adddevice.R;
import com.lk.baselibrary.customview.ChooseBottomDialog;

public class ChooseLoginDialog extends ChooseBottomDialog implements View.OnClickListener {
    /**
     * These three values are the only codes ever passed to onLoginTypeClick.
     */
    public final static int CHOOSE_PHONE_LOGIN = 101;//选择手机号登录
    public final static int CHOOSE_IMEI_LOGIN = 102;//选择IMEI登录
    public final static int CHOOSE_WECHAT_LOGIN = 103;//选择微信登录
    private LinearLayout llChoosePhoneLogin;
    private LinearLayout llChooseImeiLogin;
    private LinearLayout llChooseWechatLogin;
    private LinearLayout llPhoneLogin;
    private LinearLayout llSpan;
    private LinearLayout llSpan2;

    /**
     * Optional; each click checks it for null before calling it.
     */
    private ChooseLoginListener chooseLoginListener;

    public void setChooseLoginListener(ChooseLoginListener chooseLoginListener) {
        this.chooseLoginListener = chooseLoginListener;
    }

    public ChooseLoginDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_chooselogin);
        // Must come after setContentView, because initView looks up views in the inflated layout.
        initView();
    }

    private void initView() {
        llChoosePhoneLogin = (LinearLayout) findViewById(R.id.ll_account_login);
        llChooseImeiLogin = (LinearLayout) findViewById(R.id.ll_imei_login);
        llChooseWechatLogin = (LinearLayout) findViewById(R.id.ll_wechat_login);
        llSpan = (LinearLayout) findViewById(R.id.ll_span_line);
        llSpan2 = (LinearLayout) findViewById(R.id.ll_span_line2);
        llPhoneLogin = (LinearLayout) findViewById(R.id.ll_phone_login);
        // Hiding these rows and separators leaves the WeChat row as the only visible choice; the
        // phone row's gravity is still set even though the row is then hidden.
        llChooseImeiLogin.setVisibility(View.GONE);
        llSpan.setVisibility(View.GONE);
        llChoosePhoneLogin.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        llSpan2.setVisibility(View.GONE);
        llChoosePhoneLogin.setVisibility(View.GONE);
        // Listeners are also attached to the hidden rows, so making those rows visible again is
        // enough to enable their callbacks.
        llChooseImeiLogin.setOnClickListener(this);
        llChoosePhoneLogin.setOnClickListener(this);
        llChooseWechatLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on the WeChat row, for example, has id ll_wechat_login and sends
        // CHOOSE_WECHAT_LOGIN, which is 103.
        int id = v.getId();
        if (id == R.id.ll_account_login) {
            if (chooseLoginListener != null) {
                chooseLoginListener.onLoginTypeClick(CHOOSE_PHONE_LOGIN);
            }
        } else if (id == R.id.ll_imei_login) {
            if (chooseLoginListener != null) {
                chooseLoginListener.onLoginTypeClick(CHOOSE_IMEI_LOGIN);
            }
        } else if (id == R.id.ll_wechat_login) {
            if (chooseLoginListener != null) {
                chooseLoginListener.onLoginTypeClick(CHOOSE_WECHAT_LOGIN);
            }
        }
    }


    public interface ChooseLoginListener {
        /**
         * 点击登录方式的回调
         */
        void onLoginTypeClick(int loginType);
    }
}
