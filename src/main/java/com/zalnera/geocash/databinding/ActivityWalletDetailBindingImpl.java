/*
 * Concrete binding for activity_wallet_detail. Its constructor has the library walk the inflated
 * tree into a ten-slot array, using a static map from view id to slot. It then passes the slots to
 * the base constructor in that constructor's parameter order. A single long, mDirtyFlags, records
 * whether a rebind is pending: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the object's lock. executeBindings writes nothing to the
 * views; it only clears the flags.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityWalletDetailBindingImpl extends ActivityWalletDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number is the array index the constructor reads. For example, R.id.geo_amount maps
     * to 1, so bindings[1] is cast to GeoAmount. Slot 0 has no entry here and is read as the root
     * LinearLayout. Changing a number means changing the matching cast too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.geo_amount, 1);
        sViewsWithIds.put(R.id.geo_diff, 2);
        sViewsWithIds.put(R.id.cl_buttons_container, 3);
        sViewsWithIds.put(R.id.send_button, 4);
        sViewsWithIds.put(R.id.receive_button, 5);
        sViewsWithIds.put(R.id.tv_label_transactions, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.rv_transactions, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one more than the highest mapped slot (9), so every mapped view
        // has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields. This agrees with onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[1]
            , (com.zalnera.geocash.ui.widget.GeoDiff) bindings[2]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, after the root's own tag has been
        // cleared.
        setRootTag(root);
        // This runs last, so every field is set before a rebind is requested. By this point the
        // field initializer has set mDirtyFlags to all ones, and this call replaces that with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the clear
        // in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock. The rebind that follows ends in executeBindings, which resets
        // the flags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After construction the value is 0x2, so this returns true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the only variable this layout accepts. Any other id returns false so callers can
        // tell the variable does not belong here. A value of the wrong type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.WalletDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.WalletDetailViewModel Vm) {
        // Stores the reference that getVm returns.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count passed up is 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
