/*
 * Declares typed view fields and a CreatedWalletViewModel slot for fragment_created_wallet, with
 * static ways to inflate or bind it. Both inflate paths end in inflateInternal and both bind paths
 * end in the base bind, each using R.layout.fragment_created_wallet. The library picks the
 * concrete binding for that layout id. All eleven view fields are final and set once in the
 * constructor, while mVm is read through getVm.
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
import com.zalnera.geocash.ui.wallet.viewmodel.CreatedWalletViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoDiff;

public abstract class FragmentCreatedWalletBinding extends ViewDataBinding {
  /** Bindables **/
  @Nullable
  @Bindable
  protected CreatedWalletViewModel mVm;


  public final GeoAmount geoAmount;

  public final GeoDiff geoDiff;

  public final View includedToolbar;

  public final GeoButton startButton;

  public final ConstraintLayout topConstraintLayout;

  public final TextView tvLabelAddress;

  public final TextView tvLabelAlias;

  public final TextView tvLabelPrivateKey;

  public final TextView tvTextAlias;

  public final TextView tvTextFee;

  public final TextView tvTextPrivateKey;

  /**
   * A subclass must pass views in exactly this parameter order. Swapping two of the same type,
   * such as any of the six TextViews, would still compile but bind the wrong views.
   */
  protected FragmentCreatedWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeoAmount geoAmount, GeoDiff geoDiff, View includedToolbar, GeoButton startButton,
      ConstraintLayout topConstraintLayout, TextView tvLabelAddress, TextView tvLabelAlias,
      TextView tvLabelPrivateKey, TextView tvTextAlias, TextView tvTextFee,
      TextView tvTextPrivateKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.geoAmount = geoAmount;
    this.geoDiff = geoDiff;
    this.includedToolbar = includedToolbar;
    this.startButton = startButton;
    this.topConstraintLayout = topConstraintLayout;
    this.tvLabelAddress = tvLabelAddress;
    this.tvLabelAlias = tvLabelAlias;
    this.tvLabelPrivateKey = tvLabelPrivateKey;
    this.tvTextAlias = tvTextAlias;
    this.tvTextFee = tvTextFee;
    this.tvTextPrivateKey = tvTextPrivateKey;
  }

  /**
   * Implemented by the subclass, which decides whether the model reaches the views.
   */
  public abstract void setVm(@Nullable CreatedWalletViewModel Vm);

  @Nullable
  public CreatedWalletViewModel getVm() {
    // Null until setVm stores a model.
    return mVm;
  }

  @NonNull
  public static FragmentCreatedWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot set to true adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatedWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call, so this layout id fixes what is built.
    return ViewDataBinding.<FragmentCreatedWalletBinding>inflateInternal(inflater, R.layout.fragment_created_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatedWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached, via the null and false passed
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatedWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreatedWalletBinding>inflateInternal(inflater, R.layout.fragment_created_wallet, null, false, component);
  }

  @NonNull
  public static FragmentCreatedWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatedWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of a fragment_created_wallet tree.
    return (FragmentCreatedWalletBinding)bind(component, view, R.layout.fragment_created_wallet);
  }
}
