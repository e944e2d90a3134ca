/*
 * Hosts the wallet-loading navigation screens and binds a LoadWalletViewModel obtained from Koin.
 * When the newLoadFlow extra is set, it restarts the navigation graph at the name screen, or at
 * the alias screen if jumpToAlias is set, and can pass the wallet address on as start arguments.
 * Back presses are ignored while isNavigableBack is false or while the created-wallet screen is
 * showing. createdWallet hands an OK result back to the caller and closes the activity.
 */
package com.zalnera.geocash.ui.wallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityLoadWalletBinding
import com.zalnera.geocash.ui.wallet.viewmodel.LoadWalletViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoadWalletActivity : TrackerBaseActivity<ActivityLoadWalletBinding>() {

    /**
     * While false, onBackPressed ignores every back press; it is public so other code can toggle
     * it.
     */
    var isNavigableBack = true

    override fun getLayoutResId(): Int {
        return R.layout.activity_load_wallet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = getViewModel<LoadWalletViewModel>()
        binding.lifecycleOwner = this
        // Each extra falls back to false or an empty string when the intent or its extras are
        // missing.
        val newLoadFlow = intent?.extras?.getBoolean("newLoadFlowArg", false) ?: false
        val jumpAlias = intent?.extras?.getBoolean("jumpToAliasArg", false) ?: false
        val addressWallet = intent?.extras?.getString("walletAddress", "") ?: ""
        val editAlias = intent?.extras?.getString("editAliasArg", "") ?: ""
        val createFromHome = intent?.extras?.getBoolean("createFromHomeAliasArg", false) ?: false
        if (newLoadFlow) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val navController = navHostFragment.findNavController()
            val navGraph = navController.graph
            // The name screen is the default start, and jumpToAlias overrides it with the alias
            // screen.
            navGraph.setStartDestination(R.id.nameWalletFragment)
            if (jumpAlias) {
                navGraph.setStartDestination(R.id.aliasFragment)
            }
            // Edit-alias and create-from-home flags are forwarded only when an address is present;
            // with no address the graph restarts without arguments.
            if (addressWallet.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("walletAddress", addressWallet)
                bundle.putString("editAliasArg", editAlias)
                bundle.putBoolean("createFromHomeAliasArg", createFromHome)
                // Calling setGraph reapplies the edited start destination, and the bundle becomes
                // that destination's arguments.
                navController.setGraph(navGraph, bundle)
            } else {
                navController.setGraph(navGraph)
            }
        }
    }

    override fun onBackPressed() {
        if(isNavigableBack){
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val navController = navHostFragment.findNavController()
           // On the created-wallet screen, back does nothing, so the user cannot step back into
           // the finished flow.
           if(navController.currentDestination?.id != R.id.createdWalletFragment){
               super.onBackPressed()
           }
        }
    }


    /**
     * The recentAddedWalletArg extra tells the caller that a wallet was added.
     */
    fun createdWallet(){
        val intent = Intent()
        intent.putExtra("recentAddedWalletArg", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
