/*
 * A chat input bar that inflates its own layout and switches between a text row (with an emoji
 * panel) and a hold-to-talk voice row. Clicks, the text filter and touch events on the voice
 * button are all turned into calls on one ChatViewCallBack. Voice recording runs through the
 * shared RecordManager: a long press starts it, and release or cancel ends it through
 * doActionUpEvent. The flags nowState, cancel, isRecordIng and the static isLongClick are shared
 * by the touch handlers, the recorder listener and breakRecord. setCallBack, and for the voice row
 * setActivity, must be called before the user interacts, because several handlers call the
 * callback without a null check.
 */
package com.lk.chatlibrary.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.baselibrary.utils.KeyBoardUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PxdpUtil;
import com.lk.baselibrary.utils.TextCompierUtil;
import com.lk.baselibrary.utils.ToastHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.adapter.EmojiAdapter;
import com.lk.chatlibrary.bean.Emoji;
import com.lk.chatlibrary.customview.grid.PagerGridLayoutManager;
import com.lk.chatlibrary.managers.RecordManager;

public class ChatBottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * The current press-to-talk phase. changeState compares against it so that repeated MOVE
     * events with the same phase do nothing.
     */
    private STATE nowState = STATE.NORMAL;
    /**
     * Set when the finger has slid outside the cancel zone or the gesture was cancelled, and read
     * on release to choose between cancelRecord and finishRecord.
     */
    private boolean cancel = false;
    public boolean isRecordIng = false; //是否长按输入中
    /**
     * A budget in weighted units where a Chinese character costs 2 and any other character costs
     * 1, so 64 allows 32 Chinese or 64 Latin characters.
     */
    private int maxInputLength = 64;
    /**
     * Static, so it is shared by every instance. It is true only between a long press on the voice
     * button and the next release.
     */
    public static boolean isLongClick;
    private ChatViewCallBack callBack;
    private RecordManager recordMediaManager;
    /**
     * Time of the last ACTION_DOWN on the voice button, used on release to measure how long the
     * button was held.
     */
    long touchDowntime = 0;
    private EmojiAdapter emojiAdapter;
    private Context context;
    private boolean groupChat;
    private Activity activity;

    public void setCallBack(ChatViewCallBack callBackInterface) {
        callBack = callBackInterface;
    }


    public interface ChatViewCallBack {
        void onVideoCall();

        void onSendText(String sendText);

        void onSelectPic();

        void onSendRecord(String record, float time);

        void onSendEmoji(Emoji emoji);

        void onRecordIng();

        void onRecordTime(int time);

        void onInputSoundMoveToCancle();

        void onInputSoundTounch();

        void onInputSoundUp();

        void onInputSoundMoveToGone();
    }

    public ChatBottomView(Context context) {
        super(context);
        initialize(context);
    }

    public ChatBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    public ChatBottomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context);
    }

    /**
     * Hides both video-call buttons. afterTextChanged checks the stored flag so that clearing the
     * text does not show the button again.
     */
    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
        chat_call_video.setVisibility(GONE);
        chat_call_video2.setVisibility(GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the same path as tapping the sound icon, so it does nothing until setActivity has
     * supplied a non-null activity.
     */
    public void defaultAudio() {
        chat_sound_iv.callOnClick();
    }


    private enum STATE {
        NORMAL, RECORDING, WANT_TO_CANCLE
    }

    /**
     * Always records the new phase when it differs, but only changes the label and background
     * while in record-only mode. Entering WANT_TO_CANCLE also notifies the callback.
     */
    private void changeState(STATE state) {
        if (state != nowState) {
            nowState = state;
            if (recordOnly) {
                switch (state) {
                    case NORMAL:
                        if (recordOnly) {
                            onlyRecord_tv.setText(getResources().getString(com.lk.chatlibrary.R.string.btn_press_talk));
                            onlyRecord_tv.setBackgroundColor(ContextCompat.getColor(context, R.color.ThemeOrange));
                        } else {
                            btn_input_sound.setText(getResources().getString(com.lk.chatlibrary.R.string.btn_press_talk));
                            btn_input_sound.setBackgroundResource(com.lk.chatlibrary.R.drawable.border_white);
                        }
                        break;
                    case RECORDING:
                        if (recordOnly) {
                            onlyRecord_tv.setText(getResources().getString(R.string.btn_up_send));
                            onlyRecord_tv.setBackgroundColor(ContextCompat.getColor(context, R.color.BtnOrange_press));
                        } else {
                            btn_input_sound.setBackgroundResource(com.lk.chatlibrary.R.drawable.border_gray);
                            btn_input_sound.setText(getResources().getString(com.lk.chatlibrary.R.string.btn_up_send));
                        }
                        break;
                    case WANT_TO_CANCLE:
                        callBack.onInputSoundMoveToCancle();
                        if (recordOnly) {
                            onlyRecord_tv.setText(getResources().getString(R.string.btn_press_talk));
                            onlyRecord_tv.setBackgroundColor(ContextCompat.getColor(context, R.color.ThemeOrange));
                        } else {
                            btn_input_sound.setBackgroundResource(com.lk.chatlibrary.R.drawable.border_white);
                            btn_input_sound.setText(getResources().getString(com.lk.chatlibrary.R.string.btn_press_talk));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Inflates item_chat into this view and binds the fields before any listener is attached,
     * since every listener setup below reads a bound field.
     */
    private void initialize(final Context context) {
        this.context = context;
        recordMediaManager = RecordManager.getInstance();
        LayoutInflater.from(getContext()).inflate(com.lk.chatlibrary.R.layout.item_chat, this, true);
        ButterKnife.bind(this);
        chat_sound_iv.setOnClickListener(this);
        chat_text_iv.setOnClickListener(this);
        send.setOnClickListener(this);
        add_more_iv.setOnClickListener(this);
        add_more_iv2.setOnClickListener(this);
        // Uses findViewById directly because this icon has no bound field. The lambda calls the
        // callback without a null check.
        findViewById(R.id.iv_select_pic).setOnClickListener(v -> callBack.onSelectPic()); // 更多面板里的图片入口，选图
        chat_call_video.setOnClickListener(this);
        chat_call_video2.setOnClickListener(this);
        InputFilter[] inputFilters = {new ChineseInputFiler()};
        chat_input_et.setFilters(inputFilters);
        chat_input_et.addTextChangedListener(new TextChange());
        // Touch handling only tracks the gesture and its visual state. Recording itself begins in
        // the long-click listener below.
        btn_input_sound.setOnTouchListener(new SoundTouchListener()); //按住说话
        btn_input_sound.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Recording starts only after the platform long-press timeout. A quick tap
                // therefore never records, and doActionUpEvent treats it as a cancel.
                recordMediaManager.startRecord();
                isLongClick = true;
                LogUtil.i("onLongClick", isLongClick + "");
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        recordMediaManager.setOnFinishRecordListener(new RecordManager.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(final String audioPath, float recordTime) {
                // Delivers the finished file and its duration to the host. While a long press is
                // still flagged, cancelRecord is then called on the manager.
                if (callBack != null) {
                    callBack.onSendRecord(audioPath, recordTime);
                }
                if (isLongClick) {
                    recordMediaManager.cancelRecord();
                }
                isRecordIng = false;
            }

            @Override
            public void onCancelRecord(int code) {
                // Passes the manager's reason code on to ToastUtil.toastLimit to show a toast.
                ToastUtil.toastLimit(context, code);
            }

            @Override
            public void onRecordIng() {
                if (callBack != null) {
                    callBack.onRecordIng();
                }
                // Marks recording as live. doActionMoveEvent needs this flag before it will
                // restore the recording state after a cancel gesture.
                isRecordIng = true;
            }

            @Override
            public void onRecordTime(int second) {
                if (callBack != null) {
                    callBack.onRecordTime(second);
                }
            }
        });

        emojiAdapter = new EmojiAdapter(context);
        // A paged grid for the emoji panel. Tapping an item sends the emoji straight to the
        // callback.
        PagerGridLayoutManager manager = new PagerGridLayoutManager(3, 4, 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickedListener((Emoji emoji) -> callBack.onSendEmoji(emoji));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_text_iv) {
            chat_input_lin.setVisibility(VISIBLE);
            chat_audio_lin.setVisibility(GONE);
            chat_input_et.requestFocus();

        } else if (v.getId() == R.id.chat_sound_iv) {
            // Without an activity the switch to voice mode is ignored entirely. Otherwise the
            // emoji panel is closed, the keyboard is hidden and focus is dropped from the input.
            if (activity == null) return;
            view_emoji.setVisibility(GONE);
            chat_input_lin.setVisibility(GONE);
            chat_audio_lin.setVisibility(VISIBLE);
            KeyBoardUtil.hideKeyBoard(context, chat_input_et);
            chat_input_et.clearFocus();
        } else if (v.getId() == R.id.add_more_iv || v.getId() == R.id.add_more_iv2) {
            chat_input_lin.setVisibility(VISIBLE);
            chat_audio_lin.setVisibility(GONE);
            // Toggles the emoji panel and makes sure the text row, not the voice row, is showing.
            view_emoji.setVisibility(view_emoji.getVisibility() == VISIBLE ? GONE : VISIBLE);

        } else if (v.getId() == R.id.btn_send_txt) {
            handlerSend();
        } else if (v.getId() == R.id.call_video_iv || v.getId() == R.id.call_video_iv2) {
            callBack.onVideoCall();
        }
    }

    /**
     * Trims the text and sends it only when something remains, so input made only of spaces sends
     * nothing. The field is cleared in every case, and that clearing fires afterTextChanged.
     */
    private void handlerSend() {
        String sendText = chat_input_et.getText().toString().trim();
        if (!TextUtils.isEmpty(sendText) && callBack != null) {
            callBack.onSendText(sendText);
        }
        chat_input_et.setText("");
    }

    @BindView(R2.id.add_more_iv)
    ImageView add_more_iv;
    @BindView(R2.id.add_more_iv2)
    ImageView add_more_iv2;
    @BindView(R2.id.et_input_txt)
    EditText chat_input_et;
    @BindView(R2.id.btn_send_txt)
    Button send;
    @BindView(R2.id.btn_input_sound)
    TextView btn_input_sound;
    @BindView(R2.id.chat_input_lin)
    LinearLayout chat_input_lin;
    @BindView(R2.id.chat_sound_iv)
    ImageView chat_sound_iv;
    @BindView(R2.id.chat_audio_lin)
    LinearLayout chat_audio_lin;
    @BindView(R2.id.chat_text_iv)
    ImageView chat_text_iv;
    @BindView(R2.id.id_chat_all)
    RelativeLayout all_rel;
    @BindView(R2.id.chat_only_record)
    TextView onlyRecord_tv;
    @BindView(R2.id.call_video_iv)
    ImageView chat_call_video;
    @BindView(R2.id.call_video_iv2)
    ImageView chat_call_video2;
    @BindView(R2.id.view_emoji)
    View view_emoji;
    @BindView(R2.id.rv_emoji)
    RecyclerView recyclerView;

    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Acts only when the field has become empty. The video button is then shown again,
            // unless this is a group chat.
            if (s.toString().length() <= 0) {
                if (groupChat) {
                    chat_call_video.setVisibility(View.GONE);
                } else {
                    chat_call_video.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Runs before every edit of the input. A newline is treated as a send, and any other insertion
     * is rejected by returning an empty string, or accepted by returning null, according to the
     * weighted length limit.
     */
    class ChineseInputFiler implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String soFar = chat_input_et.getText().toString();
            LogUtil.d("TextChange", "文本框文本====>" + soFar);
            String insertStr = source.toString();
            LogUtil.d("TextChange", "本次输入或删除的文本====>" + insertStr);
            // The length is measured on the current text with the new source appended, whatever
            // the replaced range. For example, current text "你好" (4) plus inserted "abc" (3) gives
            // 7, which is within 64.
            String dour = soFar + insertStr;
            LogUtil.d("TextChange", "两者组合的文本====>" + dour);
            char[] c = dour.toCharArray();
            int inputLength = 0;

            // Enter sends the current text and swallows the newline itself.
            if (insertStr.equals("\n")) {
                LogUtil.d("TextChange", "本次输入的文本====>回车");
                handlerSend();
                return "";
            }

            // When the inserted text contains k or K, the emoji test is skipped and only the
            // length is checked.
            if ("k".equalsIgnoreCase(insertStr) || insertStr.contains("k") || insertStr.contains("K")) {//包含k或K时不做表情判断,只检查长度
                for (int i = 0; i < c.length; i++) {
                    if (TextCompierUtil.isInChinese(String.valueOf(c[i]))) {
                        inputLength += 2;
                    } else {
                        inputLength += 1;
                    }
                }
                LogUtil.d("TextChange", "当前输入字符总长度====>:" + inputLength);

                if (inputLength > maxInputLength) {
                    ToastHelper.showLongToast(context, "文字不允许超过" + maxInputLength / 2 + "个汉字或" + maxInputLength + "个英文字符", Gravity.CENTER);
                    return "";
                } else {
                    return null;
                }
            } else {
                // Rejects insertions that TextCompierUtil reports as emoji, before the length is
                // counted.
                if (TextCompierUtil.isEmoji(source.toString())) return "";

                for (int i = 0; i < c.length; i++) {
                    if (TextCompierUtil.isInChinese(String.valueOf(c[i]))) {
                        inputLength += 2;
                    } else {
                        inputLength += 1;
                    }
                }
                LogUtil.d("TextChange", "当前输入字符总长度====>:" + inputLength);
                if (inputLength > maxInputLength) {
                    ToastHelper.showLongToast(context, "文字不允许超过" + maxInputLength / 2 + "个汉字或" + maxInputLength + "个英文字符", Gravity.CENTER);
                    return "";
                } else {
                    return null;
                }
            }
        }
    }

    private boolean recordOnly;

    /**
     * Switches to a single full-width record label. changeState uses recordOnly to update this
     * label's text and color.
     */
    public void setOnlyRecord() {
        recordOnly = true;
        all_rel.setVisibility(GONE);
        onlyRecord_tv.setVisibility(VISIBLE);
    }

    private class SoundTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // The coordinates are relative to the touched button. They can be negative or larger
            // than its size once the finger leaves it, which is what wantToCancel tests.
            int distanceX = (int) event.getX();
            int distanceY = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    doActionDownEvent();
                    break;
                case MotionEvent.ACTION_MOVE:
                    doActionMoveEvent(distanceX, distanceY);
                    break;
                case MotionEvent.ACTION_UP:
                    doActionUpEvent();
                    break;
                // A cancelled gesture is released as a discard rather than sent.
                case MotionEvent.ACTION_CANCEL:
                    cancel = true;
                    doActionUpEvent();
                    break;
            }
            // Returning false lets the button's own touch handling continue, which is what lets it
            // detect the long press that starts recording.
            return false;
        }
    }

    /**
     * Shared by finger release, gesture cancel and breakRecord. A release without a preceding long
     * press forces cancel, so only long presses produce a recording, and every flag is reset for
     * the next gesture.
     */
    private void doActionUpEvent() {
        changeState(STATE.NORMAL);
        callBack.onInputSoundUp();
        if (!isLongClick) {
            cancel = true;
        }
        isLongClick = false;
        if (cancel) {
            recordMediaManager.cancelRecord();
        } else {
            recordMediaManager.finishRecord();
        }
        isRecordIng = false;
        cancel = false;
        long timeInterval = System.currentTimeMillis() - touchDowntime;
        // For a press shorter than a second, a second onInputSoundUp is posted so it arrives one
        // second after touch down. For example, a 300 ms press posts it after 700 ms.
        if (timeInterval < 1000) { //小于1s的时候
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callBack.onInputSoundUp();
                }
            }, 1000 - timeInterval);
        }
    }

    /**
     * Lets the host end a recording that is in progress, for example when the screen is left,
     * through the normal release path. It does nothing when no recording is live.
     */
    public void breakRecord() {
        if(isRecordIng) {
            doActionUpEvent();
        }
    }

    private void doActionDownEvent() {
        changeState(STATE.RECORDING);
        callBack.onInputSoundTounch();
        touchDowntime = System.currentTimeMillis();
    }

    /**
     * Outside the cancel zone, the recording is marked to be discarded. Moving back inside
     * restores the recording state only while isRecordIng is true. Because the cancel branch
     * clears isRecordIng, the restore waits until the recorder's onRecordIng callback sets it
     * again.
     */
    private void doActionMoveEvent(int distanceX, int distanceY) {

        if (wantToCancel(distanceX, distanceY)) {
            changeState(STATE.WANT_TO_CANCLE);
            callBack.onInputSoundMoveToCancle();
            cancel = true;
            isRecordIng = false;
        } else if (isRecordIng) {
            callBack.onInputSoundMoveToGone();
            changeState(STATE.RECORDING);
            cancel = false;
        }
    }

    /**
     * The finger counts as outside when x is beyond this layout's width, or y is more than 60 dp
     * above its top or below its bottom. For example, with a height of 100 px and 60 dp equal to
     * 120 px, y below -120 or above 220 cancels.
     */
    private boolean wantToCancel(int x, int y) {
        LogUtil.d("movePosition", "手指位置：" + x + "," + y + "返回结果：" + (x < 0 || x > getWidth() || y < -getDistanceToCancle() || y > (getHeight() + getDistanceToCancle())));
        return (x < 0 || x > getWidth() || y < -getDistanceToCancle() || y > (getHeight() + getDistanceToCancle()));
    }

    private int getDistanceToCancle() {
        return PxdpUtil.dip2px(context, 60);
    }

    /**
     * Releases the recorder. The host should call this when its screen is destroyed.
     */
    public void onDestroy() {
        recordMediaManager.onDestroy();
    }
}
