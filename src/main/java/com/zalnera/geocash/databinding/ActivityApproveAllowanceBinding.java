/*
 * Declares the typed view holder for the activity_approve_allowance layout: one final field for
 * each view that carries an id, plus a bindable view-model slot. Instances come only from the
 * static inflate and bind helpers, which pass the layout id to ViewDataBinding. ViewDataBinding
 * builds the matching concrete subclass, which fills the fields through the protected constructor.
 * The view fields are fixed at construction, while the view model can be swapped through setVm at
 * any time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class ActivityApproveAllowanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView advancedSettingsButton;

  @NonNull
  public final GeoButton approveButton;

  @NonNull
  public final ConstraintLayout clButtonsTxType;

  @NonNull
  public final ConstraintLayout clRefreshLayout;

  @NonNull
  public final ConstraintLayout clSettingsSend;

  @NonNull
  public final ImageView closeAdvancedSettingsButton;

  @NonNull
  public final AppCompatTextView createTextLabel;

  @NonNull
  public final TextView fastButton;

  @NonNull
  public final GeoField gfGasLimit;

  @NonNull
  public final GeoField gfGasPrice;

  @NonNull
  public final TextView labelAdvancesSettings;

  @NonNull
  public final ConstraintLayout llAdvancedSettingsContainer;

  @NonNull
  public final LinearLayout llGasLimitContainer;

  @NonNull
  public final LinearLayout llGasPriceContainer;

  @NonNull
  public final GeoButton refreshButton;

  @NonNull
  public final ImageView refreshManuallyButton;

  @NonNull
  public final TextView standarButton;

  @NonNull
  public final TextView traderButton;

  @NonNull
  public final AppCompatTextView tvApproveTransactionSubtitle;

  @NonNull
  public final TextView tvEstimatedGasFee;

  @NonNull
  public final TextView tvGasLimit;

  @NonNull
  public final TextView tvMsgAdvisor;

  @NonNull
  public final AppCompatTextView tvWalletToApprove;

  @NonNull
  public final View verticalSeparatorView;

  @Bindable
  protected ApproveAllowanceViewModel mVm;

  /**
   * Assigns each argument to its field by position, so the concrete subclass must pass its cast
   * views in exactly this parameter order or fields get the wrong views.
   */
  protected ActivityApproveAllowanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView advancedSettingsButton, GeoButton approveButton,
      ConstraintLayout clButtonsTxType, ConstraintLayout clRefreshLayout,
      ConstraintLayout clSettingsSend, ImageView closeAdvancedSettingsButton,
      AppCompatTextView createTextLabel, TextView fastButton, GeoField gfGasLimit,
      GeoField gfGasPrice, TextView labelAdvancesSettings,
      ConstraintLayout llAdvancedSettingsContainer, LinearLayout llGasLimitContainer,
      LinearLayout llGasPriceContainer, GeoButton refreshButton, ImageView refreshManuallyButton,
      TextView standarButton, TextView traderButton, AppCompatTextView tvApproveTransactionSubtitle,
      TextView tvEstimatedGasFee, TextView tvGasLimit, TextView tvMsgAdvisor,
      AppCompatTextView tvWalletToApprove, View verticalSeparatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingsButton = advancedSettingsButton;
    this.approveButton = approveButton;
    this.clButtonsTxType = clButtonsTxType;
    this.clRefreshLayout = clRefreshLayout;
    this.clSettingsSend = clSettingsSend;
    this.closeAdvancedSettingsButton = closeAdvancedSettingsButton;
    this.createTextLabel = createTextLabel;
    this.fastButton = fastButton;
    this.gfGasLimit = gfGasLimit;
    this.gfGasPrice = gfGasPrice;
    this.labelAdvancesSettings = labelAdvancesSettings;
    this.llAdvancedSettingsContainer = llAdvancedSettingsContainer;
    this.llGasLimitContainer = llGasLimitContainer;
    this.llGasPriceContainer = llGasPriceContainer;
    this.refreshButton = refreshButton;
    this.refreshManuallyButton = refreshManuallyButton;
    this.standarButton = standarButton;
    this.traderButton = traderButton;
    this.tvApproveTransactionSubtitle = tvApproveTransactionSubtitle;
    this.tvEstimatedGasFee = tvEstimatedGasFee;
    this.tvGasLimit = tvGasLimit;
    this.tvMsgAdvisor = tvMsgAdvisor;
    this.tvWalletToApprove = tvWalletToApprove;
    this.verticalSeparatorView = verticalSeparatorView;
  }

  /**
   * Implemented by the concrete subclass, which decides whether storing the model triggers a
   * rebind.
   */
  public abstract void setVm(@Nullable ApproveAllowanceViewModel vm);

  @Nullable
  public ApproveAllowanceViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated views are added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityApproveAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller supply a binding component directly; inflateInternal
   * inflates R.layout.activity_approve_allowance and returns its binding.
   */
  @Deprecated
  @NonNull
  public static ActivityApproveAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApproveAllowanceBinding>inflateInternal(inflater, R.layout.activity_approve_allowance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActivityApproveAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApproveAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApproveAllowanceBinding>inflateInternal(inflater, R.layout.activity_approve_allowance, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_approve_allowance, using the default component.
   */
  @NonNull
  public static ActivityApproveAllowanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApproveAllowanceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout id, and the result is
    // cast to this type.
    return (ActivityApproveAllowanceBinding)bind(component, view, R.layout.activity_approve_allowance);
  }
}
