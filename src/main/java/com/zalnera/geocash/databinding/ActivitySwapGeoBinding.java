/*
 * Holds typed references to every view of the activity_swap_geo layout, plus a nullable
 * SwapGeoViewModel slot, and offers static factories that either inflate that layout or attach to
 * a view that already exists. Each factory resolves the layout resource and a binding component,
 * then hands off to ViewDataBinding, which creates the concrete binding and passes the looked-up
 * views into the protected constructor. The class is abstract: how a model is stored and when
 * views refresh are left to setVm and the subclass's binding cycle.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.swap.SwapGeoViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;

public abstract class ActivitySwapGeoBinding extends ViewDataBinding {
  /**
   * Each view field here is final and set only by the constructor, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final ImageView changeSwapDirectionButton;

  @NonNull
  public final ConstraintLayout clFromContainer;

  @NonNull
  public final ConstraintLayout clKeyboardLayout;

  @NonNull
  public final ConstraintLayout clTradeLayout;

  @NonNull
  public final AppCompatEditText etFromAmount;

  @NonNull
  public final AppCompatEditText etToAmount;

  @NonNull
  public final TextView fromReceiveErrorText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ContentLoadingProgressBar loadingFrom;

  @NonNull
  public final ContentLoadingProgressBar loadingTo;

  @NonNull
  public final GeoButton swapGeoButton;

  @NonNull
  public final TextView tvBalanceFrom;

  @NonNull
  public final TextView tvBalanceTo;

  @NonNull
  public final TextView tvFromLabel;

  @NonNull
  public final TextView tvFromSymbol;

  @NonNull
  public final TextView tvMaxBalanceButton;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvToLabel;

  @NonNull
  public final TextView tvToSymbol;

  /**
   * Stays null until setVm runs; getVm returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected SwapGeoViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields to watch;
   * ActivitySwapGeoBindingImpl passes 0. The views are stored by argument position, so passing two
   * of the same type in the wrong order, such as etFromAmount and etToAmount, would swap them with
   * no error.
   */
  protected ActivitySwapGeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView changeSwapDirectionButton, ConstraintLayout clFromContainer,
      ConstraintLayout clKeyboardLayout, ConstraintLayout clTradeLayout,
      AppCompatEditText etFromAmount, AppCompatEditText etToAmount, TextView fromReceiveErrorText,
      Guideline guideline, ContentLoadingProgressBar loadingFrom,
      ContentLoadingProgressBar loadingTo, GeoButton swapGeoButton, TextView tvBalanceFrom,
      TextView tvBalanceTo, TextView tvFromLabel, TextView tvFromSymbol,
      TextView tvMaxBalanceButton, TextView tvPrice, TextView tvToLabel, TextView tvToSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSwapDirectionButton = changeSwapDirectionButton;
    this.clFromContainer = clFromContainer;
    this.clKeyboardLayout = clKeyboardLayout;
    this.clTradeLayout = clTradeLayout;
    this.etFromAmount = etFromAmount;
    this.etToAmount = etToAmount;
    this.fromReceiveErrorText = fromReceiveErrorText;
    this.guideline = guideline;
    this.loadingFrom = loadingFrom;
    this.loadingTo = loadingTo;
    this.swapGeoButton = swapGeoButton;
    this.tvBalanceFrom = tvBalanceFrom;
    this.tvBalanceTo = tvBalanceTo;
    this.tvFromLabel = tvFromLabel;
    this.tvFromSymbol = tvFromSymbol;
    this.tvMaxBalanceButton = tvMaxBalanceButton;
    this.tvPrice = tvPrice;
    this.tvToLabel = tvToLabel;
    this.tvToSymbol = tvToSymbol;
  }

  /**
   * Abstract so the concrete binding decides whether assigning a model also marks views for
   * refresh.
   */
  public abstract void setVm(@Nullable SwapGeoViewModel vm);

  @Nullable
  public SwapGeoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySwapGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil; with attachToRoot true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwapGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_swap_geo; the explicit type argument makes the
    // result typed without a cast.
    return ViewDataBinding.<ActivitySwapGeoBinding>inflateInternal(inflater, R.layout.activity_swap_geo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwapGeoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the overload below, which uses a null root and attachToRoot false, so the
    // caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwapGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwapGeoBinding>inflateInternal(inflater, R.layout.activity_swap_geo, null, false, component);
  }

  /**
   * For a view that is already inflated; it must be the root of activity_swap_geo.
   */
  public static ActivitySwapGeoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwapGeoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up through the inherited static bind for this layout id and casts the
    // result to this type.
    return (ActivitySwapGeoBinding)bind(component, view, R.layout.activity_swap_geo);
  }
}
