/*
 * Ties an activity's lifecycle to LocationUpdatesService and to the service's local status
 * broadcasts. onStart binds the service and onStop unbinds it. When the connection arrives, it
 * either removes updates, if stopServiceAfterBinded was called first, or starts them once
 * permissions pass. onResume registers mStatusReceiver and onPause unregisters it. The receiver
 * sends maintenance statuses to onSystemStatusNotified, showing LIGHT_MAINTENANCE at most once per
 * window through a stored timestamp, and sends buffer sizes to onPropagatedBuffer; subclasses
 * override both hooks.
 */
package com.zalnera.geocash.core

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.service.LocationUpdatesService
import com.zalnera.geocash.ui.maintenances.view.MaintenanceActivity
import com.zalnera.geocash.util.Keys
import com.zalnera.geocash.util.REQUEST_CODE_FINE_LOCATION
import com.zalnera.geocash.util.getCurrrentTimeStampInSeconds

abstract class TrackerBaseActivity<T: ViewDataBinding> : BindingActivity<T>() {

    /**
     * Assigned in onCreate, and onStart, onResume and onStop act only while it is non-null.
     */
    protected var mReceiver: BroadcastReceiver? = null
    protected var mBound = false
    protected var mService: LocationUpdatesService? = null
    /**
     * When true, a new connection removes updates instead of starting them. Nothing here resets
     * it, so every later reconnection removes them too.
     */
    private var mStopServiceAfterBinded = false
    /**
     * Holds bindService's result, so onStop unbinds only a connection that was really registered;
     * unbinding one that was not registered throws.
     */
    private var mBindRequested = false
    protected var mPermissionRequested = false
    /**
     * In seconds, matching getCurrrentTimeStampInSeconds, so 1800 means 30 minutes between
     * light-maintenance notifications.
     */
    private val LIGHT_MODE_WINDOW_TIME = 1800L

    /**
     * Lazy, so it is built on first use, when the activity can already serve as a Context.
     */
    val mGeoPreferences: GeoPreferences by lazy {
        GeoPreferences(this)
    }

    private var mAllowLocationService = true

