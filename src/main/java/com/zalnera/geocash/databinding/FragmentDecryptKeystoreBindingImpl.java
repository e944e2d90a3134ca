/*
 * Concrete binding for fragment_decrypt_keystore. The constructor has the library map the inflated
 * tree into a seven-slot array, guided by a static map from view id to slot. Five of the slots go
 * to the base class fields, and slots 0 and 1 are kept privately. The dirty flag is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, each under the
 * object's lock. No view is written during a binding pass.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class FragmentDecryptKeystoreBindingImpl extends FragmentDecryptKeystoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are the indexes the constructor reads. For example, R.id.included_switch maps
     * to 2, so bindings[2] becomes includedSwitch. Slots 0 and 1 are not listed, because they hold
     * the two private ConstraintLayouts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.included_switch, 2);
        sViewsWithIds.put(R.id.create_text_label, 3);
        sViewsWithIds.put(R.id.subtitle_label, 4);
        sViewsWithIds.put(R.id.geo_password, 5);
        sViewsWithIds.put(R.id.continue_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 has no id in the map, so this class reaches it only by its position in the array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDecryptKeystoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, numbered 0 to 6, which covers the highest mapped slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDecryptKeystoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which agrees with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoPassword) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root after the tags of both private layouts are cleared.
        setRootTag(root);
        // Called last, after every field is set. It replaces the all-ones initial flag value with
        // 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the same lock that hasPendingBindings and
                // executeBindings use.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is pending. That is true right after construction,
            // when the value is 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Other ids return false, and a value of the wrong type fails the
        // cast.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.DecryptKeystoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.DecryptKeystoreViewModel Vm) {
        // Stores the reference that getVm returns.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed up is 0, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
