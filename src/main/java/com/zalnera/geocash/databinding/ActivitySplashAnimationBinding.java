/*
 * Abstract binding for the splash animation layout, holding the Lottie view and the stored vm. Its
 * static factories inflate or bind the layout by resource id, and the library's mapper supplies
 * the concrete subclass. The overloads without a component pass DataBindingUtil's default
 * component, while the deprecated ones take it as an Object. getVm returns whatever the subclass's
 * setVm last stored, or null before any call.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.splash.SplashAnimationViewModel;

/**
 * Binding for R.layout.activity_splash_animation. It exposes the splash animation view.
 */
public abstract class ActivitySplashAnimationBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @Bindable
  protected SplashAnimationViewModel mVm;

  /**
   * Called only by the subclass after it maps the views. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected ActivitySplashAnimationBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  public abstract void setVm(@Nullable SplashAnimationViewModel vm);

  @Nullable
  public SplashAnimationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySplashAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root to get layout params. attachToRoot decides whether the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashAnimationBinding>inflateInternal(inflater, R.layout.activity_splash_animation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivitySplashAnimationBinding>inflateInternal(inflater, R.layout.activity_splash_animation, null, false, component);
  }

  public static ActivitySplashAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class by layout id and casts the result to this type.
    return (ActivitySplashAnimationBinding)bind(component, view, R.layout.activity_splash_animation);
  }
}
