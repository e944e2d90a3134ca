/*
 * Implements the home binding. One mapBindings pass collects the SwipeRefreshLayout root and
 * thirty-five id'd views, then the constructor reorders them into the parent's alphabetical
 * parameter list. One dirty-flag word, guarded by the instance lock, records pending work.
 * invalidateAll sets that word and requests a rebind, and executeBindings clears it without
 * touching any view. setVm only stores the view model.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirty-five ids map to slots 1 through 35. Slot 0 holds the root, which is why
        // mapBindings is sized 36.
        sViewsWithIds.put(R.id.iv3, 1);
        sViewsWithIds.put(R.id.iv2, 2);
        sViewsWithIds.put(R.id.iv1, 3);
        sViewsWithIds.put(R.id.cl_slider_container, 4);
        sViewsWithIds.put(R.id.wallet_recycler_view, 5);
        sViewsWithIds.put(R.id.recyclerview_pager_indicator_dark, 6);
        sViewsWithIds.put(R.id.recyclerview_pager_indicator, 7);
        sViewsWithIds.put(R.id.iv_share_black, 8);
        sViewsWithIds.put(R.id.iv_share_white, 9);
        sViewsWithIds.put(R.id.rounded_corner, 10);
        sViewsWithIds.put(R.id.cl_info_wallet_container, 11);
        sViewsWithIds.put(R.id.left_linear_layout, 12);
        sViewsWithIds.put(R.id.wallet_balance, 13);
        sViewsWithIds.put(R.id.wallet_balance_in_geo, 14);
        sViewsWithIds.put(R.id.wallet_balance_bnb, 15);
        sViewsWithIds.put(R.id.wallet_balance_based_bnb, 16);
        sViewsWithIds.put(R.id.right_linear_layout, 17);
        sViewsWithIds.put(R.id.rewards_balance, 18);
        sViewsWithIds.put(R.id.iv_pending_burn, 19);
        sViewsWithIds.put(R.id.rewards_balance_in_geo, 20);
        sViewsWithIds.put(R.id.ll_progress_bar, 21);
        sViewsWithIds.put(R.id.tv_label_next_reward, 22);
        sViewsWithIds.put(R.id.progress_bar, 23);
        sViewsWithIds.put(R.id.cl_swap_container, 24);
        sViewsWithIds.put(R.id.tv_swap_label, 25);
        sViewsWithIds.put(R.id.swap_geos_button, 26);
        sViewsWithIds.put(R.id.buy_separator_view, 27);
        sViewsWithIds.put(R.id.cl_rankings_container, 28);
        sViewsWithIds.put(R.id.tv_rankings_empty_view, 29);
        sViewsWithIds.put(R.id.tv_label_rankings, 30);
        sViewsWithIds.put(R.id.share_referral_button, 31);
        sViewsWithIds.put(R.id.cl_rankings, 32);
        sViewsWithIds.put(R.id.tv_mining_value, 33);
        sViewsWithIds.put(R.id.cl_invitations, 34);
        sViewsWithIds.put(R.id.tv_invitations_value, 35);
    }
    // every bit set: all bindings dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array in one tree walk before the private constructor runs,
        // because the superclass call needs the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical order, so the slot numbers jump around.
        // For example, clInfoWalletContainer comes from slot 11, clInvitations from slot 34 and
        // swipeRefresh from slot 0.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[23]
            , (com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator) bindings[7]
            , (com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator) bindings[6]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[18]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[13]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[16]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[15]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // The root is the swipeRefresh field itself, so its tag is cleared through that field
        // rather than through a separate root field. setRootTag then records this binding on the
        // root.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x2, so a rebind is pending from
        // construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. For example, 0x2 after construction gives true,
            // and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException, while null passes through.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.HomeViewModel Vm) {
        // Only assigns the field. No flag changes and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed, and false tells the superclass that
        // no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the word ends the pending state that invalidateAll set; no view is updated.
            mDirtyFlags = 0;
        }
        return;
    }
}
