/*
 * Declares typed view fields and an AliasViewModel slot for the fragment_alias layout, plus static
 * builders. Every inflate overload ends in inflateInternal, and every bind overload ends in the
 * base bind, each with R.layout.fragment_alias. The library therefore returns the concrete binding
 * registered for that layout. The fields are final and set once by the constructor.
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
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class FragmentAliasBinding extends ViewDataBinding {
  /** Bindables **/
  @Nullable
  @Bindable
  protected AliasViewModel mVm;


  public final GeoButton continueButton;

  public final AppCompatTextView createTextLabel;

  public final GeoField gfAlias;

  public final View includedLoadingView;

  public final View includedToolbar;

  public final AppCompatTextView skipStepButton;

  public final AppCompatTextView subtitleLabel;

  /**
   * Parameters go straight to fields in the order the subclass passes them. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected FragmentAliasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeoButton continueButton, AppCompatTextView createTextLabel, GeoField gfAlias,
      View includedLoadingView, View includedToolbar, AppCompatTextView skipStepButton,
      AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.createTextLabel = createTextLabel;
    this.gfAlias = gfAlias;
    this.includedLoadingView = includedLoadingView;
    this.includedToolbar = includedToolbar;
    this.skipStepButton = skipStepButton;
    this.subtitleLabel = subtitleLabel;
  }

  /**
   * The subclass decides whether a new model triggers a view update.
   */
  public abstract void setVm(@Nullable AliasViewModel Vm);

  @Nullable
  public AliasViewModel getVm() {
    // Null until setVm stores a model.
    return mVm;
  }

  @NonNull
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and if attachToRoot is true the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAliasBinding>inflateInternal(inflater, R.layout.fragment_alias, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is built without a parent and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAliasBinding>inflateInternal(inflater, R.layout.fragment_alias, null, false, component);
  }

  @NonNull
  public static FragmentAliasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAliasBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding the library maps to fragment_alias, so view must be that
    // layout's root.
    return (FragmentAliasBinding)bind(component, view, R.layout.fragment_alias);
  }
}
