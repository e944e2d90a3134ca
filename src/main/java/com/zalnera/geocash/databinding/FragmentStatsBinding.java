/*
 * Typed handle to the fragment_stats layout. It holds fifteen view references assigned once in the
 * constructor and one bindable StatsViewModel slot. The static inflate and bind methods give
 * R.layout.fragment_stats to the data binding library, which returns the concrete subclass that
 * fills these fields. The view model stays null until the subclass's setVm stores it, and getVm
 * reads it back.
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
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.graph.HistoryChart;

public abstract class FragmentStatsBinding extends ViewDataBinding {
  /**
   * Declared as LinearLayout, as are clPendingBlocksLocations, clPendingLocations and
   * clTotalLocations. Casting any of these to ConstraintLayout would fail at run time.
   */
  @NonNull
  public final LinearLayout clBlocksLocations;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final LinearLayout clPendingBlocksLocations;

  @NonNull
  public final LinearLayout clPendingLocations;

  @NonNull
  public final ConstraintLayout clPrevLastContainer;

  @NonNull
  public final LinearLayout clTotalLocations;

  /**
   * A second HistoryChart, separate from historyChart. Each is its own view and is set
   * independently from the constructor.
   */
  @NonNull
  public final HistoryChart emptyChart;

  @NonNull
  public final GeoAmount geoAmount;

  @NonNull
  public final HistoryChart historyChart;

  @NonNull
  public final ConstraintLayout selectorContainer;

  @NonNull
  public final TextView tvEmptyChartText;

  @NonNull
  public final TextView tvFilterSelector;

  @NonNull
  public final TextView tvLabelPreswapBalance;

  @NonNull
  public final TextView tvLabelPreswapTitle;

  /**
   * Declared only as View, so only the View API is available without a cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Read by getVm and written only through the subclass's setVm. It is null until then.
   */
  @Bindable
  protected StatsViewModel mVm;

  /**
   * The subclass must pass the views in this exact order. Neighbouring parameters share types (two
   * HistoryChart, several LinearLayout and TextView), so a swapped pair still compiles and would
   * silently bind the wrong views.
   */
  protected FragmentStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clBlocksLocations, ConstraintLayout clMainLayout,
      LinearLayout clPendingBlocksLocations, LinearLayout clPendingLocations,
      ConstraintLayout clPrevLastContainer, LinearLayout clTotalLocations,
      HistoryChart emptyChart, GeoAmount geoAmount, HistoryChart historyChart,
      ConstraintLayout selectorContainer, TextView tvEmptyChartText, TextView tvFilterSelector,
      TextView tvLabelPreswapBalance, TextView tvLabelPreswapTitle, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBlocksLocations = clBlocksLocations;
    this.clMainLayout = clMainLayout;
    this.clPendingBlocksLocations = clPendingBlocksLocations;
    this.clPendingLocations = clPendingLocations;
    this.clPrevLastContainer = clPrevLastContainer;
    this.clTotalLocations = clTotalLocations;
    this.emptyChart = emptyChart;
    this.geoAmount = geoAmount;
    this.historyChart = historyChart;
    this.selectorContainer = selectorContainer;
    this.tvEmptyChartText = tvEmptyChartText;
    this.tvFilterSelector = tvFilterSelector;
    this.tvLabelPreswapBalance = tvLabelPreswapBalance;
    this.tvLabelPreswapTitle = tvLabelPreswapTitle;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setVm(@Nullable StatsViewModel vm);

  @Nullable
  public StatsViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. If attachToRoot is true, the inflated tree is added to root. With
   * a null root there is nothing to attach to.
   */
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_stats through the library and narrows its generic result by cast.
    return (FragmentStatsBinding)ViewDataBinding.<FragmentStatsBinding>inflateInternal(inflater, R.layout.fragment_stats, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater does not apply the XML root's layout parameters.
    return (FragmentStatsBinding)ViewDataBinding.<FragmentStatsBinding>inflateInternal(inflater, R.layout.fragment_stats, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_stats, using the default component.
   */
  public static FragmentStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view. The result is
    // cast to this type.
    return (FragmentStatsBinding)bind(component, view, R.layout.fragment_stats);
  }
}
