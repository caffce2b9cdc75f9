/*
 * Backs a spinner of media folders. The closed spinner shows only the chosen folder's name, while
 * each drop-down row shows a thumbnail of the folder's first file, its name and its file count.
 * updateData replaces the list and the media type in one call and triggers a redraw. Both must
 * change together, because mediaType is read when the thumbnail URIs are built. Rows are inflated
 * fresh on every call, and convertView is never reused.
 */
package com.dorneza.hasib.photocompressorandresizer.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemSpinnerBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemSpinnerTitleBinding
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SpinnerAdapter(
    var context: Activity,
    private var mediaType: Byte,
    var placeholder: Drawable?,
    var list: ArrayList<FolderPojo>
) :
    BaseAdapter() {
    /**
     * Fetched from the activity once at construction and used for every row inflation.
     */
    val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun updateData(mediaType: Byte, list: ArrayList<FolderPojo>) {
        this.mediaType = mediaType
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): FolderPojo {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemSpinnerTitleBinding.inflate(
            layoutInflater, parent, false
        )
        // A position outside the current list leaves the title blank instead of throwing.
        if (position < list.size) {
            val model = list[position]
            binding.tvTitle.text = model.bucketName
        }
        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemSpinnerBinding.inflate(layoutInflater, parent, false)

        val model = list[position]
        // Empty folders start no Glide load, so the thumbnail keeps whatever the layout defines.
        if (model.fileList.size > 0) {
            // The URI is built from the first file's id and the current mediaType.
            val uri = AppMethods.getUri(model.fileList[0].id, mediaType)
            Glide.with(binding.ivFirst).load(uri)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(RequestOptions().centerCrop())
                .into(binding.ivFirst)
        }
        binding.tvFolderName.text = model.bucketName
        // Shows the file count as text, for example "3" for three entries.
        binding.tvCount.text = "" + model.fileList.size

        return binding.root
    }

}
