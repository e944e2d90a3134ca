/*
 * Concrete binding for activity_exchange: it locates the layout's views once and passes them to
 * the parent constructor. A static table maps each view id to a slot in the array that mapBindings
 * fills, and the private constructor casts each slot to its widget type. Setting vm only stores
 * the model and requests nothing. executeBindings just clears the dirty flags that invalidateAll
 * sets, and onFieldChange never reports a change.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityExchangeBindingImpl extends ActivityExchangeBinding  {

    /**
     * Null, so mapBindings treats no child as a nested binding, and slot 2 ends up holding a plain
     * View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids occupy slots 2 to 43. Slots 0 and 1 are the two outer containers, kept in
        // mboundView0 and mboundView1, which is why the array needs 44 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.included_loading_view, 2);
        sViewsWithIds.put(R.id.text_label, 3);
        sViewsWithIds.put(R.id.ll_exchange_tokens, 4);
        sViewsWithIds.put(R.id.ll_to_container, 5);
        sViewsWithIds.put(R.id.token_from_icon, 6);
        sViewsWithIds.put(R.id.token_from, 7);
        sViewsWithIds.put(R.id.arrow_icon, 8);
        sViewsWithIds.put(R.id.ll_from_container, 9);
        sViewsWithIds.put(R.id.token_to_icon, 10);
        sViewsWithIds.put(R.id.token_to, 11);
        sViewsWithIds.put(R.id.cl_small_exchange_tokens, 12);
        sViewsWithIds.put(R.id.small_icon_token_from, 13);
        sViewsWithIds.put(R.id.small_geoamount_from, 14);
        sViewsWithIds.put(R.id.arrow_icon_small, 15);
        sViewsWithIds.put(R.id.small_geoamount_to, 16);
        sViewsWithIds.put(R.id.small_icon_token_to, 17);
        sViewsWithIds.put(R.id.cl_swap_values_container, 18);
        sViewsWithIds.put(R.id.tv_minimum_received_label, 19);
        sViewsWithIds.put(R.id.geo_amount_minimum_received, 20);
        sViewsWithIds.put(R.id.tv_liquidity_label, 21);
        sViewsWithIds.put(R.id.geo_amount_liquidity_fee, 22);
        sViewsWithIds.put(R.id.cl_settings_send, 23);
        sViewsWithIds.put(R.id.ll_gas_price_container, 24);
        sViewsWithIds.put(R.id.tv_estimated_gas_fee, 25);
        sViewsWithIds.put(R.id.vertical_separator_view, 26);
        sViewsWithIds.put(R.id.ll_gas_limit_container, 27);
        sViewsWithIds.put(R.id.tv_gas_limit, 28);
        sViewsWithIds.put(R.id.refresh_manually_button, 29);
        sViewsWithIds.put(R.id.cl_buttons_tx_type, 30);
        sViewsWithIds.put(R.id.trader_button, 31);
        sViewsWithIds.put(R.id.standar_button, 32);
        sViewsWithIds.put(R.id.fast_button, 33);
        sViewsWithIds.put(R.id.advanced_settings_button, 34);
        sViewsWithIds.put(R.id.ll_advanced_settings_container, 35);
        sViewsWithIds.put(R.id.label_advances_settings, 36);
        sViewsWithIds.put(R.id.close_advanced_settings_button, 37);
        sViewsWithIds.put(R.id.gf_gas_price, 38);
        sViewsWithIds.put(R.id.gf_gas_limit, 39);
        sViewsWithIds.put(R.id.exchange_button, 40);
        sViewsWithIds.put(R.id.cl_refresh_layout, 41);
        sViewsWithIds.put(R.id.tv_msg_advisor, 42);
        sViewsWithIds.put(R.id.refresh_button, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is one more than the largest slot in sViewsWithIds (43). A smaller count would leave
        // no room for the last mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields. The casts follow the parent's parameter order, not
        // slot order. For example, the first argument, advancedSettingsButton, comes from slot 34,
        // which the table assigned to R.id.advanced_settings_button; the next, arrowIcon, comes
        // from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[40]
            , (android.widget.TextView) bindings[33]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[22]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[20]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[39]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[38]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[43]
            , (android.widget.ImageView) bindings[29]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[14]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the two outer containers drops the values mapBindings used to find
        // them. setRootTag then stores this binding on the root, so it can be found again from the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so that hasPendingBindings reports true
        // until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this binding sets. Since no expression reads it, any
                // nonzero value only means a rebind is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here; any other id leaves variableSet false, so the caller
        // learns the layout does not declare it.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel Vm) {
        // Only stores the model. It sets no dirty bit and requests no rebind, so no view is
        // refreshed by this call.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the parent is 0, so there is nothing to react to and false is
        // always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views to update, a rebind just resets the flags, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
