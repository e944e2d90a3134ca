/*
 * Gives typed access to the views of the fragment_referral_code layout: a button, three text
 * views, a GeoField and two included sections, plus a CreateReferralCodeViewModel. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * end in ViewDataBinding.bind, so the library supplies the concrete subclass. Callers read the
 * public view fields directly and pass the view model in through setVm, which a subclass
 * implements. Each view field is final and is filled only by the constructor.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class FragmentReferralCodeBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final AppCompatTextView createTextLabel;

  @NonNull
  public final GeoField gfReferralCode;

  /**
   * Typed as a plain View rather than a child binding, so callers must find anything inside this
   * included section themselves.
   */
  @NonNull
  public final View includedLoadingView;

  /**
   * Also a plain View, for the same reason as includedLoadingView.
   */
  @NonNull
  public final View includedToolbar;

  @NonNull
  public final AppCompatTextView skipStepButton;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  /**
   * getVm reads this field; the Bindable mark registers it with the binding library as a bindable
   * property.
   */
  @Bindable
  protected CreateReferralCodeViewModel mVm;

  /**
   * The parameters must arrive in exactly this order, because a subclass passes mapped views by
   * position; swapping two same-typed parameters, such as two AppCompatTextViews, would still
   * compile but would bind the wrong view.
   */
  protected FragmentReferralCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoButton continueButton, AppCompatTextView createTextLabel,
      GeoField gfReferralCode, View includedLoadingView, View includedToolbar,
      AppCompatTextView skipStepButton, AppCompatTextView subtitleLabel) {
    // The superclass must be set up before the fields are assigned, because Java requires the
    // super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.createTextLabel = createTextLabel;
    this.gfReferralCode = gfReferralCode;
    this.includedLoadingView = includedLoadingView;
    this.includedToolbar = includedToolbar;
    this.skipStepButton = skipStepButton;
    this.subtitleLabel = subtitleLabel;
  }

  /**
   * The subclass decides what assignment does, including whether null is accepted.
   */
  public abstract void setVm(@Nullable CreateReferralCodeViewModel vm);

  @Nullable
  public CreateReferralCodeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only lends layout
    // parameters when it is given.
    return ViewDataBinding.<FragmentReferralCodeBinding>inflateInternal(inflater, R.layout.fragment_referral_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<FragmentReferralCodeBinding>inflateInternal(inflater, R.layout.fragment_referral_code, null, false, component);
  }

  public static FragmentReferralCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReferralCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns a plain ViewDataBinding.
    return (FragmentReferralCodeBinding)bind(component, view, R.layout.fragment_referral_code);
  }
}
