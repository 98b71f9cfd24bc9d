/*
 * Sets the holder fields from the row view at construction and clears them on unbind; one instance
 * serves exactly one holder.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

/**
 * Binds the key and value texts of a do-not-disturb editor row to the holder.
 */
public class EditNoDisturbAdapter$EditNoDisturbHolder_ViewBinding implements Unbinder {

    private EditNoDisturbAdapter.EditNoDisturbHolder target;

    @UiThread
    public EditNoDisturbAdapter$EditNoDisturbHolder_ViewBinding(EditNoDisturbAdapter.EditNoDisturbHolder target, View source) {
        this.target = target;
        target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_key, "field 'mTvKey'", TextView.class);
        // Lookups run in field order, so if both ids are missing the error names mTvKey.
        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_disturb_value, "field 'mTvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNoDisturbAdapter.EditNoDisturbHolder target = this.target;
        if (target == null) {
            // Only the first unbind succeeds; target is nulled right after this check.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the holder drop its view references.
        target.mTvKey = null;
        target.mTvValue = null;
    }
}
