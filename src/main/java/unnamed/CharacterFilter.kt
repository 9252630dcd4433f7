package unnamed

import android.text.Editable
import android.text.InputFilter
import android.widget.EditText

/**
 * Keeps only the authorised characters of a transfer field, and reformats an amount after each
 * change.
 */
class CharacterFilter(private val authorised: String) {

    fun filter() = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it in authorised }
        if (kept.length == end - start) null else kept
    }

    /**
     * Writes a '.' decimal mark as ',', as in the hint "0,00", keeping the cursor where it was.
     * Text that needs no change is left untouched, so the calling watcher doesn't loop.
     */
    fun format(editable: Editable?, editText: EditText) {
        if (editable == null || !editable.contains('.')) return
        val cursor = editText.selectionStart
        editable.replace(0, editable.length, editable.toString().replace('.', ','))
        editText.setSelection(cursor.coerceIn(0, editable.length))
    }
}
