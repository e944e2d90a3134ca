/*
 * Shows the splash layout, bound to a SplashViewModel resolved through Koin, and gives that view
 * model the app's files directory. When the view model reports SplashTimeCompletedEvent, the
 * activity starts SplashAnimationActivity, forwards one of two launch extras, and finishes itself
 * with a fade.
 */
package com.zalnera.geocash.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingActivity
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.databinding.ActivitySplashBinding
import com.zalnera.geocash.ui.splash.event.SplashViewEvent

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SplashActivity : BindingActivity<ActivitySplashBinding>() {
	private val mViewModel: SplashViewModel by viewModel() { parametersOf(false) }

	override fun getLayoutResId(): Int = R.layout.activity_splash

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.vm = mViewModel
		// Setting the lifecycle owner lets the layout's data bindings follow the view model's
		// LiveData.
		binding.lifecycleOwner = this
		mViewModel.updateAppFileDir(filesDir.absolutePath)
		mViewModel.state.observe(this, Observer { event: SplashViewEvent? ->
			if (event != null) {
				// The lambda returns true only for the completed-time event and false for every
				// other event, and peek receives that result.
				event.peek {
					if (this is SplashViewEvent.SplashTimeCompletedEvent) {
						finishSplash()
						return@peek true
					}
					false
				}
			}
		})
	}

	fun finishSplash() {
		//Splash Animation
		val intent = Intent(this@SplashActivity, SplashAnimationActivity::class.java)
		// A missing extra becomes "", so the checks below can use isNotEmpty without a null case.
		val geocashCopyAddressArg =
			if (this.intent?.getStringExtra("geocashCopyAddressArg") != null) {
				this.intent?.getStringExtra("geocashCopyAddressArg")
			} else {
				""
			}
		val thirdPartnerActionArg =
			if (this.intent?.getStringExtra("third_partner_action") != null) {
				this.intent?.getStringExtra("third_partner_action")
			} else {
				""
			}
		// The copy-address flag is forwarded only when its value is exactly "true", so "yes" is
		// dropped. Because this is an else-if, third_partner_action is not forwarded whenever the
		// copy flag is forwarded.
		if (geocashCopyAddressArg!!.isNotEmpty() && geocashCopyAddressArg!!
				.equals("true")
		) {
			intent.putExtra("geocashCopyAddressArg", "true")
		} else if (thirdPartnerActionArg!!.isNotEmpty()) {
			intent.putExtra("third_partner_action",
				this.intent?.getStringExtra("third_partner_action")!!)
		}
		startActivity(intent)
		finish()
		// This is called after finish, so the fade applies to the change of screens.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
	}
}
