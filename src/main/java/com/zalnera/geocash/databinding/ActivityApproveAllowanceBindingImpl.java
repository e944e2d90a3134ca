/*
 * Concrete binding for the approve-allowance layout. Its static table assigns each view with an id
 * a slot, mapBindings fills a 25-slot array from the root in one pass, and the private constructor
 * casts each slot into the typed fields of the parent class. A dirty-flag word tracks pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings clears it. No view
 * property is bound to the view model, so running bindings changes nothing on screen, and storing
 * a model through setVm schedules no rebind.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityApproveAllowanceBindingImpl extends ActivityApproveAllowanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Outside the constructor, read and written only inside synchronized(this) blocks; a nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags;
    /**
     * The root LinearLayout in slot 0 of the bindings array; it has no entry in the id table, so
     * it is kept here rather than in a public field.
     */
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers 1 to 24 must agree with the bindings[] indexes used in the private
        // constructor; for example, tv_gas_limit goes to slot 9, which becomes the tvGasLimit
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_text_label, 1);
        sViewsWithIds.put(R.id.tv_wallet_to_approve, 2);
        sViewsWithIds.put(R.id.tv_approve_transaction_subtitle, 3);
        sViewsWithIds.put(R.id.cl_settings_send, 4);
        sViewsWithIds.put(R.id.ll_gas_price_container, 5);
        sViewsWithIds.put(R.id.tv_estimated_gas_fee, 6);
        sViewsWithIds.put(R.id.vertical_separator_view, 7);
        sViewsWithIds.put(R.id.ll_gas_limit_container, 8);
        sViewsWithIds.put(R.id.tv_gas_limit, 9);
        sViewsWithIds.put(R.id.refresh_manually_button, 10);
        sViewsWithIds.put(R.id.cl_buttons_tx_type, 11);
        sViewsWithIds.put(R.id.trader_button, 12);
        sViewsWithIds.put(R.id.standar_button, 13);
        sViewsWithIds.put(R.id.fast_button, 14);
        sViewsWithIds.put(R.id.advanced_settings_button, 15);
        sViewsWithIds.put(R.id.ll_advanced_settings_container, 16);
        sViewsWithIds.put(R.id.label_advances_settings, 17);
        sViewsWithIds.put(R.id.close_advanced_settings_button, 18);
        sViewsWithIds.put(R.id.gf_gas_price, 19);
        sViewsWithIds.put(R.id.gf_gas_limit, 20);
        sViewsWithIds.put(R.id.approve_button, 21);
        sViewsWithIds.put(R.id.cl_refresh_layout, 22);
        sViewsWithIds.put(R.id.tv_msg_advisor, 23);
        sViewsWithIds.put(R.id.refresh_button, 24);
    }

    public ActivityApproveAllowanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root slot plus the 24 views with ids; mapBindings walks the view tree once and
        // returns them as an Object array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityApproveAllowanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[15]
                , (com.zalnera.geocash.ui.widget.GeoButton) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.TextView) bindings[14]
                , (com.zalnera.geocash.ui.widget.GeoField) bindings[20]
                , (com.zalnera.geocash.ui.widget.GeoField) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (com.zalnera.geocash.ui.widget.GeoButton) bindings[24]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[7]
        );
        // -1 marks every flag dirty, but invalidateAll just below overwrites it with 0x2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only flag used; the plain assignment drops any other bits.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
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
        // Only BR.vm is accepted. Any other id returns false so the caller knows it was
        // not applied.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel Vm) {
        // Stores the model only: no dirty bit is set, and no rebind or property-change notice
        // follows.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this does; hasPendingBindings returns false afterwards until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
