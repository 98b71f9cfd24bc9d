/*
 * Lets the data-binding runtime turn an inflated layout of this module into its binding class.
 * getDataBinder maps the Android layout id to a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching Impl. getLayoutId
 * maps the other way, from tag to layout id, and convertBrIdToString gives the name of each BR
 * variable id. The three tables must stay in step: a layout added to one table but not the others
 * fails either the tag check or the reverse lookup.
 */
package com.midezo.deviceinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midezo.deviceinfo.databinding.ActivityVideoBindingImpl;
import com.midezo.deviceinfo.databinding.VideoBottomCallingBindingImpl;
import com.midezo.deviceinfo.databinding.VideoBottomCallingFromBindingImpl;
import com.midezo.deviceinfo.databinding.VideoBottomCallingFromVoiceBindingImpl;
import com.midezo.deviceinfo.databinding.VideoBottomCallingPickupBindingImpl;
import com.midezo.deviceinfo.databinding.VideoBottomCallingVoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the module's data-binding layouts to their binding classes (generated code, written by
 * hand): the root view's tag "layout/NAME_0" must match the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0
   * means the layout is not registered here.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 1;
  private static final int LAYOUT_VIDEOBOTTOMCALLING = 2;
  private static final int LAYOUT_VIDEOBOTTOMCALLINGFROM = 3;
  private static final int LAYOUT_VIDEOBOTTOMCALLINGFROMVOICE = 4;
  private static final int LAYOUT_VIDEOBOTTOMCALLINGPICKUP = 5;
  private static final int LAYOUT_VIDEOBOTTOMCALLINGVOICE = 6;

  /**
   * Initial capacity 6, one slot for each layout registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.midezo.deviceinfo.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.midezo.deviceinfo.R.layout.video_bottom_calling, LAYOUT_VIDEOBOTTOMCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.midezo.deviceinfo.R.layout.video_bottom_calling_from, LAYOUT_VIDEOBOTTOMCALLINGFROM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.midezo.deviceinfo.R.layout.video_bottom_calling_from_voice, LAYOUT_VIDEOBOTTOMCALLINGFROMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.midezo.deviceinfo.R.layout.video_bottom_calling_pickup, LAYOUT_VIDEOBOTTOMCALLINGPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.midezo.deviceinfo.R.layout.video_bottom_calling_voice, LAYOUT_VIDEOBOTTOMCALLINGVOICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id of R.layout.video_bottom_calling gives 2, and any layout not registered
    // here gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not registered here skip the tag check and end at the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read once before the switch because every case compares it, so a view without a
      // tag fails here for any registered layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEO: {
          // Compares with equals against the exact literal, so a tag with any other suffix, or a
          // tag that is not a String, reaches the exception below.
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOBOTTOMCALLING: {
          if ("layout/video_bottom_calling_0".equals(tag)) {
            return new VideoBottomCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_bottom_calling is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOBOTTOMCALLINGFROM: {
          if ("layout/video_bottom_calling_from_0".equals(tag)) {
            return new VideoBottomCallingFromBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_bottom_calling_from is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOBOTTOMCALLINGFROMVOICE: {
          if ("layout/video_bottom_calling_from_voice_0".equals(tag)) {
            return new VideoBottomCallingFromVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_bottom_calling_from_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOBOTTOMCALLINGPICKUP: {
          if ("layout/video_bottom_calling_pickup_0".equals(tag)) {
            return new VideoBottomCallingPickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_bottom_calling_pickup is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOBOTTOMCALLINGVOICE: {
          if ("layout/video_bottom_calling_voice_0".equals(tag)) {
            return new VideoBottomCallingVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_bottom_calling_voice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, since every registered case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both branches return null, so no layout of this module binds from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which the caller sees as no layout.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/video_bottom_calling_pickup_0" gives
    // R.layout.video_bottom_calling_pickup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list, because this mapper pulls in no other mappers.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Kept in a nested class, so the table is filled only when first used. Its entries match the
   * constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "phoneStatus");
      sKeys.put(2, "phoneType");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string instead of the internal
   * number.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_video_0", com.midezo.deviceinfo.R.layout.activity_video);
      sKeys.put("layout/video_bottom_calling_0", com.midezo.deviceinfo.R.layout.video_bottom_calling);
      sKeys.put("layout/video_bottom_calling_from_0", com.midezo.deviceinfo.R.layout.video_bottom_calling_from);
      sKeys.put("layout/video_bottom_calling_from_voice_0", com.midezo.deviceinfo.R.layout.video_bottom_calling_from_voice);
      sKeys.put("layout/video_bottom_calling_pickup_0", com.midezo.deviceinfo.R.layout.video_bottom_calling_pickup);
      sKeys.put("layout/video_bottom_calling_voice_0", com.midezo.deviceinfo.R.layout.video_bottom_calling_voice);
    }
  }
}
