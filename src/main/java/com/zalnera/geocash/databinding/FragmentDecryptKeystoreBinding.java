/*
 * Typed handle to the fragment_decrypt_keystore layout. It holds five view references set once in
 * the constructor and one bindable DecryptKeystoreViewModel slot. The static inflate and bind
 * methods pass the layout id to the data binding library, which returns the concrete subclass. The
 * view model is assigned through that subclass's setVm and read with getVm, and it is null until
 * then.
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
import com.zalnera.geocash.ui.wallet.viewmodel.DecryptKeystoreViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoPassword;

public abstract class FragmentDecryptKeystoreBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final AppCompatTextView createTextLabel;

  @NonNull
  public final GeoPassword geoPassword;

  /**
   * Declared only as View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View includedSwitch;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  /**
   * Read by getVm and written by the subclass's setVm.
   */
  @Bindable
  protected DecryptKeystoreViewModel mVm;

  /**
   * The subclass calls this with views taken from the mapped layout. The final fields cannot
   * change afterwards.
   */
  protected FragmentDecryptKeystoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoButton continueButton, AppCompatTextView createTextLabel,
      GeoPassword geoPassword, View includedSwitch, AppCompatTextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.createTextLabel = createTextLabel;
    this.geoPassword = geoPassword;
    this.includedSwitch = includedSwitch;
    this.subtitleLabel = subtitleLabel;
  }

  public abstract void setVm(@Nullable DecryptKeystoreViewModel vm);

  @Nullable
  public DecryptKeystoreViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. In a fragment's onCreateView, attachToRoot is normally false,
   * because the fragment's container adds the view itself.
   */
  public static FragmentDecryptKeystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDecryptKeystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_decrypt_keystore and casts the library's generic result to this
    // type.
    return (FragmentDecryptKeystoreBinding)ViewDataBinding.<FragmentDecryptKeystoreBinding>inflateInternal(inflater, R.layout.fragment_decrypt_keystore, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. LayoutInflater therefore does not apply the XML root's layout
   * parameters.
   */
  public static FragmentDecryptKeystoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDecryptKeystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDecryptKeystoreBinding)ViewDataBinding.<FragmentDecryptKeystoreBinding>inflateInternal(inflater, R.layout.fragment_decrypt_keystore, null, false, component);
  }

  /**
   * For a view already inflated from fragment_decrypt_keystore. Uses the default component.
   */
  public static FragmentDecryptKeystoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDecryptKeystoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds this layout's binding, then narrows the result by
    // cast.
    return (FragmentDecryptKeystoreBinding)bind(component, view, R.layout.fragment_decrypt_keystore);
  }
}
