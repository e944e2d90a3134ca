/*
 * Ties the onboarding screen's views to an OnboardViewModel and sends clicks on two text views to
 * it. The constructor maps the inflated tree into a 13-slot array, hands most views to the
 * superclass, keeps the root and both clickable text views here, and requests a first binding
 * pass. That pass attaches a click wrapper to each text view. Each click then returns through
 * _internalCallbackOnClick, which calls the view model set at that moment. After construction,
 * every read and write of the dirty-flag word happens under the instance lock.
 */
package com.zalnera.geocash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;
import com.zalnera.geocash.generated.callback.OnClickListener;

public class ActivityOnboardBindingImpl extends ActivityOnboardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 3 to 12 of the bindings array. Slots 0 to 2 hold the root and the two
        // clickable text views; they are not listed here, and they are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboard_viewpager, 3);
        sViewsWithIds.put(R.id.pager_indicator, 4);
        sViewsWithIds.put(R.id.terms_layout, 5);
        sViewsWithIds.put(R.id.privacy_policy_switch, 6);
        sViewsWithIds.put(R.id.terms_switch, 7);
        sViewsWithIds.put(R.id.buttons_linear_layout, 8);
        sViewsWithIds.put(R.id.load_wallet_button, 9);
        sViewsWithIds.put(R.id.new_wallet_button, 10);
        sViewsWithIds.put(R.id.ll_label_container, 11);
        sViewsWithIds.put(R.id.text_onboard_description, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityOnboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields come first, then the views in the superclass's parameter order, not
        // slot order: slot 9, load_wallet_button, is passed third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[9]
            , (com.zalnera.geocash.ui.widget.GeoButton) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator) bindings[4]
            , (com.zalnera.geocash.ui.widget.GeoSwitch) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zalnera.geocash.ui.widget.GeoSwitch) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that a later lookup of the root's binding
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 match the case labels in _internalCallbackOnClick, which is how a click on
        // either text view is told apart.
        mCallback2 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 2);
        // The field initializer set every dirty bit once the superclass constructor returned. This
        // call replaces that with 0x2, the one bit executeBindings acts on, so the listeners get
        // attached.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm yields false, telling the caller that this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.onboard.OnboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.onboard.OnboardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a new view model. The next pass clears it without touching any view,
            // because the click handlers read mVm only when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock, so a flag set while the pass
            // runs survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnera.geocash.ui.onboard.OnboardViewModel vm = mVm;
        // Only a full invalidation attaches the listeners. A pass triggered by setVm alone has
        // nothing to redo, because the same wrappers stay attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    // 1: privacy text, 2: terms text
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.zalnera.geocash.ui.onboard.OnboardViewModel vm = mVm;
                // Until a view model is set, clicks on either text view do nothing.
                if (vm != null) {
                    vm.onPrivacyTextClick();
                }
                break;
            }
            case 2: {
                com.zalnera.geocash.ui.onboard.OnboardViewModel vm = mVm;
                if (vm != null) {
                    vm.onTermTextClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
