/*
 * Exposes the views of the activity_transaction_detail layout as final typed fields, together with
 * a nullable TransactionDetailViewModel, and supplies the static entry points that create a
 * binding. The inflate overloads inflate the layout and return its binding; the bind overloads
 * wrap a view that already exists. Every path ends in a ViewDataBinding call keyed by
 * R.layout.activity_transaction_detail, which builds the concrete binding and feeds the looked-up
 * views into the protected constructor. Assigning the model is abstract and left to the subclass.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;

public abstract class ActivityTransactionDetailBinding extends ViewDataBinding {
  /**
   * All view fields are final and filled once by the constructor; none is reassigned afterwards.
   */
  @NonNull
  public final GeoAmount geoAmount;

  @NonNull
  public final GeoAmount geoRelation;

  @NonNull
  public final RelativeLayout rlStatusTx;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvContentStatus;

  @NonNull
  public final TextView tvEtherscanLabel;

  @NonNull
  public final TextView tvEtherscanUrl;

  @NonNull
  public final TextView tvExecutionDate;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvLabelBlock;

  @NonNull
  public final TextView tvLabelExecutionDate;

  @NonNull
  public final TextView tvLabelFee;

  @NonNull
  public final TextView tvLabelStatus;

  @NonNull
  public final TextView tvLabelTransactionType;

  @NonNull
  public final TextView tvReceiverId;

  @NonNull
  public final TextView tvReceiverIdLabel;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Declared as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Null until setVm is called; getVm hands it back as is.
   */
  @Bindable
  protected TransactionDetailViewModel mVm;

  /**
   * Views are assigned by argument position; sixteen arguments are TextView, so a misordered call,
   * such as tvBlock swapped with tvContentStatus, compiles and silently mislabels the fields.
   * _localFieldCount sizes the base class's observable tracking.
   */
  protected ActivityTransactionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GeoAmount geoAmount, GeoAmount geoRelation,
      RelativeLayout rlStatusTx, TextView tvBlock, TextView tvContentStatus,
      TextView tvEtherscanLabel, TextView tvEtherscanUrl, TextView tvExecutionDate, TextView tvFee,
      TextView tvHash, TextView tvLabelBlock, TextView tvLabelExecutionDate, TextView tvLabelFee,
      TextView tvLabelStatus, TextView tvLabelTransactionType, TextView tvReceiverId,
      TextView tvReceiverIdLabel, TextView tvTimestamp, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.geoAmount = geoAmount;
    this.geoRelation = geoRelation;
    this.rlStatusTx = rlStatusTx;
    this.tvBlock = tvBlock;
    this.tvContentStatus = tvContentStatus;
    this.tvEtherscanLabel = tvEtherscanLabel;
    this.tvEtherscanUrl = tvEtherscanUrl;
    this.tvExecutionDate = tvExecutionDate;
    this.tvFee = tvFee;
    this.tvHash = tvHash;
    this.tvLabelBlock = tvLabelBlock;
    this.tvLabelExecutionDate = tvLabelExecutionDate;
    this.tvLabelFee = tvLabelFee;
    this.tvLabelStatus = tvLabelStatus;
    this.tvLabelTransactionType = tvLabelTransactionType;
    this.tvReceiverId = tvReceiverId;
    this.tvReceiverIdLabel = tvReceiverIdLabel;
    this.tvTimestamp = tvTimestamp;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Abstract so the concrete binding controls what else happens when a model is assigned.
   */
  public abstract void setVm(@Nullable TransactionDetailViewModel vm);

  @Nullable
  public TransactionDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; attachToRoot true adds the inflated tree under
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type directly for
    // R.layout.activity_transaction_detail.
    return ViewDataBinding.<ActivityTransactionDetailBinding>inflateInternal(inflater, R.layout.activity_transaction_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a call with null root and attachToRoot false, so the returned root view is not yet
    // in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransactionDetailBinding>inflateInternal(inflater, R.layout.activity_transaction_detail, null, false, component);
  }

  /**
   * For a root view of activity_transaction_detail that was inflated elsewhere.
   */
  public static ActivityTransactionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static bind with the layout id and casts the result to this type.
    return (ActivityTransactionDetailBinding)bind(component, view, R.layout.activity_transaction_detail);
  }
}
