/*
 * Turns an inflated view into its generated data-binding object by looking up the layout resource
 * id and then checking the tag that the binding library writes on the layout's root view. The
 * static table maps each R.layout id to a dense local constant from 1 to 13, which drives the
 * switch in the single-view getDataBinder. The tag then picks the variant class or rejects a
 * mismatched view. getLayoutId goes the other way, from tag to layout id, and convertBrIdToString
 * maps binding-variable indices to names. Both use holder classes that are built only when first
 * touched.
 */
package com.example.sa.mirror;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.databinding.ActivityCastBindingImpl;
import com.example.sa.mirror.databinding.ActivityFilesAudioBindingImpl;
import com.example.sa.mirror.databinding.ActivityFilesImageBindingImpl;
import com.example.sa.mirror.databinding.ActivityFilesVideoBindingImpl;
import com.example.sa.mirror.databinding.ActivityFoldersBindingImpl;
import com.example.sa.mirror.databinding.ActivityImageOpenBindingImpl;
import com.example.sa.mirror.databinding.ActivityImageOpenBindingLandImpl;
import com.example.sa.mirror.databinding.ActivityMainBindingImpl;
import com.example.sa.mirror.databinding.ItemFileAudioBindingImpl;
import com.example.sa.mirror.databinding.ItemFileImageBindingImpl;
import com.example.sa.mirror.databinding.ItemFileVideoBindingImpl;
import com.example.sa.mirror.databinding.ItemFolderBindingImpl;
import com.example.sa.mirror.databinding.ItemImageBottomListBindingImpl;
import com.example.sa.mirror.databinding.ItemImageViewPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because the lookup table returns 0 for a missing key, so 0 must
   * stay free to mean "not one of these layouts".
   */
  private final static int LAYOUT_ACTIVITYCAST = 1;

  private final static int LAYOUT_ACTIVITYFILESAUDIO = 2;

  private final static int LAYOUT_ACTIVITYFILESIMAGE = 3;

  private final static int LAYOUT_ACTIVITYFILESVIDEO = 4;

  private final static int LAYOUT_ACTIVITYFOLDERS = 5;

  private final static int LAYOUT_ACTIVITYIMAGEOPEN = 6;

  private final static int LAYOUT_ACTIVITYMAIN = 7;

  private final static int LAYOUT_ITEMFILEAUDIO = 8;

  private final static int LAYOUT_ITEMFILEIMAGE = 9;

  private final static int LAYOUT_ITEMFILEVIDEO = 10;

  private final static int LAYOUT_ITEMFOLDER = 11;

  private final static int LAYOUT_ITEMIMAGEBOTTOMLIST = 12;

  private final static int LAYOUT_ITEMIMAGEVIEWPAGER = 13;

  /**
   * The table has capacity 13, one slot for each layout constant. The landscape variant of
   * activity_image_open shares its layout id with the portrait one, so it needs no extra slot
   * here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cast, LAYOUT_ACTIVITYCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files_audio, LAYOUT_ACTIVITYFILESAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files_image, LAYOUT_ACTIVITYFILESIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files_video, LAYOUT_ACTIVITYFILESVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folders, LAYOUT_ACTIVITYFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_open, LAYOUT_ACTIVITYIMAGEOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_audio, LAYOUT_ITEMFILEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_image, LAYOUT_ITEMFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_video, LAYOUT_ITEMFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_bottom_list, LAYOUT_ITEMIMAGEBOTTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_view_pager, LAYOUT_ITEMIMAGEVIEWPAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table, SparseIntArray.get yields 0. The check below then skips
    // the switch and the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding class, so
      // this fails hard rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout, which ends in "_0" for the root view.
      // Any other tag throws IllegalArgumentException and includes the tag it received, so a view
      // inflated from the wrong layout is reported at once.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAST: {
          if ("layout/activity_cast_0".equals(tag)) {
            return new ActivityCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESAUDIO: {
          if ("layout/activity_files_audio_0".equals(tag)) {
            return new ActivityFilesAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESIMAGE: {
          if ("layout/activity_files_image_0".equals(tag)) {
            return new ActivityFilesImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESVIDEO: {
          if ("layout/activity_files_video_0".equals(tag)) {
            return new ActivityFilesVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDERS: {
          if ("layout/activity_folders_0".equals(tag)) {
            return new ActivityFoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEOPEN: {
          // activity_image_open is the one layout with two binding classes. The "layout-land/" tag
          // selects the landscape implementation and the plain "layout/" tag the default one, and
          // both come from the same layout id.
          if ("layout-land/activity_image_open_0".equals(tag)) {
            return new ActivityImageOpenBindingLandImpl(component, view);
          }
          if ("layout/activity_image_open_0".equals(tag)) {
            return new ActivityImageOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEAUDIO: {
          if ("layout/item_file_audio_0".equals(tag)) {
            return new ItemFileAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEIMAGE: {
          if ("layout/item_file_image_0".equals(tag)) {
            return new ItemFileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEVIDEO: {
          if ("layout/item_file_video_0".equals(tag)) {
            return new ItemFileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEBOTTOMLIST: {
          if ("layout/item_image_bottom_list_0".equals(tag)) {
            return new ItemImageBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_bottom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEVIEWPAGER: {
          if ("layout/item_image_view_pager_0".equals(tag)) {
            return new ItemImageViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_view_pager is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout this method still returns null, once the
      // first view has been checked for a tag. Only a missing tag on views[0] causes a throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag checks in getDataBinder. For example,
    // "layout-land/activity_image_open_0" and "layout/activity_image_open_0" both return
    // R.layout.activity_image_open. An unknown tag gives a null Integer, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The index is the binding-variable number listed in InnerBrLookup. For example, 4 yields
    // "filePojo", and a number outside 0 to 8 yields null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns exactly one dependency, the base-adapters mapper from the data-binding library,
    // alongside this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this table is filled by class initialisation on the first call to
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Index 0, "_all", is the entry for all variables at once. Indices 1 to 8 follow the
      // variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomVisibility");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "currentItem");
      sKeys.put(4, "filePojo");
      sKeys.put(5, "folderPojo");
      sKeys.put(6, "removeAdsVisibility");
      sKeys.put(7, "toolbarTitle");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The capacity is 14 because the two activity_image_open tags each need their own key,
     * although both map to the same layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_cast_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_cast);
      sKeys.put("layout/activity_files_audio_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_files_audio);
      sKeys.put("layout/activity_files_image_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_files_image);
      sKeys.put("layout/activity_files_video_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_files_video);
      sKeys.put("layout/activity_folders_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_folders);
      sKeys.put("layout-land/activity_image_open_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_image_open);
      sKeys.put("layout/activity_image_open_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_image_open);
      sKeys.put("layout/activity_main_0", com.dorneza.hasib.photocompressorandresizer.R.layout.activity_main);
      sKeys.put("layout/item_file_audio_0", com.dorneza.hasib.photocompressorandresizer.R.layout.item_file_audio);
      sKeys.put("layout/item_file_image_0", com.dorneza.hasib.photocompressorandresizer.R.layout.item_file_image);
      sKeys.put("layout/item_file_video_0", com.dorneza.hasib.photocompressorandresizer.R.layout.item_file_video);
      sKeys.put("layout/item_folder_0", com.dorneza.hasib.photocompressorandresizer.R.layout.item_folder);
      sKeys.put("layout/item_image_bottom_list_0", com.dorneza.hasib.photocompressorandresizer.R.layout.item_image_bottom_list);
      sKeys.put("layout/item_image_view_pager_0", com.dorneza.hasib.photocompressorandresizer.R.layout.item_image_view_pager);
    }
  }
}
