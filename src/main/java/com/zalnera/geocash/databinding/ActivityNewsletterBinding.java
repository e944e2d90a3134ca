/*
 * Base type for the newsletter screen binding, holding the continue button, the email field and
 * the loading view, plus the NewsletterViewModel variable. Static inflate and bind overloads
 * resolve R.layout.activity_newsletter and return the concrete subclass, which supplies the three
 * views through the protected constructor.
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
import com.zalnera.geocash.ui.home.viewmodel.NewsletterViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;
import com.zalnera.geocash.ui.widget.GeoField;

/**
 * Binding for R.layout.activity_newsletter.
 */
public abstract class ActivityNewsletterBinding extends ViewDataBinding {
  @NonNull
  public final GeoButton continueButton;

  @NonNull
  public final GeoField gfEmail;

  /**
   * Typed as plain View, so callers cast it themselves to reach anything beyond View methods.
   */
  @NonNull
  public final View includedLoadingView;

  @Bindable
  protected NewsletterViewModel mVm;

  /**
   * Order is button, field, loading view; the subclass's casts must keep this order.
   */
  protected ActivityNewsletterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoButton continueButton, GeoField gfEmail, View includedLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.gfEmail = gfEmail;
    this.includedLoadingView = includedLoadingView;
  }

  public abstract void setVm(@Nullable NewsletterViewModel vm);

  @Nullable
  public NewsletterViewModel getVm() {
    // Null until setVm is called.
    return mVm;
  }

  @NonNull
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both this form and the two-argument form below go through inflateInternal with the same
    // layout id.
    return ViewDataBinding.<ActivityNewsletterBinding>inflateInternal(inflater, R.layout.activity_newsletter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityNewsletterBinding>inflateInternal(inflater, R.layout.activity_newsletter, null, false, component);
  }

  public static ActivityNewsletterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsletterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the mapper returns this layout's binding.
    return (ActivityNewsletterBinding)bind(component, view, R.layout.activity_newsletter);
  }
}
