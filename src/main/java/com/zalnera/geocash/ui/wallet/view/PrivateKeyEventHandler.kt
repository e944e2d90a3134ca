/*
 * Turns private-key events into changes on PrivateKeyFragment. Continue moves to the
 * wallet-created screen with the address, the load action and the password. Already-added and
 * invalid-format events put an error message on the gfPk field, and the hide event clears that
 * message. The loading event shows or hides the included loading view, and the popup event opens
 * the load-wallet error popup.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.PrivateKeyEvent
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

internal class PrivateKeyEventHandler(
    private val observer: PrivateKeyEventObserver<*>,
    private val event: PrivateKeyEvent
) : (PrivateKeyEvent) -> Boolean {

    // Acts on the event captured at construction, not on the peeked value
    public override fun invoke(value: PrivateKeyEvent): Boolean {
        when (event) {
            is PrivateKeyEvent.ContinueEvent -> {
                val bundle = Bundle()
                bundle.putString("walletAddress",event.address)
                bundle.putParcelable("addLoadAction",event.action)
                bundle.putString("walletPasswordArg",event.password)
                NavHostFragment.findNavController(observer.fragment).apply {
                    navigate(R.id.action_load_privatekey_to_walletcreated, bundle)
                }
            }
            is PrivateKeyEvent.ShowAlreadyAddressAdded ->{
                // Both errors appear under the same gfPk field, so a later message replaces an
                // earlier one.
                observer.fragment.binding.gfPk.messageError(observer.fragment.getString(R.string.wallet_address_already_added))
            }
            is PrivateKeyEvent.ShowNotValidPrivateKey -> {
                observer.fragment.binding.gfPk.messageError(observer.fragment.getString(R.string.load_private_key_not_valid_format))
            }
            is PrivateKeyEvent.HideNotValidPrivateKey -> {
                // An empty message clears the error shown on the field.
                observer.fragment.binding.gfPk.messageError("")
            }
            is PrivateKeyEvent.ShowLoadingEvent ->{
                // The showLoading flag decides between showing and hiding the loading view.
                if (event.showLoading){
                    observer.fragment.binding.includedLoadingView.show()
                }else{
                    observer.fragment.binding.includedLoadingView.hide()
                }
            }
            is PrivateKeyEvent.ShowPopupError -> {
                // The popup is opened with no extra data.
                observer.fragment.showActionPopupFragment(PopupViewModel.PopupType.LOAD_WALLET_ERROR_TYPE,null)
            }
        }
        // Reports every event as handled, whatever its branch.
        return true
    }
}
