package nl.alverex.wemalibrary

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.common.hash.Hashing
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import nl.alverex.controller.FullImageScreen

var globalContext: ApplicationActivity = ApplicationActivity()

var fragmentContext: ApplicationFragment = ApplicationFragment()

var statusbarHeight = 0

val SUCCESS = 0
val INFO = 1
val ERROR = 2

var snackbarSuccessIcon = R.drawable.success
var snackbarErrorIcon = R.drawable.failure
var snackbarInfoIcon = R.drawable.failure

/**
 * Get the height of the statusbar, if visible on the phone
 *
 * @return an integer with the height in pixels
 */
fun getStatusBarHeight(): Int {
    if (statusbarHeight == 0) {
        val rectangle = Rect()
        val window =  globalContext.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val statusBarHeight = rectangle.top
        val contentView = window.findViewById<View>(Window.ID_ANDROID_CONTENT)
        statusbarHeight = statusBarHeight - contentView.top
        if (statusbarHeight == 0) {
            val resourceId = globalContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusbarHeight = globalContext.resources.getDimensionPixelSize(resourceId);
            }
        }
    }
    return statusbarHeight
}

/**
 * Hide keyboard
 *
 */
fun hideKeyboard() {
    val inputMethodManager = globalContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow((globalContext.currentFocus?: View(globalContext)).windowToken, 0)
}

/**
 * Check if network is available. Requires ACCESS_NETWORK_STATE in manifest
 *
 * @return boolean value of network state
 */
fun isNetworkAvailable(): Boolean {
    val connectivityManager = globalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

/**
 * Load the image to a imageview from a URL with a placeholder
 *
 * @param url the url to where the image is
 * @param placeholder the drawable
 *
 */
fun ImageView.loadImage(url: String, placeholder: Int = 0) {
    if (placeholder == 0) {
        Glide.with(globalContext)
            .load(url)
            .into(this)
    } else {
        Glide.with(globalContext)
            .load(url)
            .apply(RequestOptions.placeholderOf(placeholder))
            .into(this)
    }
}

/**
 * Load image from a URL with a callback this is usefull if you need the drawable of the
 * image.
 *
 * @param url image url
 * @param completionHandler the callback which returns the drawable when the image is ready
 */
fun ImageView.loadImage(url: String, completionHandler: (drawable: Drawable) -> Unit) {
    Glide
        .with(globalContext)
        .load(url)
        .into(object: CustomTarget<Drawable> () {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                Log.e("glideListener", "onResourceReady")
                completionHandler(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                Log.e("glideListener", "onLoadCleared")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Log.e("glideListener", "onLoadFailed")
            }
        })
}

/**
 * Load image from a drawable id
 *
 * @param url drawable id
 */
fun ImageView.loadImage(url: Int) {
    Glide.with(globalContext)
        .load(url)
        .into(this)
}

/**
 * Load image from a bitmap
 *
 * @param url bitmap
 */
fun ImageView.loadImage(url: Bitmap) {
    Glide.with(globalContext)
        .load(url)
        .into(this)
}

/**
 * Load a radius image to a imageview.
 *
 * @param url the url to where the image is
 * @param radius radius value
 *
 */
fun ImageView.loadRadiusImage(url: String, radius: Int = 0) {
    val option = RequestOptions().transforms(CenterCrop(), RoundedCorners(radius))
    Glide.with(globalContext)
        .load(url)
        .apply(option)
        .into(this)
}

/**
 * Load a rounded image to a imageview with a placeholder.
 *
 * @param url the url to where the image is
 * @param placeholder the drawable resource id
 *
 */
fun ImageView.loadRoundedImage(url: String, placeholder: Int = 0) {
    val option = RequestOptions().transforms(CenterCrop(), RoundedCorners(1000))
    if (placeholder == 0) {
        Glide.with(globalContext)
            .load(url)
            .apply(option)
            .into(this)
    } else {
        Glide.with(globalContext)
            .load(url)
            .apply(RequestOptions.placeholderOf(placeholder))
            .apply(option)
            .into(this)
    }
}

/**
 * Load image from a bitmap
 *
 * @param url bitmap
 */
fun ImageView.loadRoundedImage(url: Bitmap) {
    val option = RequestOptions().transforms(CenterCrop(), RoundedCorners(1000))
    Glide.with(globalContext)
        .load(url)
        .apply(option)
        .into(this)
}

/**
 * Load image from a drawable id
 *
 * @param url drawable id
 */
fun ImageView.loadRoundedImage(url: Int) {
    val option = RequestOptions().transforms(CenterCrop(), RoundedCorners(1000))
    Glide.with(globalContext)
        .load(url)
        .apply(option)
        .into(this)
}

/**
 * Display the initials of a string. Only the first letters of the first and the last word are used
 * and they are returned in uppercase.
 *
 * @return the initial string e.g John Doe = JD
 */
fun String.getInitials(): String {
    return this.split(" ").mapIndexed { index, s ->
        if (s.isNotEmpty() && (index == 0 || index + 1 == split(" ").size)) s.first().toUpperCase() else ""
    }.joinToString("")
}

/**
 * Convert a html string to styled text and trim the surrounding white spaces
 *
 * @return CharSequence
 */
@Suppress("DEPRECATION")
fun String.fromHtml(): CharSequence {
     return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         trim(Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY))
     } else {
         trim(Html.fromHtml(this))
     }
}

