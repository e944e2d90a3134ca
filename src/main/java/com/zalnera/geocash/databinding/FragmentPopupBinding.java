/*
 * Gives typed access to the views of the fragment_popup layout and holds a PopupViewModel slot.
 * The static inflate and bind factories pass that layout resource to ViewDataBinding, which
 * creates the concrete binding. That binding's constructor hands each view it finds to the
 * protected constructor here, which keeps it in a final field. getVm reads the model, and setVm is
 * left to the subclass.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.popup.PopupViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoPassword;

public abstract class FragmentPopupBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, in the constructor, from the matching argument.
   */
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final GeoButton cancelButton;

  @NonNull
  public final ConstraintLayout constraintBottomLayout;

  @NonNull
  public final TextView fieldLabelInfo;

  @NonNull
  public final GeoPassword fieldPassword;

  @NonNull
  public final GeoAmount geoAmount;

  @NonNull
  public final AppCompatImageView icPopupImage;

  /**
   * Typed only as View, so this binding gives no typed fields for the contents of this view.
   */
  @NonNull
  public final View includedSingleSwitch;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llCopyPrivateKey;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final GeoButton okButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setVm stores a model; getVm returns it as stored.
   */
  @Bindable
  protected PopupViewModel mVm;

  /**
   * The view arguments must arrive in the same order as the field assignments below. The concrete
   * subclass supplies them as casts from its bindings array.
   */
  protected FragmentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetLayout, GeoButton cancelButton,
      ConstraintLayout constraintBottomLayout, TextView fieldLabelInfo, GeoPassword fieldPassword,
      GeoAmount geoAmount, AppCompatImageView icPopupImage, View includedSingleSwitch,
      ImageView ivQr, LinearLayout llCopyPrivateKey, LottieAnimationView loadingView,
      GeoButton okButton, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.cancelButton = cancelButton;
    this.constraintBottomLayout = constraintBottomLayout;
    this.fieldLabelInfo = fieldLabelInfo;
    this.fieldPassword = fieldPassword;
    this.geoAmount = geoAmount;
    this.icPopupImage = icPopupImage;
    this.includedSingleSwitch = includedSingleSwitch;
    this.ivQr = ivQr;
    this.llCopyPrivateKey = llCopyPrivateKey;
    this.loadingView = loadingView;
    this.okButton = okButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setVm(@Nullable PopupViewModel vm);

  @Nullable
  public PopupViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with the default component. With attachToRoot true the inflated layout is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes the component explicitly. inflateInternal inflates R.layout.fragment_popup
   * and returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupBinding>inflateInternal(inflater, R.layout.fragment_popup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupBinding>inflateInternal(inflater, R.layout.fragment_popup, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_popup. The cast in the two-argument form
   * relies on the view coming from that layout.
   */
  public static FragmentPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopupBinding)bind(component, view, R.layout.fragment_popup);
  }
}
