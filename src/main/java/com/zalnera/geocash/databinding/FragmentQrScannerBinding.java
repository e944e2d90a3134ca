/*
 * Gives typed access to the views of the fragment_qr_scanner layout and holds the view model that
 * goes with it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and every bind overload ends in ViewDataBinding.bind, so the binding library picks the
 * concrete subclass that is returned. Callers then use scannerFragment directly and hand the view
 * model over through setVm, which the subclass must implement.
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
import com.zalnera.geocash.ui.wallet.viewmodel.QrScannerViewModel;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class FragmentQrScannerBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view array the subclass maps out of the layout, and never
   * reassigned afterwards.
   */
  @NonNull
  public final ZXingScannerView scannerFragment;

  /**
   * getVm reads this field; the Bindable mark registers it with the binding library as a bindable
   * property.
   */
  @Bindable
  protected QrScannerViewModel mVm;

  protected FragmentQrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZXingScannerView scannerFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerFragment = scannerFragment;
  }

  /**
   * The subclass decides what happens on assignment, including whether a null view model is
   * accepted.
   */
  public abstract void setVm(@Nullable QrScannerViewModel vm);

  @Nullable
  public QrScannerViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters if it is given.
    return ViewDataBinding.<FragmentQrScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is neither attached nor given layout
    // parameters from a container.
    return ViewDataBinding.<FragmentQrScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_scanner, null, false, component);
  }

  public static FragmentQrScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns a plain ViewDataBinding.
    return (FragmentQrScannerBinding)bind(component, view, R.layout.fragment_qr_scanner);
  }
}
