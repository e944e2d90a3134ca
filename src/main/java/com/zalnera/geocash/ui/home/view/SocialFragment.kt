/*
 * Runs the social tab. SocialViewModel, created by SocialViewModelProvider, supplies the article
 * list in its state, plus events handled by SocialEventObserver and SocialBaseEventObserver.
 * Articles fill a horizontal list whose taps come back through onMediumArticleClick and open in an
 * outside app through openUrl. The bottom layout starts NewsletterActivity.
 */
package com.zalnera.geocash.ui.home.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.databinding.FragmentSocialBinding
import com.zalnera.geocash.ui.home.viewmodel.SocialViewModel

/**
 * Social tab: the latest Medium articles, the social channel links (bound in the layout) and the
 * way to the newsletter.
 */
class SocialFragment : BindingFragment<FragmentSocialBinding>(), MediumAdapter.MediumItemClickListener {

    /**
     * Built on first access, in onCreateView. The provider's result is cast to SocialViewModel.
     */
    private val mViewModel: SocialViewModel by lazy { SocialViewModelProvider(this, null, null)() as SocialViewModel }
    /**
     * requireActivity throws if the fragment is not attached, so the adapter is first touched in
     * onActivityCreated.
     */
    private val adapter: MediumAdapter by lazy { MediumAdapter(requireActivity()) }

    override fun getLayoutResId(): Int = R.layout.fragment_social

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter.setOnMediumClickListener(this)
        binding.mediumRecyclerview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.mediumRecyclerview.adapter = adapter

        binding.rlBottomNewsletterLayout.setOnClickListener {
            startActivity(Intent(activity, NewsletterActivity::class.java))
        }

        mViewModel.event.observe(viewLifecycleOwner, SocialEventObserver(this))
        mViewModel.baseEvent.observe(viewLifecycleOwner, SocialBaseEventObserver(this))
        // A null article list leaves the adapter's data unchanged.
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            state.articlesList?.let { adapter.updateData(it) }
        })
    }

    /**
     * Opens the link with ACTION_VIEW in whichever installed app handles it.
     */
    fun openUrl(url: String) {
        // Without an app for the link the tap does nothing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
        }
    }

    override fun onMediumArticleClick(url: String) {
        openUrl(url)
    }
}
