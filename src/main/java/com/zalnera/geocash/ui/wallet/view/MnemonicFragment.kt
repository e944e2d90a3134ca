/*
 * Builds MnemonicViewModel from the load action, wallet name and encrypt password.
 * MnemonicAdapter's word inputs are laid out in a two-column grid. The selector calls the
 * adapter's switchData, the adapter reports whether all words are filled, and continue passes the
 * collected words to the view model. The view model's state sets the title, the loading view and
 * the continue button style, and MnemonicFragmentObserver handles its events.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.databinding.FragmentMnemonicBinding
import com.zalnera.geocash.ui.wallet.viewmodel.MnemonicViewModel
import com.zalnera.geocash.ui.widget.GeoSelector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Restores a wallet from its 12 or 24 mnemonic words.
 */
class MnemonicFragment : BindingFragment<FragmentMnemonicBinding>(), MnemonicAdapter.MnemonicWordsListener {

    private val mViewModel: MnemonicViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>("addLoadAction"),
            arguments?.getString("nameWallet"),
            arguments?.getString("encryptPassword")
        )
    }

    /**
     * Set in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MnemonicAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_mnemonic

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsNavigableBack(true)
        // One GridLayoutManager instance is shared by the adapter and the RecyclerView.
        val layoutManager = GridLayoutManager(activity, 2)
        adapter = MnemonicAdapter(requireActivity(), layoutManager)
        adapter.setWordsListener(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.gsSwitch.setGeoSelectorListener(object : GeoSelector.GeoSeletorListener {
            // The chosen side is ignored; every selection just calls switchData.
            override fun onSideSelected(side: GeoSelector.SideSelected) = adapter.switchData()
        })
        // Words are collected at the moment of the tap, so every edit made before it is included.
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick(adapter.collectMnemonicsWords()) }
        mViewModel.getState().observe(viewLifecycleOwner, Observer { state ->
            setTitleFragmentByAddWallet(state.action)
            showHideLoadingView(state.loading)
            styleGeoButtons("blue", "grey", binding.continueButton, state.continueButtonEnabled)
        })
        mViewModel.getEvent().observe(viewLifecycleOwner, MnemonicFragmentObserver(this))
    }

    /**
     * Only completeness reaches the view model here; the words themselves are sent only on
     * continue.
     */
    override fun onAllWordsCompleted(completed: Boolean) {
        mViewModel.onWordsChanges(completed)
    }
}
