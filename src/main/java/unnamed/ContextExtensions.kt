package unnamed

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.EditText
import androidx.core.content.ContextCompat

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDimensionSize(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

/**
 * Resolves a theme attribute to a colour. An attribute pointing to a colour state list, such as
 * android.R.attr.textColorSecondary, gives that list's default colour.
 */
fun Context.getThemeColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColorCompat(value.resourceId) else value.data
}

/**
 * Tints the field's text highlight and cursor with the colour held by colorRes.
 */
fun setTintFromColor(editText: EditText, colorRes: Int) {
    val color = editText.context.getColorCompat(colorRes)
    editText.highlightColor = color
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        editText.textCursorDrawable?.mutate()?.setTint(color)
    }
}
