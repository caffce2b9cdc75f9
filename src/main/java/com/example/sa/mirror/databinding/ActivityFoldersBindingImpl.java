/*
 * Binds a FoldersVM to the folders layout: the toolbar title goes to a TextView, the folder
 * adapter and a fixed item margin go to rvFolders, and clicks on ivBack and imageView call
 * onBackPress and openCast. setViewModel and observed changes set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits under the object's lock and updates only the
 * affected views. Both click callbacks share _internalCallbackOnClick and are told apart by source
 * id.
 */
package com.example.sa.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.activities.folder.FoldersVM;
import com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView;
import com.example.sa.mirror.generated.callback.OnClickListener;

public class ActivityFoldersBindingImpl extends ActivityFoldersBinding   implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar and banner frame are found by id and stored at indices 5 and 6, and the
        // other slots come from bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.fl_ad_mob_banner, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback10;
    /**
     * mCallback9 has source id 1 and goes on ivBack, and mCallback10 has id 2 and goes on
     * imageView.
     */
    private final View.OnClickListener mCallback9;

    public ActivityFoldersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFoldersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model is observed, at index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.imageView.setTag(null);
        this.ivBack.setTag(null);
        // The root ConstraintLayout is bound at index 0 and held here privately, since the base
        // class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvFolders.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // This runs last so that both callbacks exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x4, which passes the 0x7, 0x5 and 0x4 tests
                // alike, so every view is updated.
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
        // Only id 8 is accepted, and any other id returns false.
        if (8 == variableId) {
            setViewModel((FoldersVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FoldersVM ViewModel) {
        // Moves observation to the new view model at local field 0, so its changes come back
        // through onFieldChange. Bit 0x1 then rereads both the title and the adapter.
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
                return onChangeViewModel((FoldersVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FoldersVM ViewModel, int fieldId) {
        // Id 0 marks the whole view model and id 7 only the title. Other ids return false and
        // trigger no rebind.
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
            // The flags are taken and reset in one locked step, so changes made during the pass
            // set bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FoldersVM viewModel = mViewModel;
        java.lang.String viewModelToolbarTitle = null;
        com.example.sa.mirror.adapter.FolderAdapter viewModelFolderAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With full invalidation 0x4, 0x4 & 0x5 is 4 and the adapter is read. With a
                // title-only change 0x2, the result is 0 and rvFolders keeps its adapter. The
                // title is read whenever any bit is set.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.folderAdapter
                            viewModelFolderAdapter = viewModel.getFolderAdapter();
                        }
                }
                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
        }
        // The listeners and the margin of 3 do not depend on the view model and are applied only
        // on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback10);
            this.ivBack.setOnClickListener(mCallback9);
            BindingAdaptersRecyclerView.setItemMargin(this.rvFolders, 3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdaptersRecyclerView.setFolderAdapter(this.rvFolders, viewModelFolderAdapter);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                FoldersVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read at click time, and the click does nothing while none is
                // set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackPress(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // viewModel
                FoldersVM viewModel = mViewModel;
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
