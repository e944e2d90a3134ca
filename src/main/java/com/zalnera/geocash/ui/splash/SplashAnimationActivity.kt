package com.zalnera.geocash.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingActivity
import com.zalnera.geocash.databinding.ActivitySplashAnimationBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.PLAT_STORE_URI

/**
 * The animation while the start routing runs (onboarding, maintenance, version check, data load);
 * its events open the next screen or a version popup.
 */
class SplashAnimationActivity : BindingActivity<ActivitySplashAnimationBinding>(), PopupFragment.PopupActionListener {

	private val mViewModel: SplashAnimationViewModel by lazy(
		SplashAnimationViewModelProvider(this, null, SplashAnimationParameters)
	)

	override fun getLayoutResId(): Int = R.layout.activity_splash_animation

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.vm = mViewModel
		binding.lifecycleOwner = this
		mViewModel.event.observe(this, SplashAnimationObserver(this))
	}

	/**
	 * Continue opens the store page; leaving the recommended popup otherwise goes on to the app.
	 */
	override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
		if (action == PopupFragment.Action.CONTINUE) {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAT_STORE_URI + packageName)))
		} else if (popupType == PopupViewModel.PopupType.VERSION_CHECK_TYPE) {
			mViewModel.popupDismissedAfterNotUpdatedRecommended()
		}
	}
}
