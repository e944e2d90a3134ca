/*
 * Turns each NoConnectionEvent into an action on the MaintenanceActivity it was built with. It can
 * navigate away, show or update popups, put a wallet key into the adapter, or start watching
 * network connectivity. The event is read through peek, and the block ends with true as its
 * result. Event types not listed here are ignored.
 */
package com.zalnera.geocash.ui.maintenances.view

import android.content.Intent
import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.maintenances.event.NoConnectionEvent
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.zalnera.geocash.R

class MaintenanceNoConnectionObserver(private val activity: MaintenanceActivity) :
    Observer<NoConnectionEvent> {
    override fun onChanged(event: NoConnectionEvent?) {
        event?.peek {
            when (this) {
                is NoConnectionEvent.NavigateToHomeEvent -> {
                    // When shouldGoBack is false this uses the normal back handling. When it is
                    // true, MainActivity is opened instead.
                    if (!shouldGoBack)
                        activity.onBackPressed()
                    else {
                        activity.startActivity(
                            Intent(
                                activity,
                                MainActivity::class.java
                            )
                        )
                        // Finishing keeps this screen out of the back stack behind MainActivity.
                        activity.finish()
                    }
                }

                is NoConnectionEvent.ShowPasswordPopup -> {
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE,
                        activity
                    )
                }

                is NoConnectionEvent.ShowPrivateKeyWallet -> {
                    // wallet and pk come from the event itself.
                    activity.adapter.updateWallet(wallet, pk)
                }

                is NoConnectionEvent.ShowWrongPasswordPopup -> {
                    // popupFragment may be null, and then no error message is shown.
                    activity.popupFragment?.showHideEditFieldMessageError(activity.getString(R.string.password_not_correct_popup_text))
                }

                is NoConnectionEvent.DismissPopup -> {
                    activity.hideVisiblePopup()
                }

                is NoConnectionEvent.ObserveNetworkState -> {
                    // A fresh container replaces the field, and the connectivity subscription is
                    // held in it.
                    activity.compositeDisposable = CompositeDisposable()
                    // Connectivity is watched on an IO thread, and results arrive on the main
                    // thread so the view model is called there.
                    activity.compositeDisposable?.add(ReactiveNetwork.observeNetworkConnectivity(
                        activity
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { connectivity: Connectivity ->
                            if (connectivity.available()) {
                                // Data is reloaded each time an emitted state reports the network
                                // as available.
                                activity.mViewModel.reloadData(false, "")
                            }
                        })
                }


                else -> {}

            }
            true
        }
    }
}
