/*
 * Concrete binding for the audio file list. It maps the inflated views, observes the FilesAudioVM,
 * and on each rebind copies the toolbar title into a TextView and the adapter into rvFiles.
 * mDirtyFlags, guarded by synchronized(this), records which inputs changed. setViewModel and
 * onFieldChange set bits, and requestRebind schedules executeBindings, which snapshots and clears
 * them and refreshes only the views whose masks match.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorneza.hasib.photocompressorandresizer.R;

public class ActivityFilesAudioBindingImpl extends ActivityFilesAudioBinding implements com.example.sa.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fills slots 4 to 7. Slots 0 to 3 are not listed; they hold the views whose tags the
        // constructor clears.
        sViewsWithIds.put(2131362548, 4);
        sViewsWithIds.put(R.id.media_route_button, 5);
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.fl_ad_mob_banner, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback11;

    public ActivityFilesAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFilesAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 declares one observable slot, which setViewModel uses for the view model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only executeBindings writes to this view, putting the toolbar title there.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvFiles.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks only the static-setup bit. Since 0x4 falls inside both 0x7 and 0x5, the
                // first pass also reads and applies the title and the adapter.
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
        // Only variable id 8 is accepted; other ids return false.
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.files_audio.FilesAudioVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.files_audio.FilesAudioVM ViewModel) {
        // Registers ViewModel in slot 0 so its property-change notifications reach onFieldChange
        // with localFieldId 0.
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
                return onChangeViewModel((com.example.sa.mirror.activities.files_audio.FilesAudioVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.files_audio.FilesAudioVM ViewModel, int fieldId) {
        // fieldId 0 is handled like a new view model (0x1), so both title and adapter are re-read.
        // fieldId 7 sets only 0x2, refreshing just the title. Any other id returns false and no
        // rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelToolbarTitle = null;
        com.example.sa.mirror.adapter.FilesAudioAdapter filesAudioAdapter = null;
        com.example.sa.mirror.activities.files_audio.FilesAudioVM viewModel = mViewModel;

        // Any of the three bits causes the title to be read. After a title change, dirtyFlags is
        // 0x2: 0x2 & 0x7 = 0x2, so the title is read and set, while 0x2 & 0x5 = 0, so the adapter
        // is neither read nor reset.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
                if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filesAudioAdapter
                        filesAudioAdapter = viewModel.getFilesAudioAdapter();
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and divider are applied only on the static pass, so setting a new view
            // model does not add them again.
            this.ivBack.setOnClickListener(mCallback11);
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setRecyclerViewDivider(this.rvFiles, androidx.appcompat.content.res.AppCompatResources.getDrawable(rvFiles.getContext(), com.google.android.material.R.drawable.material_ic_keyboard_arrow_right_black_24dp));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask the title was read under, so a null view model writes a
            // null title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter is reassigned whenever the view model itself is set or replaced,
            // including with null.
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setFileAdapter(this.rvFiles, filesAudioAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.example.sa.mirror.activities.files_audio.FilesAudioVM viewModel = mViewModel;

        // Only one click listener exists, so sourceId is not checked; clicks before a view model
        // is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onBackPress(getRoot().getContext());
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
