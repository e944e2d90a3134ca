/*
 * Wraps the calculator screen's inflated layout, giving typed access to its views and holding a
 * calculator view model. The static table assigns each view id a slot, mapBindings fills a 12-slot
 * array from the view tree, and the private constructor passes those slots to the base class while
 * keeping slot 0, the root LinearLayout, for itself. A dirty-flag word guarded by the instance
 * lock records whether a rebind is pending: invalidateAll sets it and executeBindings clears it
 * without writing to any view.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityCalculatorBindingImpl extends ActivityCalculatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Slot 0 is not listed because the root is taken at index 0 directly; the ids fill slots 1
        // to 11, so the array needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutDefaultHeader, 1);
        sViewsWithIds.put(R.id.create_text_label, 2);
        sViewsWithIds.put(R.id.subtitle_label, 3);
        sViewsWithIds.put(R.id.top_container, 4);
        sViewsWithIds.put(R.id.et_geo, 5);
        sViewsWithIds.put(R.id.scale_container, 6);
        sViewsWithIds.put(R.id.top_arrow, 7);
        sViewsWithIds.put(R.id.number_picker, 8);
        sViewsWithIds.put(R.id.bottom_arrow, 9);
        sViewsWithIds.put(R.id.bottom_container, 10);
        sViewsWithIds.put(R.id.tv_amount_converted, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityCalculatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must be one more than the highest slot in the table; with a smaller count,
        // tv_amount_converted at slot 11 would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts follow the
        // base constructor's parameter order, not slot order: bottom_arrow at slot 9 comes first
        // and top_container at slot 4 comes tenth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.view.View) bindings[1]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root view; setRootTag then records this binding on the
        // root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the initial -1, with the single bit 0x2,
                // so hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial -1 and 0x2 mean a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and its value must be a CalculatorViewModel or the cast
        // throws. Other ids return false, so the caller can tell the variable is not declared
        // here.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel Vm) {
        // Stores the reference only; nothing is notified, no rebind is requested, and
        // executeBindings writes nothing to views from it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no watched fields, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
}
