/*
 * Base type for the onboarding screen binding. It exposes ten views taken from
 * R.layout.activity_onboard (a pager with its indicator, two buttons, two switches, a description
 * text and three LinearLayout containers) and the OnboardViewModel variable. Static inflate
 * overloads create the view tree and bind wraps an existing one. Both return the concrete
 * subclass, which fills the final fields once through the protected constructor.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.onboard.OnboardViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoSwitch;

/**
 * Binding for R.layout.activity_onboard. The constructor takes the views in the order ActivityOnboardBindingImpl passes them.
 */
public abstract class ActivityOnboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final LinearLayout llLabelContainer;

  @NonNull
  public final GeoButton loadWalletButton;

  @NonNull
  public final GeoButton newWalletButton;

  @NonNull
  public final ViewPager onboardViewpager;

  /**
   * Held as a field only; this class does not connect it to onboardViewpager.
   */
  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final GeoSwitch privacyPolicySwitch;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final GeoSwitch termsSwitch;

  @NonNull
  public final AppCompatTextView textOnboardDescription;

  @Bindable
  protected OnboardViewModel mVm;

  /**
   * Parameters are in alphabetical order of the field names. Several share a type (three
   * LinearLayouts, two GeoButtons, two GeoSwitches), so a swapped argument compiles and binds the
   * wrong view.
   */
  protected ActivityOnboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      LinearLayout buttonsLinearLayout,
      LinearLayout llLabelContainer,
      GeoButton loadWalletButton,
      GeoButton newWalletButton,
      ViewPager onboardViewpager,
      IndefinitePagerIndicator pagerIndicator,
      GeoSwitch privacyPolicySwitch,
      LinearLayout termsLayout,
      GeoSwitch termsSwitch,
      AppCompatTextView textOnboardDescription) {
    // The base constructor runs first; the fields are final, so each is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.llLabelContainer = llLabelContainer;
    this.loadWalletButton = loadWalletButton;
    this.newWalletButton = newWalletButton;
    this.onboardViewpager = onboardViewpager;
    this.pagerIndicator = pagerIndicator;
    this.privacyPolicySwitch = privacyPolicySwitch;
    this.termsLayout = termsLayout;
    this.termsSwitch = termsSwitch;
    this.textOnboardDescription = textOnboardDescription;
  }

  public abstract void setVm(@Nullable OnboardViewModel vm);

  @Nullable
  public OnboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root; attachToRoot decides whether the new tree is added to root or only
    // sized by it.
    return ViewDataBinding.<ActivityOnboardBinding>inflateInternal(inflater, R.layout.activity_onboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params from a container are not applied.
    return ViewDataBinding.<ActivityOnboardBinding>inflateInternal(inflater, R.layout.activity_onboard, null, false, component);
  }

  public static ActivityOnboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from this layout; the cast relies on the mapper matching the layout
    // id.
    return (ActivityOnboardBinding)bind(component, view, R.layout.activity_onboard);
  }
}
