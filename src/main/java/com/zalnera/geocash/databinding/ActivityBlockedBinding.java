/*
 * Declares the binding type for the activity_blocked layout, which exposes no view fields and only
 * a bindable BlockedViewModel slot. Callers get an instance through the static inflate or bind
 * helpers, which route the layout id through ViewDataBinding to the concrete subclass.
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
import com.zalnera.geocash.ui.maintenances.viewmodel.BlockedViewModel;

public abstract class ActivityBlockedBinding extends ViewDataBinding {
  /**
   * Holds whatever setVm last stored; getVm returns it, null until set.
   */
  @Bindable
  protected BlockedViewModel mVm;

  /**
   * Passes the local field count through unchanged; the subclass supplies 0.
   */
  protected ActivityBlockedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable BlockedViewModel vm);

  @Nullable
  public BlockedViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit binding component instead of the default one.
    return ViewDataBinding.<ActivityBlockedBinding>inflateInternal(inflater, R.layout.activity_blocked, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attachToRoot is forced to false.
    return ViewDataBinding.<ActivityBlockedBinding>inflateInternal(inflater, R.layout.activity_blocked, null, false, component);
  }

  @NonNull
  public static ActivityBlockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlockedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBlockedBinding)bind(component, view, R.layout.activity_blocked);
  }
}
