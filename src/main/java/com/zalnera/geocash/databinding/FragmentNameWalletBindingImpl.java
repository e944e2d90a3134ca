/*
 * Implements the wallet-naming binding. One mapBindings pass finds four id'd views and the
 * LinearLayout root, and the parent constructor receives them. A single dirty-flag word under the
 * instance lock records pending work. invalidateAll marks the word and requests a rebind,
 * executeBindings only zeroes it, and setVm just stores the view model.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class FragmentNameWalletBindingImpl extends FragmentNameWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids take slots 1 to 4 and the root takes slot 0, which gives the array size of 5
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_text_label, 1);
        sViewsWithIds.put(R.id.subtitle_label, 2);
        sViewsWithIds.put(R.id.gf_name, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // every bit set: all bindings dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNameWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array in one tree walk before the private constructor runs,
        // because the superclass call needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNameWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the root's tag removes the marker used to locate it, and setRootTag then stores
        // this binding on the root for later lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x2, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; the lock guards only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending. For example, 0x2 after construction gives true, and 0
            // after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException.
        if (BR.vm == variableId) {
            // Casting null succeeds, so a null value is stored as is.
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel Vm) {
        // Only assigns the field. No dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed, and false tells the superclass that
        // no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the word ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
        return;
    }
}
