/*
 * Declares the typed view holder for the home layout: thirty-five final view references and one
 * bindable HomeViewModel slot. Containers, image views, text views, GeoAmount widgets, pager
 * indicators, a RecyclerView and the SwipeRefreshLayout root are all handed in once through the
 * protected constructor. The static inflate and bind methods pass the fragment_home layout id to
 * ViewDataBinding, which returns a subclass instance. Callers read and change the views directly
 * through these fields, because the binding itself writes no value to them.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.HomeViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so callers only get View methods on it without a cast.
   */
  @NonNull
  public final View buySeparatorView;

  /**
   * Each ConstraintLayout field holds a group of child views. Like every view field here, it is
   * final and annotated non-null, and is set once by the constructor.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clInfoWalletContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clInvitations;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRankings;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRankingsContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSliderContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSwapContainer;

  /**
   * The subclass fills iv1, iv2 and iv3 in reverse of their id order: iv3 takes slot 1, iv2 slot 2
   * and iv1 slot 3.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivPendingBurn;

  /**
   * The two share image views are separate references, filled from slots 8 and 9 of the subclass
   * mapping.
   */
  @NonNull
  public final ImageView ivShareBlack;

  @NonNull
  public final ImageView ivShareWhite;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat leftLinearLayout;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both pager indicators use the IndefinitePagerIndicator library type.
   * recyclerviewPagerIndicatorDark comes from slot 6 and recyclerviewPagerIndicator from slot 7,
   * so their order here does not follow their id order.
   */
  @NonNull
  public final IndefinitePagerIndicator recyclerviewPagerIndicator;

  @NonNull
  public final IndefinitePagerIndicator recyclerviewPagerIndicatorDark;

  /**
   * The GeoAmount fields are app widgets from the ui.widget package. This binding only holds them
   * and sets no amount on them.
   */
  @NonNull
  public final GeoAmount rewardsBalance;

  @NonNull
  public final GeoAmount rewardsBalanceInGeo;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rightLinearLayout;

  @NonNull
  public final ImageView roundedCorner;

  @NonNull
  public final TextView shareReferralButton;

  @NonNull
  public final ImageView swapGeosButton;

  /**
   * This is the layout root: the subclass takes it from slot 0, so getRoot() and this field refer
   * to the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvInvitationsValue;

  @NonNull
  public final TextView tvLabelNextReward;

  @NonNull
  public final TextView tvLabelRankings;

  @NonNull
  public final TextView tvMiningValue;

  @NonNull
  public final TextView tvRankingsEmptyView;

  @NonNull
  public final TextView tvSwapLabel;

  @NonNull
  public final GeoAmount walletBalance;

  @NonNull
  public final GeoAmount walletBalanceBasedBnb;

  @NonNull
  public final GeoAmount walletBalanceBnb;

  @NonNull
  public final GeoAmount walletBalanceInGeo;

  /**
   * The binding sets no adapter or layout manager on it, so both are left to the caller.
   */
  @NonNull
  public final RecyclerView walletRecyclerView;

  /**
   * Stays null until a subclass's setVm assigns it, and getVm returns it unchanged.
   */
  @Bindable
  protected HomeViewModel mVm;

  /**
   * The parameters follow the alphabetical order of the field names, not the id-slot order. The
   * subclass must therefore pass each array slot in exactly this position, and a slot in the wrong
   * place either fails its cast or binds the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buySeparatorView, androidx.constraintlayout.widget.ConstraintLayout clInfoWalletContainer,
      androidx.constraintlayout.widget.ConstraintLayout clInvitations,
      androidx.constraintlayout.widget.ConstraintLayout clRankings,
      androidx.constraintlayout.widget.ConstraintLayout clRankingsContainer,
      androidx.constraintlayout.widget.ConstraintLayout clSliderContainer,
      androidx.constraintlayout.widget.ConstraintLayout clSwapContainer, ImageView iv1,
      ImageView iv2, ImageView iv3, ImageView ivPendingBurn, ImageView ivShareBlack,
      ImageView ivShareWhite, androidx.appcompat.widget.LinearLayoutCompat leftLinearLayout,
      LinearLayout llProgressBar, ProgressBar progressBar,
      IndefinitePagerIndicator recyclerviewPagerIndicator,
      IndefinitePagerIndicator recyclerviewPagerIndicatorDark, GeoAmount rewardsBalance,
      GeoAmount rewardsBalanceInGeo, androidx.appcompat.widget.LinearLayoutCompat rightLinearLayout,
      ImageView roundedCorner, TextView shareReferralButton, ImageView swapGeosButton,
      SwipeRefreshLayout swipeRefresh, TextView tvInvitationsValue, TextView tvLabelNextReward,
      TextView tvLabelRankings, TextView tvMiningValue, TextView tvRankingsEmptyView,
      TextView tvSwapLabel, GeoAmount walletBalance, GeoAmount walletBalanceBasedBnb,
      GeoAmount walletBalanceBnb, GeoAmount walletBalanceInGeo, RecyclerView walletRecyclerView) {
    // The superclass stores the component, root and local-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buySeparatorView = buySeparatorView;
    this.clInfoWalletContainer = clInfoWalletContainer;
    this.clInvitations = clInvitations;
    this.clRankings = clRankings;
    this.clRankingsContainer = clRankingsContainer;
    this.clSliderContainer = clSliderContainer;
    this.clSwapContainer = clSwapContainer;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivPendingBurn = ivPendingBurn;
    this.ivShareBlack = ivShareBlack;
    this.ivShareWhite = ivShareWhite;
    this.leftLinearLayout = leftLinearLayout;
    this.llProgressBar = llProgressBar;
    this.progressBar = progressBar;
    this.recyclerviewPagerIndicator = recyclerviewPagerIndicator;
    this.recyclerviewPagerIndicatorDark = recyclerviewPagerIndicatorDark;
    this.rewardsBalance = rewardsBalance;
    this.rewardsBalanceInGeo = rewardsBalanceInGeo;
    this.rightLinearLayout = rightLinearLayout;
    this.roundedCorner = roundedCorner;
    this.shareReferralButton = shareReferralButton;
    this.swapGeosButton = swapGeosButton;
    this.swipeRefresh = swipeRefresh;
    this.tvInvitationsValue = tvInvitationsValue;
    this.tvLabelNextReward = tvLabelNextReward;
    this.tvLabelRankings = tvLabelRankings;
    this.tvMiningValue = tvMiningValue;
    this.tvRankingsEmptyView = tvRankingsEmptyView;
    this.tvSwapLabel = tvSwapLabel;
    this.walletBalance = walletBalance;
    this.walletBalanceBasedBnb = walletBalanceBasedBnb;
    this.walletBalanceBnb = walletBalanceBnb;
    this.walletBalanceInGeo = walletBalanceInGeo;
    this.walletRecyclerView = walletRecyclerView;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  /**
   * Fills in the default binding component. With attachToRoot false, the parent only supplies
   * layout parameters and the caller adds the returned root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root gets no container layout parameters and stays unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Supplies the default component and relies on the deprecated overload below for the layout id
   * and the cast.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
