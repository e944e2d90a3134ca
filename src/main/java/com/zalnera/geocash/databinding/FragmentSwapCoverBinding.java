/*
 * Declares the abstract binding for the swap-cover layout. It holds final references to five of
 * the layout's views, keeps the bound SwapCoverViewModel in mVm, and offers static inflate and
 * bind factories. Every factory ends in ViewDataBinding with R.layout.fragment_swap_cover.
 * Overloads without a component pass DataBindingUtil's default component, and those that take one
 * explicitly are deprecated. A subclass supplies setVm and the lookup that turns the layout into
 * the five view arguments.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;

public abstract class FragmentSwapCoverBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final LinearLayoutCompat llMainLayout;

  @NonNull
  public final ConstraintLayout selectorContainer;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView textLabel;

  /**
   * Returned by getVm and written by the subclass's setVm. It stays null until a vm is set.
   */
  @Bindable
  protected SwapCoverViewModel mVm;

  /**
   * The five views arrive already resolved from the inflated layout. _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected FragmentSwapCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeoButton continueButton, LinearLayoutCompat llMainLayout, ConstraintLayout selectorContainer,
      AppCompatTextView subtitleLabel, AppCompatTextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.llMainLayout = llMainLayout;
    this.selectorContainer = selectorContainer;
    this.subtitleLabel = subtitleLabel;
    this.textLabel = textLabel;
  }

  public abstract void setVm(@Nullable SwapCoverViewModel vm);

  @Nullable
  public SwapCoverViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSwapCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload, passing the default component.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSwapCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params, and when attachToParent is true it also receives the inflated
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_swap_cover, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSwapCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the overload below inflates with a null parent and never attaches.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSwapCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSwapCoverBinding>inflateInternal(inflater, R.layout.fragment_swap_cover, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_swap_cover instead of inflating a new one.
   */
  public static FragmentSwapCoverBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentSwapCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build, and the result is cast to this type.
    return (FragmentSwapCoverBinding)bind(component, view, R.layout.fragment_swap_cover);
  }
}
