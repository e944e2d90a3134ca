/*
 * Wraps the claim-rewards screen's inflated layout, giving typed access to its amount displays,
 * gas fields, transaction-type buttons and refresh controls, and holding a claim-rewards view
 * model. mapBindings fills a 28-slot array using the static id table. The private constructor
 * passes 26 of those slots to the base class and keeps slot 0, the root LinearLayout, and slot 1,
 * an inner ConstraintLayout, as private fields. A dirty-flag word guarded by the instance lock
 * tracks whether a rebind is pending: invalidateAll sets it and executeBindings clears it without
 * updating any view.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityClaimRewardsBindingImpl extends ActivityClaimRewardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed: slot 0 is the root, and slot 1 is a ConstraintLayout found
        // through its layout tag rather than an id. The ids fill slots 2 to 27, which gives the
        // 28-entry array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.included_loading_view, 2);
        sViewsWithIds.put(R.id.create_text_label, 3);
        sViewsWithIds.put(R.id.subtitle_label, 4);
        sViewsWithIds.put(R.id.geo_amount_to_claim, 5);
        sViewsWithIds.put(R.id.geo_amount_to_claim_based_geo, 6);
        sViewsWithIds.put(R.id.cl_settings_send, 7);
        sViewsWithIds.put(R.id.ll_gas_price_container, 8);
        sViewsWithIds.put(R.id.tv_estimated_gas_fee, 9);
        sViewsWithIds.put(R.id.vertical_separator_view, 10);
        sViewsWithIds.put(R.id.ll_gas_limit_container, 11);
        sViewsWithIds.put(R.id.tv_gas_limit, 12);
        sViewsWithIds.put(R.id.refresh_manually_button, 13);
        sViewsWithIds.put(R.id.cl_buttons_tx_type, 14);
        sViewsWithIds.put(R.id.trader_button, 15);
        sViewsWithIds.put(R.id.standar_button, 16);
        sViewsWithIds.put(R.id.fast_button, 17);
        sViewsWithIds.put(R.id.advanced_settings_button, 18);
        sViewsWithIds.put(R.id.ll_advanced_settings_container, 19);
        sViewsWithIds.put(R.id.label_advances_settings, 20);
        sViewsWithIds.put(R.id.close_advanced_settings_button, 21);
        sViewsWithIds.put(R.id.gf_gas_price, 22);
        sViewsWithIds.put(R.id.gf_gas_limit, 23);
        sViewsWithIds.put(R.id.send_button, 24);
        sViewsWithIds.put(R.id.cl_refresh_layout, 25);
        sViewsWithIds.put(R.id.tv_msg_advisor, 26);
        sViewsWithIds.put(R.id.refresh_button, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityClaimRewardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 must be one more than the highest slot in the table, which is 27 for
        // refresh_button; with a smaller count that view would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityClaimRewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts follow the
        // ActivityClaimRewardsBinding constructor's parameter order: advancedSettingsButton comes
        // first and receives bindings[18], the slot of advanced_settings_button. gfGasLimit takes
        // slot 23 and gfGasPrice slot 22, so swapping two casts of the same type would wire a
        // field to the wrong view with no error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[5]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[6]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[23]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[22]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag below then records this binding on the
        // root view so a later bind can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Slot 1 was found by its tag, so that tag is cleared as well.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after both private fields are set, so the rebind is requested only once every view
        // reference is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the initial -1, with the single bit 0x2;
                // hasPendingBindings then reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial -1 or 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and the value must be a ClaimRewardsViewModel or the cast throws.
        // Other ids return false.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel Vm) {
        // Stores the reference only; no notification or rebind follows, and executeBindings does
        // not read it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields there is nothing to react to, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll, so a reset cannot interleave with a new
            // invalidation.
            mDirtyFlags = 0;
        }
    }
}
