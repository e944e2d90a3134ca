/*
 * Wraps an inflated load-wallet layout. The public constructor maps the view tree into a one-slot
 * array, and the private one keeps the root, tags it and marks everything dirty. setVariable
 * routes the vm id to setVm, which only keeps the view model, and executeBindings just clears the
 * dirty mask, so hasPendingBindings turns false after the first pass.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;

/**
 * Binds a layout whose only bound view is its root, which hosts the wallet-loading nav graph.
 */
public class ActivityLoadWalletBindingImpl extends ActivityLoadWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Dirty mask, where any nonzero value means a rebind is pending; it starts at -1 and is reset
     * by invalidateAll and executeBindings under the object's lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoadWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: index 0 is the root, since no view ids or includes are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityLoadWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout carried so mapBindings could find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.LoadWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.LoadWalletViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0 above), so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
