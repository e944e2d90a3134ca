package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.ConnectedAppsViewModel;

/**
 * Typed access to the views with ids in activity_connected_apps, plus the screen's
 * ConnectedAppsViewModel variable. A subclass supplies the views and implements setVm.
 */
public abstract class ActivityConnectedAppsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFamiApp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSisterApp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWaveApp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWolaApp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView createTextLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleLabel;
    @NonNull
    public final TextView tvFamiDescription;
    @NonNull
    public final TextView tvFamiTitle;
    @NonNull
    public final TextView tvSchoolsDescription;
    @NonNull
    public final TextView tvSchoolsTitle;
    @NonNull
    public final TextView tvSisterDescription;
    @NonNull
    public final TextView tvSisterTitle;
    @NonNull
    public final TextView tvWaveDescription;
    @NonNull
    public final TextView tvWaveTitle;
    /**
     * Written only through setVm, and null until the first call.
     */
    @Bindable
    protected ConnectedAppsViewModel mVm;

    /**
     * Parameter order is fixed by the subclass call. Each view must be the one with the matching
     * id. The fields are final once assigned.
     */
    protected ActivityConnectedAppsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clFamiApp
        , androidx.constraintlayout.widget.ConstraintLayout clSisterApp
        , androidx.constraintlayout.widget.ConstraintLayout clWaveApp
        , androidx.constraintlayout.widget.ConstraintLayout clWolaApp
        , androidx.appcompat.widget.AppCompatTextView createTextLabel
        , androidx.appcompat.widget.AppCompatTextView subtitleLabel
        , TextView tvFamiDescription
        , TextView tvFamiTitle
        , TextView tvSchoolsDescription
        , TextView tvSchoolsTitle
        , TextView tvSisterDescription
        , TextView tvSisterTitle
        , TextView tvWaveDescription
        , TextView tvWaveTitle
    ) {
        // The subclass passes 0 as the observable field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.clFamiApp = clFamiApp;
        this.clSisterApp = clSisterApp;
        this.clWaveApp = clWaveApp;
        this.clWolaApp = clWolaApp;
        this.createTextLabel = createTextLabel;
        this.subtitleLabel = subtitleLabel;
        this.tvFamiDescription = tvFamiDescription;
        this.tvFamiTitle = tvFamiTitle;
        this.tvSchoolsDescription = tvSchoolsDescription;
        this.tvSchoolsTitle = tvSchoolsTitle;
        this.tvSisterDescription = tvSisterDescription;
        this.tvSisterTitle = tvSisterTitle;
        this.tvWaveDescription = tvWaveDescription;
        this.tvWaveTitle = tvWaveTitle;
    }

    /**
     * Inflates the layout with the default binding component and returns its binding.
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup to which the inflated view will be added.
     * @param attachToRoot Whether to attach the inflated view to the root ViewGroup.
     * @return The inflated result of the layout
     */
    @NonNull
    public static ActivityConnectedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component. Prefer
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup to which the inflated view will be added. This can be null.
     * @param attachToRoot Whether to attach the inflated view to the root ViewGroup.
     * @param bindingComponent The DataBindingComponent
     * @return The inflated result of the layout
     */
    @Deprecated
    @NonNull
    public static ActivityConnectedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates and binds R.layout.activity_connected_apps. The result is typed as this class,
        // so the layout id must match this binding.
        return ViewDataBinding.<ActivityConnectedAppsBinding>inflateInternal(inflater, R.layout.activity_connected_apps, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent, using the given binding component. Prefer
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater
     * @param bindingComponent The DataBindingComponent
     * @return The inflated result of the layout
     */
    @Deprecated
    @NonNull
    public static ActivityConnectedAppsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the root element's layout_* attributes are not applied and the view
        // stays detached.
        return ViewDataBinding.<ActivityConnectedAppsBinding>inflateInternal(inflater, R.layout.activity_connected_apps, null, false, bindingComponent);
    }

    /**
     * Inflates the layout without a parent, using the default binding component.
     *
     * @param inflater The LayoutInflater
     * @return The inflated result of the layout
     */
    @NonNull
    public static ActivityConnectedAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view with the given binding component. Prefer
     * {@link #bind(View)}.
     *
     * @param view The view
     * @param bindingComponent The DataBindingComponent
     * @return The bound result of the view
     */
    @Deprecated
    @NonNull
    public static ActivityConnectedAppsBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id selects the binding. A view from another layout cannot be bound as this
        // type.
        return (ActivityConnectedAppsBinding)bind(bindingComponent, view, R.layout.activity_connected_apps);
    }

    /**
     * Binds an already inflated view using the default binding component.
     *
     * @param root The root view of the inflated layout
     * @return The bound result of the view
     */
    @NonNull
    public static ActivityConnectedAppsBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Stores the view model. Null clears it.
     */
    public abstract void setVm(@Nullable ConnectedAppsViewModel Vm);
    @Nullable
    public ConnectedAppsViewModel getVm() {
        // Returns the last value passed to setVm, or null before any call.
        return mVm;
    }

}