/**
 * Trim the content of the html string to remove white spaces
 *
 * @return Trimmed CharSequence
 */
fun trim(s: CharSequence): CharSequence {
    var start = 0
    var end = s.length
    while (start < end && Character.isWhitespace(s[start]))
        start++
    while (end > start && Character.isWhitespace(s[end - 1]))
        end--
    return s.subSequence(start, end)
}

/**
 * Append a string to this string
 *
 * @param string string to append
 *
 * @return String value e.g Hallo = Hallo World
 */
fun String.append(string: String): String = this + string

/**
 * Display a snackbar with text and custom color value
 *
 * @param title the text that will be displayed in the snackbar
 * @param type determine the color and type, value can be SUCCESS, INFO or ERROR
 *
 */
fun showSnackbar(title: String, type: Int) {
    val snackbar = Snackbar.make(
        globalContext.findViewById(android.R.id.content), title, Snackbar.LENGTH_SHORT
    )
    val textView: TextView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)
    textView.setTextColor(Color.parseColor("#FFFFFF"))
   
    when (type) {
        SUCCESS -> {
            snackbar.view.setBackgroundColor(Color.parseColor("#009900"))
        }
        INFO -> {
            snackbar.view.setBackgroundColor(Color.parseColor("#ff9900"))
        }
        ERROR -> {
            snackbar.view.setBackgroundColor(Color.RED)
        }
    }
    snackbar.show()
}

/**
 * Display a snackbar with text and custom color value with a delayed of 200ms
 *
 * @param title the text that will be displayed in the snackbar
 * @param type determine the color and type, value can be SUCCESS, INFO or ERROR
 *
 */
fun showDelayedSnackbar(title: String, type: Int) {
    val handler = Handler()
    handler.postDelayed({
        val snackbar = Snackbar.make(
            globalContext.findViewById(android.R.id.content), title, Snackbar.LENGTH_SHORT
        )
        val textView: TextView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(Color.parseColor("#FFFFFF"))

        when (type) {
            SUCCESS -> {
                snackbar.view.setBackgroundColor(Color.parseColor("#009900"))
            }
            INFO -> {
                snackbar.view.setBackgroundColor(Color.parseColor("#ff9900"))
            }
            ERROR -> {
                snackbar.view.setBackgroundColor(Color.RED)
            }
        }
        snackbar.show()
    },200)
}

