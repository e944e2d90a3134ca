/*
 * Runs the newsletter sign-up screen. Each edit of the email field goes to NewsletterViewModel,
 * which drives the continue button, the field's error text and the loading overlay through
 * LiveData. Continue submits the address; the outcome arrives as events handled by
 * NewsletterEventObserver, and closing the resulting popup ends the activity.
 */
package com.zalnera.geocash.ui.home.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityNewsletterBinding
import com.zalnera.geocash.ui.home.viewmodel.NewsletterViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subscribes an email address to the newsletter.
 */
class NewsletterActivity : TrackerBaseActivity<ActivityNewsletterBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: NewsletterViewModel by viewModel()

    override fun getLayoutResId() = R.layout.activity_newsletter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        binding.gfEmail.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) {
                mViewModel.onEmailChange(text)
            }
        })
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick() }

        // Unlike the other screens here, the button is disabled as well as restyled, so taps are
        // blocked while buttonState is false.
        mViewModel.buttonState.observe(this, Observer { enabled ->
            binding.continueButton.isEnabled = enabled
            binding.continueButton.changeStyle(if (enabled) "blue" else "grey")
        })
        // An empty message clears the field's error.
        mViewModel.errorMessage.observe(this, Observer { showError ->
            binding.gfEmail.messageError(if (showError) getString(R.string.newsletter_email_error) else "")
        })
        mViewModel.loading.observe(this, Observer { loading ->
            if (loading) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
        })
        mViewModel.event.observe(this, NewsletterEventObserver(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Closing either result popup closes the screen.
        finish()
    }
}
