/*
 * Height field watcher. While the maintain-ratio switch is on, it rewrites the width as the typed
 * height divided by the original ratio. The width watcher is read through a Ref on each change, so
 * whatever watcher it holds at that moment is detached and then reattached around the update.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.text.Editable
import android.text.TextWatcher
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemCompressOptionBinding
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class HeightToWidthWatcher(
    private val cacheOriginalRatio: Float,
    private val optionBinding: ItemCompressOptionBinding,
    private val etWidth: TextInputEditText,
    private val widthTextWatcher: Ref.ObjectRef<TextWatcher>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val temp: String = if (!s.isNullOrEmpty()) {
            val tempHeight = s.toString().toFloat()
            // For example, with a ratio of 0.75, a height of 300 gives a width of 400. Empty text
            // leaves temp empty, which clears the width.
            val tempWidth = tempHeight / cacheOriginalRatio
            tempWidth.roundToInt().toString()
        } else {
            ""
        }
        if (optionBinding.switchMaintain.isChecked) {
            // Detach the width watcher so updating the width does not feed back into the height
            etWidth.removeTextChangedListener(widthTextWatcher.element)
            etWidth.setText(temp)
            etWidth.addTextChangedListener(widthTextWatcher.element)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
