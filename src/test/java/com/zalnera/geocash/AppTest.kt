package com.zalnera.geocash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.zalnera.geocash.core.BindingActivity
import com.zalnera.geocash.data.db.AppDatabase
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.DataWallet
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.service.LocationUpdatesService
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Base of the Robolectric tests: the app starts as on a device (GeocashApplication, Koin), with
 * Wi-Fi up and the stub server (stubs/) answering.
 */
abstract class AppTest {

    inline fun <reified T> inject(): T = GlobalContext.get().koin.get()

    @Before
    fun wifiUp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Android binds the app to its services (location; paho's MQTT service); Robolectric needs to be told how. */
    @Before
    fun servicesBindable() {
        val app = RuntimeEnvironment.getApplication()
        listOf(Robolectric.setupService(LocationUpdatesService::class.java), Robolectric.setupService(MqttService::class.java)).forEach {
            val component = ComponentName(app, it.javaClass)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(component), component, it.onBind(Intent()))
        }
    }

    /** Koin's context and the database singleton are static while each test gets a new app. */
    @After
    fun stopAppSingletons() {
        stopKoin()
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Runs the main looper, with its clock, until the condition holds (the stub server answers on other threads). */
    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The next activity the given one starts. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /** Waits until activity shows its popup of type, and returns it. */
    fun popupOf(activity: BindingActivity<*>, type: PopupType): PopupFragment {
        waitFor { activity.popupFragment?.isVisible == true && activity.popupFragment!!.mType == type }
        return activity.popupFragment!!
    }

    /** Answers the password popup of type on activity with password, as the user does. */
    fun confirm(activity: BindingActivity<*>, type: PopupType, password: String) = popupOf(activity, type).binding.run {
        fieldPassword.setPasswordValue(password)
        okButton.performClick()
    }

    /** The password popup of activity stays shown with the wrong-password error, as the user sees it. */
    fun refused(activity: BindingActivity<*>) {
        waitFor { activity.popupFragment!!.binding.fieldPassword.findViewById<android.widget.TextView>(R.id.tv_message_error).visibility == android.view.View.VISIBLE }
        assertTrue(activity.popupFragment!!.isVisible)
    }

    fun onboarded() = inject<SettingsRepository>().setOnBoardShown()

    /** A wallet with a keystore under the password, stored as the app stores it. */
    fun storedWallet(password: String): DataWallet = runBlocking {
        val walletManager = inject<WalletManager>()
        walletManager.initializeFileDir(RuntimeEnvironment.getApplication().filesDir.absolutePath)
        walletManager.createWalletBasedOnMnemonic(password)!!.also {
            inject<CashWalletDao>().insert(GeoCashWallet.to("Main", it.address, it.path, true, "", ""))
        }
    }

    /** Seed account 7 of the stub chain (stubs/NOTES.md: alice, 2500 GEO, 10 BNB, rewards), stored as the app stores an imported key. */
    fun aliceWallet(password: String): String = runBlocking {
        val walletManager = inject<WalletManager>()
        walletManager.initializeFileDir(RuntimeEnvironment.getApplication().filesDir.absolutePath)
        val path = walletManager.retrieveWallet(ALICE_KEY, password)!!
        inject<CashWalletDao>().insert(GeoCashWallet.to("Alice", ALICE, path, true, "", ""))
        ALICE
    }

    /** Replaces a Firestore document of the stub server ("config/status"), or removes it with null. */
    fun setDocument(path: String, json: String?) = stubRequest(if (json == null) "DELETE" else "POST", "admin/firestore/$path", json)

    fun stubRequest(method: String, path: String, body: String? = null): Int {
        val connection = URL(BuildConfig.SERVER_URL + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.responseCode.also { connection.disconnect() }
    }

    companion object {
        const val ALICE = "0x28a8746e75304c0780e011bed21c72cd78cd535e"
        const val ALICE_KEY = "a453611d9419d0e56f499079478fd72c37b251a94bfde4d19872c44cf65386e3"
    }
}
