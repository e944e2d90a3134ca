/*
 * Gives typed, final access to the ranking screen's views and to a bindable RankingViewModel slot.
 * The constructor takes twenty-two views in the order they are declared here and stores each one
 * once. A subclass supplies those views and implements setVm. The static inflate and bind
 * factories resolve R.layout.activity_ranking through the data binding library, with or without a
 * parent, and cast the result to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.RankingViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;

public abstract class ActivityRankingBinding extends ViewDataBinding {
  /**
   * The first, second and third ranks each have their own ConstraintLayout, LinearLayout, position
   * ImageView, alias TextView, GeoAmount and invitations TextView. The fields are grouped by
   * widget type, so one rank's views are spread across the list.
   */
  @NonNull
  public final ConstraintLayout clFirstRankingContainer;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ConstraintLayout clSecondContainer;

  @NonNull
  public final ConstraintLayout clThirdContainer;

  @NonNull
  public final GeoAmount geoAmountFirst;

  @NonNull
  public final GeoAmount geoAmountSecond;

  @NonNull
  public final GeoAmount geoAmountThird;

  /**
   * Typed only as View, so without a cast callers get nothing beyond View's own methods, such as
   * setVisibility.
   */
  @NonNull
  public final View includedLoadingView;

  @NonNull
  public final ImageView ivFirstPosition;

  @NonNull
  public final ImageView ivSecondPosition;

  @NonNull
  public final ImageView ivThirdPosition;

  @NonNull
  public final LinearLayout llFirstContainer;

  @NonNull
  public final LinearLayout llSecondContainer;

  @NonNull
  public final LinearLayout llThirdContainer;

  @NonNull
  public final RecyclerView rankingRecyclerview;

  @NonNull
  public final TextView tvAliasFirst;

  @NonNull
  public final TextView tvAliasSecond;

  @NonNull
  public final TextView tvAliasThird;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvInvitationsFirst;

  @NonNull
  public final TextView tvInvitationsSecond;

  @NonNull
  public final TextView tvInvitationsThird;

  /**
   * Read through getVm and assigned by the subclass's setVm.
   */
  @Bindable
  protected RankingViewModel mVm;

  /**
   * Arguments must arrive in exactly this order. Views of the same type, such as the three
   * GeoAmount fields, cannot be told apart by the compiler, so a swapped pair would still compile
   * but bind the wrong view.
   */
  protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFirstRankingContainer, ConstraintLayout clMainContainer,
      ConstraintLayout clSecondContainer, ConstraintLayout clThirdContainer,
      GeoAmount geoAmountFirst, GeoAmount geoAmountSecond, GeoAmount geoAmountThird,
      View includedLoadingView, ImageView ivFirstPosition, ImageView ivSecondPosition,
      ImageView ivThirdPosition, LinearLayout llFirstContainer, LinearLayout llSecondContainer,
      LinearLayout llThirdContainer, RecyclerView rankingRecyclerview, TextView tvAliasFirst,
      TextView tvAliasSecond, TextView tvAliasThird, TextView tvEmptyView,
      TextView tvInvitationsFirst, TextView tvInvitationsSecond, TextView tvInvitationsThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFirstRankingContainer = clFirstRankingContainer;
    this.clMainContainer = clMainContainer;
    this.clSecondContainer = clSecondContainer;
    this.clThirdContainer = clThirdContainer;
    this.geoAmountFirst = geoAmountFirst;
    this.geoAmountSecond = geoAmountSecond;
    this.geoAmountThird = geoAmountThird;
    this.includedLoadingView = includedLoadingView;
    this.ivFirstPosition = ivFirstPosition;
    this.ivSecondPosition = ivSecondPosition;
    this.ivThirdPosition = ivThirdPosition;
    this.llFirstContainer = llFirstContainer;
    this.llSecondContainer = llSecondContainer;
    this.llThirdContainer = llThirdContainer;
    this.rankingRecyclerview = rankingRecyclerview;
    this.tvAliasFirst = tvAliasFirst;
    this.tvAliasSecond = tvAliasSecond;
    this.tvAliasThird = tvAliasThird;
    this.tvEmptyView = tvEmptyView;
    this.tvInvitationsFirst = tvInvitationsFirst;
    this.tvInvitationsSecond = tvInvitationsSecond;
    this.tvInvitationsThird = tvInvitationsThird;
  }

  public abstract void setVm(@Nullable RankingViewModel vm);

  @Nullable
  public RankingViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on activity_ranking producing this binding type. attachToRoot decides
    // whether the inflated tree is added to root.
    return (ActivityRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root's layout params from the layout file are dropped.
    return (ActivityRankingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ranking, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating again.
   */
  public static ActivityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRankingBinding)bind(component, view, R.layout.activity_ranking);
  }
}
