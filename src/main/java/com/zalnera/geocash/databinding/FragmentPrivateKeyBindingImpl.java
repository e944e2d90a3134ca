/*
 * Concrete binding for fragment_private_key. It maps the view tree into six slots, passes slots 1
 * to 5 to the base constructor and keeps slot 0, the root, in a private field. Construction ends
 * by storing this binding on the root and scheduling a first pass. invalidateAll sets the
 * dirty-flag word, and executeBindings clears it without writing to any view.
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

public class FragmentPrivateKeyBindingImpl extends FragmentPrivateKeyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot. For example, R.id.gf_pk maps to slot 4, which becomes gfPk as a
    // GeoField.
    sViewsWithIds.put(R.id.included_loading_view, 1);
    sViewsWithIds.put(R.id.cl_field, 2);
    sViewsWithIds.put(R.id.private_key_text_label, 3);
    sViewsWithIds.put(R.id.gf_pk, 4);
    sViewsWithIds.put(R.id.continue_button, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

  public FragmentPrivateKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at index 0 plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentPrivateKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.zalnera.geocash.ui.widget.GeoButton) bindings[5]
        , (com.zalnera.geocash.ui.widget.GeoField) bindings[4]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag once it is captured; setRootTag then stores this binding on
    // the root view.
    this.boundRootLayout.setTag(null);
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
      setVm((com.zalnera.geocash.ui.wallet.viewmodel.PrivateKeyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model only. No rebind is requested, and executeBindings does not read it.
   */
  public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.PrivateKeyViewModel Vm) {
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes never trigger a rebind.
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
