/*
 * Wraps the connected-apps screen's inflated layout, giving typed access to four app cards, each
 * with a container, title and description, plus a header title and subtitle. It also holds a
 * connected-apps view model. mapBindings fills a 15-slot array from the static id table, and the
 * private constructor passes slots 1 to 14 to the base class while keeping slot 0, the root
 * LinearLayout. A dirty-flag word guarded by the instance lock records a pending rebind:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityConnectedAppsBindingImpl extends ActivityConnectedAppsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // The root has no entry because it always takes slot 0; the ids fill slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_text_label, 1);
        sViewsWithIds.put(R.id.subtitle_label, 2);
        sViewsWithIds.put(R.id.cl_sister_app, 3);
        sViewsWithIds.put(R.id.tv_sister_title, 4);
        sViewsWithIds.put(R.id.tv_sister_description, 5);
        sViewsWithIds.put(R.id.cl_wave_app, 6);
        sViewsWithIds.put(R.id.tv_wave_title, 7);
        sViewsWithIds.put(R.id.tv_wave_description, 8);
        sViewsWithIds.put(R.id.cl_fami_app, 9);
        sViewsWithIds.put(R.id.tv_fami_title, 10);
        sViewsWithIds.put(R.id.tv_fami_description, 11);
        sViewsWithIds.put(R.id.cl_wola_app, 12);
        sViewsWithIds.put(R.id.tv_schools_title, 13);
        sViewsWithIds.put(R.id.tv_schools_description, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityConnectedAppsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must be one more than the highest slot, 14 for tv_schools_description; with
        // a smaller count that view would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityConnectedAppsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts follow the
        // ActivityConnectedAppsBinding constructor's parameter order, not slot order: clFamiApp
        // comes first with bindings[9] for cl_fami_app, then clSisterApp with slot 3. Since most
        // arguments share a type, a swap would bind the wrong view without any error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag records this binding there, so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the rebind never runs against an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the initial -1, with the single bit 0x2,
                // so a rebind stays pending until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether -1 or 0x2, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and the value must be a ConnectedAppsViewModel or the cast
        // throws. Other ids return false.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.ConnectedAppsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.ConnectedAppsViewModel Vm) {
        // Stores the reference only; no rebind is requested, and executeBindings writes nothing
        // from it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to handle, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets under the same lock as invalidateAll, so the flag and hasPendingBindings stay
            // consistent between threads.
            mDirtyFlags = 0;
        }
    }
}
