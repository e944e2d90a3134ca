/*
 * Swap tab: shows the selected wallet, lets the user pick another one and sends the continue tap
 * to SwapCoverViewModel. The observers for wallet expansion, navigation events and the wallet name
 * are attached in onActivityCreated, after the binding exists, and are tied to the view lifecycle.
 * A successful return from the swap screen, matched by SWAP_TOKENS_REQUEST_CODE, switches the host
 * activity to its home fragment.
 */
package com.zalnera.geocash.ui.home.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.databinding.FragmentSwapCoverBinding
import com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel
import com.zalnera.geocash.util.SWAP_TOKENS_REQUEST_CODE
import com.github.zawadz88.materialpopupmenu.popupMenu

/**
 * Swap tab: picks the wallet whose GEO will be swapped and leads on to the swap screen.
 */
class SwapCoverFragment : BindingFragment<FragmentSwapCoverBinding>() {

    /**
     * Created lazily through SwapCoverViewModelProvider the first time the binding or an observer
     * uses it.
     */
    val mViewModel: SwapCoverViewModel by lazy(SwapCoverViewModelProvider(this, null, null))

    override fun getLayoutResId(): Int = R.layout.fragment_swap_cover

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        // Set after super.onCreateView, which creates the binding, so data-bound views follow
        // LiveData while the view lives.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button only informs the view model; the move to the swap screen comes back through
        // the event observer.
        binding.continueButton.setOnClickListener { mViewModel.onTakeMeToSwapClick() }

        mViewModel.ableToExpandWallets.observe(viewLifecycleOwner, SwapCoverWalletObserver(this))
        mViewModel.event.observe(viewLifecycleOwner, SwapCoverEventObserver(this))
        mViewModel.selectedWallet.observe(viewLifecycleOwner, Observer {
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
    }

    fun clickDropDownWallet() {
        // Menu items come from a copy of the current wallet list; with no list loaded yet, the tap
        // does nothing.
        val wallets = mViewModel.walletList.value?.toList() ?: return
        popupMenu {
            section {
                wallets.forEach { wallet ->
                    item {
                        label = wallet.name
                        // Only the view model is told; the shown name changes when selectedWallet
                        // emits.
                        callback = { mViewModel.onWalletSelected(wallet) }
                    }
                }
            }
        }.show(requireActivity(), binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet))
    }

    /**
     * Assumes the host is MainActivity, because the cast throws under any other activity; other
     * request codes and cancelled swaps are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a swap the wallets tab shows the new balances.
        if (requestCode == SWAP_TOKENS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (requireActivity() as MainActivity).navigateToHomeFragment()
        }
    }
}
