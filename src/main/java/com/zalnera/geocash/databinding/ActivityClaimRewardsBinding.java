package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

/**
 * Typed access to the views with ids in activity_claim_rewards, plus the screen's
 * ClaimRewardsViewModel variable. A subclass supplies the views and implements setVm.
 */
public abstract class ActivityClaimRewardsBinding extends ViewDataBinding {
    @NonNull
    public final TextView advancedSettingsButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clButtonsTxType;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRefreshLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSettingsSend;
    @NonNull
    public final ImageView closeAdvancedSettingsButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView createTextLabel;
    @NonNull
    public final TextView fastButton;
    @NonNull
    public final GeoAmount geoAmountToClaim;
    @NonNull
    public final GeoAmount geoAmountToClaimBasedGeo;
    @NonNull
    public final GeoField gfGasLimit;
    @NonNull
    public final GeoField gfGasPrice;
    @NonNull
    public final android.view.View includedLoadingView;
    @NonNull
    public final TextView labelAdvancesSettings;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llAdvancedSettingsContainer;
    @NonNull
    public final LinearLayout llGasLimitContainer;
    @NonNull
    public final LinearLayout llGasPriceContainer;
    @NonNull
    public final GeoButton refreshButton;
    @NonNull
    public final ImageView refreshManuallyButton;
    @NonNull
    public final GeoButton sendButton;
    @NonNull
    public final TextView standarButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleLabel;
    @NonNull
    public final TextView traderButton;
    @NonNull
    public final TextView tvEstimatedGasFee;
    @NonNull
    public final TextView tvGasLimit;
    @NonNull
    public final TextView tvMsgAdvisor;
    @NonNull
    public final View verticalSeparatorView;
    /**
     * Written only through setVm, and null until the first call.
     */
    @Bindable
    protected ClaimRewardsViewModel mVm;

    /**
     * Parameter order is fixed by the subclass call, and each view passed must be the one with the
     * matching id. The fields are final, so a view cannot be swapped after construction.
     */
    protected ActivityClaimRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView advancedSettingsButton
        , androidx.constraintlayout.widget.ConstraintLayout clButtonsTxType
        , androidx.constraintlayout.widget.ConstraintLayout clRefreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout clSettingsSend
        , ImageView closeAdvancedSettingsButton
        , androidx.appcompat.widget.AppCompatTextView createTextLabel
        , TextView fastButton
        , GeoAmount geoAmountToClaim
        , GeoAmount geoAmountToClaimBasedGeo
        , GeoField gfGasLimit
        , GeoField gfGasPrice
        , android.view.View includedLoadingView
        , TextView labelAdvancesSettings
        , androidx.constraintlayout.widget.ConstraintLayout llAdvancedSettingsContainer
        , LinearLayout llGasLimitContainer
        , LinearLayout llGasPriceContainer
        , GeoButton refreshButton
        , ImageView refreshManuallyButton
        , GeoButton sendButton
        , TextView standarButton
        , androidx.appcompat.widget.AppCompatTextView subtitleLabel
        , TextView traderButton
        , TextView tvEstimatedGasFee
        , TextView tvGasLimit
        , TextView tvMsgAdvisor
        , View verticalSeparatorView
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks. The subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.advancedSettingsButton = advancedSettingsButton;
        this.clButtonsTxType = clButtonsTxType;
        this.clRefreshLayout = clRefreshLayout;
        this.clSettingsSend = clSettingsSend;
        this.closeAdvancedSettingsButton = closeAdvancedSettingsButton;
        this.createTextLabel = createTextLabel;
        this.fastButton = fastButton;
        this.geoAmountToClaim = geoAmountToClaim;
        this.geoAmountToClaimBasedGeo = geoAmountToClaimBasedGeo;
        this.gfGasLimit = gfGasLimit;
        this.gfGasPrice = gfGasPrice;
        this.includedLoadingView = includedLoadingView;
        this.labelAdvancesSettings = labelAdvancesSettings;
        this.llAdvancedSettingsContainer = llAdvancedSettingsContainer;
        this.llGasLimitContainer = llGasLimitContainer;
        this.llGasPriceContainer = llGasPriceContainer;
        this.refreshButton = refreshButton;
        this.refreshManuallyButton = refreshManuallyButton;
        this.sendButton = sendButton;
        this.standarButton = standarButton;
        this.subtitleLabel = subtitleLabel;
        this.traderButton = traderButton;
        this.tvEstimatedGasFee = tvEstimatedGasFee;
        this.tvGasLimit = tvGasLimit;
        this.tvMsgAdvisor = tvMsgAdvisor;
        this.verticalSeparatorView = verticalSeparatorView;
    }

    /**
     * Inflates the layout with the default binding component and returns its binding.
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup to which the inflated view will be added.
     * @param attachToRoot Whether to attach the inflated view to the root ViewGroup.
     * @return The inflated result of the layout
     */
    @NonNull
    public static ActivityClaimRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component. Prefer
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup to which the inflated view will be added. This can be null.
     * @param attachToRoot Whether to attach the inflated view to the root ViewGroup.
     * @param bindingComponent The DataBindingComponent
     * @return The inflated result of the layout
     */
    @Deprecated
    @NonNull
    public static ActivityClaimRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates and binds R.layout.activity_claim_rewards. The result is typed as this class,
        // so the layout id must stay the one this binding belongs to.
        return ViewDataBinding.<ActivityClaimRewardsBinding>inflateInternal(inflater, R.layout.activity_claim_rewards, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent, using the given binding component. Prefer
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater
     * @param bindingComponent The DataBindingComponent
     * @return The inflated result of the layout
     */
    @Deprecated
    @NonNull
    public static ActivityClaimRewardsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the root element's layout_* attributes are not applied to a parent and
        // the view is not attached anywhere.
        return ViewDataBinding.<ActivityClaimRewardsBinding>inflateInternal(inflater, R.layout.activity_claim_rewards, null, false, bindingComponent);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     *
     * @param inflater The LayoutInflater
     * @return The inflated result of the layout
     */
    @NonNull
    public static ActivityClaimRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view with the given binding component. Prefer
     * {@link #bind(View)}.
     *
     * @param view The view
     * @param bindingComponent The DataBindingComponent
     * @return The bound result of the view
     */
    @Deprecated
    @NonNull
    public static ActivityClaimRewardsBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build. A view inflated from another
        // layout cannot be bound as this type.
        return (ActivityClaimRewardsBinding)bind(bindingComponent, view, R.layout.activity_claim_rewards);
    }

    /**
     * Binds an already inflated view using the default binding component.
     *
     * @param root The root view of the inflated layout
     * @return The bound result of the view
     */
    @NonNull
    public static ActivityClaimRewardsBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Stores the view model used by the layout. Passing null clears it.
     */
    public abstract void setVm(@Nullable ClaimRewardsViewModel Vm);
    @Nullable
    public ClaimRewardsViewModel getVm() {
        // Returns whatever setVm last stored, or null before any call.
        return mVm;
    }

}
