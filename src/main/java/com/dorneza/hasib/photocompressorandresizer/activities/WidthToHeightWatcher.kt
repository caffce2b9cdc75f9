/*
 * Width field watcher. While the maintain-ratio switch is on, it sets the height to the typed
 * width times the original ratio, detaching the height watcher during the update.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.text.Editable
import android.text.TextWatcher
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemCompressOptionBinding
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.roundToInt

class WidthToHeightWatcher(
    private val cacheOriginalRatio: Float,
    private val optionBinding: ItemCompressOptionBinding,
    private val etHeight: TextInputEditText,
    private val heightTextWatcher: HeightToWidthWatcher
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * This works after the text has changed, and it is the counterpart of the height watcher that
     * works in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {
        val temp: String = if (!s.isNullOrEmpty()) {
            val tempWidth = s.toString().toFloat()
            // For example, with a ratio of 0.75, a width of 400 gives a height of 300. Empty text
            // clears the height.
            val tempHeight = tempWidth * cacheOriginalRatio
            tempHeight.roundToInt().toString()
        } else {
            ""
        }
        if (optionBinding.switchMaintain.isChecked) {
            // Detach the height watcher so updating the height does not feed back into the width
            etHeight.removeTextChangedListener(heightTextWatcher)
            etHeight.setText(temp)
            etHeight.addTextChangedListener(heightTextWatcher)
        }
    }
}
