/*
 * Connects the social fragment's layout to a SocialViewModel. It resolves the layout's views into
 * fixed slots, puts one click listener on each of seven icon views, and forwards each click to the
 * matching vm method. A long bitmask of dirty flags, guarded by this object's monitor, records
 * what changed. setVm and invalidateAll raise bits and request a rebind, and executeBindings later
 * takes a snapshot of the bits and clears them. Listeners are attached only on the invalidate-all
 * bit, and the view model is looked up when a click fires, so swapping the vm needs no change to
 * the views.
 */
package com.zalnera.geocash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnera.geocash.BR;
import com.zalnera.geocash.R;

/**
 * Implements the callback Listener so that each click listener built in the constructor can hand
 * its source id back to _internalCallbackOnClick.
 */
public class FragmentSocialBindingImpl extends FragmentSocialBinding implements com.zalnera.geocash.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and mapBindings uses it to fill
        // slots 8 to 22. Slots 0 to 7 are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 8);
        sViewsWithIds.put(R.id.info_title_label, 9);
        sViewsWithIds.put(R.id.tv_label_subtitle, 10);
        sViewsWithIds.put(R.id.middle_constraint_layout, 11);
        sViewsWithIds.put(R.id.tv_label_latest_post, 12);
        sViewsWithIds.put(R.id.medium_recyclerview, 13);
        sViewsWithIds.put(R.id.recyclerview_pager_indicator, 14);
        sViewsWithIds.put(R.id.bottom_constraint_layout, 15);
        sViewsWithIds.put(R.id.tv_label_social_channels, 16);
        sViewsWithIds.put(R.id.cl_up_social, 17);
        sViewsWithIds.put(R.id.up_cl_contraint, 18);
        sViewsWithIds.put(R.id.down_cl_contraint, 19);
        sViewsWithIds.put(R.id.ic_dummy_start, 20);
        sViewsWithIds.put(R.id.ic_dummy_end, 21);
        sViewsWithIds.put(R.id.rl_bottom_newsletter_layout, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener field is final and created once in the constructor. The digit in a field name
     * is not the source id it carries: mCallback6 carries id 4.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    public FragmentSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, one for each index from 0 to 22 used in the id map and in the cast
        // list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has a
        // change to report.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // Once the views are mapped, the tags on the seven icons and on the root LinearLayout
        // (slot 0) are reset to null.
        this.icFacebook.setTag(null);
        this.icLinkedin.setTag(null);
        this.icMedium.setTag(null);
        this.icTelegram.setTag(null);
        this.icTwitter.setTag(null);
        this.icVimeo.setTag(null);
        this.icWeb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.zalnera.geocash.generated.callback.OnClickListener(this, 1);
        // Called last, after every listener field is assigned, so the first pending bind installs
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so afterwards the value is exactly 0x2, the
                // invalidate-all bit that makes executeBindings attach every listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After construction the value stays 0x2 until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false, so the caller can tell it was not
        // applied.
        if (BR.vm == variableId) {
            setVm((com.zalnera.geocash.ui.home.viewmodel.SocialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnera.geocash.ui.home.viewmodel.SocialViewModel Vm) {
        // The field is written before the flag is raised, so a rebind triggered by this call reads
        // the new vm.
        this.mVm = Vm;
        synchronized(this) {
            // Sets bit 0 (0x1). executeBindings acts only on bit 1, so a vm-only pass clears the
            // flags without touching any view. Clicks still reach the new vm because each handler
            // reads mVm when it fires.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the vm property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under one lock. A setVm that arrives during the pass
        // therefore sets a new bit, which leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;

        // Only the invalidate-all bit installs listeners. Flags of 0x3 pass this test, and 0x1 on
        // its own does not.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids by view: icFacebook 2, icLinkedin 4, icMedium 6, icTelegram 5, icTwitter
            // 1, icVimeo 3, icWeb 7. Each id matches the case below that calls the vm method with
            // the same name.
            this.icFacebook.setOnClickListener(mCallback4);
            this.icLinkedin.setOnClickListener(mCallback6);
            this.icMedium.setOnClickListener(mCallback8);
            this.icTelegram.setOnClickListener(mCallback7);
            this.icTwitter.setOnClickListener(mCallback3);
            this.icVimeo.setOnClickListener(mCallback5);
            this.icWeb.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor. An id outside 1 to 7
        // matches no case, so the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                // If no vm has been set, the tap is ignored rather than failing. Every case below
                // follows the same pattern.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTwitterClick();
                }
                break;
            }
            // Id 2 comes from mCallback4, which is attached to icFacebook.
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onFacebookClick();
                }
                break;
            }
            // Id 3 comes from mCallback5, which is attached to icVimeo.
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onVimeoClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onLinkedinClick();
                }
                break;
            }
            // Id 5 comes from mCallback7, which is attached to icTelegram.
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTelegramClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onMediumClick();
                }
                break;
            }
            // Id 7 comes from mCallback9, which is attached to icWeb.
            case 7: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.zalnera.geocash.ui.home.viewmodel.SocialViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onWebClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
