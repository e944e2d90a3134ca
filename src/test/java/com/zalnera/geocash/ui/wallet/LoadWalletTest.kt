/*
 * Walks LoadWalletActivity's navigation fragment by fragment. The path is name, encryption
 * password, then a generated key or a pasted private key, then the created screen; new wallets go
 * on to the alias and referral code steps. Helpers find the current fragment as the nav host's
 * primary navigation fragment and wait for a given popup type. They also type into GeoField rows
 * past the swallowed first change and let the 300 ms debounce pass before continue is pressed.
 * Results are checked in the Room DAO, in the keystore decrypted with the chosen password, in the
 * activity result, and in the ranking API over HttpURLConnection.
 */
package com.zalnera.geocash.ui.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.ui.wallet.view.AliasFragment
import com.zalnera.geocash.ui.wallet.view.CreatedWalletFragment
import com.zalnera.geocash.ui.wallet.view.EncryptionWalletFragment
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import com.zalnera.geocash.ui.wallet.view.NameWalletFragment
import com.zalnera.geocash.ui.wallet.view.PrivateKeyFragment
import com.zalnera.geocash.ui.wallet.view.ReferralCodeFragment
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.ui.widget.GeoPassword
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** LoadWalletActivity: create a wallet, load one from a private key, the alias and the referral code. */
@RunWith(RobolectricTestRunner::class)
class LoadWalletTest : AppTest() {

    /**
     * A private key and the address it derives to; the load test compares the stored wallet
     * against both.
     */
    private val carolKey = "0xb0057716d5917badaf911b193b12b910811c1497b5bada8d7711f758981c3773"
    private val carolAddress = "0x1df62f291b2e969fb0849d99d9ce41e2f137006e"

    private fun launch(vararg extras: Pair<String, Any>): LoadWalletActivity {
        // The splash screen sets the keystore directory when the app starts.
        inject<WalletManager>().initializeFileDir(RuntimeEnvironment.getApplication().filesDir.absolutePath)
        val intent = Intent(RuntimeEnvironment.getApplication(), LoadWalletActivity::class.java)
        // Booleans go in as boolean extras and every other value is cast to String, so an extra of
        // any other type throws ClassCastException.
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(LoadWalletActivity::class.java, intent).setup().get()
    }

    private fun LoadWalletActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private inline fun <reified F : Fragment> LoadWalletActivity.waitScreen(): F {
        // Waiting for a view as well as the type keeps requireView in later helpers from failing
        // on a fragment still being created.
        waitFor { screen() is F && screen()!!.view != null }
        return screen() as F
    }

    private fun LoadWalletActivity.popup(type: PopupType): PopupFragment {
        var popup: PopupFragment? = null
        waitFor {
            // The last visible popup of the wanted type is taken, so popups of other types are
            // ignored.
            popup = supportFragmentManager.fragments.filterIsInstance<PopupFragment>()
                .lastOrNull { it.isVisible && it.mType == type }
            popup != null
        }
        return popup!!
    }

    /** Typing: the field swallows the first change after loading, as a first keystroke. */
    private fun Fragment.type(id: Int, text: String) {
        val field = requireView().findViewById<GeoField>(id)
        // The first character is set as the swallowed change, then the whole text; for example,
        // Savings is typed as S and then Savings.
        field.setText(text.take(1))
        field.setText(text)
    }

    private fun Fragment.passwords(up: String, down: String) {
        requireView().findViewById<GeoPassword>(R.id.geopassword_up).setPasswordValue(up)
        requireView().findViewById<GeoPassword>(R.id.geopassword_down).setPasswordValue(down)
    }

