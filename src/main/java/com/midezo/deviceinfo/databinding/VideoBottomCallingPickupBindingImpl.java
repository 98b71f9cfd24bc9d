/*
 * Binds a call-control layout: a root ConstraintLayout and five VideoButtonView children that are
 * found by view id. The static id table gives each view a slot in the array that mapBindings
 * fills, and the private constructor casts those slots into the superclass fields. setVariable
 * routes the phoneType and phoneStatus ids to setters that only store the int. executeBindings
 * clears the dirty flags and writes nothing to any view.
 */
package com.midezo.deviceinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midezo.deviceinfo.BR;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView;

public class VideoBottomCallingPickupBindingImpl extends VideoBottomCallingPickupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // five ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toVoice, 1);
        sViewsWithIds.put(R.id.mute_voice, 2);
        sViewsWithIds.put(R.id.shudown, 3);
        sViewsWithIds.put(R.id.select_camera, 4);
        sViewsWithIds.put(R.id.switch_video, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoBottomCallingPickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root in slot 0 plus the five id-mapped views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoBottomCallingPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false; the casts below take slots by the id table, not in slot order.
        super(bindingComponent, root, 0
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[2]
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[4]
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[3]
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[5]
            , (com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so it no longer carries the layout tag that binding inflation
        // reads.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Done last so the first pass starts with a pending flag once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single flag, so hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast to Integer is unboxed into the setter's int parameter, so a null variable
        // throws a NullPointerException; unknown ids return false and nothing is stored.
        if (BR.phoneType == variableId) {
            setPhoneType((java.lang.Integer) variable);
        }
        else if (BR.phoneStatus == variableId) {
            setPhoneStatus((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneType(int PhoneType) {
        // Stores the value only; it neither sets a dirty flag nor requests a rebind.
        this.mPhoneType = PhoneType;
    }
    @Override
    public void setPhoneStatus(int PhoneStatus) {
        this.mPhoneStatus = PhoneStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock as invalidateAll, so a concurrent
            // invalidation is not lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
