/*
 * Binds the stats screen layout by mapping its views into sixteen slots and passing them to the
 * FragmentStatsBinding constructor. The public constructor gathers the views through mapBindings,
 * and the private one unpacks that array by index. Pending work is tracked in one dirty-flag field
 * under the instance lock. Setting the view model only stores it, and executeBindings writes
 * nothing to the views.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel;
import com.zalnera.geocash.ui.widget.GeoAmount;
import com.zalnera.geocash.ui.widget.graph.HistoryChart;

public class FragmentStatsBindingImpl extends FragmentStatsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending; executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public FragmentStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the slot count, covering indexes 0 to 15; 15 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentStatsBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange is never given a field to
        // handle.
        super(bindingComponent, root0, 0, (LinearLayout) bindings[14], (ConstraintLayout) bindings[2], (LinearLayout) bindings[15], (LinearLayout) bindings[12], (ConstraintLayout) bindings[7], (LinearLayout) bindings[11], (HistoryChart) bindings[4], (GeoAmount) bindings[10], (HistoryChart) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (View) bindings[13]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Indexes 0 and 1 have no id in sViewsWithIds, so mapBindings finds them by their binding
        // tags; clearing those tags here frees the views' tag slots.
        this.mboundView0.setTag(null);
        this.selectorContainer.setTag(null);
        setRootTag(root0);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted. A value of the wrong type throws ClassCastException from the
        // cast.
        if (BR.vm == variableId) {
            setVm((StatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable StatsViewModel Vm) {
        // The view model is stored without raising a dirty flag or requesting a rebind.
        this.mVm = Vm;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clears every flag; no view is updated in this pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Maps each layout view id to its slot in the bindings array, for example
        // R.id.history_chart to slot 5.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_main_layout, 2);
        sViewsWithIds.put(R.id.tv_filter_selector, 3);
        sViewsWithIds.put(R.id.empty_chart, 4);
        sViewsWithIds.put(R.id.history_chart, 5);
        sViewsWithIds.put(R.id.tv_empty_chart_text, 6);
        sViewsWithIds.put(R.id.cl_prev_last_container, 7);
        sViewsWithIds.put(R.id.tv_label_preswap_title, 8);
        sViewsWithIds.put(R.id.tv_label_preswap_balance, 9);
        sViewsWithIds.put(R.id.geo_amount, 10);
        sViewsWithIds.put(R.id.cl_total_locations, 11);
        sViewsWithIds.put(R.id.cl_pending_locations, 12);
        sViewsWithIds.put(R.id.view_separator, 13);
        sViewsWithIds.put(R.id.cl_blocks_locations, 14);
        sViewsWithIds.put(R.id.cl_pending_blocks_locations, 15);
    }
}
