/*
 * Turns each SwapWalletEvent into a UI action on the given SwapActivity. Depending on the event,
 * it restyles or fills the held popup fragment, shows a tappable tutorial link, opens the QR
 * scanner for a result, or asks for camera permission directly or through a settings popup. All
 * handling runs inside event.peek, whose lambda returns true after any branch.
 */
package com.zalnera.geocash.ui.wallet.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.view.QrScannerAddressActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.SwapWalletEvent
import com.zalnera.geocash.util.REQUEST_CODE_CAMERA_PERMISSION
import com.zalnera.geocash.util.REQUEST_CODE_QR_ADDRESS
import com.zalnera.geocash.util.show

internal class SwapEventObserver(private val activity: SwapActivity) : Observer<SwapWalletEvent> {
  override fun onChanged(event: SwapWalletEvent) {
    event.peek {
      when (event) {
        is SwapWalletEvent.ShowWrongPasswordPopup -> {
          // Both calls are safe calls, so this event does nothing when no popup fragment is held;
          // the style switches to the swap PIN type before the error text is set.
          activity.popupFragment?.changeStyle(PopupViewModel.PopupType.CONFIRM_SWAP_PIN)
          activity.popupFragment?.showHideEditFieldMessageError(
            activity.getString(R.string.password_not_correct_popup_text)
          )
        }
        is SwapWalletEvent.ShowConfirmPasswordPopup -> {
          activity.showActionPopupFragment(PopupViewModel.PopupType.CONFIRM_SWAP_PIN, activity)
        }
        is SwapWalletEvent.ShowSignSuccessPopup -> {
          activity.popupFragment?.changeStyle(PopupViewModel.PopupType.SWAP_SIGN_VALUE_TYPE)
          activity.popupFragment?.setMessageInfoValue(event.sign)
        }
        is SwapWalletEvent.ShowTutorialSwapUrl -> {

          // The bold blue spans cover indices 0 until 10 of the localized string, so which words
          // are highlighted depends on each translation.
          activity.binding.tvLabelTutorialUrl.text = SpannableString(activity.getString(R.string.form_more_details_go_to)).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main_blue)),
              0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          }
          activity.binding.tvLabelTutorialUrl.show()

          activity.binding.tvLabelTutorialUrl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

              try {
                // With no app able to handle ACTION_VIEW for this URL, ActivityNotFoundException
                // is only printed, and the tap has no visible effect.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
              } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
              }

            }
          })
        }
        is SwapWalletEvent.OpenScanQr -> {
          val intent =
            android.content.Intent(activity, QrScannerAddressActivity::class.java)
          // The scan result returns to the activity's onActivityResult under
          // REQUEST_CODE_QR_ADDRESS; overridePendingTransition must follow the start call for the
          // slide animations to apply.
          activity.startActivityForResult(intent, REQUEST_CODE_QR_ADDRESS)
          activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        is SwapWalletEvent.RequestCameraPermission -> {
          // Activity.requestPermissions exists only from API 23. Below that, this branch does
          // nothing, because camera permission is granted at install time.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(arrayOf(android.Manifest.permission.CAMERA), REQUEST_CODE_CAMERA_PERMISSION)
          }
        }
        is SwapWalletEvent.RequestCameraPermissionThroughSettings -> {
          activity.showActionPopupFragment(PopupViewModel.PopupType.CAMERA_SETTINGS_TYPE, activity)
        }
      }
      true
    }
  }
}
