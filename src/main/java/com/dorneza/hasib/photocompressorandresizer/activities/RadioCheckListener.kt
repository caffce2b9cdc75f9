package com.dorneza.hasib.photocompressorandresizer.activities

import android.widget.RadioGroup
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemCompressOptionBinding
import com.google.android.material.textfield.TextInputEditText

/**
 * Forwards radio changes to the activity with both fields and their indexes, so one handler serves
 * either field of a pair.
 */
class RadioCheckListener(
    private val activity: CompressOptionActivity,
    private val binding: ItemCompressOptionBinding,
    private val editText: TextInputEditText,
    private val index: Int,
    private val otherEditText: TextInputEditText,
    private val otherIndex: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
       activity. onRadioChecked(
           binding,
            editText,
            index,
            otherEditText,
            otherIndex,
            group,
            checkedId
        )
    }
}
