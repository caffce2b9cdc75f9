/*
 * Binds one view-pager page: the file object's uri is loaded into the page's ImageView.
 * setFilePojo sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings runs when either bit is set, clearing the mask under synchronized(this) before
 * reading the file. With no observed fields, edits inside the file object are seen only when the
 * setter runs again.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemImageViewPagerBindingImpl extends ItemImageViewPagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    private long mDirtyFlags = -1L;

    public ItemImageViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: the FrameLayout root at slot 0 and the ImageView at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local-field count of 0 means nothing here is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 so the next pass passes the 0x3 check.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false.
        if (4 == variableId) {
            setFilePojo((com.example.sa.mirror.models.FilePojo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilePojo(@Nullable com.example.sa.mirror.models.FilePojo FilePojo) {
        this.mFilePojo = FilePojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observed slots, so a field change always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.sa.mirror.models.FilePojo filePojo = mFilePojo;
        android.net.Uri filePojoUri = null;

        // A null file leaves the uri null, which is passed on to setImage together with the
        // placeholder.
        if ((dirtyFlags & 0x3L) != 0) {



                if (filePojo != null) {
                    // read filePojo.uri
                    filePojoUri = filePojo.getUri();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is looked up by resource id from the ImageView's context on
            // every bind.
            com.example.sa.mirror.data_binding.BindingAdapters.setImage(this.mboundView1, filePojoUri, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131231146));
        }
    }
    /* flag mapping
        flag 0 (0x1L): filePojo
        flag 1 (0x2L): null
    flag mapping end*/
}
