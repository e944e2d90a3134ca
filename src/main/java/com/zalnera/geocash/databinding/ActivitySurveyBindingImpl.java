/*
 * Concrete binding for activity_survey that locates the layout's views once, passes them to the
 * parent and keeps a lock-guarded dirty-flag word. The constructor clears the tags of the two
 * tagged views and ends with invalidateAll, which requests a rebind. executeBindings only resets
 * the flags, because no expression reads the survey model, and setVm stores the model without
 * marking the binding dirty.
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

public class ActivitySurveyBindingImpl extends ActivitySurveyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids fill slots 2 to 6; slot 0 is the root LinearLayoutCompat and slot 1 the main
        // ConstraintLayout, both found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_loading_view, 2);
        sViewsWithIds.put(R.id.tv_survey_title, 3);
        sViewsWithIds.put(R.id.tv_survey_description, 4);
        sViewsWithIds.put(R.id.continue_button, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Every bit set, so work is pending from the moment of creation.
     */
    private long mDirtyFlags = -1L;

    public ActivitySurveyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the two tagged views plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; for example tv_survey_title was put at 3
        // and tv_survey_description at 4, so bindings[4] is passed before bindings[3].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags by which mapBindings placed these views at slots 1 and 0.
        this.clMainContainer.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings runs.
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
            setVm((com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel Vm) {
        // Only stores the model for getVm; no dirty bit is set and no rebind requested.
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
            // Reset under the lock that invalidateAll and hasPendingBindings also use.
            mDirtyFlags = 0;
        }
    }
}
