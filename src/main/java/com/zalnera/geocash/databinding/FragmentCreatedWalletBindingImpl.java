/*
 * Fills FragmentCreatedWalletBinding's fields from the inflated fragment_created_wallet tree and
 * keeps a CreatedWalletViewModel reference. mapBindings builds a 13-slot array: slot 0 is the root
 * LinearLayout, slot 1 is an inner ConstraintLayout kept privately, and slots 2 to 12 come from
 * the id table. The private constructor casts the slots, clears two tags and schedules a first
 * pass. A flag word locked on this is set by invalidateAll and cleared by executeBindings, which
 * updates no view.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.CreatedWalletViewModel;

public class FragmentCreatedWalletBindingImpl extends FragmentCreatedWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 12 come from these ids. Slots 0 and 1 have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includedToolbar, 2);
        sViewsWithIds.put(R.id.top_constraint_layout, 3);
        sViewsWithIds.put(R.id.geo_amount, 4);
        sViewsWithIds.put(R.id.geo_diff, 5);
        sViewsWithIds.put(R.id.tv_label_address, 6);
        sViewsWithIds.put(R.id.tv_text_fee, 7);
        sViewsWithIds.put(R.id.tv_label_alias, 8);
        sViewsWithIds.put(R.id.tv_text_alias, 9);
        sViewsWithIds.put(R.id.tv_label_private_key, 10);
        sViewsWithIds.put(R.id.tv_text_private_key, 11);
        sViewsWithIds.put(R.id.start_button, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentCreatedWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCreatedWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: geo_amount at slot 4
        // comes first, and start_button at slot 12 comes fourth.
        super(bindingComponent, root, 0, (com.zalnera.geocash.ui.widget.GeoAmount) bindings[4]
            , (com.zalnera.geocash.ui.widget.GeoDiff) bindings[5]
            , (android.view.View) bindings[2]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is not exposed as a parent field, and only this class holds it.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called after both private views are set, so the first pass sees every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, leaving one pass pending until
                // executeBindings.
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
        // Only BR.vm is accepted. A value of another type than CreatedWalletViewModel throws
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((CreatedWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable CreatedWalletViewModel Vm) {
        // Only stores the model. No flag or rebind request follows, so no view changes.
        this.mVm = Vm;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
