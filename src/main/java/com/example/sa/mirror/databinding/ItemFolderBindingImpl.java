/*
 * Binds one folder row from two inputs, a view-model and a folder object. Each setter stores its
 * value, sets one bit in a shared dirty mask and requests a rebind. executeBindings later takes
 * and clears the mask, then pushes the derived values into the image and two text views. The
 * view-model is also observed through local field slot 0, so a whole-object change reported by it
 * sets its dirty bit again. Every read and write of the mask happens under synchronized(this), so
 * setters and the bind pass see a consistent value.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFolderBindingImpl extends ItemFolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's call to invalidateAll overwrites it with 0x4
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ItemFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views, the root and three children, into an array indexed by
        // binding slot. There are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count: one observable slot, which setViewModel uses as slot 0.
        // Array slots 1 to 3 are cast to the ImageView and the two TextViews that the base class
        // stores.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags that mapping relied on, so they do not stay on the bound views.
        this.ivFolder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR: any pending bits are replaced by the single bit
                // 0x4. That bit passes both the 0x7 and the 0x6 checks in executeBindings, so
                // every view is refreshed.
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

    /**
     * Routes the generic variable ids 8 and 5 to the typed setters. Any other id returns false,
     * telling the caller that this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.folder.FoldersVM) variable);
        }
        else if (5 == variableId) {
            setFolderPojo((com.example.sa.mirror.models.FolderPojo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.folder.FoldersVM ViewModel) {
        // Registering in slot 0 is what routes the view-model's change notifications to
        // onFieldChange below.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes only the image, because the text block in executeBindings
            // checks the mask against 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setFolderPojo(@Nullable com.example.sa.mirror.models.FolderPojo FolderPojo) {
        // The folder object is not registered for observation, so changes inside it appear only
        // when this setter runs again.
        this.mFolderPojo = FolderPojo;
        synchronized(this) {
            // Bit 0x2 passes both checks, so the image and both texts are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view-model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.example.sa.mirror.activities.folder.FoldersVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.folder.FoldersVM ViewModel, int fieldId) {
        // Only field id 0 dirties the binding; any other property id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and reset under the lock. A setter that runs during this pass
            // then sets fresh bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.sa.mirror.activities.folder.FoldersVM viewModel = mViewModel;
        com.example.sa.mirror.models.FolderPojo folderPojo = mFolderPojo;
        java.lang.String folderPojoGetFileListSizeText = null;
        android.net.Uri folderPojoGetFileListGetAt0Uri = null;
        android.graphics.drawable.Drawable viewModelGetPlaceholder = null;
        java.lang.String folderPojoBucketName = null;
        java.util.ArrayList folderPojoGetFileList = null;
        int folderPojoGetFileListSize = 0;
        com.example.sa.mirror.models.FilePojo folderPojoGetFileListGetAt0 = null;

        // Example: after only setViewModel the mask is 0x1. This block runs and the image is
        // rebound, but both 0x6 checks fail, so the two text views keep their previous values.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.placeholder
                    viewModelGetPlaceholder = viewModel.getPlaceholder();
                }
                if (folderPojo != null) {
                    // read folderPojo.fileList
                    folderPojoGetFileList = folderPojo.getFileList();
                }


                // Builds the count text, for example "(3)" for a list of three. A null folder or
                // null list gives "(0)".
                if ((dirtyFlags & 0x6L) != 0) {

                        if (folderPojoGetFileList != null) {
                            // read folderPojo.fileList.size()
                            folderPojoGetFileListSize = folderPojoGetFileList.size();
                        }


                        // read "(" + folderPojo.fileList.size() + ")"
                        folderPojoGetFileListSizeText = "(" + folderPojoGetFileListSize + ")";
                }

                // The first list entry supplies the file whose uri becomes the row's image.
                if (folderPojoGetFileList != null) {
                    // read folderPojo.fileList.get(0)
                    folderPojoGetFileListGetAt0 = (com.example.sa.mirror.models.FilePojo) folderPojoGetFileList.get(0);
                }
                if ((dirtyFlags & 0x6L) != 0 && folderPojo != null) {
                    // read folderPojo.bucketName
                    folderPojoBucketName = folderPojo.getBucketName();
                }


                // A null first entry leaves the uri null, and that null is passed to setImage as
                // is.
                if (folderPojoGetFileListGetAt0 != null) {
                    // read folderPojo.fileList.get(0).uri
                    folderPojoGetFileListGetAt0Uri = folderPojoGetFileListGetAt0.getUri();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The image depends on both inputs, the view-model's placeholder and the folder's
            // first file, so it runs for any dirty bit.
            com.example.sa.mirror.data_binding.BindingAdapters.setImage(this.ivFolder, folderPojoGetFileListGetAt0Uri, viewModelGetPlaceholder);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both texts depend only on the folder object, so they run only when bit 0x2 or the
            // invalidate bit 0x4 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, folderPojoGetFileListSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, folderPojoBucketName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): folderPojo
        flag 2 (0x4L): null
    flag mapping end*/
}
