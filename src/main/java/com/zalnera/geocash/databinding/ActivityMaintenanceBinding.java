/*
 * Base type for the maintenance screen binding. It holds four views the layout marks with ids (a
 * button, a wallet list and two texts) plus the MaintenanceViewModel variable. Static inflate and
 * bind overloads load R.layout.activity_maintenance, with or without a parent, and return the
 * concrete subclass, which fills the final view fields through the protected constructor.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zalnera.geocash.ui.widget.GeoButton;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.maintenances.viewmodel.MaintenanceViewModel;

/**
 * Binding for R.layout.activity_maintenance.
 */
public abstract class ActivityMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton btnGoHome;

  @NonNull
  public final RecyclerView rvWallets;

  @NonNull
  public final TextView tvMaintenanceMsg;

  @NonNull
  public final TextView tvMaintenanceTitle;

  /**
   * Read through getVm; only the subclass's setVm writes it.
   */
  @Bindable
  protected MaintenanceViewModel mVm;

  /**
   * The views arrive already cast by the subclass in this parameter order; swapping two parameters
   * of one type, such as the two TextViews, would compile yet bind the wrong view.
   */
  protected ActivityMaintenanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoButton btnGoHome, RecyclerView rvWallets, TextView tvMaintenanceMsg,
      TextView tvMaintenanceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoHome = btnGoHome;
    this.rvWallets = rvWallets;
    this.tvMaintenanceMsg = tvMaintenanceMsg;
    this.tvMaintenanceTitle = tvMaintenanceTitle;
  }

  public abstract void setVm(@Nullable MaintenanceViewModel vm);

  @Nullable
  public MaintenanceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component for the three-argument case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root right away; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityMaintenanceBinding>inflateInternal(inflater, R.layout.activity_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintenanceBinding>inflateInternal(inflater, R.layout.activity_maintenance, null, false, component);
  }

  public static ActivityMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout; the cast assumes the mapper matched the layout id.
    return (ActivityMaintenanceBinding)bind(component, view, R.layout.activity_maintenance);
  }
}
