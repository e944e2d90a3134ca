/*
 * Concrete binding for activity_stats: it finds the layout's views once, hands them to the
 * parent's fields and keeps a dirty-flag word guarded by the instance lock. The constructor ends
 * with invalidateAll, so a rebind is requested at once. executeBindings only resets the flags,
 * since no expression reads the stats model, and setVm stores the model without marking anything
 * dirty; setVariable is the untyped path into setVm.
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

public class ActivityStatsBindingImpl extends ActivityStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slots 0 and 1 are left for the root
        // LinearLayout and the selector container, which mapBindings finds by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.geo_amount_daily_in_geo, 2);
        sViewsWithIds.put(R.id.geo_amount_daily, 3);
        sViewsWithIds.put(R.id.empty_view_chart, 4);
        sViewsWithIds.put(R.id.horizontal_scrollview, 5);
        sViewsWithIds.put(R.id.chart_progress_bar, 6);
        sViewsWithIds.put(R.id.tv_average, 7);
    }

    /**
     * Every bit set, so the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 and 1 from tagged views, 2 to 7 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order; for example
        // tv_average was put at 7, so bindings[7] becomes tvAverage, while chart_progress_bar at 6
        // comes first.
        super(bindingComponent, root, 0
            , (com.zalnera.geocash.ui.widget.verticalchart.ChartProgressBar) bindings[6]
            , (com.zalnera.geocash.ui.widget.verticalchart.ChartProgressBar) bindings[4]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that marked these two views for mapBindings.
        this.llMainLayout.setTag(null);
        this.selectorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, since hasPendingBindings only compares against 0.
                mDirtyFlags = 2;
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
        // BR.vm is the vm variable, and a value of another type throws ClassCastException. Other
        // ids return false.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.StatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.StatsViewModel Vm) {
        // No dirty bit is set and no rebind requested; the model is only held for getVm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so this returns false for any change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that invalidateAll writes under.
            mDirtyFlags = 0;
        }
    }
}
