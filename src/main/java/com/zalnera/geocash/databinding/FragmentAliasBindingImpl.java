/*
 * Links the fragment_alias view tree to FragmentAliasBinding's fields and keeps an AliasViewModel
 * reference. The public constructor has mapBindings fill an 8-slot array, with the root at 0 and
 * the seven ids at 1 to 7. The private constructor casts these into the parent's fields, then
 * schedules a first pass. A flag word locked on this marks pending work: invalidateAll sets it,
 * and executeBindings clears it without writing to any view.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel;

public class FragmentAliasBindingImpl extends FragmentAliasBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.includedToolbar must match the layout's id exactly, and slots 1 to 7 follow the
        // order given here.
        sViewsWithIds.put(R.id.includedToolbar, 1);
        sViewsWithIds.put(R.id.included_loading_view, 2);
        sViewsWithIds.put(R.id.create_text_label, 3);
        sViewsWithIds.put(R.id.subtitle_label, 4);
        sViewsWithIds.put(R.id.gf_alias, 5);
        sViewsWithIds.put(R.id.skip_step_button, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAliasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus seven ids, so any new slot index must stay under this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAliasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered by the parent's parameters, so continue_button at slot 7 goes first, and 0 local
        // fields are observed.
        super(bindingComponent, root, 0, (com.zalnera.geocash.ui.widget.GeoButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value, so one pass is pending until
                // executeBindings clears it.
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
        // Only BR.vm is accepted. A value of another type than AliasViewModel throws
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((AliasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable AliasViewModel Vm) {
        // Storing the model sets no flag and requests no rebind, so views stay as they are.
        this.mVm = Vm;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change returns false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