/**
 * Show custom snackbar with title, type and position bottom or top.
 *
 * @param title The title that will be displayed in the snackbar
 * @param type determine the color and type, value can be SUCCESS, INFO or ERROR
 * @param gravity Set the position of the snackbar, value can be Gravity.BOTTOM or Gravity.TOP
 *
 */
fun showCustomSnackbar(title: String, type: Int, gravity: Int = Gravity.BOTTOM) {
    val customSnack = Snackbar.make(globalContext.findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG)

    val customView = globalContext.layoutInflater.inflate(R.layout.custom_snackbar, null)
    val snackbarText = customView.findViewById<TextView>(R.id.snackbar_text)
    snackbarText.text = title

    if (type == SUCCESS) {
        customView.findViewById<ImageView>(R.id.snackbar_icon).setImageResource(snackbarSuccessIcon)
        customView.findViewById<CardView>(R.id.snackbar_cardview).setCardBackgroundColor(Color.parseColor("#4DB559"))
    } else if (type == ERROR) {
        customView.findViewById<ImageView>(R.id.snackbar_icon).setImageResource(snackbarErrorIcon)
        customView.findViewById<CardView>(R.id.snackbar_cardview).setCardBackgroundColor(Color.parseColor("#FF923F"))
    } else if (type == INFO) {
        customView.findViewById<ImageView>(R.id.snackbar_icon).setImageResource(snackbarInfoIcon)
        customView.findViewById<CardView>(R.id.snackbar_cardview).setCardBackgroundColor(Color.parseColor("#ff9933"))
    }

    val snackLayout = customSnack.view as Snackbar.SnackbarLayout

    when (gravity) {
        Gravity.TOP -> {
            val snackParam = snackLayout.layoutParams as FrameLayout.LayoutParams
            snackParam.gravity = Gravity.TOP
            snackLayout.setPadding(10, getStatusBarHeight(), 10, 10)
        }
        Gravity.BOTTOM -> {
            val snackParam = snackLayout.layoutParams as FrameLayout.LayoutParams
            snackParam.gravity = Gravity.BOTTOM
            snackLayout.setPadding(10, 10, 10, 10)
        }
    }

    snackLayout.setBackgroundColor(Color.TRANSPARENT)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val slide = Slide(gravity)
        val scene = Scene(snackLayout)
        TransitionManager.go(scene, slide)
    }

    snackLayout.addView(customView)

    val swipeDismissBehavior = SwipeDismissBehavior<View>()
    swipeDismissBehavior.listener = object : SwipeDismissBehavior.OnDismissListener {
        override fun onDismiss(view: View?) {
            customSnack.dismiss()
        }

        override fun onDragStateChanged(state: Int) {}
    }
    swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)

    val params = customView.findViewById<CardView>(R.id.snackbar_cardview).layoutParams as CoordinatorLayout.LayoutParams
    params.behavior = swipeDismissBehavior
    customSnack.show()
}

/**
 * Convert a string with the format dd-MM-yyyy to 22 februari 2018
 *
 * @return String standard from 22-2-2018 -> 22 februari 2018
 */
