package com.dorneza.hasib.photocompressorandresizer.activities

import android.widget.RadioGroup
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemCompressOptionBinding
import com.google.android.material.textfield.TextInputEditText

/**
 * Handles the resolution radio of one row with both fields and their original values, so one
 * handler serves either field of a pair.
 */
class RadioCheckListener(
    private val activity: CompressOptionActivity,
    private val binding: ItemCompressOptionBinding,
    private val editText: TextInputEditText,
    private val index: Int,
    private val otherEditText: TextInputEditText,
    private val otherIndex: Int
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Original resolution writes each field's original value and locks both fields; custom
     * unlocks them.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            binding.rbOriginalResolution.id -> {
                editText.setText(index.toString())
                otherEditText.setText(otherIndex.toString())
                editText.isEnabled = false
                otherEditText.isEnabled = false
            }
            binding.rbCustomResolution.id -> {
                editText.isEnabled = true
                otherEditText.isEnabled = true
            }
        }
    }
}
