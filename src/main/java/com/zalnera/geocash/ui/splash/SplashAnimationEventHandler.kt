/*
 * Maps each SplashViewEvent from the animation screen to a UI action. That action is one of three:
 * stopping the Lottie animation, starting the next screen and finishing the splash activity, or
 * showing a version popup. SplashAnimationObserver passes it to peek, and it returns true for
 * every event, including those that fall into the else branch.
 */
package com.zalnera.geocash.ui.splash

import android.content.Intent

import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.maintenances.view.BlockedActivity
import com.zalnera.geocash.ui.maintenances.view.MaintenanceActivity
import com.zalnera.geocash.ui.onboard.FirstStepsActivity
import com.zalnera.geocash.ui.onboard.OnboardActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.splash.event.SplashViewEvent

class SplashAnimationEventHandler(private val observer: SplashAnimationObserver) :
	(SplashViewEvent) -> Boolean {

	override fun invoke(event: SplashViewEvent): Boolean {
		when (event) {
			is SplashViewEvent.SplashTimeCompletedEvent -> {
				// The animation is paused and then cancelled, but only while it is still running.
				if (observer.activity.binding.animationView.isAnimating) {
					observer.activity.binding.animationView.pauseAnimation()
					observer.activity.binding.animationView.cancelAnimation()
				}
			}
			is SplashViewEvent.NavigateToMain -> {
				// These are the same extras SplashActivity reads. Here both are forwarded
				// independently, so a launch that carries both extras passes both to MainActivity.
				val geocashCopyAddressArg =
					if (observer.activity.intent?.getStringExtra("geocashCopyAddressArg") != null) {
						observer.activity.intent?.getStringExtra("geocashCopyAddressArg")
					} else {
						""
					}
				val thirdPartnerActionArg =
					if (observer.activity.intent?.getStringExtra("third_partner_action") != null) {
						observer.activity.intent?.getStringExtra("third_partner_action")
					} else {
						""
					}
				observer.activity.startActivity(Intent(observer.activity, MainActivity::class.java).apply {
					// As in SplashActivity, the copy flag is forwarded only when its value is
					// exactly "true".
					if (geocashCopyAddressArg!!.isNotEmpty() && geocashCopyAddressArg.equals("true")) {
						putExtra("geocashCopyAddressArg", "true")
					}
					if (thirdPartnerActionArg!!.isNotEmpty()) {
						putExtra("third_partner_action",
							observer.activity.intent?.getStringExtra("third_partner_action")!!)
					}
				})
				observer.activity.finish()
			}
			is SplashViewEvent.NavigateToOnBoard -> {
				// Onboarding, maintenance and blocked screens finish with a fade, while the main
				// and first-steps screens use the default transition.
				observer.activity.startActivity(
					Intent(observer.activity,
						OnboardActivity::class.java)
				)
				observer.activity.finish()
				observer.activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out)
			}
			is SplashViewEvent.NavigateToFirstSteps -> {
				observer.activity.startActivity(
					Intent(observer.activity,
						FirstStepsActivity::class.java)
				)
				observer.activity.finish()
			}
			is SplashViewEvent.MaintenanceMode -> {
				observer.activity.startActivity(
					Intent(observer.activity, MaintenanceActivity::class.java).apply {
						// maintenanceCalledArg is always true from this path. The status message
						// is added only when it is non-empty, so for an empty message the extra is
						// absent.
						putExtra("maintenanceModeArg", event.maintenanceMode)
						putExtra("maintenanceCalledArg", true)
						if (event.msg.isNotEmpty()) {
							putExtra("maintenanceStatusMsgArg", event.msg)
						}
					}
				)
				observer.activity.finish()
				observer.activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out)
			}
			is SplashViewEvent.NavigateToBlockedScreen -> {
				observer.activity.startActivity(
					Intent(observer.activity, BlockedActivity::class.java)
				)
				observer.activity.finish()
				observer.activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out)
			}
			is SplashViewEvent.ShowVersionRecommendCheckPopup -> {
				// The recommended-version popup leaves the splash activity open and running.
				observer.activity.showActionPopupFragment(PopupViewModel.PopupType.VERSION_CHECK_TYPE,
					observer.activity)
			}
			is SplashViewEvent.ShowVersionMandatoryCheckPopup -> {
				// Setting repeatCount to 0 lets the animation end after its current loop while the
				// mandatory popup is shown.
				observer.activity.binding.animationView.repeatCount = 0
				observer.activity.showActionPopupFragment(PopupViewModel.PopupType.VERSION_CHECK_MANDATORY_TYPE,
					observer.activity)
			}
			else -> {
				//Nothing
			}
		}
		// Every event is reported back as handled.
		return true
	}
}
