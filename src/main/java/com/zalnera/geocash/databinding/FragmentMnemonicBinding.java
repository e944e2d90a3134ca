/*
 * Typed handle to the fragment_mnemonic layout. It holds four view references set once in the
 * constructor and one bindable MnemonicViewModel slot. The static inflate and bind methods hand
 * R.layout.fragment_mnemonic to the data binding library, which returns the concrete subclass. The
 * view model is null until the subclass's setVm stores it, and getVm reads it back.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.MnemonicViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoSelector;

public abstract class FragmentMnemonicBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final GeoSelector gsSwitch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read by getVm and written only through the subclass's setVm.
   */
  @Bindable
  protected MnemonicViewModel mVm;

  /**
   * Subclasses pass views from the mapped layout here. Since the fields are final, they stay fixed
   * for the life of the binding.
   */
  protected FragmentMnemonicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeoButton continueButton, GeoSelector gsSwitch, LinearLayout llContainer,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gsSwitch = gsSwitch;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable MnemonicViewModel vm);

  @Nullable
  public MnemonicViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false the tree is built against root but not
   * added to it.
   */
  public static FragmentMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mnemonic and casts the generic result to this type.
    return (FragmentMnemonicBinding)ViewDataBinding.<FragmentMnemonicBinding>inflateInternal(inflater, R.layout.fragment_mnemonic, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must place getRoot() itself.
   */
  public static FragmentMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMnemonicBinding)ViewDataBinding.<FragmentMnemonicBinding>inflateInternal(inflater, R.layout.fragment_mnemonic, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_mnemonic, using the default component.
   */
  public static FragmentMnemonicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMnemonicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds. The result is then cast.
    return (FragmentMnemonicBinding)bind(component, view, R.layout.fragment_mnemonic);
  }
}
