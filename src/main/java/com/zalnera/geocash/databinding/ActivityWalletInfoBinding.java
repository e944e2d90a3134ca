/*
 * Declares the typed view fields and the WalletInfoViewModel slot for the activity_wallet_info
 * layout, along with static ways to build a binding for it. Every inflate overload ends in
 * inflateInternal, and every bind overload ends in the base bind, each with
 * R.layout.activity_wallet_info. The library picks the concrete binding from that layout id. The
 * fields are final and set once in the constructor, and the model is read back through getVm.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.WalletInfoViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;
import com.zalnera.geocash.ui.widget.GeoPassword;
import com.zalnera.geocash.ui.widget.GeoSwitch;

public abstract class ActivityWalletInfoBinding extends ViewDataBinding {
  /** Bindables **/
  @Nullable
  @Bindable
  protected WalletInfoViewModel mVm;


  public final View bottomMargin;

  public final ConstraintLayout clEncryptLayout;

  public final GeoButton deleteWalletButton;

  public final GeoAmount geoAmount;

  public final GeoField gfWalletAddress;

  public final GeoField gfWalletName;

  public final GeoPassword gpPrivateKey;

  public final GeoSwitch gsMainWallet;

  public final View includedLoadingView;

  public final LinearLayout llHistoryContainer;

  public final TextView tvDiff;

  /**
   * Stores each view in its field exactly as passed, so a subclass must keep this parameter order.
   * _localFieldCount is how many observable fields the base class tracks.
   */
  protected ActivityWalletInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin, ConstraintLayout clEncryptLayout, GeoButton deleteWalletButton,
      GeoAmount geoAmount, GeoField gfWalletAddress, GeoField gfWalletName,
      GeoPassword gpPrivateKey, GeoSwitch gsMainWallet, View includedLoadingView,
      LinearLayout llHistoryContainer, TextView tvDiff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.clEncryptLayout = clEncryptLayout;
    this.deleteWalletButton = deleteWalletButton;
    this.geoAmount = geoAmount;
    this.gfWalletAddress = gfWalletAddress;
    this.gfWalletName = gfWalletName;
    this.gpPrivateKey = gpPrivateKey;
    this.gsMainWallet = gsMainWallet;
    this.includedLoadingView = includedLoadingView;
    this.llHistoryContainer = llHistoryContainer;
    this.tvDiff = tvDiff;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model schedules any view
   * update.
   */
  public abstract void setVm(@Nullable WalletInfoViewModel Vm);

  @Nullable
  public WalletInfoViewModel getVm() {
    // Returns whatever the last setVm stored, or null before any call.
    return mVm;
  }

  @NonNull
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and when attachToRoot is true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call, so this layout id decides which tree is built.
    return ViewDataBinding.<ActivityWalletInfoBinding>inflateInternal(inflater, R.layout.activity_wallet_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no parent-derived layout params and is
    // attached nowhere.
    return ViewDataBinding.<ActivityWalletInfoBinding>inflateInternal(inflater, R.layout.activity_wallet_info, null, false, component);
  }

  @NonNull
  public static ActivityWalletInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_wallet_info tree, since the base bind looks
    // up the binding for that layout id.
    return (ActivityWalletInfoBinding)bind(component, view, R.layout.activity_wallet_info);
  }
}
