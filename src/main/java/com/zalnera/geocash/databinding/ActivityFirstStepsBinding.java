/*
 * Exposes the views of the activity_first_steps layout as final fields, including a ViewPager and
 * several GeoButtons, along with a bindable FirstStepsViewModel slot. Every static factory passes
 * R.layout.activity_first_steps to ViewDataBinding, which returns a concrete subclass whose
 * constructor has already received the views. setVm is left to that subclass, and getVm returns
 * whatever it stored.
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
import androidx.viewpager.widget.ViewPager;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.onboard.FirstStepsViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;

/**
 * Abstract because setVm has no body here, so only a subclass can be instantiated.
 */
public abstract class ActivityFirstStepsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final LinearLayout finalStepButtons;

  @NonNull
  public final ViewPager firststepViewpager;

  @NonNull
  public final LinearLayout llLabelContainer;

  @NonNull
  public final AppCompatTextView skipStepButton;

  @NonNull
  public final GeoButton startButton;

  @NonNull
  public final GeoButton telegramButton;

  @NonNull
  public final AppCompatTextView tvFirstStepSubtitle;

  @NonNull
  public final AppCompatTextView tvFirstStepTitle;

  /**
   * Null until setVm is called; getVm returns it unchanged.
   */
  @Bindable
  protected FirstStepsViewModel mVm;

  /**
   * Each argument is stored into the field of the same name with no null checks. Callers must keep
   * this parameter order, because views of the same type, such as the three GeoButtons, would
   * otherwise land in the wrong fields without any error.
   */
  protected ActivityFirstStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clTop, GeoButton continueButton,
      LinearLayout finalStepButtons, ViewPager firststepViewpager, LinearLayout llLabelContainer,
      AppCompatTextView skipStepButton, GeoButton startButton, GeoButton telegramButton,
      AppCompatTextView tvFirstStepSubtitle, AppCompatTextView tvFirstStepTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.continueButton = continueButton;
    this.finalStepButtons = finalStepButtons;
    this.firststepViewpager = firststepViewpager;
    this.llLabelContainer = llLabelContainer;
    this.skipStepButton = skipStepButton;
    this.startButton = startButton;
    this.telegramButton = telegramButton;
    this.tvFirstStepSubtitle = tvFirstStepSubtitle;
    this.tvFirstStepTitle = tvFirstStepTitle;
  }

  /**
   * The subclass decides whether assigning the model causes any view updates.
   */
  public abstract void setVm(@Nullable FirstStepsViewModel vm);

  @Nullable
  public FirstStepsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFirstStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new layout is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityFirstStepsBinding>inflateInternal(inflater, R.layout.activity_first_steps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirstStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityFirstStepsBinding>inflateInternal(inflater, R.layout.activity_first_steps, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating. The view is expected to be the root of
   * activity_first_steps.
   */
  public static ActivityFirstStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstStepsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view maps to activity_first_steps.
    return (ActivityFirstStepsBinding)bind(component, view, R.layout.activity_first_steps);
  }
}