    /** Lets the fields' 300 ms debounce pass. */
    private fun settle() {
        // 700 ms gives the 300 ms debounce more than twice its time before the next press.
        val end = System.currentTimeMillis() + 700
        waitFor { System.currentTimeMillis() > end }
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun wallet(address: String): GeoCashWallet? = runBlocking { inject<CashWalletDao>().loadWallet(address) }

    private fun get(path: String): Pair<Int, String> {
        // The base URL comes from BuildConfig.SERVER_URL, so these checks query the same backend
        // the app is built against.
        val connection = URL(com.zalnera.geocash.BuildConfig.SERVER_URL + path).openConnection() as HttpURLConnection
        val code = connection.responseCode
        // Error responses are read from errorStream, so a 404 still returns its body; a null
        // stream gives an empty body.
        val body = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: ""
        return code to body
    }

    @Test
    fun createWalletNamesEncryptsRegistersAndShowsTheKeyThenTheAliasStep() {
        val activity = launch("newLoadFlowArg" to true)
        val name = activity.waitScreen<NameWalletFragment>()
        assertEquals(1, name.requireView().findViewById<GeoField>(R.id.gf_name).childCount)
        name.type(R.id.gf_name, "Savings")
        settle()
        name.click(R.id.continue_button)

        val encryption = activity.waitScreen<EncryptionWalletFragment>()
        encryption.passwords("create-pass-1", "create-pass-1")
        encryption.click(R.id.continue_button)

        val created = activity.waitScreen<CreatedWalletFragment>()
        // The created popup is dismissed first, and the key view is then polled until it holds 64
        // characters.
        activity.popup(PopupType.WALLET_CREATED_TYPE).binding.okButton.performClick()
        val keyView = created.requireView().findViewById<TextView>(R.id.tv_text_private_key)
        waitFor { keyView.text.length == 64 }
        val stored = runBlocking(kotlinx.coroutines.Dispatchers.IO) { inject<CashWalletDao>().loadMainWallet() }!!
        assertEquals("Savings", stored.name)
        // The stored main wallet must carry the typed name, and the created screen must show its
        // address in lowercase.
        assertEquals(stored.address.lowercase(), created.requireView().findViewById<TextView>(R.id.tv_text_fee).text.toString())
        // Decrypting the keystore with the chosen password and printing the key in hex must
        // reproduce the key the screen shows. The hex is left-padded to 64 digits because
        // toString(16) drops leading zeros.
        val key = inject<WalletManager>().generateCredentials("create-pass-1", stored.path)!!.ecKeyPair.privateKey.toString(16).padStart(64, '0')
        assertEquals(key, keyView.text.toString())
        val uuid = inject<com.zalnera.geocash.data.repository.SettingsRepository>().getUuid()
        // The new address must appear, in any letter case, among the accounts the ranking API
        // lists for this install's uuid.
        assertTrue(get("ranking/api/v1/accounts/$uuid").second.contains(stored.address, ignoreCase = true))

        created.click(R.id.start_button)
        // Accepting COPY_CLIPBOARD_TYPE after start leads a created wallet to AliasFragment. A
        // loaded wallet finishes instead, as the private-key test shows.
        activity.popup(PopupType.COPY_CLIPBOARD_TYPE).binding.okButton.performClick()
        activity.waitScreen<AliasFragment>()
    }

    @Test
    fun takenNameAndBadPasswordsDoNotContinue() {
        // The wallet stored first makes Main a taken name, so continue must leave
        // NameWalletFragment in place.
        storedWallet("other-pass-1")
        val activity = launch("newLoadFlowArg" to true)
        val name = activity.waitScreen<NameWalletFragment>()
        name.type(R.id.gf_name, "Main")
        settle()
        name.click(R.id.continue_button)
        settle()
        assertTrue(activity.screen() is NameWalletFragment)
        name.type(R.id.gf_name, "Second")
        settle()
        name.click(R.id.continue_button)

        val encryption = activity.waitScreen<EncryptionWalletFragment>()
        val up = encryption.requireView().findViewById<GeoPassword>(R.id.geopassword_up)
        val down = encryption.requireView().findViewById<GeoPassword>(R.id.geopassword_down)
        // Both short1 and with space1 must show the upper field's error and keep the repeat field
        // disabled. Continue is pressed anyway to show that it does nothing.
        for (bad in listOf("short1", "with space1")) {
            encryption.passwords(bad, bad)
            assertEquals(View.VISIBLE, up.findViewById<TextView>(R.id.tv_message_error).visibility)
            assertFalse(down.findViewById<View>(R.id.password_edit_text).isEnabled)
            encryption.click(R.id.continue_button)
        }
        // Passwords that are valid but differ move the error to the lower field, and no second
        // wallet is stored.
        encryption.passwords("create-pass-1", "create-pass-2")
        encryption.click(R.id.continue_button)
        settle()
        assertTrue(activity.screen() is EncryptionWalletFragment)
        assertEquals(View.VISIBLE, down.findViewById<TextView>(R.id.tv_message_error).visibility)
        assertEquals(1, runBlocking { inject<CashWalletDao>().getWalletsCount() })
    }

    @Test
    fun loadWalletFromPrivateKeyStoresItsKeystoreAndFinishes() {
        onboarded()
        val activity = launch()
        // Without newLoadFlowArg the flow opens on SelectMethodFragment, where view2 leads to the
        // private-key path.
        activity.waitScreen<com.zalnera.geocash.ui.wallet.view.SelectMethodFragment>().click(R.id.view2)
        val name = activity.waitScreen<NameWalletFragment>()
        name.type(R.id.gf_name, "Carol")
        settle()
        name.click(R.id.continue_button)
        val encryption = activity.waitScreen<EncryptionWalletFragment>()
        encryption.passwords("carol-pass-1", "carol-pass-1")
        encryption.click(R.id.continue_button)

        // The private-key screen follows naming and encryption, so the pasted key is stored
        // encrypted with carol-pass-1.
        val pk = activity.waitScreen<PrivateKeyFragment>()
        pk.type(R.id.gf_pk, carolKey)
        settle()
        pk.click(R.id.continue_button)

        val created = activity.waitScreen<CreatedWalletFragment>()
        activity.popup(PopupType.WALLET_LOADED_TYPE).binding.okButton.performClick()
        // The created screen shows the pasted key without its 0x prefix.
        waitFor { created.requireView().findViewById<TextView>(R.id.tv_text_private_key).text.toString() == carolKey.removePrefix("0x") }
        // The address may be stored in lowercase or checksummed, so both forms are looked up.
        val stored = wallet(carolAddress) ?: wallet(org.web3j.crypto.Keys.toChecksumAddress(carolAddress))!!
        assertEquals("Carol", stored.name)
        assertEquals(carolKey.removePrefix("0x"),
            inject<WalletManager>().generateCredentials("carol-pass-1", stored.path)!!.ecKeyPair.privateKey.toString(16).padStart(64, '0'))

        created.click(R.id.start_button)
        activity.popup(PopupType.COPY_CLIPBOARD_TYPE).binding.okButton.performClick()
        // A loaded wallet finishes the activity with RESULT_OK and recentAddedWalletArg set,
        // instead of going on to the alias step.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("recentAddedWalletArg", false))
    }

    @Test
    fun privateKeyRulesRejectMalformedAndAlreadyAddedKeys() {
        onboarded()
        val activity = launch()
        activity.waitScreen<com.zalnera.geocash.ui.wallet.view.SelectMethodFragment>().click(R.id.view2)
        val name = activity.waitScreen<NameWalletFragment>()
        name.type(R.id.gf_name, "Twice")
        settle()
        name.click(R.id.continue_button)
        val encryption = activity.waitScreen<EncryptionWalletFragment>()
        encryption.passwords("twice-pass-1", "twice-pass-1")
        encryption.click(R.id.continue_button)
        val pk = activity.waitScreen<PrivateKeyFragment>()

        // The input contains non-hex characters, so the format error appears while typing and
        // continue stays on the same screen.
        pk.type(R.id.gf_pk, "0x1234zz")
        waitFor { pk.requireView().findViewById<GeoField>(R.id.gf_pk).findViewById<TextView>(R.id.tv_message_error).text.toString() ==
            activity.getString(R.string.load_private_key_not_valid_format) }
        pk.click(R.id.continue_button)
        settle()
        assertTrue(activity.screen() is PrivateKeyFragment)

        // A wallet is stored partway through the flow and its own key is pasted. This must be
        // rejected as already added, and the wallet count must stay at 1.
        val existing = storedWallet("twice-pass-1")
        val existingKey = inject<WalletManager>().generateCredentials("twice-pass-1", existing.path)!!.ecKeyPair.privateKey.toString(16).padStart(64, '0')
        pk.type(R.id.gf_pk, existingKey)
        settle()
        pk.click(R.id.continue_button)
        waitFor { pk.requireView().findViewById<GeoField>(R.id.gf_pk).findViewById<TextView>(R.id.tv_message_error)?.text.toString() ==
            activity.getString(R.string.wallet_address_already_added) }
        assertTrue(activity.screen() is PrivateKeyFragment)
        assertEquals(1, runBlocking { inject<CashWalletDao>().getWalletsCount() })
    }

    @Test
    fun aliasThenReferralCodeFromHomeFinishTheFlow() {
        val fresh = storedWallet("alias-pass-1")
        // jumpToAliasArg together with the wallet's address opens the flow directly on
        // AliasFragment.
        val activity = launch("newLoadFlowArg" to true, "jumpToAliasArg" to true, "walletAddress" to fresh.address)
        val alias = activity.waitScreen<AliasFragment>()
        // The alias is tc followed by the address's last 10 characters in lowercase, so each fresh
        // wallet gets its own alias. For example, an address ending in 0123456789 gives
        // tc0123456789.
        val aliasName = "tc" + fresh.address.takeLast(10).lowercase()
        alias.type(R.id.gf_alias, aliasName)
        settle()
        alias.click(R.id.continue_button)
        activity.popup(PopupType.ALIAS_POPUP_SUCCESS).binding.okButton.performClick()
        // The ranking API must list the new alias under the wallet's address.
        assertTrue(get("ranking/api/v1/addresses/${fresh.address}/aliases").second.contains(aliasName))

        val referral = activity.waitScreen<ReferralCodeFragment>()
        // ALICE2024 must be accepted for a fresh wallet, and its success popup finishes the
        // activity with RESULT_OK.
        referral.type(R.id.gf_referral_code, "ALICE2024")
        settle()
        referral.click(R.id.continue_button)
        activity.popup(PopupType.REFERRAL_CODE_POPUP_SUCCESS).binding.okButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun takenAliasAndUnknownOrReusedReferralCodesShowTheirPopups() {
        val fresh = storedWallet("alias-pass-2")
        val activity = launch("newLoadFlowArg" to true, "jumpToAliasArg" to true, "walletAddress" to fresh.address)
        val alias = activity.waitScreen<AliasFragment>()
        // abc must not reach any popup: continue is pressed, but no PopupFragment exists
        // afterwards.
        alias.type(R.id.gf_alias, "abc")
        settle()
        alias.click(R.id.continue_button)
        settle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PopupFragment })
        // alice_geo must be refused with ALIAS_POPUP_ERROR, and the flow stays on AliasFragment.
        alias.type(R.id.gf_alias, "alice_geo")
        settle()
        alias.click(R.id.continue_button)
        activity.popup(PopupType.ALIAS_POPUP_ERROR).binding.okButton.performClick()
        assertTrue(activity.screen() is AliasFragment)

        alias.type(R.id.gf_alias, "tc" + fresh.address.takeLast(10).lowercase())
        settle()
        alias.click(R.id.continue_button)
        activity.popup(PopupType.ALIAS_POPUP_SUCCESS).binding.okButton.performClick()
        val referral = activity.waitScreen<ReferralCodeFragment>()
        referral.type(R.id.gf_referral_code, "NOSUCHCODE")
        settle()
        referral.click(R.id.continue_button)
        activity.popup(PopupType.REFERRAL_CODE_POPUP_ERROR).binding.okButton.performClick()
        val uuid = inject<com.zalnera.geocash.data.repository.SettingsRepository>().getUuid()
        // An invitation with another referral code is posted for this wallet through stubRequest.
        // ALICE2024 is then refused with NOT_VALID_REFERRAL_OWNER, and the activity stays open.
        assertTrue(stubRequest("POST", "ranking/api/v1/invitations",
            """{"address":"${fresh.address}","referral_code":"BOBMINE01","account_id":"$uuid"}""") in 200..299)
        referral.type(R.id.gf_referral_code, "ALICE2024")
        settle()
        referral.click(R.id.continue_button)
        activity.popup(PopupType.NOT_VALID_REFERRAL_OWNER)
        assertFalse(activity.isFinishing)
    }
}
