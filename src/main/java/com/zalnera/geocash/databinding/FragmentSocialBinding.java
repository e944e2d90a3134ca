/*
 * Gives typed access to the views of the fragment_social layout, which are mainly layout
 * containers, icon images, text labels, a RecyclerView and a page indicator, plus a
 * SocialViewModel. The inflate overloads end in ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads end in ViewDataBinding.bind, so the binding library supplies the
 * concrete subclass that maps the views. Callers read the final view fields directly and pass the
 * view model through setVm, which a subclass implements. The constructor only copies each received
 * view into its field and does nothing else.
 */
package com.zalnera.geocash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.geocash.R;
import com.zalnera.geocash.ui.home.viewmodel.SocialViewModel;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public abstract class FragmentSocialBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final ConstraintLayout clUpSocial;

  @NonNull
  public final ConstraintLayout downClContraint;

  @NonNull
  public final ImageView icDummyEnd;

  @NonNull
  public final ImageView icDummyStart;

  @NonNull
  public final ImageView icFacebook;

  @NonNull
  public final ImageView icLinkedin;

  @NonNull
  public final ImageView icMedium;

  @NonNull
  public final ImageView icTelegram;

  @NonNull
  public final ImageView icTwitter;

  @NonNull
  public final ImageView icVimeo;

  /**
   * Unlike the ImageView fields beside it, this one is a RelativeLayout, so code that treats it as
   * an image view would fail at a cast.
   */
  @NonNull
  public final RelativeLayout icWeb;

  @NonNull
  public final TextView infoTitleLabel;

  /**
   * Nothing here sets an adapter or a layout manager on this list; that has to be done by the code
   * that shows it.
   */
  @NonNull
  public final RecyclerView mediumRecyclerview;

  @NonNull
  public final ConstraintLayout middleConstraintLayout;

  /**
   * Its type comes from the indefinitepagerindicator library rather than from the platform.
   */
  @NonNull
  public final IndefinitePagerIndicator recyclerviewPagerIndicator;

  @NonNull
  public final RelativeLayout rlBottomNewsletterLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvLabelLatestPost;

  @NonNull
  public final TextView tvLabelSocialChannels;

  @NonNull
  public final TextView tvLabelSubtitle;

  @NonNull
  public final ConstraintLayout upClContraint;

  /**
   * getVm reads this field; the Bindable mark registers it with the binding library as a bindable
   * property.
   */
  @Bindable
  protected SocialViewModel mVm;

  /**
   * There are 22 view parameters, and they must arrive in this exact order; the ImageView,
   * TextView and ConstraintLayout parameters each repeat a type, so a swap would compile but put
   * the wrong view into a field.
   */
  protected FragmentSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomConstraintLayout, ConstraintLayout clUpSocial,
      ConstraintLayout downClContraint, ImageView icDummyEnd, ImageView icDummyStart,
      ImageView icFacebook, ImageView icLinkedin, ImageView icMedium, ImageView icTelegram,
      ImageView icTwitter, ImageView icVimeo, RelativeLayout icWeb, TextView infoTitleLabel,
      RecyclerView mediumRecyclerview, ConstraintLayout middleConstraintLayout,
      IndefinitePagerIndicator recyclerviewPagerIndicator, RelativeLayout rlBottomNewsletterLayout,
      ConstraintLayout topLayout, TextView tvLabelLatestPost, TextView tvLabelSocialChannels,
      TextView tvLabelSubtitle, ConstraintLayout upClContraint) {
    // The super call must come first, so the fields are assigned only after the superclass is set
    // up.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.clUpSocial = clUpSocial;
    this.downClContraint = downClContraint;
    this.icDummyEnd = icDummyEnd;
    this.icDummyStart = icDummyStart;
    this.icFacebook = icFacebook;
    this.icLinkedin = icLinkedin;
    this.icMedium = icMedium;
    this.icTelegram = icTelegram;
    this.icTwitter = icTwitter;
    this.icVimeo = icVimeo;
    this.icWeb = icWeb;
    this.infoTitleLabel = infoTitleLabel;
    this.mediumRecyclerview = mediumRecyclerview;
    this.middleConstraintLayout = middleConstraintLayout;
    this.recyclerviewPagerIndicator = recyclerviewPagerIndicator;
    this.rlBottomNewsletterLayout = rlBottomNewsletterLayout;
    this.topLayout = topLayout;
    this.tvLabelLatestPost = tvLabelLatestPost;
    this.tvLabelSocialChannels = tvLabelSocialChannels;
    this.tvLabelSubtitle = tvLabelSubtitle;
    this.upClContraint = upClContraint;
  }

  /**
   * The subclass decides what assignment does, including how it handles null.
   */
  public abstract void setVm(@Nullable SocialViewModel vm);

  @Nullable
  public SocialViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only lends layout
    // parameters when it is given.
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, R.layout.fragment_social, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<FragmentSocialBinding>inflateInternal(inflater, R.layout.fragment_social, null, false, component);
  }

  public static FragmentSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns a plain ViewDataBinding.
    return (FragmentSocialBinding)bind(component, view, R.layout.fragment_social);
  }
}
