package com.zalnera.geocash.util

import android.app.Activity
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.BarcodeFormat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.PopupWindow
import android.view.ViewGroup
import android.graphics.Color
import android.graphics.Bitmap
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zalnera.geocash.R
import com.zalnera.geocash.data.datasource.MainDataSource
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.web3j.crypto.Hash
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Extension method to convert pixel to density points.
 * @return - [Int] converted value of pixel to dp value.
 */
fun Int.toDp() : Int {
    // The result is truncated rather than rounded. At density 2.75, 10 px becomes 3 dp, not 3.64.
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Extension method to convert density points to pixels.
 * @return - [Int] converted value of dp to pixel value.
 */
fun Int.toPx() : Int {
    // The result is truncated. At density 2.75, 10 dp becomes 27 px, not 27.5.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Method to retrieve the current time.
 * @return - the current time in milliseconds.
 */
fun getCurrentTimeStamp() : Long {
    return System.currentTimeMillis()
}

/**
 * Method to retrieve the current time in seconds.
 * @return - [Long] the current time in seconds.
 */
fun getCurrrentTimeStampInSeconds() : Long {
    // Integer division drops the milliseconds, so 1700000000999 becomes 1700000000.
    return System.currentTimeMillis() / 1000
}

/**
 * Extension method to sum up the elements of an [Iterable] as [BigInteger] values.
 * @param selector - maps each element to the [BigInteger] value to add.
 * @return - [BigInteger] the added value of all values in the collection.
 */
inline fun <T> Iterable<T>.sumBy(selector: (T) -> BigInteger) : BigInteger {
    // An empty iterable yields ZERO. BigInteger addition cannot overflow.
    var sum: BigInteger = BigInteger.ZERO
    for (element in this) {
        sum = sum.add(selector(element))
    }
    return sum
}

/**
 * Function to compare two [List] element by element.
 * @param list1 - the first list.
 * @param list2 - the second list.
 * @return - [Boolean] true if the lists are equal else false.
 */
fun listsEqual(list1 : List<Any>, list2 : List<Any>) : Boolean {
    // The size check must come first because zip stops at the shorter list, so [1, 2] and [1, 2,
    // 3] would otherwise pass as equal. Elements are compared with ==, meaning equals().
    return !(list1.size != list2.size || !list1.zip(list2).all { (x,y) -> x == y })
}

/**
 * Extension function to generate the hexadecimal address from a string value.
 * @param address - [String] value to be converted.
 */
fun TextView.setHexadecimal(address: String) {
    val sb = StringBuilder()
    if (address.contains("0x")) {
        // When "0x" is present, the first two characters are kept as they are and the rest is
        // uppercased, so "0xabc" shows as "0xABC".
        sb.append(address.substring(0, 2)).append(address.substring(2, address.length).toUpperCase(Locale.ROOT))
    } else {
        // A bare value gets the prefix added, so "abc" shows as "0xABC". Locale.ROOT avoids
        // locale-specific case rules such as the Turkish dotted i.
        sb.append("0x").append(address.toUpperCase(Locale.ROOT))
    }
    text = sb.toString()
}

/**
 * Function to copy content to clipboard
 * @param activity - [Activity] the calling activity.
 * @param text - [String] text to copy to the clipboard
 * @param feedbackMessage - [String] message shown after copying.
 */
fun copyToClipboard(activity: Activity, text: String, feedbackMessage: String) {
    val clipboardManager =
        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip: ClipData = ClipData.newPlainText("geoDB", text)
    // This throws NullPointerException if the clipboard service is unavailable.
    clipboardManager!!.setPrimaryClip(clip)
    Toast.makeText(activity, feedbackMessage, Toast.LENGTH_SHORT).show()
}

/**
 * Method to vibrate the device.
 * @param context - [Context] object of the class using this method.
 * @param timeInMillis - [Long] vibration duration
 */
fun vibrate(context: Context, timeInMillis: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // VibrationEffect exists from API 26. Older devices use the deprecated duration-only overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(timeInMillis, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(timeInMillis)
    }
}

/**
 * Extension method to show a given view.
 */
fun View.show(){
    visibility = View.VISIBLE
}

/**
 * Extension method to make a given view invisible.
 */
fun View.invisible(){
    visibility = View.INVISIBLE
}

/**
 * Extension method to hide a given view.
 */
fun View.hide(){
    visibility = View.GONE
}

/**
 * Extension method to show a short toast.
 */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Extension method to show a long toast.
 */
fun Context.toastLong(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Function to draw dark status bar icons over a light background.
 * @param activity - [Activity] the screen.
 */
fun setLightStatusBar(activity: Activity) {
    activity.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/**
 * Extension method to draw light (true) or dark (false) navigation bar icons.
 */
fun Activity.setNavBarLightDark(light: Boolean) {
    val flags = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility =
        if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
}

/**
 * Function to check if a given email is valid or not.
 * @param email - [String] the email.
 * @return Boolean - true if email is valid and false otherwise.
 */
fun validateEmail(email: String): Boolean {
    return email.let {
        Patterns.EMAIL_ADDRESS.matcher(it).matches()
    }
}

/**
 * Returns true only when the whole string matches Patterns.WEB_URL, since matches() needs a full
 * match rather than a substring.
 */
fun validateUrl(url: String) : Boolean {
    return url.let {
        Patterns.WEB_URL.matcher(it).matches()
    }
}

/**
 * Function to generate the app bundle.
 * @return [StringBuilder] the final bundle StringBuilder value.
 */
fun retrieveCompositeKapageMena() : StringBuilder {
    // Builds "com.zalnera.geocash".
    val s = StringBuilder()
    s.append("com")
        .append(".")
        .append("geodb")
        .append(".")
        .append("geocash")
    if ("prod" == "fauth") {
        s.append(".")
            .append("prod")
    }
    return s
}

/**
 * Extension function to load base64 image.
 * @param base64Image: The base64 string of an image.
 */
fun ImageView.loadBase64Image(base64Image : String) {
    // An empty string leaves the view's current image untouched.
    if (base64Image.isNotEmpty()) {
        try {
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which is
            // caught and logged, and the view is left as it was.
            val imageSource = Base64.decode(base64Image, 0)
            val decodedImage = BitmapFactory.decodeByteArray(imageSource, 0, imageSource.size)
            Glide.with(context)
                .load(decodedImage)
                .fitCenter()
                .into(this)
        } catch (ex: Exception) { ex.printStackTrace() }
    }
}

/**
 * Function to get the avatar from the given user name
 * @param alias - [String] user's nickname
 * @param context - [Context] object of the calling class.
 * @return [Drawable] avatar
 */
fun generateAliasAvatar(alias: String, context: Context) : Drawable? {
    // An empty alias gets the default drawable without being hashed.
    if (alias.isEmpty()) return ContextCompat.getDrawable(context, R.drawable.aa)
    val hash = Hash.sha3(alias)
    // Only the first character of the hash after "0x" picks the drawable. Digits 0 to 9 map to
    // drawables a to j, and hex letters a to f reuse drawables a to f, so "3" and "d" give the
    // same avatar.
    return when(hash.replace("0x", "").first().toLowerCase().toString()) {
        "0" -> { ContextCompat.getDrawable(context, R.drawable.a) }
        "1" -> { ContextCompat.getDrawable(context, R.drawable.b) }
        "2" -> { ContextCompat.getDrawable(context, R.drawable.c) }
        "3" -> { ContextCompat.getDrawable(context, R.drawable.d) }
        "4" -> { ContextCompat.getDrawable(context, R.drawable.e) }
        "5" -> { ContextCompat.getDrawable(context, R.drawable.f) }
        "6" -> { ContextCompat.getDrawable(context, R.drawable.g) }
        "7" -> { ContextCompat.getDrawable(context, R.drawable.h) }
        "8" -> { ContextCompat.getDrawable(context, R.drawable.i) }
        "9" -> { ContextCompat.getDrawable(context, R.drawable.j) }
        "a" -> { ContextCompat.getDrawable(context, R.drawable.a) }
        "b" -> { ContextCompat.getDrawable(context, R.drawable.b) }
        "c" -> { ContextCompat.getDrawable(context, R.drawable.c) }
        "d" -> { ContextCompat.getDrawable(context, R.drawable.d) }
        "e" -> { ContextCompat.getDrawable(context, R.drawable.e) }
        "f" -> { ContextCompat.getDrawable(context, R.drawable.f) }
        "g" -> { ContextCompat.getDrawable(context, R.drawable.g) }
        "h" -> { ContextCompat.getDrawable(context, R.drawable.h) }
        "i" -> { ContextCompat.getDrawable(context, R.drawable.i) }
        "j" -> { ContextCompat.getDrawable(context, R.drawable.j) }
        "k" -> { ContextCompat.getDrawable(context, R.drawable.k) }
        "l" -> { ContextCompat.getDrawable(context, R.drawable.l) }
        "m" -> { ContextCompat.getDrawable(context, R.drawable.m) }
        "n" -> { ContextCompat.getDrawable(context, R.drawable.n) }
        "o" -> { ContextCompat.getDrawable(context, R.drawable.o) }
        "p" -> { ContextCompat.getDrawable(context, R.drawable.p) }
        "q" -> { ContextCompat.getDrawable(context, R.drawable.q) }
        "r" -> { ContextCompat.getDrawable(context, R.drawable.r) }
        "s" -> { ContextCompat.getDrawable(context, R.drawable.s) }
        "t" -> { ContextCompat.getDrawable(context, R.drawable.t) }
        "u" -> { ContextCompat.getDrawable(context, R.drawable.u) }
        "v" -> { ContextCompat.getDrawable(context, R.drawable.v) }
        "w" -> { ContextCompat.getDrawable(context, R.drawable.w) }
        "x" -> { ContextCompat.getDrawable(context, R.drawable.x) }
        "y" -> { ContextCompat.getDrawable(context, R.drawable.y) }
        "z" -> { ContextCompat.getDrawable(context, R.drawable.z) }
        else -> { ContextCompat.getDrawable(context, R.drawable.aa) }
    }
}

/**
 * Function to check is a valid internet connection is present.
 * @param connectivityManager - [ConnectivityManager] the system service to manage connections.
 * @return [Boolean] - true if valid internet connection available otherwise false.
 */
fun isNetworkAvailable(connectivityManager: ConnectivityManager): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // activeNetwork and getNetworkCapabilities need API 23. Having no active network or no
        // capabilities counts as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only these four transports count. This checks the link type, not whether the internet is
        // actually reachable.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    } else {
        // Before API 23, this falls back to the deprecated NetworkInfo connected state.
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }
}

/**
 * Function to evaluate and get the number of decimal places in a number converted to a string.
 * @param number - [String] the numeric value whose decimal places should be calculated.
 * @return [Int] decimal places.
 */
fun countDecimalsInStringNumber(number: String) : Int {
    // "1.50" gives 2 and "12" gives 0. With more than one dot, only the text between the first and
    // second dot counts, so "1.2.3" gives 1.
    return if (number.contains(".")) {
        val split = number.split(".")
        if (split.size == 1) {
            0
        } else {
            split[1].length
        }
    } else {
        0
    }
}

/**
 * Function to check if a given string is a hash
 * @param hash - [String] the hex string to check.
 * @return [Boolean] value
 */
fun isHashString(hash: String) : Boolean {
    // A length of 66 fits a "0x" prefix plus 64 hex digits, which is 32 bytes. Only the length and
    // the first character are checked.
    return hash.length == 66 && hash.startsWith("0")
}

/**
 * Function to generate data source.
 * @param baseUrl - [String] url.
 * @return [MainDataSource] data source instance.
 */
fun retrieveAuxRemoteDataSource(baseUrl: String): MainDataSource {
    // Both connect and read time out after 30 seconds.
    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor())
        .build()
    // Retrofit rejects a baseUrl whose path does not end in "/", throwing IllegalArgumentException
    // here.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(MainDataSource::class.java)
}

