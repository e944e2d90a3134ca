/*
 * Concrete binding for the send screen. The constructor maps the inflated tree into a views array
 * using the id table below, hands the views to the parent and marks the binding dirty. The rebind
 * that requestRebind schedules reaches executeBindings, which only clears the flags because no
 * expression reads the vm. setVariable routes the generic vm id to setVm.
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

/**
 * Binds R.layout.activity_send_geo. No expressions are bound, so the vm is only stored.
 */
public class ActivitySendGeoBindingImpl extends ActivitySendGeoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ten ids plus
        // the root give the size 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gf_address, 1);
        sViewsWithIds.put(R.id.gf_amount, 2);
        sViewsWithIds.put(R.id.calculator_button, 3);
        sViewsWithIds.put(R.id.tv_estimated_gas_fee, 4);
        sViewsWithIds.put(R.id.refresh_manually_button, 5);
        sViewsWithIds.put(R.id.advanced_settings_button, 6);
        sViewsWithIds.put(R.id.ll_advanced_settings_container, 7);
        sViewsWithIds.put(R.id.gf_gas_price, 8);
        sViewsWithIds.put(R.id.gf_gas_limit, 9);
        sViewsWithIds.put(R.id.send_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so a binding is pending from construction. Zero means nothing is
     * left to bind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySendGeoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySendGeoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, not by slot, so every cast index must
        // match the table. For example, bindings[6] is the view put under
        // advanced_settings_button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[1]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[2]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[9]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The root LinearLayout is slot 0. Its layout tag is cleared once mapped, and setRootTag
        // then stores this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Only the vm id is accepted and any other id returns false. A variable of the wrong type
        // fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.SendGeoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.SendGeoViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to views. Clearing the flags makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
