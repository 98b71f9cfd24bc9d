/*
 * Concrete binding for the incoming voice-call bar. Its constructor maps the inflated views into
 * three slots, gives the two buttons to the base class and marks itself pending. The typed setters
 * and setVariable only store values, and executeBindings just takes and clears the pending state
 * under the lock.
 */
package com.midezo.deviceinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midezo.deviceinfo.BR;
import com.midezo.deviceinfo.R;

/**
 * Binding for the bottom bar of an incoming voice call ringing. It wires the call buttons and stores phoneType and
 * phoneStatus, but binds no view from them.
 */
public class VideoBottomCallingFromVoiceBindingImpl extends VideoBottomCallingFromVoiceBinding  {

    /**
     * No included layouts are mapped here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the buttons start at 1.
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots in the array from mapBindings; the constructor reads slot 1 as pickup
        // and slot 2 as refuse.
        sViewsWithIds.put(R.id.pickup, 1);
        sViewsWithIds.put(R.id.refuse, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoBottomCallingFromVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two buttons in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoBottomCallingFromVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[1]
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the binding library used to recognise the root, once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets everything pending and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it;
                // it also overwrites the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // Runs outside the lock; the library schedules executeBindings rather than calling it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that executeBindings uses when clearing, so the long value is
            // never read half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.phoneType == variableId) {
            // Casting to Integer and unboxing throws NullPointerException for null and
            // ClassCastException for other types.
            setPhoneType((java.lang.Integer) variable);
        }
        else if (BR.phoneStatus == variableId) {
            setPhoneStatus((java.lang.Integer) variable);
        }
        else {
            // False tells the caller this variable is not part of the layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneType(int PhoneType) {
        // Only stores the value; no pending flag is set and no rebind is requested.
        this.mPhoneType = PhoneType;
    }
    @Override
    public void setPhoneStatus(int PhoneStatus) {
        this.mPhoneStatus = PhoneStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and reset under the lock; with no binding expressions, a pass only ends the
            // pending state.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
