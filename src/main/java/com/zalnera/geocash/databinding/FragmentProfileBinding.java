/*
 * Gives typed access to the views of the fragment_profile layout and holds a ProfileViewModel
 * slot. The static inflate and bind factories pass that layout resource to ViewDataBinding, which
 * creates the concrete binding. That binding casts each view it finds and hands it to the
 * protected constructor here, which keeps it in a final field. None of these fields holds the root
 * layout; callers reach it through getRoot. getVm reads the model and setVm is left to the
 * subclass, so callers work with the views directly after inflating.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.ProfileViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, in the constructor, from the matching argument.
   */
  @NonNull
  public final ConstraintLayout clAliasContainer;

  @NonNull
  public final ConstraintLayout clNoAliasContainer;

  @NonNull
  public final ConstraintLayout clRankingContainer;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final GeoButton createWalletUsernameButton;

  @NonNull
  public final GeoField geofieldWalletSelected;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The name keeps the spelling of its layout id, iv_avater_exist_username, used in the concrete
   * binding's id map.
   */
  @NonNull
  public final ImageView ivAvaterExistUsername;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final RelativeLayout rlConnectedApps;

  @NonNull
  public final RelativeLayout rlFaqsBottomLayout;

  @NonNull
  public final RelativeLayout rlFirstStepLayout;

  @NonNull
  public final RelativeLayout rlRecoverPrivateKey;

  @NonNull
  public final RelativeLayout rlReferralContainer;

  @NonNull
  public final RelativeLayout rlSwapStepLayout;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields below.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView tvAssociateLabel;

  @NonNull
  public final TextView tvInvitationsValue;

  @NonNull
  public final TextView tvLabelInvitations;

  @NonNull
  public final TextView tvLabelMining;

  @NonNull
  public final TextView tvMiningValue;

  @NonNull
  public final TextView tvReferralLabel;

  @NonNull
  public final TextView tvReferralValue;

  @NonNull
  public final TextView tvUsernameTitle;

  @NonNull
  public final TextView tvUsernameValue;

  /**
   * Null until setVm stores a model; getVm returns it as stored.
   */
  @Bindable
  protected ProfileViewModel mVm;

  /**
   * The twenty-seven views arrive in alphabetical field order, which differs from their slot order
   * in the concrete binding. A swapped argument still compiles wherever the two types match, as
   * with the seven RelativeLayouts.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAliasContainer, ConstraintLayout clNoAliasContainer,
      ConstraintLayout clRankingContainer, ConstraintLayout clTopBar,
      GeoButton createWalletUsernameButton, GeoField geofieldWalletSelected, ImageView ivAvatar,
      ImageView ivAvaterExistUsername, ImageView ivShare, ImageView logoutButton,
      RelativeLayout rlBottomLayout, RelativeLayout rlConnectedApps,
      RelativeLayout rlFaqsBottomLayout, RelativeLayout rlFirstStepLayout,
      RelativeLayout rlRecoverPrivateKey, RelativeLayout rlReferralContainer,
      RelativeLayout rlSwapStepLayout, AppCompatTextView titleText, TextView tvAssociateLabel,
      TextView tvInvitationsValue, TextView tvLabelInvitations, TextView tvLabelMining,
      TextView tvMiningValue, TextView tvReferralLabel, TextView tvReferralValue,
      TextView tvUsernameTitle, TextView tvUsernameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAliasContainer = clAliasContainer;
    this.clNoAliasContainer = clNoAliasContainer;
    this.clRankingContainer = clRankingContainer;
    this.clTopBar = clTopBar;
    this.createWalletUsernameButton = createWalletUsernameButton;
    this.geofieldWalletSelected = geofieldWalletSelected;
    this.ivAvatar = ivAvatar;
    this.ivAvaterExistUsername = ivAvaterExistUsername;
    this.ivShare = ivShare;
    this.logoutButton = logoutButton;
    this.rlBottomLayout = rlBottomLayout;
    this.rlConnectedApps = rlConnectedApps;
    this.rlFaqsBottomLayout = rlFaqsBottomLayout;
    this.rlFirstStepLayout = rlFirstStepLayout;
    this.rlRecoverPrivateKey = rlRecoverPrivateKey;
    this.rlReferralContainer = rlReferralContainer;
    this.rlSwapStepLayout = rlSwapStepLayout;
    this.titleText = titleText;
    this.tvAssociateLabel = tvAssociateLabel;
    this.tvInvitationsValue = tvInvitationsValue;
    this.tvLabelInvitations = tvLabelInvitations;
    this.tvLabelMining = tvLabelMining;
    this.tvMiningValue = tvMiningValue;
    this.tvReferralLabel = tvReferralLabel;
    this.tvReferralValue = tvReferralValue;
    this.tvUsernameTitle = tvUsernameTitle;
    this.tvUsernameValue = tvUsernameValue;
  }

  public abstract void setVm(@Nullable ProfileViewModel vm);

  @Nullable
  public ProfileViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes the component explicitly. inflateInternal inflates
   * R.layout.fragment_profile and returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_profile, using the default component.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view coming from fragment_profile.
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