fun String.toReadableDate(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("d MMMM yyyy").format(DateTimeFormatter.ofPattern("dd-MM-yyyy").parse(this))
        } else {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val date = format.parse(this)
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date)
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("d MMMM yyyy").format(DateTimeFormatter
                    .ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                val date = format.parse(this)
                SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Convert a string with the format dd-MM-yyyy to the day name, date and on a new line the time
 *
 * @return String with the format "EEEE dd MMMM yyyy \nHH:mm"
 */
fun String.toLongReadableDate(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy \nHH:mm")
                .format(LocalDate.parse(this, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                    .atStartOfDay())
        } else {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val date = format.parse(this)
            SimpleDateFormat("EEEE dd MMMM yyyy \nHH:mm", Locale.getDefault()).format(date)
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy \nHH:mm").format(DateTimeFormatter
                    .ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                val date = format.parse(this)
                SimpleDateFormat("EEEE dd MMMM yyyy \nHH:mm", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Convert a string with the format dd-MM-yyyy to 22 februari
 *
 * @return String standard from 22-2-2018 -> 22 februari
 */
fun String.toReadableDateWithoutYear(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("d MMMM").format(DateTimeFormatter.ofPattern("dd-MM-yyyy")
                .parse(this))
        } else {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val date = format.parse(this)
            SimpleDateFormat("d MMMM", Locale.getDefault()).format(date)
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("d MMMM").format(DateTimeFormatter
                    .ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                val date = format.parse(this)
                SimpleDateFormat("d MMMM", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Convert a string with the format dd-MM-yyyy to the "eee d MMM yyyy - HH:mm" format
 *
 * @return String standard from 12:42 22-02-2018 -> do 22 feb 2018 - 12:42
 */
fun String.toTicketDateFormat(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("eee d MMM yyyy - HH:mm").format(LocalDate
                .parse(this, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                .atStartOfDay())
        } else {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val date = format.parse(this)
            SimpleDateFormat("EEE d MMM yyyy - HH:mm", Locale.getDefault()).format(date)
        }
    } catch (e: Exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter.ofPattern("eee d MMM yyyy - HH:mm").format(DateTimeFormatter
                    .ofPattern("HH:mm dd-MM-yyyy").parse(this))
            } else {
                val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                val date = format.parse(this)
                SimpleDateFormat("EEE d MMM yyyy - HH:mm", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Format a string with the format yyyy-MM-dd to dd-MM-yyyy
 *
 * @return formated String with the format dd-MM-yyyy
 */
fun String.formatDate(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        DateTimeFormatter.ofPattern("dd-MM-yyyy").format(DateTimeFormatter.ofPattern("yyyy-MM-dd")
            .parse(this))
    } else {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.parse(this)
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date)
    }
}

/**
 * Format a string with the format dd-MM-yyyy to a custom format
 *
 * @param format string that will be the format e.g. "EEEE dd MMM - HH:mm"
 *
 * @return formated String with the format EEEE dd MMM - HH:mm e.g Vrijdag 12 feb - 12:00
 */
fun String.formatDate(format: String): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern(format).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")
                .parse(this))
        } else {
            val formater = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val date = formater.parse(this)
            SimpleDateFormat(format, Locale.getDefault()).format(date)
        }
    } catch (e: Exception) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern(format).format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy")
                .parse(this))
        } else {
            val formater = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
            val date = formater.parse(this)
            SimpleDateFormat(format, Locale.getDefault()).format(date)
        }
    }
}

/**
 * Get the hours of a date
 *
 * @return Hours string of a date e.g 12:45
 */
