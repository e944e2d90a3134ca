/*
 * Declares the binding type for the activity_calculator layout, holding eleven view fields and a
 * bindable CalculatorViewModel slot. The static inflate and bind helpers pass
 * R.layout.activity_calculator to ViewDataBinding, which builds the concrete subclass. That
 * subclass hands the found views to the protected constructor in a fixed order.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel;
import com.shawnlin.numberpicker.NumberPicker;

public abstract class ActivityCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bottomArrow;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final AppCompatTextView createTextLabel;

  /**
   * The editable field among these views; the other text views are AppCompatTextView labels.
   */
  @NonNull
  public final AppCompatEditText etGeo;

  /**
   * Typed as a plain View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View layoutDefaultHeader;

  /**
   * NumberPicker comes from the com.shawnlin.numberpicker library, not android.widget, so its
   * methods are that library's.
   */
  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final RelativeLayout scaleContainer;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatImageView topArrow;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatTextView tvAmountConverted;

  /**
   * Last model passed to setVm; getVm returns it, null before any set.
   */
  @Bindable
  protected CalculatorViewModel mVm;

  /**
   * Assigns each argument to its field by position, so the subclass must pass views in exactly
   * this parameter order.
   */
  protected ActivityCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bottomArrow, RelativeLayout bottomContainer,
      AppCompatTextView createTextLabel, AppCompatEditText etGeo, View layoutDefaultHeader,
      NumberPicker numberPicker, RelativeLayout scaleContainer, AppCompatTextView subtitleLabel,
      AppCompatImageView topArrow, ConstraintLayout topContainer,
      AppCompatTextView tvAmountConverted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArrow = bottomArrow;
    this.bottomContainer = bottomContainer;
    this.createTextLabel = createTextLabel;
    this.etGeo = etGeo;
    this.layoutDefaultHeader = layoutDefaultHeader;
    this.numberPicker = numberPicker;
    this.scaleContainer = scaleContainer;
    this.subtitleLabel = subtitleLabel;
    this.topArrow = topArrow;
    this.topContainer = topContainer;
    this.tvAmountConverted = tvAmountConverted;
  }

  /**
   * The concrete subclass decides what storing the model does.
   */
  public abstract void setVm(@Nullable CalculatorViewModel vm);

  @Nullable
  public CalculatorViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated tree is added to root, with
   * false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCalculatorBinding>inflateInternal(inflater, R.layout.activity_calculator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalculatorBinding>inflateInternal(inflater, R.layout.activity_calculator, null, false, component);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for the layout id to this type.
    return (ActivityCalculatorBinding)bind(component, view, R.layout.activity_calculator);
  }
}
