/*
 * Base type for the send screen binding. It exposes ten views from R.layout.activity_send_geo: the
 * address, amount, gas limit and gas price fields, the send, calculator, advanced-settings and
 * manual-refresh controls, the advanced-settings container and the estimated-fee text. It also
 * holds the SendGeoViewModel variable. Static inflate and bind overloads return the concrete
 * subclass, which fills the final fields once through the protected constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.SendGeoViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

/**
 * Binding for R.layout.activity_send_geo. It exposes the send form and the two manual gas fields.
 */
public abstract class ActivitySendGeoBinding extends ViewDataBinding {
  @NonNull
  public final TextView advancedSettingsButton;

  @NonNull
  public final TextView calculatorButton;

  @NonNull
  public final GeoField gfAddress;

  @NonNull
  public final GeoField gfAmount;

  @NonNull
  public final GeoField gfGasLimit;

  @NonNull
  public final GeoField gfGasPrice;

  @NonNull
  public final LinearLayout llAdvancedSettingsContainer;

  @NonNull
  public final ImageView refreshManuallyButton;

  @NonNull
  public final GeoButton sendButton;

  @NonNull
  public final TextView tvEstimatedGasFee;

  @Bindable
  protected SendGeoViewModel mVm;

  /**
   * Parameters follow the alphabetical order of the field names. With four GeoFields and three
   * TextViews among them, a swapped argument compiles but binds the wrong view.
   */
  protected ActivitySendGeoBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView advancedSettingsButton,
      TextView calculatorButton,
      GeoField gfAddress,
      GeoField gfAmount,
      GeoField gfGasLimit,
      GeoField gfGasPrice,
      LinearLayout llAdvancedSettingsContainer,
      ImageView refreshManuallyButton,
      GeoButton sendButton,
      TextView tvEstimatedGasFee) {
    // Runs first, then each final field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingsButton = advancedSettingsButton;
    this.calculatorButton = calculatorButton;
    this.gfAddress = gfAddress;
    this.gfAmount = gfAmount;
    this.gfGasLimit = gfGasLimit;
    this.gfGasPrice = gfGasPrice;
    this.llAdvancedSettingsContainer = llAdvancedSettingsContainer;
    this.refreshManuallyButton = refreshManuallyButton;
    this.sendButton = sendButton;
    this.tvEstimatedGasFee = tvEstimatedGasFee;
  }

  public abstract void setVm(@Nullable SendGeoViewModel vm);

  @Nullable
  public SendGeoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySendGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root immediately; false uses root only to size the new
    // root.
    return ViewDataBinding.<ActivitySendGeoBinding>inflateInternal(inflater, R.layout.activity_send_geo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivitySendGeoBinding>inflateInternal(inflater, R.layout.activity_send_geo, null, false, component);
  }

  public static ActivitySendGeoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendGeoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the mapper returning this layout's
    // binding.
    return (ActivitySendGeoBinding)bind(component, view, R.layout.activity_send_geo);
  }
}
