/*
 * Concrete binding for activity_transaction_detail that turns the inflated view tree into a
 * 20-slot array, casts each slot to the matching field type, and keeps a dirty-flag word guarded
 * by the instance lock. Creation maps the views, tags the root, then calls invalidateAll so a
 * rebind is scheduled at once. The binding cycle writes nothing to the views: executeBindings just
 * clears the flags, and setVm only keeps the model reference.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityTransactionDetailBindingImpl extends ActivityTransactionDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot; for example R.id.tv_hash maps to 15, which is cast to TextView
   * for tvHash. Slots run 1 to 19, with slot 0 left for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_status_tx, 1);
    sViewsWithIds.put(R.id.tv_label_transaction_type, 2);
    sViewsWithIds.put(R.id.geo_amount, 3);
    sViewsWithIds.put(R.id.geo_relation, 4);
    sViewsWithIds.put(R.id.view_separator, 5);
    sViewsWithIds.put(R.id.tv_label_status, 6);
    sViewsWithIds.put(R.id.tv_content_status, 7);
    sViewsWithIds.put(R.id.tv_label_execution_date, 8);
    sViewsWithIds.put(R.id.tv_execution_date, 9);
    sViewsWithIds.put(R.id.tv_label_block, 10);
    sViewsWithIds.put(R.id.tv_block, 11);
    sViewsWithIds.put(R.id.tv_timestamp, 12);
    sViewsWithIds.put(R.id.tv_receiver_id_label, 13);
    sViewsWithIds.put(R.id.tv_receiver_id, 14);
    sViewsWithIds.put(R.id.tv_hash, 15);
    sViewsWithIds.put(R.id.tv_label_fee, 16);
    sViewsWithIds.put(R.id.tv_fee, 17);
    sViewsWithIds.put(R.id.tv_etherscan_label, 18);
    sViewsWithIds.put(R.id.tv_etherscan_url, 19);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTransactionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 slots cover the root at 0 plus the nineteen keyed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityTransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count, so no observable is tracked and onFieldChange is never
    // expected to react.
    super(bindingComponent, root, 0
        , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[3]
        , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[5]
        );
    // The root LinearLayout has no id entry, so it is taken from slot 0 and its tag is cleared.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind only after all fields and the root tag are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks bindings as pending; 0x2 is the bit this class sets.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock as the writes, so a concurrent invalidateAll is not half-seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm is handled. Other ids return false without side effects.
    if (BR.vm == variableId) {
      // Throws ClassCastException for a non-matching type; null is accepted.
      setVm((com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel Vm) {
    // Does not touch mDirtyFlags or call requestRebind, so assigning a model schedules no view
    // update.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Zeroing the flags is the whole binding pass; pending state is false until invalidateAll
      // runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