/**
 * Function to show an estimated fee in wei as BNB, with the precision of the transaction detail.
 * @param wei - [String] a whole number, or empty while there is no estimate.
 */
fun bnbFeeText(wei: String): String =
    if (wei.isEmpty()) "" else belowGeoPresentationWithAllPrecissionDecimalFormat.format(toBNB(BigInteger(wei)).amount) + " ${unitBNBList[6].unit}"

/**
 * Function to draw a text as a black on white QR code.
 * @param text - [String] the content.
 * @return [Bitmap] 512 x 512 pixels.
 */
fun qrBitmap(text: String): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
    return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }
}

/**
 * Extension method to list the wallets of adapter in a drop-down under anchor.
 * @return [PopupWindow] the shown drop-down, to dismiss once a wallet is picked.
 */
fun Activity.showWalletDropDown(anchor: View, adapter: RecyclerView.Adapter<*>): PopupWindow {
    val list = RecyclerView(this).apply {
        layoutManager = LinearLayoutManager(this@showWalletDropDown)
        this.adapter = adapter
        setBackgroundColor(Color.WHITE)
    }
    return PopupWindow(list, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply { showAsDropDown(anchor) }
}

/**
 * Function to mark the chip of the chosen fee speed as selected and the other two as not.
 * @param txType - [String] TRADER_TX, STANDAR_TX or FAST_TX.
 */
fun selectFeeChip(txType: String?, trader: View, standard: View, fast: View) {
    trader.isSelected = txType == "TRADER_TX"
    standard.isSelected = txType == "STANDAR_TX"
    fast.isSelected = txType == "FAST_TX"
}
