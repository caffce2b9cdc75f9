/*
 * Binds one bottom-list image item from a single file object. setFilePojo marks dirty bit 0x1 and
 * requests a rebind. executeBindings then loads the file's uri into the ImageView and sets a plain
 * View's background colour from the file's selected flag. Nothing is observed here, so changes
 * inside the file object appear only after the setter runs again or invalidateAll sets bit 0x2.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorneza.hasib.photocompressorandresizer.R;

public class ItemImageBottomListBindingImpl extends ItemImageBottomListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Guarded by synchronized(this) wherever it is read or written; the constructor's
     * invalidateAll replaces this initial value.
     */
    private long mDirtyFlags = -1L;

    public ItemImageBottomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: the root at slot 0, the ImageView at slot 1 and the plain View at slot
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImageBottomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local-field count of 0 means this layout observes nothing.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which passes the 0x3 checks and forces a
                // full refresh.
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
        // Variable id 4 is the only one this layout accepts; any other id returns false.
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
        // The switch is empty because there are no observed slots, so a field change never dirties
        // this binding.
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
        boolean filePojoSelected = false;
        int mboundView2BackgroundColor = 0;
        android.net.Uri filePojoUri = null;

        // Runs for the setter bit or the invalidate bit. A null file leaves the uri null and
        // selected false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (filePojo != null) {
                    // read filePojo.uri
                    filePojoUri = filePojo.getUri();
                    // read filePojo.selected
                    filePojoSelected = filePojo.isSelected();
                }
            // The background colour below follows the same flag. A selected file takes the colour
            // resource referenced by number. Any other file, including a null one, takes
            // bright_foreground_inverse_material_dark.
            if((dirtyFlags & 0x3L) != 0) {
                if(filePojoSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read filePojo.selected ? selected color : bright_foreground_inverse_material_dark
                mboundView2BackgroundColor = ((filePojoSelected) ? (getColorFromResource(mboundView2, 2131099981)) : (getColorFromResource(mboundView2, R.color.bright_foreground_inverse_material_dark)));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The same drawable, loaded by resource id, is the placeholder for every item. The
            // colour int is converted to a drawable because setBackground takes a drawable.
            com.example.sa.mirror.data_binding.BindingAdapters.setImage(this.mboundView1, filePojoUri, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131231146));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView2BackgroundColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): filePojo
        flag 1 (0x2L): null
    flag mapping end*/
}
