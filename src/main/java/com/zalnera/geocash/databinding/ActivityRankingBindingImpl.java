/*
 * Binds the ranking layout. The constructor maps the inflated tree into a 23-slot array, passes
 * twenty-two views to the superclass in its parameter order, keeps the root LinearLayout and
 * requests one binding pass. No view reads the RankingViewModel, so setVm only stores it and each
 * pass merely clears the dirty flags.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

public class ActivityRankingBindingImpl extends ActivityRankingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 holds included_loading_view and slot 2 the main container. Slots 3 to 8, 9 to 14
        // and 15 to 20 hold the first, second and third rank views, slot 21 the recycler view and
        // slot 22 tv_empty_view. Slot 0 is the root and has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_loading_view, 1);
        sViewsWithIds.put(R.id.cl_main_container, 2);
        sViewsWithIds.put(R.id.cl_first_ranking_container, 3);
        sViewsWithIds.put(R.id.ll_first_container, 4);
        sViewsWithIds.put(R.id.iv_first_position, 5);
        sViewsWithIds.put(R.id.tv_alias_first, 6);
        sViewsWithIds.put(R.id.geo_amount_first, 7);
        sViewsWithIds.put(R.id.tv_invitations_first, 8);
        sViewsWithIds.put(R.id.cl_second_container, 9);
        sViewsWithIds.put(R.id.ll_second_container, 10);
        sViewsWithIds.put(R.id.iv_second_position, 11);
        sViewsWithIds.put(R.id.tv_alias_second, 12);
        sViewsWithIds.put(R.id.geo_amount_second, 13);
        sViewsWithIds.put(R.id.tv_invitations_second, 14);
        sViewsWithIds.put(R.id.cl_third_container, 15);
        sViewsWithIds.put(R.id.ll_third_container, 16);
        sViewsWithIds.put(R.id.iv_third_position, 17);
        sViewsWithIds.put(R.id.tv_alias_third, 18);
        sViewsWithIds.put(R.id.geo_amount_third, 19);
        sViewsWithIds.put(R.id.tv_invitations_third, 20);
        sViewsWithIds.put(R.id.ranking_recyclerview, 21);
        sViewsWithIds.put(R.id.tv_empty_view, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: the root at 0 plus the twenty-two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. For example, R.id.geo_amount_second
        // maps to slot 13, which is passed sixth and lands in geoAmountSecond.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[7]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[13]
            , (com.zalnera.geocash.ui.widget.GeoAmount) bindings[19]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no id entry, and its tag is cleared after mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that a later lookup returns this instance.
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x2 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass, since setVm sets no bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.vm, so the caller knows the variable is not part
        // of this layout.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.RankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.RankingViewModel Vm) {
        // Stores the reference only. No bit is set and no rebind is requested, so nothing on
        // screen changes.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
