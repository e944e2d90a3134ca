/*
 * Runs the profile screen by wiring its data-bound layout to ProfileViewModel and turning the
 * model's one-shot events into navigation, link opening, sharing and popups. Every tap goes to the
 * view model, which answers through the event LiveData. The observer in onActivityCreated maps
 * each ProfileEvent to an activity launch or a share chooser. The alias-state LiveData switches
 * between the alias and no-alias layouts. The create-username popup calls back into onPopupAction,
 * which sends the flow back to the view model, and each onResume asks the model to refresh.
 */
package com.zalnera.geocash.ui.home.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.databinding.FragmentProfileBinding
import com.zalnera.geocash.ui.home.event.ProfileEvent
import com.zalnera.geocash.ui.home.state.ProfileAliasState
import com.zalnera.geocash.ui.home.viewmodel.ProfileViewModel
import com.zalnera.geocash.ui.onboard.FirstStepsActivity
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.RecoverPrivateKeyActivity
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import com.zalnera.geocash.ui.wallet.view.SwapActivity
import com.zalnera.geocash.util.POSITION_UMBRAL_RANKING
import com.zalnera.geocash.util.REQUEST_CODE_ADD_ALIAS
import com.zalnera.geocash.util.generateAliasAvatar
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.setLightStatusBar
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BindingFragment<FragmentProfileBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: ProfileViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting vm and the lifecycle owner lets the layout's binding expressions read the view
        // model and update when its LiveData changes.
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.titleText.text = getString(R.string.profile_title)
        // The host activity is cast to MainActivity, so hosting this fragment in any other
        // activity throws ClassCastException here.
        requireActivity().let { activity ->
            setLightStatusBar(activity as MainActivity)
        }

        binding.rlBottomLayout.setOnClickListener {
            mViewModel.onTermsAndConditionsClick()
        }

        binding.rlFaqsBottomLayout.setOnClickListener {
            mViewModel.onFaqClick()
        }

        binding.rlFirstStepLayout.setOnClickListener {
            mViewModel.onFirstStepClick()
        }

        binding.rlConnectedApps.setOnClickListener {
            mViewModel.onConnectedAppsClick()
        }

        binding.rlSwapStepLayout.setOnClickListener {
            mViewModel.onSwapStepClick()
        }

        binding.createWalletUsernameButton.setOnClickListener {
            mViewModel.onCreateWalletUsernameClick()
        }

        binding.rlReferralContainer.setOnClickListener {
            mViewModel.onReferralCodeDetailClick()
        }

        // Tapping the existing username passes true, which opens the alias flow as an edit of the
        // current alias.
        binding.tvUsernameValue.setOnClickListener {
            mViewModel.onAliasClick(isInEditMode = true)
        }

        binding.rlRecoverPrivateKey.setOnClickListener {
            mViewModel.onRecoverPrivateKeyClick()
        }

        // The observer is tied to viewLifecycleOwner, so it is removed when the fragment's view is
        // destroyed and cannot touch a stale binding.
        mViewModel.event.observe(viewLifecycleOwner, Observer { event ->
            event?.peek {

                // The when branches only launch screens or show UI. The block then yields true as
                // its result to peek for every event type, handled or not.
                when (event) {
                    is ProfileEvent.NavigateToFirstSteps -> {
                        activity!!.let {
                            val intent = Intent(it, FirstStepsActivity::class.java).apply {
                                putExtra("firstStepFromHomeArg", true)
                            }
                            startActivity(intent)
                        }
                    }
                    is ProfileEvent.OpenLinkEvent -> {
                        // If no installed app can open the URL, startActivity throws
                        // ActivityNotFoundException. It is caught and printed, so the tap does
                        // nothing and the user gets no message.
                        try {
                            val webpage: Uri = Uri.parse(event.url)
                            val intent = Intent(Intent.ACTION_VIEW, webpage)
                            startActivity(intent)
                        } catch (anfe: ActivityNotFoundException) {
                            anfe.printStackTrace()
                        }
                    }
                    is ProfileEvent.OpenCreateWalletUsernamePopup -> {
                        // This fragment is passed as the listener, so the user's choice in the
                        // popup comes back through onPopupAction below.
                        showActionPopupFragment(PopupViewModel.PopupType.CREATE_USERNAME_TYPE, this@ProfileFragment)
                    }
                    is ProfileEvent.NavigateToRankingScreen -> {
                        val intent = Intent(getActivity(), RankingActivity::class.java).apply {
                            putExtra("rankingTypeArg", event.type)
                            putExtra("aliasArg", event.alias)
                        }

                        startActivity(intent)
                        // overridePendingTransition is called right after startActivity so the
                        // slide animation applies to this launch and not to a later one.
                        getActivity()!!.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    is ProfileEvent.ShareReferralCode -> {
                        // An empty referral code produces no share sheet at all.
                        if(event.referralCode.isNotEmpty()) {
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(
                                    Intent.EXTRA_TEXT, getString(
                                        R.string.share_referral_code_text,
                                        event.referralCode
                                    )
                                )
                                type = "text/plain"
                            }

                            // A null title gives the system chooser without a custom heading.
                            val shareIntent = Intent.createChooser(sendIntent, null)
                            startActivity(shareIntent)
                        }
                    }

                    is ProfileEvent.NavigateToAliasProcessScreens -> {
                        val intent = Intent(activity!!, LoadWalletActivity::class.java).apply {
                            putExtra("newLoadFlowArg", true)
                            putExtra("jumpToAliasArg", true)
                            putExtra("walletAddress", event.address)
                            putExtra("createFromHomeAliasArg", true)

                            // The editAliasArg extra is only added when an alias exists. An empty
                            // alias sends the launch without it, alongside the fixed create and
                            // jump flags.
                            if(event.alias.isNotEmpty()) {
                                putExtra("editAliasArg", event.alias)
                            }
                        }

                        // The result of the alias screen comes back to this fragment under
                        // REQUEST_CODE_ADD_ALIAS.
                        startActivityForResult(intent, REQUEST_CODE_ADD_ALIAS)
                    }

                    is ProfileEvent.NavigateToSwapScreen -> {
                        startActivity(Intent(activity!!, SwapActivity::class.java))
                    }

                    is ProfileEvent.NavigateToRecoverPrivatekey -> {
                        startActivity(Intent(activity!!, RecoverPrivateKeyActivity::class.java))
                    }

                    is ProfileEvent.NavigateToConnectedApps -> {
                        startActivity(Intent(activity!!, ConnectedAppsActivity::class.java))
                    }
                }
                true
            }
        })

        mViewModel.profileAliasState.observe(viewLifecycleOwner, Observer { profileAliasState ->
            configureAliasState(profileAliasState)
        })

        // The ranking values are only clickable inside the alias container, which is visible only
        // when an alias exists.
        binding.tvMiningValue.setOnClickListener {
            mViewModel.onMiningRankingClick()
        }

        binding.tvInvitationsValue.setOnClickListener {
            mViewModel.onInvitationsRankingClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including returns from the activities launched above, so the
        // profile data can be reloaded after an alias is created or edited.
        mViewModel.onResume()
    }

    /**
     * Shows exactly one of the two containers. Each ranking position reads as loading when it is 0
     * or below, as the formatted position when it is from 1 up to POSITION_UMBRAL_RANKING minus
     * one, and as the over-a-million label at or above it. For example, miningPosition 42 is
     * passed as "42" into ranking_position_format_value, and 0 shows the loading label.
     */
    private fun configureAliasState(aliasState: ProfileAliasState) {
        if (aliasState.hasAlias) {
            binding.clAliasContainer.show()
            binding.clNoAliasContainer.hide()

            binding.tvUsernameValue.text = aliasState.alias
            binding.geofieldWalletSelected.setText(aliasState.walletName)

            binding.tvInvitationsValue.text = when {
                aliasState.invitationsPosition > 0 -> {
                    if(aliasState.invitationsPosition < POSITION_UMBRAL_RANKING)
                        getString(R.string.ranking_position_format_value, aliasState.invitationsPosition.toString())
                    else
                        getString(R.string.over_million_position)
                }
                else -> {
                    getString(R.string.loading_ranking_label)
                }
            }

            binding.tvMiningValue.text = when {
                aliasState.miningPosition > 0 -> {
                    if(aliasState.miningPosition < POSITION_UMBRAL_RANKING)
                        getString(
                            R.string.ranking_position_format_value,
                            aliasState.miningPosition.toString()
                        )
                    else
                        getString(R.string.over_million_position)
                }
                else -> {
                    getString(R.string.loading_ranking_label)
                }
            }

            binding.tvReferralValue.text = aliasState.referralCode
            // Glide.with(this) ties the request to the fragment's lifecycle. The avatar generated
            // from the alias is shown while the remote image loads.
            Glide.with(this)
                .load(aliasState.avatar)
                .placeholder(generateAliasAvatar(aliasState.alias, requireContext()))
                .fitCenter()
                .into(binding.ivAvaterExistUsername)

        }
        else {
            binding.clAliasContainer.hide()
            binding.clNoAliasContainer.show()
            // The wallet name is formatted into the sentence and then highlighted in blue bold. If
            // the formatted text were "Link Main now", indexOf gives start 5 and end 9, covering
            // only "Main". Only the first occurrence is styled.
            binding.tvAssociateLabel.text = SpannableString(getString(R.string.associate_wallet_name_username_text, aliasState.walletName)).apply {
                val start = indexOf(aliasState.walletName)
                val end = indexOf(aliasState.walletName) + aliasState.walletName.length
                // Both spans use the same range and the exclusive-exclusive flag.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Only CONTINUE on the create-username popup acts. Any other action or popup type is ignored.
     */
    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        if(popupType == PopupViewModel.PopupType.CREATE_USERNAME_TYPE
            && action == PopupFragment.Action.CONTINUE) {
            // false marks the create path, unlike the username tap, which passes true.
            mViewModel.onAliasClick(isInEditMode = false)
        }
    }

    /**
     * The layout resource id this BindingFragment subclass supplies for its binding.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_profile

    /**
     * This screen makes no constraint changes.
     */
    override fun resizeConstraints() {}
}
