/*
 * Lists output media files with a thumbnail, name and size, and lets the user play or share each
 * one. setData replaces the media type, placeholder and items together, then redraws every row.
 * Both binding and click handling read those fields. On a row tap a holder builds the file URI
 * from the item's id and the current media type and asks AppMethods to play it. The more icon
 * opens a popup menu that plays or shares the same URI.
 */
package com.dorneza.hasib.photocompressorandresizer.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemOutputBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class OutputAdapter : RecyclerView.Adapter<OutputAdapter.MyViewHolder>() {
    private var list = ArrayList<FilePojo>()
    private var placeholder: Drawable? = null
    /**
     * Holds 1 until setData supplies the type for the current items.
     */
    private var mediaType: Byte = 1
    /**
     * Setting the media type and placeholder in the same call as the list keeps URIs and
     * thumbnails in step with the items they are built for.
     */
    fun setData(mediaType: Byte, placeholder: Drawable?, list: ArrayList<FilePojo>) {
        this.mediaType = mediaType
        this.placeholder = placeholder
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class MyViewHolder(itemView: View, context: Context, outputAdapter: OutputAdapter) :
        RecyclerView.ViewHolder(itemView) {
        val binding = ItemOutputBinding.bind(itemView)

        init {
            binding.ivMore.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                // The position is read when the menu opens and is reused later when an entry is
                // picked.
                val popupMenu = PopupMenu(context, it)
                popupMenu.menuInflater.inflate(R.menu.output_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    val file =
                        AppMethods.getUri(outputAdapter.list[position].id, outputAdapter.mediaType)
                    when (item.itemId) {

                        R.id.item_play -> AppMethods.playMediaFile(
                            context,
                            outputAdapter.mediaType,
                            file
                        )

                        R.id.item_share -> AppMethods.shareMediaFile(context, file)
                    }
                    // Returning true marks the click as handled for every item id, including ids
                    // that match neither branch.
                    true
                }
                popupMenu.show()
            }
            // A tap anywhere else on the row plays the file directly, without the menu.
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                val file =
                    AppMethods.getUri(outputAdapter.list[position].id, outputAdapter.mediaType)
                AppMethods.playMediaFile(
                    context,
                    outputAdapter.mediaType,
                    file
                )

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_output, parent, false)
        // The parent's context goes to the holder for the popup menu and for the play and share
        // calls.
        return MyViewHolder(view, parent.context, this)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val pojo = list[position]
        // The same placeholder drawable is shown while loading and when loading fails.
        Glide.with(holder.binding.ivMedia)
            .load(AppMethods.getUri(pojo.id, mediaType))
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions().centerCrop())
            .into(holder.binding.ivMedia)
        holder.binding.tvName.text = pojo.name
        holder.binding.tvSize.text = CommonMethods.getFileSize(holder.binding.tvSize.context, pojo.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