fun String.getHours(): String {
    return try {
        val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
        val date = format.parse(this)
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Get the month of a date, e.g 29 April 2018 = Apr
 *
 * @return Month string of a date e.g Feb
 */
fun String.getMonth(): String {
    return try {
        val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
        val date = format.parse(this)
        SimpleDateFormat("MMM", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Get the day of a date, e.g 29 April 2018 = 29
 *
 * @return Day string of a date e.g 29
 */
fun String.getDay(): String {
    return try {
        val format = SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
        val date = format.parse(this)
        SimpleDateFormat("dd", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Convert a string with the format yyyy-MM-dd HH:mm:ss.SS to a Date object
 *
 * @return Date object, or the current date when the string can't be parsed
 */
fun String.toDate(): Date {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS", Locale.getDefault())
        format.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        Date()
    }
}

/**
 * Convert a URL to good format with https://
 *
 * @return String starting with https:// when no scheme is present
 */
fun String.toUrl(): String {
    return if (!this.startsWith("http://") && !this.startsWith("https://")) "https://$this" else this
}

/**
 * Disable spaces in a edittext input field
 *
 */
fun EditText.disableSpaces() {
    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            val text = s.toString().replace(" ", "")
            if (s.toString() != text) {
                this@disableSpaces.setText(text)
                setSelection(text.length)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Callback to get the text input of a edittext
 *
 */
fun EditText.afterTextChanged(completionHandler: (text: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            completionHandler(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Encrypt password to a SHA-512 hash value
 *
 * @return password string of SHA-512
 */
fun String.encryptPassword(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        Hashing.sha512().hashString(this, StandardCharsets.UTF_8).toString()
    } else {
        Hashing.sha512().hashString(this, Charset.defaultCharset()).toString()
    }
}

/**
 * Get price value of double to currency input
 *
 * @return price with currency
 */
fun Double.toPrice(): String {
    return try {
        val decimal = BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_UP)
        "€".plus(decimal.toString().replace(".", ","))
    } catch (e: Exception) {
        toString()
    }
}

/**
 * Get price value of string to currency input
 *
 * @return price with currency
 */
fun String.toPrice(): String {
    return try {
        val decimal = BigDecimal(this.replace(",", ".")).setScale(2, RoundingMode.HALF_UP).toString()
        "€".plus(decimal.replace(".", ","))
    } catch (e: Exception) {
        toString()
    }
}

/**
 * Get price value of a integer to currency input
 *
 * @return price with currency
 */
fun Int.toPrice(): String {
    return try {
        val decimal = BigDecimal.valueOf(this.toLong()).setScale(2, RoundingMode.UP)
        "€".plus(decimal.toString().replace(".", ","))
    } catch (e: Exception) {
        toString()
    }
}

/**
 * Convert objects to json
 *
 * @return json value of a object
 */
fun Any.toJson() : String {
    return Gson().toJson(this)
}

/**
 * Open fullscreen imageview with urls
 *
 * @param [images] string array of images
 */
fun View.openFullScreen(images: List<String>) {
    FullImageScreen(globalContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen, images).show()
}

/**
 * Add delayed animation to constraint layout for e.g show hide animations
 *
 */
fun ConstraintLayout.delayAnimation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        TransitionManager.beginDelayedTransition(this)
}

/**
 * Check if string is email
 *
 * @return boolean if text is a email or not
 */
fun TextView.isValidEmail(): Boolean {
    return if (this.text.toString().isBlank() || !Patterns.EMAIL_ADDRESS.matcher(this.text.toString()).matches()) {
        error = "E-mailadres niet correct"
        false
    } else {
        true
    }
}

/**
 * Check if string is a phone number
 *
 * @return boolean if text is a phone number or not
 */
fun TextView.isValidPhone(): Boolean {
    return if (this.text.toString().isBlank() || !Patterns.PHONE.matcher(this.text.toString()).matches()) {
        error = "Telefoon nummer niet correct"
        false
    } else {
        true
    }
}

/**
 * Check if string is a zipcode
 *
 * @return boolean if text is a zipcode or not
 */
fun TextView.isValidZipcode(): Boolean {
    val ZIPCODE_REGEX = "^(\\d{4})\\s*([A-Z]{2})$";
    val pattern = Pattern.compile(ZIPCODE_REGEX);
    return if (this.text.toString().isBlank() || !pattern.matcher(this.text.toString()).matches()) {
        error = "Postcode niet correct"
        false
    } else {
        true
    }
}

/**
 * Check if edittext is not empty
 *
 * @return boolean if edittext has input or not
 */
fun TextView.isNotEmpty(): Boolean {
    return if (this.text.toString().isBlank()) {
        error = "Zorg dat u dit veld heeft ingevuld"
        false
    } else {
        true
    }
}

/**
 * Request the permissions with Dexter
 *
 * @param [permissions] array of permissions
 * @param [completionHandler] listener to the permissions
 */
fun checkPersmissions(permissions: List<String>, completionHandler: (isGranted: Boolean) -> Unit) {
    Dexter.withActivity(globalContext)
        .withPermissions(permissions)
        .withListener(object : MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>,
                token: PermissionToken
            ) {
                token.continuePermissionRequest()
            }

            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                completionHandler(report.areAllPermissionsGranted())
            }
        }).check()
}
