/*
 * Concrete binding for fragment_mnemonic. The constructor asks the library to map the inflated
 * tree into five slots using a static id-to-slot table. It hands slots 1 to 4 to the base
 * constructor and keeps slot 0, the root ConstraintLayout. A long dirty flag, guarded by the
 * object's lock, is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings. No view is written during a binding pass.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class FragmentMnemonicBindingImpl extends FragmentMnemonicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are the indexes the constructor reads. For example, R.id.gs_switch maps to 2,
     * so bindings[2] is cast to GeoSelector. Slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.gs_switch, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMnemonicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, numbered 0 to 4, so the highest mapped slot, 4, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMnemonicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[4]
            , (com.zalnera.geocash.ui.widget.GeoSelector) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root after clearing the root's own tag.
        setRootTag(root);
        // Called last so every field is set before a rebind is requested. It turns the all-ones
        // initial flag into 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means pending. After construction the value is 0x2, so this returns
                // true until a binding pass runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the only variable handled. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.MnemonicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.MnemonicViewModel Vm) {
        // Stores the reference that getVm returns.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