    // Monitors the state of the connection to the service.
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast works only for the in-process LocalBinder that the service returns.
            val binder = service as LocationUpdatesService.LocalBinder
            mService = binder.service
            mBound = true
            if (mStopServiceAfterBinded) {
                removeLocationUpdates()
            } else {
                if(checkLocationPermissions()) {
                    startLocationUpdates()
                }
            }
        }

        // Android calls this when the connection is lost, not on unbindService, which is why
        // onStop also clears mBound.
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            mBound = false
        }
    }

    /**
     * Called with each buffer size greater than -1 from a broadcast; it does nothing by default.
     */
    open fun onPropagatedBuffer(bufferSize: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(mAllowLocationService) {
            mReceiver = mStatusReceiver
        }
    }

    override fun onStart() {
        super.onStart()

        // Bind to the service
        if(mAllowLocationService && mReceiver != null) {
            Intent(this, LocationUpdatesService::class.java)
                .apply {
                    mBindRequested = bindService(this, mServiceConnection, Context.BIND_AUTO_CREATE)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        if(mAllowLocationService && mReceiver != null) {
            // register on the broadcast receiver
            mReceiver?.apply {
                // LocalBroadcastManager delivers only within this process, so the receiver sees
                // only broadcasts sent from inside the app.
                val localBroadcastManager = LocalBroadcastManager.getInstance(this@TrackerBaseActivity)
                localBroadcastManager.registerReceiver(
                    this,
                    IntentFilter("com.zalnera.geocash.broadcast")
                )
            }
        }
    }

    override fun onPause() {
        mReceiver?.apply {
            LocalBroadcastManager.getInstance(this@TrackerBaseActivity)
                    .unregisterReceiver(this)
        }
        super.onPause()
    }

    override fun onStop() {
        if(mAllowLocationService && mReceiver != null) {
            if (mBindRequested) {
                // Unbind from the service.
                unbindService(mServiceConnection)
                // Reset so that a later onStop without a new bind does not unbind a second time.
                mBindRequested = false
                mBound = false
            }
        }
        super.onStop()
    }

    /**
     * This is a no-op until the service is connected. In that case the connection callback starts
     * the updates itself.
     */
    fun startLocationUpdates() {
        // The API key depends on the build flavor
        mService?.requestLocationUpdates(if ("prod" == "fauth") Keys.apiKey() else Keys.apiKeyM())
    }

    fun removeLocationUpdates() {
        mService?.removeLocationUpdates()
    }

    /**
     * Sets RESULT_OK only when at least one source was fetched. For example, (true, false) adds
     * just dataDDBBFetched, while (false, false) leaves the result unchanged.
     */
    protected fun manageBackResults(ddbbFetched: Boolean, remoteFetched: Boolean) {
        val resultIntent = Intent()
        if (ddbbFetched || remoteFetched) {
            if(ddbbFetched) {
                resultIntent.putExtra("dataDDBBFetched", true)
            }
            if(remoteFetched) {
                resultIntent.putExtra("dataRemoteFetched", true)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    // Receives messages from the service.
    private val mStatusReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Missing extras become empty strings, and an empty status skips all notification
            // handling.
            val maintenanceStatus = intent?.getStringExtra("statusArg") ?: ""
            val maintenanceMsg = intent?.getStringExtra("maintenanceStatusMsgArg") ?: ""
            Log.d("Atraped", "Received status: $maintenanceStatus")
            Log.d("Atraped", "Received msg: $maintenanceMsg")
            // -1 stands for "not sent"; the value is null only when the intent itself is null.
            val bufferSize = intent?.getIntExtra("bufferSizeArg", -1)

            var shouldNotify = false
            if(maintenanceStatus.isNotEmpty()) {
                if(maintenanceStatus == "LIGHT_MAINTENANCE") {
                    val lightModeTimeStamp = mGeoPreferences.lightModeTimeStamp
                    val currentStamp = getCurrrentTimeStampInSeconds()

                    // 0 means no notification has been stored yet. With a stored 1000 and now
                    // 2900, 1900 > 1800, so it notifies; at 2500, 1500 is within the window, so it
                    // stays silent.
                    if(lightModeTimeStamp == 0L || currentStamp - lightModeTimeStamp > LIGHT_MODE_WINDOW_TIME) {
                        shouldNotify = true
                    }
                } else {
                    shouldNotify = true
                }
                if(shouldNotify) {
                    onSystemStatusNotified(maintenanceStatus, maintenanceMsg)
                    if(maintenanceStatus == "LIGHT_MAINTENANCE") {
                        // Stamped only after notifying, so broadcasts that were held back do not
                        // extend the window.
                        mGeoPreferences.lightModeTimeStamp = getCurrrentTimeStampInSeconds()
                    }
                }
            }

            bufferSize?.let {
                if(bufferSize > -1) {
                    onPropagatedBuffer(it)
                }
            }
        }
    }

    /**
     * By default, opens MaintenanceActivity for any non-empty status except "OK", passing along
     * the message only when there is one.
     */
    protected open fun onSystemStatusNotified(status: String, msg: String) {
        if(status != "OK" && status.isNotEmpty()) {
            Intent(this, MaintenanceActivity::class.java).apply {
                putExtra("maintenanceModeArg", status)
                putExtra("maintenanceCalledArg", false)
                if(msg.isNotEmpty()) {
                    putExtra("maintenanceStatusMsgArg", msg)
                }
                startActivity(this)
            }
        }
    }

    /**
     * Takes effect at the next service connection, so call it before onStart binds.
     */
    protected fun stopServiceAfterBinded() {
        mStopServiceAfterBinded = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_FINE_LOCATION) {
            // If user interaction was interrupted, the permission request
            // is cancelled and you receive empty arrays.
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates()
            }
        }
    }
}
