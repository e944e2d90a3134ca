/*
 * A bound client calls requestLocationUpdates with the API key, and the location manager then
 * delivers fixes to onLocationChanged. Each fix becomes a GeoData row that a single-thread
 * executor inserts. Once the table holds the limit, the executor uploads and clears it, then
 * broadcasts the count. The Firestore status read runs alongside. onDestroy stops the updates
 * before shutting down the executor.
 */
package com.zalnera.geocash.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.firestore.FirebaseFirestore
import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.db.dao.GeoDataDao
import com.zalnera.geocash.data.db.entity.GeoData
import com.zalnera.geocash.data.model.GeoBlock
import com.zalnera.geocash.data.model.LocationsPack
import com.zalnera.geocash.data.model.PhoneInfo
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.util.PostDataUtils
import org.koin.android.ext.android.inject
import java.util.concurrent.Executors

/**
 * Collects the device's locations while a tracker screen is bound to it. Each fix is stored as
 * GeoData; a full buffer is uploaded to the backend with the API key and cleared. Every fix also
 * broadcasts the buffer size and the system status (Firestore config/status) that
 * TrackerBaseActivity listens for.
 */
class LocationUpdatesService : Service(), LocationListener {

    /**
     * Lets a client in the same process get the service object from the IBinder and call its
     * methods directly.
     */
    inner class LocalBinder : Binder() {
        val service: LocationUpdatesService
            get() = this@LocationUpdatesService
    }

    private val binder = LocalBinder()
    private val geoDataDao: GeoDataDao by inject()
    private val mainDataSource: MainDataSource by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val phoneInfo: PhoneInfo by inject()
    private val firestore: FirebaseFirestore by inject()
    /**
     * One thread runs insert, count, upload and clear in order, so two fixes never interleave. It
     * also keeps the blocking upload off the thread that delivers fixes.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var apiKey = ""

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * Throws SecurityException without a granted location permission. The calling thread needs a
     * Looper, such as the main thread.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(apiKey: String) {
        this.apiKey = apiKey
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // The passive provider is skipped because it only relays fixes requested by others. Each
        // other provider reports at most once a minute, with no minimum distance.
        locationManager.allProviders.filter { it != LocationManager.PASSIVE_PROVIDER }.forEach { provider ->
            locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0f, this)
        }
    }

    fun removeLocationUpdates() {
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        val battery = (getSystemService(BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
        val geoData = GeoData.to(
            location.latitude, location.longitude, PostDataUtils.getFormattedLocationTimeStamp(),
            location.altitude.toString(), battery, phoneInfo.getNetworkType(), phoneInfo.getCarrier(),
            phoneInfo.getSignalStrength(), phoneInfo.getMcc(), phoneInfo.getMcn(), phoneInfo.getCid(),
            phoneInfo.getTac(), phoneInfo.getGeocashVersion(), phoneInfo.getDeviceOs(), phoneInfo.gertProtocolVersion()
        )
        executor.execute {
            geoDataDao.insert(geoData)
            // With a limit of 10, a tenth stored row triggers the upload. On success the count
            // drops to 0. On failure it stays 10, and the next fix retries with all 11 rows.
            if (geoDataDao.getCount() >= BUFFER_LIMIT) upload()
            val bufferSize = geoDataDao.getCount()
            // Kept for the home's next-reward bar, which reads it before any broadcast arrives.
            settingsRepository.preferences.lastBufferSize = bufferSize
            broadcast(Intent(ACTION).putExtra("bufferSizeArg", bufferSize))
        }
        // Read on every fix. A failed read or a missing document sends no status broadcast, and a
        // missing field is sent as an empty string.
        firestore.collection("config").document("status").get().addOnSuccessListener { document ->
            document.data?.let { data ->
                broadcast(Intent(ACTION)
                    .putExtra("statusArg", data["value"]?.toString() ?: "")
                    .putExtra("maintenanceStatusMsgArg", data["status_msg"]?.toString() ?: ""))
            }
        }
    }

    private fun upload() {
        val pack = LocationsPack(settingsRepository.preferences.mainWalletAddress, settingsRepository.getUuid(), geoDataDao.findAll())
        try {
            // execute() blocks until the response, so upload runs only on the executor. A non-2xx
            // response keeps the rows without throwing.
            if (mainDataSource.uploadBlockData(apiKey, GeoBlock(pack)).execute().isSuccessful) geoDataDao.nukeTable()
        } catch (e: Exception) {
            // Kept for the next fix when the backend can't be reached.
            e.printStackTrace()
        }
    }

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    override fun onDestroy() {
        // Updates stop first, so no new fix can reach the executor after shutdown. Shutdown lets
        // queued tasks finish but rejects new ones.
        removeLocationUpdates()
        executor.shutdown()
        super.onDestroy()
    }

    companion object {
        private const val ACTION = "com.zalnera.geocash.broadcast"
        private const val UPDATE_INTERVAL = 60_000L
        const val BUFFER_LIMIT = 10
    }
}
