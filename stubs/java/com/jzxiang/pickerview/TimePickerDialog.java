package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview, not served): a platform date
 * picker between the minimum and maximum, starting at the current value, that reports the picked
 * day in milliseconds. The wheel styling setters are kept and have no effect.
 */
public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private long current, min, max;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(current);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // set replaces only the date, so the reported milliseconds keep the present hour,
            // minute and second.
            picked.set(year, month, day);
            if (callBack != null) {
                callBack.onDateSet(this, picked.getTimeInMillis());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (min > 0) dialog.getDatePicker().setMinDate(min);
        if (max > 0) dialog.getDatePicker().setMaxDate(max);
        return dialog;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) { dialog.callBack = listener; return this; }
        public Builder setCurrentMillseconds(long millis) { dialog.current = millis; return this; }
        public Builder setMinMillseconds(long millis) { dialog.min = millis; return this; }
        public Builder setMaxMillseconds(long millis) { dialog.max = millis; return this; }
        public Builder setTitleStringId(String title) { return this; }
        public Builder setCyclic(boolean cyclic) { return this; }
        public Builder setCancelStringId(String text) { return this; }
        public Builder setSureStringId(String text) { return this; }
        public Builder setYearText(String text) { return this; }
        public Builder setMonthText(String text) { return this; }
        public Builder setDayText(String text) { return this; }
        public Builder setThemeColor(int color) { return this; }
        /**
         * The type is ignored, so a date picker is shown even for HOURS_MINS, where the library
         * shows time wheels.
         */
        public Builder setType(Type type) { return this; }
        public Builder setWheelItemTextNormalColor(int color) { return this; }
        public Builder setWheelItemTextSelectorColor(int color) { return this; }
        public Builder setWheelItemTextSize(int size) { return this; }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
