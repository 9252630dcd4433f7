package unnamed

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Formats the text of a field as it is typed.
 */
interface TextFormatter {
    fun format(text: String): String
}

/**
 * A field capped at FORMAT_LENGTH characters whose text is rewritten through specialFormatter
 * after each change. The init reads both before a subclass is initialised.
 */
abstract class FormattedEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    abstract val FORMAT_LENGTH: Int
    abstract val specialFormatter: TextFormatter

    init {
        filters += InputFilter.LengthFilter(FORMAT_LENGTH)
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val formatted = specialFormatter.format(s.toString())
                if (formatted != s.toString()) {
                    s.replace(0, s.length, formatted)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
