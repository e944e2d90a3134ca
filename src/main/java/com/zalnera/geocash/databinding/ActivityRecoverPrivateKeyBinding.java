/*
 * Base type for the recover-private-key screen binding, holding the recover button and the
 * RecoverPrivateKeyViewModel variable. Its static inflate and bind overloads load
 * R.layout.activity_recover_private_key with the default or a given component. They return the
 * concrete subclass, which supplies the button through the protected constructor.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.wallet.viewmodel.RecoverPrivateKeyViewModel;

/**
 * Binding for R.layout.activity_recover_private_key. The wallet selector is looked up by id; only the recover button is exposed by field.
 */
public abstract class ActivityRecoverPrivateKeyBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton recoverButton;

  /**
   * Written only by the subclass's setVm; getVm returns null before that.
   */
  @Bindable
  protected RecoverPrivateKeyViewModel mVm;

  protected ActivityRecoverPrivateKeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoButton recoverButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final field, set once; a null argument would leave it null despite @NonNull.
    this.recoverButton = recoverButton;
  }

  public abstract void setVm(@Nullable RecoverPrivateKeyViewModel vm);

  @Nullable
  public RecoverPrivateKeyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRecoverPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoverPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root at once; false only uses root for layout params.
    return ViewDataBinding.<ActivityRecoverPrivateKeyBinding>inflateInternal(inflater, R.layout.activity_recover_private_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecoverPrivateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoverPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root has no container layout params until it is added somewhere.
    return ViewDataBinding.<ActivityRecoverPrivateKeyBinding>inflateInternal(inflater, R.layout.activity_recover_private_key, null, false, component);
  }

  public static ActivityRecoverPrivateKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecoverPrivateKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the mapper builds for this layout id, so the view must come from that layout.
    return (ActivityRecoverPrivateKeyBinding)bind(component, view, R.layout.activity_recover_private_key);
  }
}
