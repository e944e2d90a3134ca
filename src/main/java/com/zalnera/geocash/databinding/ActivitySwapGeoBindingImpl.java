/*
 * Concrete binding for activity_swap_geo: it maps the inflated tree into a 20-slot array, hands
 * the slots to the base constructor as typed views, and tracks pending work in a single dirty-flag
 * word. No model values are written into views: setVm only stores the reference and
 * executeBindings only clears the flags. Every read or write of the flag word happens under a lock
 * on the instance, so invalidateAll, hasPendingBindings and executeBindings see a consistent value
 * across threads.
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

public class ActivitySwapGeoBindingImpl extends ActivitySwapGeoBinding {

  /**
   * No included layouts, so mapBindings has nothing to expand.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_trade_layout, 2);
    sViewsWithIds.put(R.id.cl_from_container, 3);
    sViewsWithIds.put(R.id.tv_from_label, 4);
    sViewsWithIds.put(R.id.et_from_amount, 5);
    sViewsWithIds.put(R.id.tv_balance_from, 6);
    sViewsWithIds.put(R.id.from_receive_error_text, 7);
    sViewsWithIds.put(R.id.tv_from_symbol, 8);
    sViewsWithIds.put(R.id.tv_max_balance_button, 9);
    sViewsWithIds.put(R.id.loading_from, 10);
    sViewsWithIds.put(R.id.change_swap_direction_button, 11);
    sViewsWithIds.put(R.id.tv_to_label, 12);
    sViewsWithIds.put(R.id.et_to_amount, 13);
    sViewsWithIds.put(R.id.tv_balance_to, 14);
    sViewsWithIds.put(R.id.tv_to_symbol, 15);
    sViewsWithIds.put(R.id.loading_to, 16);
    sViewsWithIds.put(R.id.tv_price, 17);
    sViewsWithIds.put(R.id.guideline, 18);
    sViewsWithIds.put(R.id.swap_geo_button, 19);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySwapGeoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the slot count: 0 for the root LinearLayout, 1 for clKeyboardLayout and 2 to 19 from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivitySwapGeoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange can return
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[16]
        , (com.zalnera.geocash.ui.widget.GeoButton) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        );
    // The two views mapped without an id key have their tags cleared once mapped.
    this.clKeyboardLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    // Leaves a nonzero flag and requests a rebind, so executeBindings runs before the first frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only nonzero matters to hasPendingBindings; the specific bit 0x2 is not read anywhere in
        // this class.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      // A value of another type throws ClassCastException at this cast; null passes and clears the
      // model.
      setVm((com.zalnera.geocash.ui.swap.SwapGeoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.zalnera.geocash.ui.swap.SwapGeoViewModel Vm) {
    // Stores the reference only; no dirty bit is set and no rebind is requested.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing every bit makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
