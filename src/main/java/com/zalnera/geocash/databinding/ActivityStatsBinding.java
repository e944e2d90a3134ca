/*
 * Declares typed handles to the views of the activity_stats layout and a slot for the stats view
 * model, plus the static entry points that create a binding. Each inflate overload without a
 * component argument fetches DataBindingUtil's default component and forwards to an overload that
 * calls inflateInternal with R.layout.activity_stats; bind wraps an existing view through the same
 * layout id. A subclass hands the views to the protected constructor and implements setVm to fill
 * mVm, which getVm reads back.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.zalnera.geocash.ui.widget.verticalchart.ChartProgressBar;

public abstract class ActivityStatsBinding extends ViewDataBinding {
  @NonNull
  public final ChartProgressBar chartProgressBar;

  @NonNull
  public final ChartProgressBar emptyViewChart;

  @NonNull
  public final GeoAmount geoAmountDaily;

  @NonNull
  public final GeoAmount geoAmountDailyInGeo;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final ConstraintLayout selectorContainer;

  @NonNull
  public final TextView tvAverage;

  @Bindable
  protected StatsViewModel mVm;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks; each view argument is stored as given in its public final field.
   */
  protected ActivityStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChartProgressBar chartProgressBar, ChartProgressBar emptyViewChart, GeoAmount geoAmountDaily,
      GeoAmount geoAmountDailyInGeo, HorizontalScrollView horizontalScrollview,
      LinearLayout llMainLayout, ConstraintLayout selectorContainer, TextView tvAverage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartProgressBar = chartProgressBar;
    this.emptyViewChart = emptyViewChart;
    this.geoAmountDaily = geoAmountDaily;
    this.geoAmountDailyInGeo = geoAmountDailyInGeo;
    this.horizontalScrollview = horizontalScrollview;
    this.llMainLayout = llMainLayout;
    this.selectorContainer = selectorContainer;
    this.tvAverage = tvAverage;
  }

  public abstract void setVm(@Nullable StatsViewModel vm);

  @Nullable
  public StatsViewModel getVm() {
    // Returns null until setVm has been called with a model.
    return mVm;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout params; with true the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivityStatsBinding>inflateInternal(inflater, R.layout.activity_stats, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null root with attachToRoot false, so the views are created detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStatsBinding>inflateInternal(inflater, R.layout.activity_stats, null, false, component);
  }

  public static ActivityStatsBinding bind(@NonNull View view) {
    // Forwards with the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_stats and narrows the result to this type.
    return (ActivityStatsBinding)bind(component, view, R.layout.activity_stats);
  }
}
