/*
 * Declares the typed view holder for the encryption-wallet layout: six view references fixed at
 * construction plus one bindable view-model slot. The static inflate and bind methods pass the
 * fragment_encrytion_wallet layout id to ViewDataBinding, which returns a subclass instance built
 * from the inflated views. A caller sets the view model through the abstract setVm, and getVm only
 * reads back the stored field.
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
import com.zalnera.geocash.ui.wallet.viewmodel.EncryptionWalletViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoPassword;

public abstract class FragmentEncrytionWalletBinding extends ViewDataBinding {
  /**
   * Each public view reference is final and assigned once in the constructor, so a binding
   * instance never swaps one view for another; the same holds for the five view fields below.
   */
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final AppCompatTextView createTextLabel;

  @NonNull
  public final GeoPassword geopasswordDown;

  @NonNull
  public final GeoPassword geopasswordUp;

  @NonNull
  public final View includedDefaultHeader;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  /**
   * Stays null until a subclass's setVm assigns it, and getVm returns it unchanged.
   */
  @Bindable
  protected EncryptionWalletViewModel mVm;

  /**
   * The subclass pulls the views from its mapped array and casts them before this runs, so each
   * argument already has its field's type; _localFieldCount goes to the superclass, which uses it
   * for observable-field tracking.
   */
  protected FragmentEncrytionWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeoButton continueButton, AppCompatTextView createTextLabel, GeoPassword geopasswordDown,
      GeoPassword geopasswordUp, View includedDefaultHeader, AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.createTextLabel = createTextLabel;
    this.geopasswordDown = geopasswordDown;
    this.geopasswordUp = geopasswordUp;
    this.includedDefaultHeader = includedDefaultHeader;
    this.subtitleLabel = subtitleLabel;
  }

  public abstract void setVm(@Nullable EncryptionWalletViewModel vm);

  @Nullable
  public EncryptionWalletViewModel getVm() {
    return mVm;
  }

  /**
   * Fills in the default binding component. With attachToRoot false, the parent only supplies
   * layout parameters and the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentEncrytionWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEncrytionWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEncrytionWalletBinding>inflateInternal(inflater, R.layout.fragment_encrytion_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEncrytionWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEncrytionWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEncrytionWalletBinding>inflateInternal(inflater, R.layout.fragment_encrytion_wallet, null, false, component);
  }

  /**
   * Supplies the default component and relies on the deprecated overload below for the layout id
   * and the cast.
   */
  public static FragmentEncrytionWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEncrytionWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEncrytionWalletBinding)bind(component, view, R.layout.fragment_encrytion_wallet);
  }
}
