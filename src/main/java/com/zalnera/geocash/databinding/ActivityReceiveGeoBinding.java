/*
 * Gives typed, final access to the receive screen's QR image, address text, share button and
 * selector container, plus a bindable ReceiveGeoViewModel slot. A subclass supplies the four views
 * and implements setVm. The static factories inflate or attach R.layout.activity_receive_geo
 * through the data binding library and cast the result to this type.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.ReceiveGeoViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;

public abstract class ActivityReceiveGeoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ConstraintLayout selectorContainer;

  @NonNull
  public final GeoButton shareKeyButton;

  @NonNull
  public final TextView tvAddress;

  /**
   * Read through getVm and assigned by the subclass's setVm.
   */
  @Bindable
  protected ReceiveGeoViewModel mVm;

  /**
   * Views are stored in the order given, so the subclass must pass them in this order.
   */
  protected ActivityReceiveGeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQr, ConstraintLayout selectorContainer, GeoButton shareKeyButton,
      TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQr = ivQr;
    this.selectorContainer = selectorContainer;
    this.shareKeyButton = shareKeyButton;
    this.tvAddress = tvAddress;
  }

  public abstract void setVm(@Nullable ReceiveGeoViewModel vm);

  @Nullable
  public ReceiveGeoViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static ActivityReceiveGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. The cast expects this
    // layout's binding to be this type.
    return (ActivityReceiveGeoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_receive_geo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout params from the layout file are dropped.
    return (ActivityReceiveGeoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_receive_geo, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityReceiveGeoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveGeoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceiveGeoBinding)bind(component, view, R.layout.activity_receive_geo);
  }
}
