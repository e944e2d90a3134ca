/*
 * Hosts the bottom-navigation screen: it binds MainViewModel to the layout, links the bottom
 * navigation bar to the navigation host, and reacts to the view model's state and one-shot events.
 * A state stream shows or hides an underlined advisor banner. An event stream triggers the
 * location permission request and various popups. Popup results return through onPopupAction, and
 * permission results through onRequestPermissionsResult, and both report grants back to the view
 * model. A Main-dispatcher coroutine scope tied to a Job lets the delayed survey popup be
 * cancelled when the activity is destroyed.
 */
package com.zalnera.geocash.ui.home.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.data.model.SharingState
import com.zalnera.geocash.databinding.ActivityMainBindingImpl
import com.zalnera.geocash.ui.home.event.MainEvent
import com.zalnera.geocash.ui.home.viewmodel.MainViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.survey.view.SurveyActivity
import com.zalnera.geocash.util.REQUEST_CODE_FINE_LOCATION
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.setNavBarLightDark
import com.zalnera.geocash.util.show
import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import kotlin.coroutines.CoroutineContext

class MainActivity : TrackerBaseActivity<ActivityMainBindingImpl>(), PopupFragment.PopupActionListener,
    BottomNavigationView.OnNavigationItemReselectedListener, CoroutineScope {

    /**
     * Every coroutine started with launch in this activity shares this Job, so cancelling it in
     * onDestroy also stops a survey popup that is still waiting.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * Koin builds the view model on first access, which happens in onCreate, and passes it whether
     * location permission is held at that moment.
     */
    private val mViewModel: MainViewModel by viewModel { parametersOf(checkLocationPermissions()) }

    /**
     * Assigned in onCreate; reading it earlier, for example from onPropagatedBuffer, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNavControler: NavController

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var intentData = ""
        binding.vm = mViewModel
        binding.lifecycleOwner = this@MainActivity
        // Together with the transparent status bar, this lets the content draw behind the status
        // bar in a stable layout.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        setNavBarLightDark(false)
        // The !! throws if the layout has no fragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        mNavControler = navHostFragment.findNavController()
        // Selecting a bar item navigates to the destination whose id matches the item id.
        binding.root.findViewById<BottomNavigationView>(R.id.bottom_navigation).setupWithNavController(mNavControler)
        // The reselect handler is empty, so tapping the tab that is already selected does nothing.
        binding.root.findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemReselectedListener(this@MainActivity)

        binding.root.findViewById<RelativeLayout>(R.id.rl_message_advisor).setOnClickListener {
            mViewModel.onMessageAdvisorClick()
        }

        // The advisor banner shows only while the state says location permission is still needed.
        mViewModel.mainState.observe(this, Observer { state ->
            if(state.needLocationPermission){
                showHideAdvisorMessage(true, getString(R.string.advisor_location_message_text))
            }else{
                showHideAdvisorMessage(false, "")
            }
        })

        mViewModel.event.observe(this, Observer { event ->
            if(event != null){
                // Each branch starts UI work (a permission dialog, a popup or a delayed
                // coroutine), and the lambda returns true.
                event.peek {
                    when(event){
                        is MainEvent.ShowPermissionRequest -> {
                            requestLocationPermissions()
                        }
                        is MainEvent.ShowVersionCheckPopup -> {
                            // The listener is null here, so actions on the version popup never
                            // reach onPopupAction.
                            showActionPopupFragment(PopupViewModel.PopupType.NEW_VERSION_POPUP_TYPE, null)
                        }
                        is MainEvent.ShowSurveyPopup -> {
                            // This runs in the activity's scope, so it is cancelled if the
                            // activity is destroyed during the delay.
                            launch {
                                showPopupSurvey()
                            }
                        }
                        is MainEvent.ShowAdIdRequestPopup -> {
                            showActionPopupFragment(PopupViewModel.PopupType.ENABLE_ADVERTISING_ID_TYPE, this@MainActivity)
                        }
                    }
                    true
                }
            }
        })

        // Adds the underline flag to the banner text's existing paint flags.
        binding.root.findViewById<AppCompatTextView>(R.id.tv_message_advisor).paintFlags = binding.root.findViewById<AppCompatTextView>(R.id.tv_message_advisor).paintFlags + Paint.UNDERLINE_TEXT_FLAG
        mViewModel.onCreate()

        intentData = intent?.getStringExtra("geocashCopyAddressArg") ?: ""
        val intentJoinUs = intent?.getStringExtra("third_partner_action") ?: ""

        // The copy-address extra counts only when it equals "true", and it wins over the partner
        // extra: if both are set, only activeJumpToCopy runs.
        if (!intentData.isNullOrEmpty() && intentData == "true") {
            mViewModel.activeJumpToCopy()
        } else if (!intentJoinUs.isNullOrEmpty()) {
            mViewModel.checkThirdPartAction(intentJoinUs)
        }
    }

    /**
     * Handles a return from system settings: if the base class flag shows settings were opened for
     * the permission and it is now granted, the view model is told.
     */
    override fun onResume() {
        if (mSettingsLaunchedToRequestPermission && checkLocationPermissions())
            binding.vm?.onRecentPermissionGranted()

        // The files directory path is passed to the view model on every resume, not only the
        // first.
        mViewModel.updateAppFileDir(filesDir.absolutePath)
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no pending popup is shown on a dying activity.
        coroutineContext.cancel()
        super.onDestroy()
        binding.vm?.onDestroy()
    }

    private fun showHideAdvisorMessage(aShow: Boolean, aAdvisorMessage: String){
        if(aShow){
            binding.root.findViewById<AppCompatTextView>(R.id.tv_message_advisor).text = aAdvisorMessage
            binding.root.findViewById<RelativeLayout>(R.id.rl_message_advisor).show()
        }else{
            // Hiding leaves the previous text in place; it is replaced the next time the banner is
            // shown.
            binding.root.findViewById<RelativeLayout>(R.id.rl_message_advisor).hide()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the location request is handled, and only the first grant result is read.
            REQUEST_CODE_FINE_LOCATION -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        binding.vm?.onRecentPermissionGranted()
                    } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                            && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                        // After a denial, a false rationale result usually means the user chose
                        // not to be asked again, so the only way left is the settings popup.
                        if(!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showActionPopupFragment(PopupViewModel.PopupType.LOCATIONS_SETTINGS_TYPE, this@MainActivity)
                        }
                    }
                }
            }
        }
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only CONTINUE is handled; every other action, and any other popup type, is ignored.
        when(action){
            PopupFragment.Action.CONTINUE -> {
                when(popupType){
                    PopupViewModel.PopupType.LOCATIONS_SETTINGS_TYPE -> {
                        requestLocationPermissionsThroughSettings()
                    }
                    PopupViewModel.PopupType.SURVEY_REQUEST_TYPE -> {
                        val surveyId = mViewModel.retrieveSurveyActiveId()
                        // -1 marks that there is no active survey, so no SurveyActivity is
                        // started.
                        if(surveyId != -1){
                            startActivity(Intent(this@MainActivity, SurveyActivity::class.java).apply {
                                putExtra("surveyIdArg", surveyId)
                            })
                        }
                    }
                    PopupViewModel.PopupType.ENABLE_ADVERTISING_ID_TYPE -> {
                        // Opens the general system settings screen rather than a specific
                        // advertising-ID page.
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Suspends for 2000 ms on the main thread without blocking it, then shows the survey popup
     * with this activity as listener.
     */
    suspend fun showPopupSurvey(){
        withContext(Dispatchers.Main){
            delay(2000L)
            showActionPopupFragment(PopupViewModel.PopupType.SURVEY_REQUEST_TYPE, this@MainActivity)
        }
    }

    override fun onNavigationItemReselected(item: MenuItem) {}

    fun fetchSharingState(): SharingState {
        // Falls back to OK when the binding has no view model.
        return binding.vm?.getSharingState() ?: SharingState.OK
    }

    fun retrieveThirdPartnerData(): String? {
        return mViewModel.retrieveThirdPartnerData()
    }

    fun resetThirdPartnerData() {
        mViewModel.restoreThirdPartnerData()
    }

    override fun onPropagatedBuffer(bufferSize: Int) {
        super.onPropagatedBuffer(bufferSize)
        // The buffer size reaches HomeFragment only when the wallets destination is current and
        // the primary navigation fragment really is a HomeFragment; otherwise it is dropped.
        if (mNavControler.currentDestination?.id == R.id.walletsFragment)
            ((supportFragmentManager.findFragmentById(R.id.nav_host_fragment))?.childFragmentManager?.primaryNavigationFragment as? HomeFragment)?.onBufferSizePropagated(bufferSize)
    }

    fun navigateToSwapFragment() {
        // Simulates a tap on the stats item, so selection and navigation follow the same path as a
        // user tap.
        this.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(R.id.statsFragment).performClick()
    }

    fun navigateToHomeFragment() {
        // Likewise taps the wallets item, which the NavController maps to the wallets destination.
        this.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById<View>(R.id.walletsFragment).performClick()
    }
}
