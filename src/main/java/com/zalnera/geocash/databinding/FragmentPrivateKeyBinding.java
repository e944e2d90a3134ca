/*
 * Gives typed access to the five id-bearing views of the fragment_private_key layout and holds a
 * PrivateKeyViewModel slot. The static inflate and bind factories pass that layout resource to
 * ViewDataBinding, which creates the concrete binding. That binding's constructor hands each view
 * it finds to this class, which keeps it in a final field. getVm reads the model, and setVm is
 * left to the subclass.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.PrivateKeyViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

public abstract class FragmentPrivateKeyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clField;

  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final GeoField gfPk;

  /**
   * Typed only as View, so this binding gives no typed fields for the contents of this view.
   */
  @NonNull
  public final View includedLoadingView;

  @NonNull
  public final AppCompatTextView privateKeyTextLabel;

  /**
   * Null until setVm stores a model.
   */
  @Bindable
  protected PrivateKeyViewModel mVm;

  /**
   * The view arguments follow the field order below, not the slot order the subclass uses to find
   * them.
   */
  protected FragmentPrivateKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clField, GeoButton continueButton, GeoField gfPk, View includedLoadingView,
      AppCompatTextView privateKeyTextLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clField = clField;
    this.continueButton = continueButton;
    this.gfPk = gfPk;
    this.includedLoadingView = includedLoadingView;
    this.privateKeyTextLabel = privateKeyTextLabel;
  }

  public abstract void setVm(@Nullable PrivateKeyViewModel vm);

  @Nullable
  public PrivateKeyViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with the default component. With attachToRoot false, root only supplies layout
   * parameters and the caller attaches the view.
   */
  @NonNull
  public static FragmentPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes the component explicitly. inflateInternal inflates
   * R.layout.fragment_private_key and returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivateKeyBinding>inflateInternal(inflater, R.layout.fragment_private_key, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static FragmentPrivateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivateKeyBinding>inflateInternal(inflater, R.layout.fragment_private_key, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_private_key. The cast in the two-argument
   * form relies on that.
   */
  public static FragmentPrivateKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivateKeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrivateKeyBinding)bind(component, view, R.layout.fragment_private_key);
  }
}
