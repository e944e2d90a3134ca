/*
 * Exposes typed handles to the views of activity_survey, including a RecyclerView and a plain View
 * for the loading view, along with a slot for the survey view model. Inflate overloads without a
 * component fetch DataBindingUtil's default component and funnel into inflateInternal with
 * R.layout.activity_survey; bind attaches to an already inflated view by the same layout id.
 * Subclasses pass the views into the protected constructor and implement setVm to store mVm for
 * getVm.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel;
import com.zalnera.geocash.ui.widget.GeoButton;

public abstract class ActivitySurveyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final GeoButton continueButton;

  /**
   * Held only as a View, so this binding gives no typed access to what the loading view contains.
   */
  @NonNull
  public final View includedLoadingView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView tvSurveyDescription;

  @NonNull
  public final AppCompatTextView tvSurveyTitle;

  @Bindable
  protected SurveyViewModel mVm;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields tracked; each
   * view argument is stored as given.
   */
  protected ActivitySurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainContainer, GeoButton continueButton, View includedLoadingView,
      RecyclerView recyclerview, AppCompatTextView tvSurveyDescription,
      AppCompatTextView tvSurveyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainContainer = clMainContainer;
    this.continueButton = continueButton;
    this.includedLoadingView = includedLoadingView;
    this.recyclerview = recyclerview;
    this.tvSurveyDescription = tvSurveyDescription;
    this.tvSurveyTitle = tvSurveyTitle;
  }

  public abstract void setVm(@Nullable SurveyViewModel vm);

  @Nullable
  public SurveyViewModel getVm() {
    // Returns null until setVm has supplied a model.
    return mVm;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout params; with true the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivitySurveyBinding>inflateInternal(inflater, R.layout.activity_survey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false, so the views start detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySurveyBinding>inflateInternal(inflater, R.layout.activity_survey, null, false, component);
  }

  public static ActivitySurveyBinding bind(@NonNull View view) {
    // Forwards with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_survey and narrows the result to this type.
    return (ActivitySurveyBinding)bind(component, view, R.layout.activity_survey);
  }
}
