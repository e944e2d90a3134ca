/*
 * Binding for the activity_load_wallet layout that exposes no view fields, only a bindable
 * LoadWalletViewModel slot, so screen code reaches the layout through the model and the root view.
 * Every static factory passes R.layout.activity_load_wallet to ViewDataBinding, which returns a
 * concrete subclass, since this class is abstract. setVm is left to that subclass, and getVm
 * returns what it stored.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.LoadWalletViewModel;

public abstract class ActivityLoadWalletBinding extends ViewDataBinding {
  /**
   * Null until setVm runs; getVm returns it as is.
   */
  @Bindable
  protected LoadWalletViewModel mVm;

  /**
   * Only forwards to the base class, since there are no view fields to assign.
   */
  protected ActivityLoadWalletBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LoadWalletViewModel vm);

  @Nullable
  public LoadWalletViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoadWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadWalletBinding>inflateInternal(inflater, R.layout.activity_load_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment means the XML root's layout params are not resolved against
    // a container.
    return ViewDataBinding.<ActivityLoadWalletBinding>inflateInternal(inflater, R.layout.activity_load_wallet, null, false, component);
  }

  /**
   * Wraps an already inflated view, which is expected to be the root of activity_load_wallet.
   */
  public static ActivityLoadWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view maps to activity_load_wallet.
    return (ActivityLoadWalletBinding)bind(component, view, R.layout.activity_load_wallet);
  }
}
