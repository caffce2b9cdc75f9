/*
 * Concrete binding for the cast screen. It resolves views from the inflated tree into an array,
 * passes them up to ActivityCastBinding, and wires two click listeners that forward to the current
 * CastVM. State lives in mDirtyFlags, guarded by synchronized(this). invalidateAll and
 * setViewModel set bits, and requestRebind schedules executeBindings, which snapshots and clears
 * the bits and applies only what they call for. No view here shows view-model values, so attaching
 * the listeners is the only work applied.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorneza.hasib.photocompressorandresizer.R;

public class ActivityCastBindingImpl extends ActivityCastBinding implements com.example.sa.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 10 of the bindings array. Slots 0 to 2 are absent here; they
        // hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362548, 3);
        sViewsWithIds.put(2131362441, 4);
        sViewsWithIds.put(2131362568, 5);
        sViewsWithIds.put(2131362569, 6);
        sViewsWithIds.put(2131362570, 7);
        sViewsWithIds.put(R.id.iv_wifi, 8);
        sViewsWithIds.put(2131362565, 9);
        sViewsWithIds.put(R.id.fl_ad_mob_banner, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;

    public ActivityCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, one slot for each index 0 to 10 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the views in slots 0 to 2 once mapBindings has placed them.
        this.clCast.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings checks before attaching listeners;
                // this replaces the all-ones starting value.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled; any other id returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.cast.CastVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.cast.CastVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings true, but executeBindings applies nothing for it,
            // since the click handlers read mViewModel when they run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means bits set during this pass wait for the
            // next one. After construction the snapshot is 0x2, so the listeners are attached
            // once; a later setViewModel gives 0x1 and the pass changes no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.sa.mirror.activities.cast.CastVM viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.clCast.setOnClickListener(mCallback15);
            this.ivBack.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.example.sa.mirror.activities.cast.CastVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before a view model is set, or after it is set to null, is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackPress(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // viewModel
                com.example.sa.mirror.activities.cast.CastVM viewModel = mViewModel;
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
        flag 1 (0x2L): null
        flag mapping end*/
}
