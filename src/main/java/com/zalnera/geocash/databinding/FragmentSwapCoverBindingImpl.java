/*
 * Supplies the concrete view lookup and dirty-flag bookkeeping for the swap-cover layout, but
 * binds no expressions. It maps five view slots and stores the view model without scheduling any
 * work for it. Its executeBindings only clears the flags, so a pending bind is reported only from
 * an invalidateAll until the next pass.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class FragmentSwapCoverBindingImpl extends FragmentSwapCoverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found through these ids. Slots 0 and 1 (the LinearLayoutCompat and the
        // ConstraintLayout) are not in the map, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_label, 2);
        sViewsWithIds.put(R.id.subtitle_label, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
    }

    public FragmentSwapCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSwapCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor: slot 4 is continueButton, 0 is llMainLayout,
        // 1 is selectorContainer, 3 is subtitleLabel and 2 is textLabel.
        super(bindingComponent, root, 0
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.llMainLayout.setTag(null);
        this.selectorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. Because executeBindings only clears them, this
                // does nothing more than mark a bind as pending.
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
            setVm((com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel Vm) {
        // Raises no dirty bit and requests no rebind, because no view in executeBindings reads
        // from the vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
