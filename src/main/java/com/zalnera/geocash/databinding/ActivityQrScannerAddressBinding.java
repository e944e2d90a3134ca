/*
 * Gives typed access to the QR scanner address layout: one scanner view, a bindable view model
 * slot, and static factories that inflate or attach that layout and cast the result to this type,
 * leaving setVm to the concrete subclass.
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
import com.zalnera.geocash.ui.home.viewmodel.QrScannerAddressViewModel;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ActivityQrScannerAddressBinding extends ViewDataBinding {
  @NonNull
  public final ZXingScannerView scannerFragment;

  /**
   * Read through getVm and assigned by the subclass's setVm.
   */
  @Bindable
  protected QrScannerAddressViewModel mVm;

  protected ActivityQrScannerAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ZXingScannerView scannerFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerFragment = scannerFragment;
  }

  public abstract void setVm(@Nullable QrScannerAddressViewModel vm);

  @Nullable
  public QrScannerAddressViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one.
   */
  @NonNull
  public static ActivityQrScannerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrScannerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, adding it there only if attachToRoot is
    // true. The cast expects the layout's binding to be this type.
    return (ActivityQrScannerAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qr_scanner_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrScannerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrScannerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and its layout params from the layout
    // file are dropped.
    return (ActivityQrScannerAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qr_scanner_address, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityQrScannerAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrScannerAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQrScannerAddressBinding)bind(component, view, R.layout.activity_qr_scanner_address);
  }
}
