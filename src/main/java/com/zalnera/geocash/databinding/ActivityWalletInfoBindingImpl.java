/*
 * Fills ActivityWalletInfoBinding's view fields from the inflated activity_wallet_info tree and
 * holds the model slot. mapBindings builds a 12-slot array, with the root at slot 0 and the eleven
 * listed ids at slots 1 to 11. The private constructor casts the slots into the parent's fields
 * and schedules a first pass. Dirty state is one long guarded by this: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.WalletInfoViewModel;

public class ActivityWalletInfoBindingImpl extends ActivityWalletInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each non-root slot from 1 to 11 has an id entry here. Only slot 0, the root
        // LinearLayout, has none.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.included_loading_view, 1);
        sViewsWithIds.put(R.id.geo_amount, 2);
        sViewsWithIds.put(R.id.ll_history_container, 3);
        sViewsWithIds.put(R.id.tv_diff, 4);
        sViewsWithIds.put(R.id.gf_wallet_name, 5);
        sViewsWithIds.put(R.id.gf_wallet_address, 6);
        sViewsWithIds.put(R.id.gp_private_key, 7);
        sViewsWithIds.put(R.id.bottom_margin, 8);
        sViewsWithIds.put(R.id.cl_encrypt_layout, 9);
        sViewsWithIds.put(R.id.gs_main_wallet, 10);
        sViewsWithIds.put(R.id.delete_wallet_button, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWalletInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, covering slots 0 to 11, so adding an id at slot 12 would require
        // raising it to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWalletInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so bindings[8], bottom_margin, comes
        // first. The 0 means there are no observable local fields.
        super(bindingComponent, root, 0, (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[11]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[2]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[6]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[5]
            , (com.zalnera.geocash.ui.widget.GeoPassword) bindings[7]
            , (com.zalnera.geocash.ui.widget.GeoSwitch) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, so a pass stays pending from
                // construction until executeBindings.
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
        // Only BR.vm is accepted. A value of another type than WalletInfoViewModel throws
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((WalletInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only. No dirty bit is set and no rebind is requested, so the layout is not
     * updated by it.
     */
    public void setVm(@Nullable WalletInfoViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect of a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable field is tracked.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
