/*
 * Binds a FilesImageVM to its layout: the view model's toolbar title goes to a TextView, its files
 * adapter and a fixed item margin go to rvFiles, and clicks on ivBack and imageView call
 * onBackPress and openCast. setViewModel and observed property changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates just the views whose bits were set. Both clicks reach
 * _internalCallbackOnClick and are told apart by source id.
 */
package com.example.sa.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView;
import com.example.sa.mirror.generated.callback.OnClickListener;

public class ActivityFilesImageBindingImpl extends ActivityFilesImageBinding   implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id are stored at these indices of the bindings array: toolbar at 5 and
        // the banner frame at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.fl_ad_mob_banner, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback13;
    /**
     * mCallback12 carries source id 1 and goes on ivBack, and mCallback13 carries id 2 and goes on
     * imageView. Both are attached only in a pass where flag 0x4 is set.
     */
    private final View.OnClickListener mCallback12;

    public ActivityFilesImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots, 0 to 6. Slots 5 and 6 come from sViewsWithIds and the
        // rest from the layout's bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFilesImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Each bound view's tag is cleared once it has been mapped, and setRootTag then records
        // this binding on the root view.
        this.flParent.setTag(null);
        this.imageView.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvFiles.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 2);
        // This runs last so that both callbacks already exist when the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it passes every mask test in executeBindings: 0x4 & 0x7
                // and 0x4 & 0x5 are both 4, so the title, adapter, listeners and margin are all
                // applied.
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
        // Only variable id 8 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.files_image.FilesImageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.files_image.FilesImageVM ViewModel) {
        // Makes this binding the observer of the new view model at local field 0, replacing any
        // earlier one, so that its later changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.example.sa.mirror.activities.files_image.FilesImageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.files_image.FilesImageVM ViewModel, int fieldId) {
        // Change id 0 marks the whole view model (0x1), and id 7 marks only the title (0x2). Any
        // other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // the views are updating sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToolbarTitle = null;
        com.example.sa.mirror.activities.files_image.FilesImageVM viewModel = mViewModel;
        com.example.sa.mirror.adapter.FilesImageAdapter viewModelFilesAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
                // For example, a title-only change leaves dirtyFlags at 0x2. Since 0x2 & 0x7 is
                // nonzero the title is read, but 0x2 & 0x5 is 0, so rvFiles keeps its adapter.
                // With a null view model, both values stay null and that null is still pushed to
                // the views.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.filesAdapter
                            viewModelFilesAdapter = viewModel.getFilesAdapter();
                        }
                }
        }
        // The listeners and the margin of 6 do not depend on the view model, so they are set only
        // on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback13);
            this.ivBack.setOnClickListener(mCallback12);
            BindingAdaptersRecyclerView.setItemMargin(this.rvFiles, 6);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdaptersRecyclerView.setFileAdapter(this.rvFiles, viewModelFilesAdapter);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.example.sa.mirror.activities.files_image.FilesImageVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read at click time, so the current view model is used. If none is
                // set, the click does nothing, and unknown source ids are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackPress(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // viewModel
                com.example.sa.mirror.activities.files_image.FilesImageVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openCast();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.toolbarTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
