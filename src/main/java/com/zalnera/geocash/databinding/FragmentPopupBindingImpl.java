/*
 * Concrete binding for fragment_popup. It maps the inflated view tree into a fourteen-slot array,
 * passes the slots to the base constructor, stores this binding on the root and schedules a first
 * pass. One dirty-flag word drives the rebind cycle: invalidateAll sets it, hasPendingBindings
 * tests it and executeBindings clears it without writing to any view.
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

public class FragmentPopupBindingImpl extends FragmentPopupBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. For example, R.id.ok_button maps to slot 11,
    // which the private constructor casts to GeoButton for okButton. Slots 0 and 1 have no id
    // entry, so mapBindings fills them from the views' binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.includedSingleSwitch, 2);
    sViewsWithIds.put(R.id.ic_popup_image, 3);
    sViewsWithIds.put(R.id.geo_amount, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.iv_qr, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    sViewsWithIds.put(R.id.field_password, 8);
    sViewsWithIds.put(R.id.field_label_info, 9);
    sViewsWithIds.put(R.id.constraint_bottom_layout, 10);
    sViewsWithIds.put(R.id.ok_button, 11);
    sViewsWithIds.put(R.id.cancel_button, 12);
    sViewsWithIds.put(R.id.loading_view, 13);
  }

  public FragmentPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots cover indexes 0 through 13; 13 is the highest index used in the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zalnera.geocash.ui.widget.GeoButton) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (com.zalnera.geocash.ui.widget.GeoPassword) bindings[8]
        , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[13]
        , (com.zalnera.geocash.ui.widget.GeoButton) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    // Slot 0 is the root, kept as bottomSheetLayout, and slot 1 is llCopyPrivateKey. Their binding
    // tags are cleared once the views are captured.
    this.bottomSheetLayout.setTag(null);
    this.llCopyPrivateKey.setTag(null);
    // Stores this binding on the root view, so a later bind on that view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings treats any nonzero value as pending until executeBindings resets it.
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
      setVm((com.zalnera.geocash.ui.popup.PopupViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model. It sets no dirty bit and requests no rebind, and executeBindings never
   * reads mVm.
   */
  public void setVm(@Nullable com.zalnera.geocash.ui.popup.PopupViewModel Vm) {
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given a local field count of 0, so no field is observed and every report
    // returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
