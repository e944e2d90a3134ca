/*
 * Declares the typed handle to the activity_wallet_detail layout. It holds nine view references,
 * fixed at construction, and one bindable view model slot. Callers get an instance through the
 * static inflate or bind methods. These pass the layout id to the data binding library, which
 * returns a concrete subclass whose constructor fills the fields. The view model is stored by the
 * subclass's setVm and read back with getVm, so it is null until setVm is called.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.WalletDetailViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoDiff;

public abstract class ActivityWalletDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clButtonsContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final GeoAmount geoAmount;

  @NonNull
  public final GeoDiff geoDiff;

  @NonNull
  public final GeoButton receiveButton;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final GeoButton sendButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvLabelTransactions;

  /**
   * Backing field for getVm. It stays null until the subclass's setVm assigns it.
   */
  @Bindable
  protected WalletDetailViewModel mVm;

  /**
   * Only subclasses call this. Each argument must be the matching view from the inflated layout,
   * because the fields are final and cannot be reassigned afterwards.
   */
  protected ActivityWalletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtonsContainer, TextView emptyView, GeoAmount geoAmount,
      GeoDiff geoDiff, GeoButton receiveButton, RecyclerView rvTransactions, GeoButton sendButton,
      SwipeRefreshLayout swipeRefresh, TextView tvLabelTransactions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtonsContainer = clButtonsContainer;
    this.emptyView = emptyView;
    this.geoAmount = geoAmount;
    this.geoDiff = geoDiff;
    this.receiveButton = receiveButton;
    this.rvTransactions = rvTransactions;
    this.sendButton = sendButton;
    this.swipeRefresh = swipeRefresh;
    this.tvLabelTransactions = tvLabelTransactions;
  }

  public abstract void setVm(@Nullable WalletDetailViewModel vm);

  @Nullable
  public WalletDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the library's default component. If attachToRoot is true, the inflated tree is added to
   * root. If root is null, there is no parent to attach to.
   */
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_wallet_detail and returns its binding. The cast
    // narrows the library's generic result to this type.
    return (ActivityWalletDetailBinding)ViewDataBinding.<ActivityWalletDetailBinding>inflateInternal(inflater, R.layout.activity_wallet_detail, root, attachToRoot, component);
  }

  /**
   * Gives a detached tree, because root is null and attachToRoot is false. The caller must place
   * getRoot() in a parent itself.
   */
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWalletDetailBinding)ViewDataBinding.<ActivityWalletDetailBinding>inflateInternal(inflater, R.layout.activity_wallet_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_wallet_detail, using the default
   * component.
   */
  public static ActivityWalletDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The result is cast to
    // this type.
    return (ActivityWalletDetailBinding)bind(component, view, R.layout.activity_wallet_detail);
  }
}
