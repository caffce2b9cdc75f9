/*
 * Shows media files as RecyclerView rows, loading each thumbnail with Glide from a URI built from
 * the item's id and the adapter's media type, and marking selected items with an outline and a
 * checked checkbox. The adapter keeps its own item list, filled by setData, and view holders read
 * from that list by adapter position when tapped. A row tap hands the item and its position to the
 * ClickListener and then rebinds that row. The full-screen button passes only the position.
 * Selection is drawn from each item's isSelected flag at bind time.
 */
package com.dorneza.hasib.photocompressorandresizer.adapters

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemMediaFileBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.recyclerview.widget.RecyclerView

private const val TAG = "GalleryAdapter"

class GalleryAdapter(
    private var mediaType: Byte,
    private var placeholder: Drawable?,
    private var clickListener: ClickListener
) : RecyclerView.Adapter<GalleryAdapter.MyViewHolder>() {
    /**
     * The adapter's own copy of the items; click handlers index into it by adapter position, so it
     * must match what is on screen.
     */
    var list = ArrayList<FilePojo>()
    /**
     * Replaces the contents rather than the list reference, then redraws every row.
     */
    fun setData(list: ArrayList<FilePojo>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class MyViewHolder(
        itemView: View,
        private val clickListener: ClickListener,
        private val adapter: GalleryAdapter
    ) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemMediaFileBinding.bind(itemView)

        init {
            // The NO_POSITION check ignores taps that land while the row is being removed or
            // before layout has given it a position.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                val pojo = adapter.list[position]
                Log.d(
                    TAG,
                    pojo.toString() + ": hascode of item " + pojo.hashCode()
                )
                Log.d(
                    TAG, "before item " + adapter.list[position] + " and position=" + position + " hascode of list item " + adapter.list[position].hashCode()
                )

                Log.d(
                    TAG, "before item " + adapter.list[position] + " and position=" + position + " hascode of list item " + adapter.list[position].hashCode()
                )
               
                clickListener.itemClicked(
                    it,
                    adapter.list[position], position
                )
                // Rebinding the row after the listener returns lets onBindViewHolder redraw the
                // outline and checkbox from the item's current isSelected value.
                adapter.notifyItemChanged(position)
            }
            // The full-screen button has its own listener, so tapping it calls
            // setOnImageOpenListener rather than itemClicked.
            binding.btnFullScreen.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                clickListener.setOnImageOpenListener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_media_file, parent, false)
        return MyViewHolder(view, clickListener, this)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val pojo = list[position]
        val context = holder.binding.ivFile.context
        // The same placeholder drawable is shown while loading and when loading fails.
        Glide.with(holder.binding.ivFile)
            .load(AppMethods.getUri(pojo.id, mediaType))
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions().centerCrop())
            .into(holder.binding.ivFile)
        // Selected items get a 3 dp stroke converted to pixels; unselected ones get 0 so a
        // recycled view does not keep an earlier outline.
        holder.binding.ivFile.strokeWidth = if (pojo.isSelected) CommonMethods.dpToPx(context, 3).toFloat() else 0f
        holder.binding.checkbox.isChecked = pojo.isSelected
        // The duration is widened to Long before it is formatted as a time.
        holder.binding.tvDuration.text = CommonMethods.millisToTime(pojo.duration.toLong())
        holder.binding.tvSize.text = CommonMethods.getFileSize(holder.binding.tvSize.context, pojo.size)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Callbacks the host implements: a row tap with its item and position, or a request to open
     * the item at a position.
     */
    interface ClickListener {
        fun itemClicked(view: View, item: FilePojo, position: Int)
        fun setOnImageOpenListener(position: Int)
    }
}
