/*
 * Concrete binding for fragment_profile. It maps the view tree into 28 slots, passes slots 1 to 27
 * to the base constructor in that class's field order and keeps slot 0, the root, in a private
 * field. Construction clears the root's binding tag, stores this binding on the root and calls
 * invalidateAll to schedule a first pass. invalidateAll sets the dirty-flag word,
 * hasPendingBindings tests it and executeBindings clears it without writing to any view.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every view except the root has an id entry here, numbered 1 to 27. The private constructor
    // reads each slot by this number; for example, R.id.rl_recover_private_key maps to 27 and
    // becomes rlRecoverPrivateKey.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top_bar, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.logout_button, 3);
    sViewsWithIds.put(R.id.cl_no_alias_container, 4);
    sViewsWithIds.put(R.id.iv_avatar, 5);
    sViewsWithIds.put(R.id.tv_username_title, 6);
    sViewsWithIds.put(R.id.tv_associate_label, 7);
    sViewsWithIds.put(R.id.create_wallet_username_button, 8);
    sViewsWithIds.put(R.id.cl_alias_container, 9);
    sViewsWithIds.put(R.id.tv_username_value, 10);
    sViewsWithIds.put(R.id.iv_avater_exist_username, 11);
    sViewsWithIds.put(R.id.cl_ranking_container, 12);
    sViewsWithIds.put(R.id.tv_label_mining, 13);
    sViewsWithIds.put(R.id.tv_mining_value, 14);
    sViewsWithIds.put(R.id.tv_label_invitations, 15);
    sViewsWithIds.put(R.id.tv_invitations_value, 16);
    sViewsWithIds.put(R.id.rl_referral_container, 17);
    sViewsWithIds.put(R.id.tv_referral_label, 18);
    sViewsWithIds.put(R.id.tv_referral_value, 19);
    sViewsWithIds.put(R.id.iv_share, 20);
    sViewsWithIds.put(R.id.geofield_wallet_selected, 21);
    sViewsWithIds.put(R.id.rl_first_step_layout, 22);
    sViewsWithIds.put(R.id.rl_connected_apps, 23);
    sViewsWithIds.put(R.id.rl_faqs_bottom_layout, 24);
    sViewsWithIds.put(R.id.rl_bottom_layout, 25);
    sViewsWithIds.put(R.id.rl_swap_step_layout, 26);
    sViewsWithIds.put(R.id.rl_recover_private_key, 27);
  }
  @NonNull
  private final ConstraintLayout boundRootLayout;

  public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots: index 0 for the root plus the 27 mapped ids. The count must grow whenever an id is
    // added to the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base class field order, so the slot numbers jump around. For example,
    // bindings[9] comes first as clAliasContainer, and bindings[4] follows as clNoAliasContainer.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.zalnera.geocash.ui.widget.GeoButton) bindings[8]
        , (com.zalnera.geocash.ui.widget.GeoField) bindings[21]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        );
    this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag once it is captured; setRootTag then stores this binding on
    // the root view for later lookups.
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
    // Locks on this so the read sees the writes made by invalidateAll and executeBindings under
    // the same lock.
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
    // Accepts only BR.vm. Other ids return false, and a value of the wrong type throws
    // ClassCastException.
    if (BR.vm == variableId) {
      setVm((com.zalnera.geocash.ui.home.viewmodel.ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without setting a dirty bit or requesting a rebind; executeBindings does not
   * read it.
   */
  public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.ProfileViewModel Vm) {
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
    // Clearing the flags is the whole pass: no view is written and the model is not read.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
