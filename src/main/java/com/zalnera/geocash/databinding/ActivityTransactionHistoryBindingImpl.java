/*
 * Ties an inflated view tree to typed view fields and a TransactionHistoryViewModel slot. The
 * public constructor has mapBindings fill a 17-slot array. The private constructor casts those
 * slots into the parent's fields and schedules a first pass. A dirty-flag word, locked on this, is
 * set by invalidateAll and cleared by executeBindings, and no view is ever written from the model.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.TransactionHistoryViewModel;

public class ActivityTransactionHistoryBindingImpl extends ActivityTransactionHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 16 come from these ids. Slot 0 is the root, and slot 1, topLl, is not looked
        // up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 2);
        sViewsWithIds.put(R.id.included_loading_view, 3);
        sViewsWithIds.put(R.id.tv_label_wallet, 4);
        sViewsWithIds.put(R.id.geo_amount, 5);
        sViewsWithIds.put(R.id.cl_statistics_button, 6);
        sViewsWithIds.put(R.id.geo_diff, 7);
        sViewsWithIds.put(R.id.statistics_button, 8);
        sViewsWithIds.put(R.id.cl_buttons_container, 9);
        sViewsWithIds.put(R.id.action_pink_button, 10);
        sViewsWithIds.put(R.id.action_blue_button, 11);
        sViewsWithIds.put(R.id.bottom_cl, 12);
        sViewsWithIds.put(R.id.tv_label_transactions, 13);
        sViewsWithIds.put(R.id.swipe_refresh, 14);
        sViewsWithIds.put(R.id.rv_transactions, 15);
        sViewsWithIds.put(R.id.empty_view, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTransactionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, one slot for each view from 0 to 16, so any new slot index must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order, so slot 11 comes first. The 0
        // means no local fields are observed.
        super(bindingComponent, root, 0, (com.zalnera.geocash.ui.widget.GeoButton) bindings[11]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[5]
            , (com.zalnera.geocash.ui.widget.GeoDiff) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLl.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first requested pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the start value of all ones with 0x2, so hasPendingBindings stays
                // true until executeBindings runs.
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

    /**
     * Returns false for any id other than BR.vm. For BR.vm, a value that is not a
     * TransactionHistoryViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((TransactionHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so swapping the
     * model changes no view.
     */
    public void setVm(@Nullable TransactionHistoryViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock is the whole pass, and nothing is copied into views.
            mDirtyFlags = 0;
        }
    }

    /**
     * No change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
