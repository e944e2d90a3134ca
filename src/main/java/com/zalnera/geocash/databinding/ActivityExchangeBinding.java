/*
 * Holds typed references to the views of the activity_exchange layout, plus a bindable
 * ExchangeViewModel slot, so screen code can reach widgets without looking them up by id. Every
 * static inflate and bind factory passes R.layout.activity_exchange to ViewDataBinding. Because
 * this class is abstract, what comes back is always a concrete subclass, which passes the found
 * views into the protected constructor, where they are stored in final fields. The model is
 * written through the abstract setVm, which the subclass implements, and read back through getVm.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

/**
 * Abstract because setVm has no body here. Instances come only from the static factories below,
 * whose result is a subclass that supplies it.
 */
public abstract class ActivityExchangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView advancedSettingsButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIconSmall;

  @NonNull
  public final ConstraintLayout clButtonsTxType;

  @NonNull
  public final ConstraintLayout clRefreshLayout;

  @NonNull
  public final ConstraintLayout clSettingsSend;

  @NonNull
  public final ConstraintLayout clSmallExchangeTokens;

  @NonNull
  public final ConstraintLayout clSwapValuesContainer;

  @NonNull
  public final ImageView closeAdvancedSettingsButton;

  @NonNull
  public final GeoButton exchangeButton;

  @NonNull
  public final TextView fastButton;

  @NonNull
  public final GeoAmount geoAmountLiquidityFee;

  @NonNull
  public final GeoAmount geoAmountMinimumReceived;

  @NonNull
  public final GeoField gfGasLimit;

  @NonNull
  public final GeoField gfGasPrice;

  /**
   * Typed only as View, so callers get just the generic View API on it, such as visibility and
   * click listeners.
   */
  @NonNull
  public final View includedLoadingView;

  @NonNull
  public final TextView labelAdvancesSettings;

  @NonNull
  public final ConstraintLayout llAdvancedSettingsContainer;

  @NonNull
  public final LinearLayoutCompat llExchangeTokens;

  @NonNull
  public final LinearLayoutCompat llFromContainer;

  @NonNull
  public final LinearLayout llGasLimitContainer;

  @NonNull
  public final LinearLayout llGasPriceContainer;

  @NonNull
  public final LinearLayoutCompat llToContainer;

  @NonNull
  public final GeoButton refreshButton;

  @NonNull
  public final ImageView refreshManuallyButton;

  @NonNull
  public final GeoAmount smallGeoamountFrom;

  @NonNull
  public final GeoAmount smallGeoamountTo;

  @NonNull
  public final ImageView smallIconTokenFrom;

  @NonNull
  public final ImageView smallIconTokenTo;

  @NonNull
  public final TextView standarButton;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final GeoAmount tokenFrom;

  @NonNull
  public final ImageView tokenFromIcon;

  @NonNull
  public final GeoAmount tokenTo;

  @NonNull
  public final ImageView tokenToIcon;

  @NonNull
  public final TextView traderButton;

  @NonNull
  public final TextView tvEstimatedGasFee;

  @NonNull
  public final TextView tvGasLimit;

  @NonNull
  public final TextView tvLiquidityLabel;

  @NonNull
  public final TextView tvMinimumReceivedLabel;

  @NonNull
  public final TextView tvMsgAdvisor;

  @NonNull
  public final View verticalSeparatorView;

  @Bindable
  protected ExchangeViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored into fields of the same name in exactly this parameter order, with no
   * checks, so a caller passing them in a different order would silently swap widgets.
   */
  protected ActivityExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advancedSettingsButton, ImageView arrowIcon, ImageView arrowIconSmall,
      ConstraintLayout clButtonsTxType, ConstraintLayout clRefreshLayout,
      ConstraintLayout clSettingsSend, ConstraintLayout clSmallExchangeTokens,
      ConstraintLayout clSwapValuesContainer, ImageView closeAdvancedSettingsButton,
      GeoButton exchangeButton, TextView fastButton, GeoAmount geoAmountLiquidityFee,
      GeoAmount geoAmountMinimumReceived, GeoField gfGasLimit, GeoField gfGasPrice,
      View includedLoadingView, TextView labelAdvancesSettings,
      ConstraintLayout llAdvancedSettingsContainer, LinearLayoutCompat llExchangeTokens,
      LinearLayoutCompat llFromContainer, LinearLayout llGasLimitContainer,
      LinearLayout llGasPriceContainer, LinearLayoutCompat llToContainer, GeoButton refreshButton,
      ImageView refreshManuallyButton, GeoAmount smallGeoamountFrom, GeoAmount smallGeoamountTo,
      ImageView smallIconTokenFrom, ImageView smallIconTokenTo, TextView standarButton,
      AppCompatTextView textLabel, GeoAmount tokenFrom, ImageView tokenFromIcon, GeoAmount tokenTo,
      ImageView tokenToIcon, TextView traderButton, TextView tvEstimatedGasFee, TextView tvGasLimit,
      TextView tvLiquidityLabel, TextView tvMinimumReceivedLabel, TextView tvMsgAdvisor,
      View verticalSeparatorView) {
    // The base class is set up first; it keeps the root view and the binding component before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingsButton = advancedSettingsButton;
    this.arrowIcon = arrowIcon;
    this.arrowIconSmall = arrowIconSmall;
    this.clButtonsTxType = clButtonsTxType;
    this.clRefreshLayout = clRefreshLayout;
    this.clSettingsSend = clSettingsSend;
    this.clSmallExchangeTokens = clSmallExchangeTokens;
    this.clSwapValuesContainer = clSwapValuesContainer;
    this.closeAdvancedSettingsButton = closeAdvancedSettingsButton;
    this.exchangeButton = exchangeButton;
    this.fastButton = fastButton;
    this.geoAmountLiquidityFee = geoAmountLiquidityFee;
    this.geoAmountMinimumReceived = geoAmountMinimumReceived;
    this.gfGasLimit = gfGasLimit;
    this.gfGasPrice = gfGasPrice;
    this.includedLoadingView = includedLoadingView;
    this.labelAdvancesSettings = labelAdvancesSettings;
    this.llAdvancedSettingsContainer = llAdvancedSettingsContainer;
    this.llExchangeTokens = llExchangeTokens;
    this.llFromContainer = llFromContainer;
    this.llGasLimitContainer = llGasLimitContainer;
    this.llGasPriceContainer = llGasPriceContainer;
    this.llToContainer = llToContainer;
    this.refreshButton = refreshButton;
    this.refreshManuallyButton = refreshManuallyButton;
    this.smallGeoamountFrom = smallGeoamountFrom;
    this.smallGeoamountTo = smallGeoamountTo;
    this.smallIconTokenFrom = smallIconTokenFrom;
    this.smallIconTokenTo = smallIconTokenTo;
    this.standarButton = standarButton;
    this.textLabel = textLabel;
    this.tokenFrom = tokenFrom;
    this.tokenFromIcon = tokenFromIcon;
    this.tokenTo = tokenTo;
    this.tokenToIcon = tokenToIcon;
    this.traderButton = traderButton;
    this.tvEstimatedGasFee = tvEstimatedGasFee;
    this.tvGasLimit = tvGasLimit;
    this.tvLiquidityLabel = tvLiquidityLabel;
    this.tvMinimumReceivedLabel = tvMinimumReceivedLabel;
    this.tvMsgAdvisor = tvMsgAdvisor;
    this.verticalSeparatorView = verticalSeparatorView;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model triggers any view
   * updates.
   */
  public abstract void setVm(@Nullable ExchangeViewModel vm);

  @Nullable
  public ExchangeViewModel getVm() {
    return mVm;
  }

  /**
   * Fills in the default binding component, so callers need not supply one.
   */
  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added under root. With false, root only
    // supplies layout parameters, or nothing when it is null.
    return ViewDataBinding.<ActivityExchangeBinding>inflateInternal(inflater, R.layout.activity_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params written on the XML root are not resolved against any
    // container.
    return ViewDataBinding.<ActivityExchangeBinding>inflateInternal(inflater, R.layout.activity_exchange, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one. The view is expected to be the
   * root of activity_exchange.
   */
  public static ActivityExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view maps to activity_exchange, whose binding class is this
    // one.
    return (ActivityExchangeBinding)bind(component, view, R.layout.activity_exchange);
  }
}
