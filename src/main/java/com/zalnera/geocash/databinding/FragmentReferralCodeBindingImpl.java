/*
 * Concrete binding for the referral-code layout. It locates the root and seven id-mapped views
 * once, keeps a dirty-flag word that is guarded by the object's lock, and accepts only the vm
 * variable. Construction maps the views, tags the root and marks the binding dirty so a rebind is
 * requested, and executeBindings only clears the flags because no view reads from the view model.
 * Because sIncludes is null, the two included sections stay plain views without child bindings.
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

public class FragmentReferralCodeBindingImpl extends FragmentReferralCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 7 set the positions in the mapBindings array; the root always takes index
        // 0.
        sViewsWithIds.put(R.id.includedToolbar, 1);
        sViewsWithIds.put(R.id.included_loading_view, 2);
        sViewsWithIds.put(R.id.create_text_label, 3);
        sViewsWithIds.put(R.id.subtitle_label, 4);
        sViewsWithIds.put(R.id.gf_referral_code, 5);
        sViewsWithIds.put(R.id.skip_step_button, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReferralCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 8 is the root plus the seven ids listed above; adding an id needs a larger
        // length and a new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReferralCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the array order; for example,
        // continueButton comes from bindings[7] even though it is the first view argument.
        super(bindingComponent, root, 0
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.zalnera.geocash.ui.widget.GeoField) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag so that setRootTag can store this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that is ever set; any non-zero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // Any other id returns false so the caller knows the variable was not accepted; a wrong
        // object type for vm throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel Vm) {
        // Only stores the reference; it marks nothing dirty and requests no rebind, so the views
        // are left untouched.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no observable field is ever registered, so there is nothing to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind does nothing except reset the pending state to clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
