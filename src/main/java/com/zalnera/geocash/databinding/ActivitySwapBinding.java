/*
 * Declares typed handles to the views of activity_swap, among them a wallet-address GeoField and a
 * swap button, plus a slot for the swap view model. The inflate overloads without a component
 * fetch DataBindingUtil's default component and forward to inflateInternal with
 * R.layout.activity_swap; bind attaches to an already inflated view by that layout id. A subclass
 * supplies the views through the protected constructor and implements setVm to fill mVm, which
 * getVm returns.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class ActivitySwapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final GeoField gfWalletAddress;

  /**
   * Typed only as View, so its contents are not reachable through this binding.
   */
  @NonNull
  public final View includedLoadingView;

  @NonNull
  public final ConstraintLayout selectorContainer;

  @NonNull
  public final GeoButton swapWalletButton;

  @NonNull
  public final TextView tvLabelTestnetAdvisor;

  @NonNull
  public final TextView tvLabelTutorialUrl;

  @NonNull
  public final TextView tvSectionIntro;

  @Bindable
  protected SwapViewModel mVm;

  /**
   * _localFieldCount goes to ViewDataBinding as the count of observable fields tracked; each view
   * argument is stored unchanged in its public final field.
   */
  protected ActivitySwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainLayout, GeoField gfWalletAddress, View includedLoadingView,
      ConstraintLayout selectorContainer, GeoButton swapWalletButton,
      TextView tvLabelTestnetAdvisor, TextView tvLabelTutorialUrl, TextView tvSectionIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainLayout = clMainLayout;
    this.gfWalletAddress = gfWalletAddress;
    this.includedLoadingView = includedLoadingView;
    this.selectorContainer = selectorContainer;
    this.swapWalletButton = swapWalletButton;
    this.tvLabelTestnetAdvisor = tvLabelTestnetAdvisor;
    this.tvLabelTutorialUrl = tvLabelTutorialUrl;
    this.tvSectionIntro = tvSectionIntro;
  }

  public abstract void setVm(@Nullable SwapViewModel vm);

  @Nullable
  public SwapViewModel getVm() {
    // Null until setVm has supplied a model.
    return mVm;
  }

  @NonNull
  public static ActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout params; with true the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivitySwapBinding>inflateInternal(inflater, R.layout.activity_swap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false, so the views are created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwapBinding>inflateInternal(inflater, R.layout.activity_swap, null, false, component);
  }

  public static ActivitySwapBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwapBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_swap and narrows the result to this type.
    return (ActivitySwapBinding)bind(component, view, R.layout.activity_swap);
  }
}
