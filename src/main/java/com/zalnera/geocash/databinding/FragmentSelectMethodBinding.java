/*
 * Gives typed access to the views of the fragment_select_method layout: one ConstraintLayout, two
 * text views and two LinearLayouts, plus a SelectMethodViewModel. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind, so the library provides the concrete subclass. Callers read the final view
 * fields directly and set the view model through setVm, which a subclass implements.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.SelectMethodViewModel;

public abstract class FragmentSelectMethodBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final AppCompatTextView createTextLabel;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final LinearLayout view4;

  /**
   * The order is fixed by position: a subclass passes mapped views in this sequence, and swapping
   * two same-typed parameters, such as view2 and view4, would compile but bind the wrong view.
   */
  protected FragmentSelectMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl2, AppCompatTextView createTextLabel, AppCompatTextView subtitleLabel,
      LinearLayout view2, LinearLayout view4) {
    // The super call must come first, so the fields are assigned only after the superclass is set
    // up.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl2 = cl2;
    this.createTextLabel = createTextLabel;
    this.subtitleLabel = subtitleLabel;
    this.view2 = view2;
    this.view4 = view4;
  }

  /**
   * The subclass decides what assignment does, including how it handles null.
   */
  public abstract void setVm(@Nullable SelectMethodViewModel vm);

  @Nullable
  public SelectMethodViewModel getVm() {
    return mVm;
  }

  /**
   * Java allows this field to be declared after getVm; the Bindable mark registers it with the
   * binding library as a bindable property.
   */
  @Bindable
  protected SelectMethodViewModel mVm;

  @NonNull
  public static FragmentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout joins root; with false, root only supplies layout
    // parameters if it is given.
    return ViewDataBinding.<FragmentSelectMethodBinding>inflateInternal(inflater, R.layout.fragment_select_method, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<FragmentSelectMethodBinding>inflateInternal(inflater, R.layout.fragment_select_method, null, false, component);
  }

  public static FragmentSelectMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns a plain ViewDataBinding.
    return (FragmentSelectMethodBinding)bind(component, view, R.layout.fragment_select_method);
  }
}
