/*
 * Gives typed access to the views of the activity_transaction_history layout, including a list, a
 * pull-to-refresh container, two buttons and two included sub-layouts, along with a nullable
 * TransactionHistoryViewModel. Static inflate and bind methods pick the layout resource and a
 * binding component, then defer to ViewDataBinding to create the concrete binding, which calls the
 * protected constructor with the looked-up views. The constructor stores each view in its final
 * field; assigning the view model is abstract.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.TransactionHistoryViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoDiff;

public abstract class ActivityTransactionHistoryBinding extends ViewDataBinding {
  /**
   * Final view fields, each set once in the constructor and never replaced.
   */
  @NonNull
  public final GeoButton actionBlueButton;

  @NonNull
  public final GeoButton actionPinkButton;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final ConstraintLayout clButtonsContainer;

  @NonNull
  public final LinearLayoutCompat clStatisticsButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final GeoAmount geoAmount;

  @NonNull
  public final GeoDiff geoDiff;

  /**
   * Typed as plain View, so the included layout's own child views are not reachable as fields here
   * and need findViewById or a cast.
   */
  @NonNull
  public final View includedLoadingView;

  @NonNull
  public final View includedToolbar;

  /**
   * The list view; its adapter and layout manager are not set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final ImageView statisticsButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final TextView tvLabelTransactions;

  @NonNull
  public final TextView tvLabelWallet;

  /**
   * Null until a subclass's setVm stores a model; getVm returns it unchanged.
   */
  @Bindable
  protected TransactionHistoryViewModel mVm;

  /**
   * Arguments map to fields by position, so the order here must match the caller's; two GeoButtons
   * and two ConstraintLayouts come back to back, and swapping either pair would not fail to
   * compile.
   */
  protected ActivityTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoButton actionBlueButton, GeoButton actionPinkButton,
      ConstraintLayout bottomCl, ConstraintLayout clButtonsContainer,
      LinearLayoutCompat clStatisticsButton, TextView emptyView, GeoAmount geoAmount,
      GeoDiff geoDiff, View includedLoadingView, View includedToolbar,
      RecyclerView rvTransactions, ImageView statisticsButton,
      SwipeRefreshLayout swipeRefresh, LinearLayout topLl, TextView tvLabelTransactions,
      TextView tvLabelWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBlueButton = actionBlueButton;
    this.actionPinkButton = actionPinkButton;
    this.bottomCl = bottomCl;
    this.clButtonsContainer = clButtonsContainer;
    this.clStatisticsButton = clStatisticsButton;
    this.emptyView = emptyView;
    this.geoAmount = geoAmount;
    this.geoDiff = geoDiff;
    this.includedLoadingView = includedLoadingView;
    this.includedToolbar = includedToolbar;
    this.rvTransactions = rvTransactions;
    this.statisticsButton = statisticsButton;
    this.swipeRefresh = swipeRefresh;
    this.topLl = topLl;
    this.tvLabelTransactions = tvLabelTransactions;
    this.tvLabelWallet = tvLabelWallet;
  }

  /**
   * Left abstract; the concrete binding decides whether assignment also refreshes views.
   */
  public abstract void setVm(@Nullable TransactionHistoryViewModel vm);

  @Nullable
  public TransactionHistoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil; with attachToRoot false the caller adds
    // the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_transaction_history and returns the binding
    // already typed.
    return ViewDataBinding.<ActivityTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_transaction_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the overload below with a null root, so layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_transaction_history, null, false, component);
  }

  /**
   * For an already inflated activity_transaction_history root, such as one set as the activity's
   * content.
   */
  public static ActivityTransactionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding with the inherited static bind for this layout id and casts it to this
    // type.
    return (ActivityTransactionHistoryBinding)bind(component, view, R.layout.activity_transaction_history);
  }
}
