/*
 * Declares the typed view holder for the wallet-naming layout: four final view references,
 * including a GeoField and a GeoButton, plus a bindable NameWalletViewModel slot. The static
 * inflate and bind methods pass the fragment_name_wallet layout id to ViewDataBinding, which
 * returns a subclass instance, and the views reach the protected constructor already cast.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class FragmentNameWalletBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so the references stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final AppCompatTextView createTextLabel;

  @NonNull
  public final GeoField gfName;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  /**
   * Stays null until a subclass's setVm assigns it, and getVm returns it unchanged.
   */
  @Bindable
  protected NameWalletViewModel mVm;

  /**
   * The parameters follow the alphabetical order of the field names. The subclass passes its array
   * slots in that order, for example continueButton from slot 4.
   */
  protected FragmentNameWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeoButton continueButton, AppCompatTextView createTextLabel, GeoField gfName,
      AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.createTextLabel = createTextLabel;
    this.gfName = gfName;
    this.subtitleLabel = subtitleLabel;
  }

  public abstract void setVm(@Nullable NameWalletViewModel vm);

  @Nullable
  public NameWalletViewModel getVm() {
    return mVm;
  }

  /**
   * Fills in the default binding component. With attachToRoot false, the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentNameWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNameWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNameWalletBinding>inflateInternal(inflater, R.layout.fragment_name_wallet, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root is neither given container layout parameters nor attached.
   */
  @NonNull
  public static FragmentNameWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNameWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNameWalletBinding>inflateInternal(inflater, R.layout.fragment_name_wallet, null, false, component);
  }

  /**
   * Supplies the default component and relies on the deprecated overload below for the layout id
   * and the cast.
   */
  public static FragmentNameWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNameWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNameWalletBinding)bind(component, view, R.layout.fragment_name_wallet);
  }
}
