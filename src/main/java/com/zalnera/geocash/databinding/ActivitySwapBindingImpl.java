/*
 * Concrete binding for activity_swap that resolves the layout's views once, passes them to the
 * parent and tracks pending work in a lock-guarded flag word. The constructor clears the tags of
 * the root and the selector container, then calls invalidateAll to request a rebind.
 * executeBindings only resets the flags, because no expression reads the swap model, and setVm
 * stores the model without marking the binding dirty.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivitySwapBindingImpl extends ActivitySwapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 2 to 8; slot 0 is the root LinearLayout and slot 1 the selector
        // container, both found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_loading_view, 2);
        sViewsWithIds.put(R.id.cl_main_layout, 3);
        sViewsWithIds.put(R.id.tv_section_intro, 4);
        sViewsWithIds.put(R.id.gf_wallet_address, 5);
        sViewsWithIds.put(R.id.tv_label_testnet_advisor, 6);
        sViewsWithIds.put(R.id.tv_label_tutorial_url, 7);
        sViewsWithIds.put(R.id.swap_wallet_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit set, so the binding reports pending work from creation.
     */
    private long mDirtyFlags = -1L;

    public ActivitySwapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the two tagged views plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySwapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; for example cl_main_layout was put at 3,
        // so bindings[3] comes first, while the selector container, absent from the id table,
        // comes from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags by which mapBindings placed these views at slots 0 and 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 2;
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
        // BR.vm is the vm variable, and a value of another type throws ClassCastException. Other
        // ids return false.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel Vm) {
        // Only stores the model for getVm; no dirty bit is set and no rebind requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so this returns false for any change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock that invalidateAll and hasPendingBindings also take.
            mDirtyFlags = 0;
        }
    }
}
