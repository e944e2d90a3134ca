/*
 * Lets the user choose how to load a wallet, by private key or by QR scan, using two touchable
 * panels. Panel clicks go to the view model bound in onCreateView. Its events, observed in
 * onActivityCreated, lead to one of three things: navigation with an addLoadAction argument, a
 * camera permission request, or a popup that offers the app's settings page. Camera and storage
 * read permission status is pushed into the view model on every resume and after a granted camera
 * request, so its decisions use the current status. The touch listener only restyles the panels.
 */
package com.zalnera.geocash.ui.wallet.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.databinding.FragmentSelectMethodBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.SelectMethodEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.SelectMethodViewModel
import com.zalnera.geocash.util.PermissionsManager
import com.zalnera.geocash.util.REQUEST_CODE_CAMERA_PERMISSION
import com.zalnera.geocash.util.REQUEST_CODE_FILEREAD

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Acts both as the touch listener for the two method panels and as the listener for the settings
 * popup it opens.
 */
class SelectMethodFragment : BindingFragment<FragmentSelectMethodBinding>(), View.OnTouchListener, PopupFragment.PopupActionListener {

    override fun getLayoutResId() = R.layout.fragment_select_method

    /* Permissions */
    private val permissionManager: PermissionsManager by lazy { PermissionsManager() }

    /* LifeCircle */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is read only after the base onCreateView has run.
        super.onCreateView(inflater, container, savedInstanceState)

        // The view model comes from Koin and is stored on the binding; every later use reaches it
        // through binding.vm, and the lifecycle owner lets the layout follow LiveData.
        binding.vm = getViewModel()
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setIsFirstEntryFragment(true)
        setTitleFragment(getString(R.string.load_wallet_text))

        /* Setup layouts */
        binding.view2.setOnTouchListener(this)
        binding.view4.setOnTouchListener(this)
        binding.view2.setOnClickListener { binding.vm?.onPrivateKeyMethodClick() }
        binding.view4.setOnClickListener { binding.vm?.onScanQrMethodClick() }

        /* Setup LiveData */
        binding.vm?.event?.observe(viewLifecycleOwner, Observer { event ->

            event?.run {
                peek {
                    var args: Bundle? = null

                    // Only the two navigation events set args; the permission events leave it
                    // null, so no navigation follows them.
                    when (this) {
                        is SelectMethodEvent.InitNavigationToEncryptionKeyEvent -> {
                            args = Bundle().apply { putParcelable("addLoadAction", AddWallet.LOAD_PRIVATE_KEY) }
                        }

                        is SelectMethodEvent.InitNavigationToQrEvent -> {
                            args = Bundle().apply { putParcelable("addLoadAction", AddWallet.LOAD_QR) }
                        }

                        is SelectMethodEvent.RequestCameraPermission -> {
                            requestPermission(SelectMethodViewModel.Permission.CAMERA)
                        }

                        is SelectMethodEvent.RequestPermissionTroughtSettings -> {
                            // Any permission type other than CAMERA maps to the storage settings
                            // popup.
                            val popupType = if (permissionType == SelectMethodViewModel.Permission.CAMERA) {
                                PopupViewModel.PopupType.CAMERA_SETTINGS_TYPE
                            } else {
                                PopupViewModel.PopupType.READ_STORAGE_SETTINGS_TYPE
                            }
                            // The qualified this is needed because inside run the receiver is the
                            // event.
                            this@SelectMethodFragment.showActionPopupFragment(popupType, this@SelectMethodFragment)
                        }
                    }

                    args?.run {
                        NavHostFragment.findNavController(this@SelectMethodFragment).navigate(R.id.action_load_select_to_name, args)
                    }
                    // Every branch, and an unmatched event too, gives true as the block's result
                    // to peek.
                    true
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on each resume lets a change made on the settings page, opened from the
        // popup, reach the view model when the user returns.
        updatePermissionStatus()
    }

    /* Permissions */
    private fun updatePermissionStatus() = binding.vm?.setPermissionStatus(
        permissionManager.getPermissionStatus(activity!!, Manifest.permission.CAMERA),
        permissionManager.getPermissionStatus(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)
    )

    /* Interface - View.OnTouchListener */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Only press and release restyle the panel; move and cancel events leave it as it is.
        if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_UP) {
            val isDown = motionEvent.action == MotionEvent.ACTION_DOWN

            view.background = activity?.getDrawable(if (isDown) {
                R.drawable.load_wallet_button_pressed_background
            } else {
                R.drawable.load_wallet_button_background
            })

            // The icon follows the panel id: view2 gets the private key icons and any other panel
            // gets the QR icons.
            view.findViewWithTag<ImageView>("icon")?.setImageDrawable(if (view.id == R.id.view2) {
                activity?.getDrawable(if (isDown) {
                    R.drawable.ic_private_key_white
                } else {
                    R.drawable.ic_private_key
                })
            } else {
                activity?.getDrawable(if (isDown) {
                    R.drawable.ic_qr_white
                } else {
                    R.drawable.ic_qr
                })
            })

            view.findViewWithTag<TextView>("text")?.run {
                setTextColor(ContextCompat.getColor(activity!!, if (motionEvent.action == MotionEvent.ACTION_DOWN) R.color.white else R.color.main_black_text_color))
            }
        }
        // Returning false leaves the touch unconsumed, so the click listeners set in
        // onActivityCreated still receive it.
        return false
    }

    /* Permission */
    internal fun requestPermission(permissionType: SelectMethodViewModel.Permission) {
        // CAMERA requests the camera permission with its own code; any other type requests
        // external storage read with the file-read code.
        requestPermissions(
            arrayOf(if (permissionType == SelectMethodViewModel.Permission.CAMERA) Manifest.permission.CAMERA else Manifest.permission.READ_EXTERNAL_STORAGE),
            if (permissionType == SelectMethodViewModel.Permission.CAMERA) REQUEST_CODE_CAMERA_PERMISSION else REQUEST_CODE_FILEREAD
        )
    }

    /* Interface - PopupFragment.PopupActionListener */
    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {

        when (action) {
            // Only CONTINUE acts; every other popup action is ignored.
            PopupFragment.Action.CONTINUE -> {
                val intent = Intent().apply {
                    this.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package URI built from this app's name opens this app's own details page,
                    // where the user can grant the permission by hand.
                    this.data = Uri.fromParts("package", activity!!.packageName, null)
                }
                startActivity(intent)
            }
            else -> Unit
        }
    }

    /* Permission request results */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the camera code is handled; results for the file-read code get no handling here.
        when (requestCode) {
            REQUEST_CODE_CAMERA_PERMISSION -> {
                // An empty grantResults, as happens when the request is interrupted, counts as a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    updatePermissionStatus()
                    // After a grant, the status is refreshed first and then the QR click is
                    // replayed, so the user goes on without tapping again.
                    binding.vm?.onScanQrMethodClick()

                } else {
                    // A denial with no rationale to show is treated as a permanent refusal and
                    // reported to the view model.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        binding.vm?.neverShowAgainCameraPermission()
                    }
                }
            }
        }
    }
}
