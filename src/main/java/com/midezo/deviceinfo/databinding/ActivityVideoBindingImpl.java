/*
 * Turns phone status and phone type into the visibility of the call screen's views and forwards
 * the values to five nested bottom bar bindings. Setters and change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, works out
 * each visibility from the two integers, applies it, and then runs the nested bindings.
 * mDirtyFlags is only touched while synchronized on the instance, so a setter that runs during a
 * pass leaves its bit for the next pass. The constructor maps the inflated views into slots,
 * clears their tags and marks everything dirty, so the first pass sets every view.
 */
package com.midezo.deviceinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.deviceinfo.BR;
import com.midezo.deviceinfo.R;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    /**
     * Slot plan for the fifteen mapped views: slot 0 is the root and slots 4 to 8 are the included
     * bottom bars inside it; sViewsWithIds puts the views found only by id in slots 9 to 14.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"video_bottom_calling", "video_bottom_calling_from", "video_bottom_calling_from_voice", "video_bottom_calling_pickup", "video_bottom_calling_voice"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {com.midezo.deviceinfo.R.layout.video_bottom_calling, com.midezo.deviceinfo.R.layout.video_bottom_calling_from,
                    com.midezo.deviceinfo.R.layout.video_bottom_calling_from_voice, com.midezo.deviceinfo.R.layout.video_bottom_calling_pickup, com.midezo.deviceinfo.R.layout.video_bottom_calling_voice});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.from_icon, 9);
        sViewsWithIds.put(R.id.name_tv, 10);
        sViewsWithIds.put(R.id.call_status, 11);
        sViewsWithIds.put(R.id.tv_call_title, 12);
        sViewsWithIds.put(R.id.iv_switch_camera, 13);
        sViewsWithIds.put(R.id.time_tv, 14);
    }
    /**
     * Bits 0x1 to 0x10 mark a nested binding as changed, 0x20 phone type, 0x40 phone status and
     * 0x80 a full invalidation; the all-ones start value is replaced by 0x80 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array from the root's views, include positions and ids, and
        // the private constructor then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the local field ids 0 to 4 used by onFieldChange for the nested bindings;
        // slot 1 is decodeSurfaceView, slot 2 surfaceView and slot 3 centerLl.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[11]
            , (com.midezo.deviceinfo.databinding.VideoBottomCallingBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.welmelin.video.ui.widget.TouchMoveVideoSurfaceView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.midezo.deviceinfo.databinding.VideoBottomCallingPickupBinding) bindings[7]
            , (com.midezo.deviceinfo.databinding.VideoBottomCallingFromBinding) bindings[5]
            , (com.midezo.deviceinfo.databinding.VideoBottomCallingFromVoiceBinding) bindings[6]
            , (com.welmelin.video.ui.widget.TouchMoveVideoSurfaceView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.midezo.deviceinfo.databinding.VideoBottomCallingVoiceBinding) bindings[8]
            );
        // Once these views are held in fields, the tags used to locate them during mapping are
        // cleared; setRootTag links the root view back to this binding.
        this.callView.setTag(null);
        this.centerLl.setTag(null);
        this.surfaceView.setTag(null);
        this.decodeSurfaceView.setTag(null);
        setRootTag(root);
        // Forces a full first pass from the initial values of both inputs; with type 0 and status
        // 0 every view whose visibility this class controls ends up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops narrower pending bits safely, because 0x80
                // lies inside every mask executeBindings tests (0xe0, 0xc0 and 0xa0).
                mDirtyFlags = 0x80L;
        }
        // Nested bindings are invalidated too so they redraw in full; requestRebind then schedules
        // a single pass for this binding.
        callVideo.invalidateAll();
        ringVideo.invalidateAll();
        ringVoice.invalidateAll();
        pickupVideo.invalidateAll();
        voiceContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or any nested binding still has
        // unbound changes; the first positive check returns at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (callVideo.hasPendingBindings()) {
            return true;
        }
        if (ringVideo.hasPendingBindings()) {
            return true;
        }
        if (ringVoice.hasPendingBindings()) {
            return true;
        }
        if (pickupVideo.hasPendingBindings()) {
            return true;
        }
        if (voiceContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.phoneType == variableId) {
            setPhoneType((int) variable);
        }
        else if (BR.phoneStatus == variableId) {
            setPhoneStatus((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneType(int PhoneType) {
        // Bit 0x20 lies inside masks 0xe0 and 0xa0, so the next pass recomputes every visibility
        // and sends the type to voiceContainer, but does not resend status to the other bars.
        this.mPhoneType = PhoneType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.phoneType);
        super.requestRebind();
    }
    @Override
    public void setPhoneStatus(int PhoneStatus) {
        // Bit 0x40 lies inside masks 0xe0 and 0xc0, so the next pass recomputes visibility and
        // sends the status to all five nested bindings.
        this.mPhoneStatus = PhoneStatus;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.phoneStatus);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so any lifecycle-aware observing inside them
        // follows the screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        callVideo.setLifecycleOwner(lifecycleOwner);
        ringVideo.setLifecycleOwner(lifecycleOwner);
        ringVoice.setLifecycleOwner(lifecycleOwner);
        pickupVideo.setLifecycleOwner(lifecycleOwner);
        voiceContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 are callVideo, pickupVideo, ringVideo, ringVoice and voiceContainer in that
        // order; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCallVideo((com.midezo.deviceinfo.databinding.VideoBottomCallingBinding) object, fieldId);
            case 1 :
                return onChangePickupVideo((com.midezo.deviceinfo.databinding.VideoBottomCallingPickupBinding) object, fieldId);
            case 2 :
                return onChangeRingVideo((com.midezo.deviceinfo.databinding.VideoBottomCallingFromBinding) object, fieldId);
            case 3 :
                return onChangeRingVoice((com.midezo.deviceinfo.databinding.VideoBottomCallingFromVoiceBinding) object, fieldId);
            case 4 :
                return onChangeVoiceContainer((com.midezo.deviceinfo.databinding.VideoBottomCallingVoiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallVideo(com.midezo.deviceinfo.databinding.VideoBottomCallingBinding CallVideo, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; notices about single properties of
        // the nested binding are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests bits 0x1 to 0x10, so they only make
                    // hasPendingBindings true; the nested bar still rebinds through
                    // executeBindingsOn at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupVideo(com.midezo.deviceinfo.databinding.VideoBottomCallingPickupBinding PickupVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRingVideo(com.midezo.deviceinfo.databinding.VideoBottomCallingFromBinding RingVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRingVoice(com.midezo.deviceinfo.databinding.VideoBottomCallingFromVoiceBinding RingVoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceContainer(com.midezo.deviceinfo.databinding.VideoBottomCallingVoiceBinding VoiceContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means a setter called during this pass
        // sets fresh bits for the next pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once, and every result below comes from these copies.
        int phoneType = mPhoneType;
        int phoneStatus = mPhoneStatus;
        boolean phoneTypeInt1 = false;
        boolean phoneTypeInt2 = false;
        boolean phoneStatusInt1 = false;
        boolean phoneTypeInt2PhoneStatusInt1 = false;
        boolean phoneTypeInt1PhoneStatusInt1 = false;
        int ringVoiceVisibility = 0;
        int ringVideoVisibility = 0;
        boolean phoneStatusInt3 = false;
        boolean phoneStatusNotInt1 = false;
        boolean phoneStatusInt2 = false;
        boolean phoneStatusNotInt0 = false;
        boolean phoneTypeInt1PhoneStatusNotInt0 = false;
        boolean phoneStatusInt1PhoneStatusInt3 = false;
        boolean phoneTypeInt1PhoneStatusInt2 = false;
        boolean phoneTypeInt2PhoneStatusNotInt1 = false;
        int surfaceViewVisibility = 0;
        int decodeSurfaceViewVisibility = 0;
        int voiceContainerVisibility = 0;
        boolean phoneStatus30 = false;
        boolean phoneStatusInt1PhoneStatusInt3PhoneTypeInt2 = false;
        boolean phoneStatusInt3PhoneStatus30 = false;
        boolean phoneTypeInt1PhoneStatusInt3PhoneStatus30 = false;
        int callVideoVisibility = 0;
        boolean centerLlShown = false;
        int centerLlVisibility = 0;

        // Bits above 0x80 exist only in the local dirtyFlags. Each records which way a condition
        // went, so later blocks read a sub-expression only when the result depends on it.
        if ((dirtyFlags & 0xe0L) != 0) {
                // read phoneType == 1
                phoneTypeInt1 = (phoneType) == (1);
                // read phoneType == 2
                phoneTypeInt2 = (phoneType) == (2);
                // read phoneStatus == 1
                phoneStatusInt1 = (phoneStatus) == (1);
            if((dirtyFlags & 0xe0L) != 0) {
                // Type 1 sets 0x2000, 0x20000 and 0x200000000, which later enable the reads status
                // != 0, status == 3 and status == 2; with any other type those reads are skipped
                // and stay false.
                if(phoneTypeInt1) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                // Type 2 sets 0x800000000, which later enables the status != 1 read used for
                // voiceContainer.
                if(phoneTypeInt2) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                // When status is not 1, bit 0x1000000 enables the status == 3 read, because status
                // == 1 alone already settles the centre condition.
                if(phoneStatusInt1) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // The ring bars show only while status is 1, ringVideo for type 1 and ringVoice for type
        // 2; for example type 2 with status 1 shows ringVoice and hides ringVideo.
        if ((dirtyFlags & 0xe0L) != 0) {
                // read phoneType == 2 ? phoneStatus == 1 : false
                phoneTypeInt2PhoneStatusInt1 = ((phoneTypeInt2) ? (phoneStatusInt1) : (false));
                // read phoneType == 1 ? phoneStatus == 1 : false
                phoneTypeInt1PhoneStatusInt1 = ((phoneTypeInt1) ? (phoneStatusInt1) : (false));
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneTypeInt2PhoneStatusInt1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneTypeInt1PhoneStatusInt1) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }

                // read (phoneType == 2 ? phoneStatus == 1 : false) ? View.VISIBLE : View.GONE
                ringVoiceVisibility = ((phoneTypeInt2PhoneStatusInt1) ? (View.VISIBLE) : (View.GONE));
                // read (phoneType == 1 ? phoneStatus == 1 : false) ? View.VISIBLE : View.GONE
                ringVideoVisibility = ((phoneTypeInt1PhoneStatusInt1) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs the optional status reads only when an earlier branch asked for them; 0xa01022000
        // is the union of the four masks tested inside.
        if ((dirtyFlags & 0xa01022000L) != 0) {

            // status == 3 is needed for callVideo when type is 1 (bit 0x20000) or for the centre
            // condition when status is not 1 (bit 0x1000000).
            if((dirtyFlags & 0x1020000L) != 0) {
                    // read phoneStatus == 3
                    phoneStatusInt3 = (phoneStatus) == (3);
                // For type 1, a status other than 3 sets 0x4000000 so that status == 30 is read
                // next; status 3 alone already shows callVideo.
                if((dirtyFlags & 0x20000L) != 0) {
                    if(phoneStatusInt3) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if((dirtyFlags & 0x800000000L) != 0) {
                    // read phoneStatus != 1
                    phoneStatusNotInt1 = (phoneStatus) != (1);
            }
            if((dirtyFlags & 0x200000000L) != 0) {
                    // read phoneStatus == 2
                    phoneStatusInt2 = (phoneStatus) == (2);
            }
            if((dirtyFlags & 0x2000L) != 0) {
                    // read phoneStatus != 0
                    phoneStatusNotInt0 = (phoneStatus) != (0);
            }
        }
        // Visibility of the surfaces and the voice bar: for example type 1 with status 2 makes
        // surfaceView and decodeSurfaceView VISIBLE and voiceContainer GONE, while type 2 with
        // status 0 shows only voiceContainer of the three.
        if((dirtyFlags & 0xe0L) != 0) {
                // read phoneType == 1 ? phoneStatus != 0 : false
                phoneTypeInt1PhoneStatusNotInt0 = ((phoneTypeInt1) ? (phoneStatusNotInt0) : (false));
                // read phoneStatus == 1 ? true : phoneStatus == 3
                phoneStatusInt1PhoneStatusInt3 = ((phoneStatusInt1) ? (true) : (phoneStatusInt3));
                // read phoneType == 1 ? phoneStatus == 2 : false
                phoneTypeInt1PhoneStatusInt2 = ((phoneTypeInt1) ? (phoneStatusInt2) : (false));
                // read phoneType == 2 ? phoneStatus != 1 : false
                phoneTypeInt2PhoneStatusNotInt1 = ((phoneTypeInt2) ? (phoneStatusNotInt1) : (false));
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneTypeInt1PhoneStatusNotInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneStatusInt1PhoneStatusInt3) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneTypeInt1PhoneStatusInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneTypeInt2PhoneStatusNotInt1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read (phoneType == 1 ? phoneStatus != 0 : false) ? View.VISIBLE : View.GONE
                surfaceViewVisibility = ((phoneTypeInt1PhoneStatusNotInt0) ? (View.VISIBLE) : (View.GONE));
                // read (phoneType == 1 ? phoneStatus == 2 : false) ? View.VISIBLE : View.GONE
                decodeSurfaceViewVisibility = ((phoneTypeInt1PhoneStatusInt2) ? (View.VISIBLE) : (View.GONE));
                // read (phoneType == 2 ? phoneStatus != 1 : false) ? View.VISIBLE : View.GONE
                voiceContainerVisibility = ((phoneTypeInt2PhoneStatusNotInt1) ? (View.VISIBLE) : (View.GONE));
        }
        // Read only for type 1 with a status other than 3, the one case where callVideo still
        // depends on status 30.
        if((dirtyFlags & 0x4000000L) != 0) {
                // read phoneStatus == 30
                phoneStatus30 = (phoneStatus) == (30);
        }
        // The centre test so far is status 1, status 3 or type 2; when all of these fail, bit
        // 0x1000000000 asks for the final status == 30 check.
        if((dirtyFlags & 0xe0L) != 0) {
                // read (phoneStatus == 1 ? true : phoneStatus == 3) ? true : phoneType == 2
                phoneStatusInt1PhoneStatusInt3PhoneTypeInt2 = ((phoneStatusInt1PhoneStatusInt3) ? (true) : (phoneTypeInt2));
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneStatusInt1PhoneStatusInt3PhoneTypeInt2) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        if((dirtyFlags & 0x20000L) != 0) {
                // read phoneStatus == 3 ? true : phoneStatus == 30
                phoneStatusInt3PhoneStatus30 = ((phoneStatusInt3) ? (true) : (phoneStatus30));
        }
        // callVideo shows for type 1 with status 3 or 30; with type 1 and status 2 it stays GONE,
        // and for other types phoneStatusInt3PhoneStatus30 is never computed and stays false.
        if((dirtyFlags & 0xe0L) != 0) {
                // read phoneType == 1 ? (phoneStatus == 3 ? true : phoneStatus == 30) : false
                phoneTypeInt1PhoneStatusInt3PhoneStatus30 = ((phoneTypeInt1) ? (phoneStatusInt3PhoneStatus30) : (false));
            if((dirtyFlags & 0xe0L) != 0) {
                if(phoneTypeInt1PhoneStatusInt3PhoneStatus30) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read (phoneType == 1 ? (phoneStatus == 3 ? true : phoneStatus == 30) : false) ? View.VISIBLE : View.GONE
                callVideoVisibility = ((phoneTypeInt1PhoneStatusInt3PhoneStatus30) ? (View.VISIBLE) : (View.GONE));
        }
        // Same status == 30 read, repeated for the centre container and done only when status 1,
        // status 3 and type 2 all failed.
        if((dirtyFlags & 0x1000000000L) != 0) {
                // read phoneStatus == 30
                phoneStatus30 = (phoneStatus) == (30);
        }
        // centerLl is visible for status 1, 3 or 30, or for any status when type is 2; for example
        // type 1 with status 2 hides it, and type 2 with status 2 shows it.
        if((dirtyFlags & 0xe0L) != 0) {
                // read ((phoneStatus == 1 ? true : phoneStatus == 3) ? true : phoneType == 2) ? true : phoneStatus == 30
                centerLlShown = ((phoneStatusInt1PhoneStatusInt3PhoneTypeInt2) ? (true) : (phoneStatus30));
            if((dirtyFlags & 0xe0L) != 0) {
                if(centerLlShown) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read centerLlShown ? View.VISIBLE : View.GONE
                centerLlVisibility = ((centerLlShown) ? (View.VISIBLE) : (View.GONE));
        }

        // Visibility is applied only when type, status or a full invalidation changed; a change
        // signalled only by a nested binding skips this block.
        if((dirtyFlags & 0xe0L) != 0) {
            this.callVideo.getRoot().setVisibility(callVideoVisibility);
            this.centerLl.setVisibility(centerLlVisibility);
            this.decodeSurfaceView.setVisibility(decodeSurfaceViewVisibility);
            // The pickup bar shares decodeSurfaceView's visibility, so both appear only for type 1
            // with status 2.
            this.pickupVideo.getRoot().setVisibility(decodeSurfaceViewVisibility);
            this.ringVideo.getRoot().setVisibility(ringVideoVisibility);
            this.ringVoice.getRoot().setVisibility(ringVoiceVisibility);
            this.surfaceView.setVisibility(surfaceViewVisibility);
            this.voiceContainer.getRoot().setVisibility(voiceContainerVisibility);
        }
        // Status goes to all five bars when status changed or on a full invalidation (mask 0xc0),
        // while type goes only to voiceContainer (mask 0xa0).
        if((dirtyFlags & 0xc0L) != 0) {
            this.callVideo.setPhoneStatus(phoneStatus);
            this.pickupVideo.setPhoneStatus(phoneStatus);
            this.ringVideo.setPhoneStatus(phoneStatus);
            this.ringVoice.setPhoneStatus(phoneStatus);
            this.voiceContainer.setPhoneStatus(phoneStatus);
        }
        if((dirtyFlags & 0xa0L) != 0) {
            this.voiceContainer.setPhoneType(phoneType);
        }
        // Nested bindings run after their inputs have been set, so each sees this pass's values;
        // they run on every pass, whatever bits were dirty.
        executeBindingsOn(callVideo);
        executeBindingsOn(ringVideo);
        executeBindingsOn(ringVoice);
        executeBindingsOn(pickupVideo);
        executeBindingsOn(voiceContainer);
    }
}
