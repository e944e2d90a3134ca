/*
 * Backs the profile screen. On each onResume it reads the main wallet from WalletRepository and
 * fills ProfileAliasState, and its click handlers turn taps into one-shot ProfileEvent values. The
 * ranking and referral handlers read their data back from that state, so they reflect whatever the
 * last onResume loaded.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.event.ProfileEvent
import com.zalnera.geocash.ui.home.state.ProfileAliasState

class ProfileViewModel(private val walletRepository: WalletRepository) : BaseViewModel() {

    private val _event = MutableLiveData<ProfileEvent>()
    val event: LiveData<ProfileEvent> = _event
    private val _profileAliasState = MutableLiveData<ProfileAliasState>()
    val profileAliasState: LiveData<ProfileAliasState> = _profileAliasState

    init {
        // Seeds the state so that copy() in retrieveWalletsData has a non-null base; without it,
        // _profileAliasState.value?.copy would yield null.
        _profileAliasState.value = ProfileAliasState(
            hasAlias = false
        )
    }

    fun onResume(){
        retrieveWalletsData()
    }

    private fun retrieveWalletsData(){
        // A null main wallet leaves the state untouched.
        walletRepository.getMainWallet()?.let {wallet ->
            if (wallet.rankingData != null && wallet.rankingData!!.alias?.isNotEmpty() == true){
                // Uses postValue, so this update lands later on the main thread, whereas the else
                // branch sets the value at once.
                _profileAliasState.postValue(_profileAliasState.value?.copy(
                    hasAlias = true,
                    walletName = wallet.name,
                    alias = wallet.rankingData!!.alias!!,
                    referralCode = wallet.rankingData!!.referral,
                    miningPosition = wallet.rankingData!!.rankingMining,
                    invitationsPosition = wallet.rankingData!!.rankingReferral
                ))
            } else{
                // Only the wallet name changes here; hasAlias and the ranking fields keep the
                // values an earlier load gave them.
                _profileAliasState.value = _profileAliasState.value?.copy(
                    walletName = wallet.name
                )
            }

        }
    }

    fun onTermsAndConditionsClick() {
        _event.value = ProfileEvent.OpenLinkEvent("https://app-vendor.example/en/app/terms-and-conditions/")
    }

    fun onFaqClick() {
        _event.value = ProfileEvent.OpenLinkEvent("https://app-vendor.example/en/app/faq/")
    }

    fun onFirstStepClick() {
        _event.value = ProfileEvent.NavigateToFirstSteps()
    }

    fun onConnectedAppsClick() {
        _event.value = ProfileEvent.NavigateToConnectedApps()
    }

    fun onCreateWalletUsernameClick() {
        _event.value = ProfileEvent.OpenCreateWalletUsernamePopup()
    }

    fun onSwapStepClick() {
        _event.value = ProfileEvent.NavigateToSwapScreen()
    }

    fun onMiningRankingClick() {
        // A null or zero position sends no event. For example, a miningPosition of 3 navigates,
        // while 0 or null does nothing.
        if ((_profileAliasState.value?.miningPosition ?: 0) > 0){
            _event.value = ProfileEvent.NavigateToRankingScreen("MINNING", _profileAliasState.value?.alias ?: "")
        }

    }

    fun onInvitationsRankingClick() {
        if ((_profileAliasState.value?.invitationsPosition ?: 0) > 0){
            _event.value = ProfileEvent.NavigateToRankingScreen("INVITATION", _profileAliasState.value?.alias ?: "")
        }

    }

    fun onReferralCodeDetailClick() {
        // Sends an empty string when no referral code has been loaded.
        _event.value = ProfileEvent.ShareReferralCode(_profileAliasState.value?.referralCode ?: "")
    }

    fun onRecoverPrivateKeyClick() {
        _event.value = ProfileEvent.NavigateToRecoverPrivatekey()
    }

    /**
     * In edit mode the wallet's current alias is passed on; otherwise an empty string is sent. A
     * wallet whose address is empty sends no event.
     */
    fun onAliasClick(isInEditMode: Boolean) {
        walletRepository.getMainWallet()?.let { wallet ->
            if (wallet.address.length > 0) {
                _event.value = ProfileEvent.NavigateToAliasProcessScreens(wallet.address, if (isInEditMode) wallet.rankingData?.alias ?: "" else "")
            }
        }

    }
}
