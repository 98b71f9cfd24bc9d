/*
 * Mimics material-dialogs' builder and dialog on the platform AlertDialog. The Builder only
 * records settings; the constructor turns them into a title, a message, an input field, a spinner
 * or a list, and up to two buttons. Button listeners are attached on show, so a tap runs onAction,
 * which fires the callbacks and dismisses only when autoDismiss is set.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material-dialogs 0.9 (its served build needs the old support library): the
 * members the app calls, built on the platform AlertDialog.
 */
public class MaterialDialog extends AlertDialog {
    private EditText inputView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        // Content is dropped when items are set, unlike material-dialogs, which shows the content
        // above the list.
        if (builder.content != null && builder.items == null) {
            setMessage(builder.content);
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        View view = builder.customView;
        if (builder.inputCallback != null) {
            inputView = new EditText(builder.context);
            inputView.setHint(builder.inputHint);
            inputView.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                inputView.setInputType(builder.inputType);
            }
            if (builder.inputMax > 0) {
                inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.inputMax)});
            }
            view = inputView;
        } else if (builder.progress) {
            // The progress arguments are ignored, so this is always an indeterminate spinner,
            // unlike the library, which draws a bar with a maximum for determinate progress.
            view = new ProgressBar(builder.context);
        }
        if (view != null) {
            setView(view);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        final Builder b = builder;
        setOnShowListener(d -> {
            if (b.positiveText != null) {
                getButton(BUTTON_POSITIVE).setOnClickListener(v -> onAction(b, DialogAction.POSITIVE));
                if (b.positiveColor != 0) getButton(BUTTON_POSITIVE).setTextColor(b.positiveColor);
            }
            if (b.negativeText != null) {
                getButton(BUTTON_NEGATIVE).setOnClickListener(v -> onAction(b, DialogAction.NEGATIVE));
                if (b.negativeColor != 0) getButton(BUTTON_NEGATIVE).setTextColor(b.negativeColor);
            }
        });
        if (builder.items != null) {
            setListItems(builder);
        }
    }

    private void setListItems(final Builder b) {
        final CharSequence[] items = b.items;
        android.widget.ListView list = new android.widget.ListView(b.context);
        int mode = b.singleChoiceCallback != null ? android.widget.ListView.CHOICE_MODE_SINGLE
                : b.multiChoiceCallback != null ? android.widget.ListView.CHOICE_MODE_MULTIPLE
                : android.widget.ListView.CHOICE_MODE_NONE;
        int layout = mode == android.widget.ListView.CHOICE_MODE_SINGLE ? android.R.layout.simple_list_item_single_choice
                : mode == android.widget.ListView.CHOICE_MODE_MULTIPLE ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        list.setAdapter(new android.widget.ArrayAdapter<>(b.context, layout, items));
        list.setChoiceMode(mode);
        if (b.selectedIndex >= 0) list.setItemChecked(b.selectedIndex, true);
        if (b.selectedIndices != null) {
            for (Integer i : b.selectedIndices) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (b.listCallback != null) {
                b.listCallback.onSelection(this, view, position, items[position]);
                dismiss();
            } else if (b.singleChoiceCallback != null) {
                b.selectedIndex = position;
                if (b.positiveText == null && b.singleChoiceCallback.onSelection(this, view, position, items[position])) {
                    dismiss();
                }
            }
        });
        setView(list);
        listView = list;
    }

    private android.widget.ListView listView;

    private void onAction(Builder b, DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            // The positive button stays enabled and a tap on empty input is simply ignored,
            // whereas the library disables that button while the input is empty.
            if (b.inputCallback != null && !b.allowEmptyInput && inputView.getText().length() == 0) {
                return; // empty input refused: the positive action does nothing
            }
            if (b.inputCallback != null) {
                b.inputCallback.onInput(this, inputView.getText());
            }
            if (b.singleChoiceCallback != null && b.selectedIndex >= 0) {
                b.singleChoiceCallback.onSelection(this, null, b.selectedIndex, b.items[b.selectedIndex]);
            }
            if (b.multiChoiceCallback != null) {
                List<Integer> checked = new ArrayList<>();
                List<CharSequence> texts = new ArrayList<>();
                for (int i = 0; i < b.items.length; i++) {
                    if (listView.isItemChecked(i)) {
                        checked.add(i);
                        texts.add(b.items[i]);
                    }
                }
                b.multiChoiceCallback.onSelection(this, checked.toArray(new Integer[0]), texts.toArray(new CharSequence[0]));
            }
            if (b.onPositive != null) b.onPositive.onClick(this, which);
        } else if (b.onNegative != null) {
            b.onNegative.onClick(this, which);
        }
        if (b.autoDismiss) {
            dismiss();
        }
    }

    public EditText getInputEditText() {
        return inputView;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int positiveColor;
        private int negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private CharSequence[] items;
        private ListCallback listCallback;
        private ListCallbackSingleChoice singleChoiceCallback;
        private ListCallbackMultiChoice multiChoiceCallback;
        private int selectedIndex = -1;
        private Integer[] selectedIndices;
        private InputCallback inputCallback;
        private boolean allowEmptyInput = true;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private int inputType = -1;
        private int inputMax;
        private View customView;
        private boolean progress;
        private boolean autoDismiss = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            return positiveColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        }

        /** The colour of check boxes and radio buttons; the platform list keeps its own. */
        public Builder widgetColorRes(int colorRes) {
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder items(java.util.Collection<? extends CharSequence> items) {
            return items(items.toArray(new CharSequence[0]));
        }

        public Builder items(int arrayRes) {
            return items(context.getResources().getTextArray(arrayRes));
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            this.multiChoiceCallback = callback;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            this.allowEmptyInput = allowEmptyInput;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /**
         * min is ignored and max becomes a hard length filter, whereas the library lets longer
         * text be typed and disables the positive button outside the range.
         */
        public Builder inputRange(int min, int max) {
            this.inputMax = max;
            return this;
        }

        /**
         * wrapInScrollView is ignored here; the library wraps the view in a ScrollView when it is
         * true.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
