/*
 * Shows one RecyclerView row per item, pairing an original file with its compressed result and
 * giving each its preview, size and resolution. When mediaType is 1, both previews are Glide
 * images. Any other value shows two CustomVideoView players. With value 2, each player's position
 * is saved into the list item on detach and restored on attach. The shared currentPlayingView lets
 * only one player across all rows keep playing. The share buttons turn the compressed file into a
 * FileProvider URI and hand it to AppMethods.shareMediaFile, either with no target or trying given
 * package ids in order.
 */
package com.dorneza.hasib.photocompressorandresizer.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.activities.FileOriginalCompressPojo
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemResultBinding
import com.dorneza.hasib.photocompressorandresizer.ui.CustomVideoView
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * mediaType is fixed for the adapter's lifetime, so holders set their view visibility once at
 * creation. placeholder serves as both the loading and the error drawable.
 */
class ResultAdapter(private val mediaType: Byte, private val placeholder: Drawable?) :
    RecyclerView.Adapter<ResultAdapter.MyViewHolder>() {
    /**
     * Holders read this list by adapterPosition at click time, and detach writes playingTime back
     * into its items, so it must stay in step with what the adapter has been notified of.
     */
    val list = ArrayList<FileOriginalCompressPojo>()
    /**
     * The player that most recently started, in any row. A newly started player finishes it and
     * takes its place.
     */
    var currentPlayingView: CustomVideoView? = null

    /**
     * CommonMethods.className is shared state, so it is set before every log call to keep this
     * class's tag on the message.
     */
    private fun log(text : String, e : Throwable? = null) {
        CommonMethods.className = "ResultAdapter"
        CommonMethods.log(text, e)
    }

    /**
     * Replaces the contents rather than keeping the caller's list. Later adds or removes on the
     * caller's list won't reach the adapter, though the item objects are shared.
     */
    fun setData(list : ArrayList<FileOriginalCompressPojo>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        log("onCreateViewHolder")
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false)
        return MyViewHolder(view, mediaType, this)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        log("onBindViewHolder : position = $position")
        val originalFile = list[position].originalFile
        val compressedFile = list[position].compressedFile
        val binding = holder.binding

        binding.tvAlreadyCompressed.visibility = View.GONE
        val context = binding.ivMedia.context
        // media type 1 is image, anything else is video
        if(  mediaType == 1.toByte()) {
            // Memory and disk caching are both off, so every bind decodes the file as it is at
            // that path now.
            Glide.with(binding.ivMedia).load(originalFile.path).placeholder(placeholder)
                .error(placeholder).apply(RequestOptions().fitCenter()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivMedia)
            Glide.with(binding.ivCompressMedia).load(compressedFile.path).placeholder(placeholder)
                .error(placeholder).apply(RequestOptions().fitCenter()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivCompressMedia)
        } else {
            // This branch covers every mediaType except 1, not only 2.
            binding.customVideoView.setVideoPath(originalFile.path)
            binding.customCompressVideoView.setVideoPath(compressedFile.path)
        }

        binding.tvTitle.text = context.getString(R.string.original)
        binding.tvCompressTitle.text = context.getString(R.string.compressed)
        // The share row and spacer are hidden on every bind, whatever state the recycled view had.
        binding.scrollShare.visibility = View.GONE
        binding.viewSpace.visibility = View.GONE

        // CommonMethods.getFileSize formats the raw size and the result is uppercased.
        binding.tvFileSize.text = CommonMethods.getFileSize(binding.tvFileSize.context, originalFile.size).uppercase()
        binding.tvCompressFileSize.text = CommonMethods.getFileSize(binding.tvCompressFileSize.context, compressedFile.size).uppercase()

        // For example, width 1920 and height 1080 give "1920 x 1080".
        binding.tvResolution.text = String.format("%s x %s", originalFile.width, originalFile.height)
        binding.tvCompressResolution.text = String.format("%s x %s", compressedFile.width, compressedFile.height)
    }

    override fun onViewAttachedToWindow(holder: MyViewHolder) {
        super.onViewAttachedToWindow(holder)
        log("onViewAttachedToWindow : adapterPosition = ${holder.adapterPosition} : layoutPosition = ${holder.layoutPosition}")
        // Restores the positions saved by onViewDetachedFromWindow, so a video scrolled away and
        // back resumes where it was.
        if( mediaType == 2.toByte() ) {
            holder.binding.customVideoView.playPosition = list[holder.adapterPosition].originalFile.playingTime
            holder.binding.customCompressVideoView.playPosition = list[holder.adapterPosition].compressedFile.playingTime
        }
    }

    override fun onViewDetachedFromWindow(holder: MyViewHolder) {
        log("onViewDetachedFromWindow : adapterPosition = ${holder.adapterPosition} : layoutPosition = ${holder.layoutPosition}")
        if( mediaType == 2.toByte() ) {
            // Both players are finished before their currentPosition is read into the item. The
            // save is skipped when the holder no longer maps to an adapter position.
            holder.binding.customVideoView.finish()
            holder.binding.customCompressVideoView.finish()
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                list[holder.adapterPosition].originalFile.playingTime = holder.binding.customVideoView.currentPosition
                list[holder.adapterPosition].compressedFile.playingTime = holder.binding.customCompressVideoView.currentPosition
            }
        }
        // super runs after the saving.
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * resultAdapter gives the click handlers access to the shared list and to currentPlayingView.
     */
    class MyViewHolder(itemView: View, mediaType: Byte, var resultAdapter: ResultAdapter) :
        RecyclerView.ViewHolder(itemView) {
        val binding: ItemResultBinding = ItemResultBinding.bind(itemView)

        init {
            resultAdapter.log("MyViewHolder")
            if (mediaType == 1.toByte()) {
                binding.ivMedia.visibility = View.VISIBLE
                binding.ivCompressMedia.visibility = View.VISIBLE
                binding.customVideoView.visibility = View.GONE
                binding.customCompressVideoView.visibility = View.GONE
            } else {
                binding.ivMedia.visibility = View.GONE
                binding.ivCompressMedia.visibility = View.GONE
                binding.customVideoView.visibility = View.VISIBLE
                binding.customCompressVideoView.visibility = View.VISIBLE

                // The identity check stops a repeated play on the current view from finishing
                // itself. Otherwise the previous view, which may be in another row, is finished
                // first.
                binding.customVideoView.playPauseListener = (object :
                    CustomVideoView.PlayPauseListener {
                    override fun onPlay() {
                        if (resultAdapter.currentPlayingView === binding.customVideoView) return
                        resultAdapter.currentPlayingView?.finish()
                        resultAdapter.currentPlayingView = binding.customVideoView
                    }
                })
                binding.customCompressVideoView.playPauseListener = (object :
                    CustomVideoView.PlayPauseListener {
                    override fun onPlay() {
                        if (resultAdapter.currentPlayingView === binding.customCompressVideoView) return
                        resultAdapter.currentPlayingView?.finish()
                        resultAdapter.currentPlayingView = binding.customCompressVideoView
                    }
                })
            }

            // The click lambdas capture the holder, not a position, so each click reads
            // adapterPosition as it is then and stays correct after items move.
            val holder = this
            binding.btnShare.setOnClickListener {
                val context = it.context
                buttonClickCount(context) {
                    val position = holder.adapterPosition
                    // NO_POSITION occurs when the row was removed or the data changed before
                    // layout. The click then does nothing.
                    if (position == RecyclerView.NO_POSITION) {
                        return@buttonClickCount
                    }
                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie under a path it exposes, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        it.context,
                        "com.dorneza.hasib.photocompressorandresizer.fileprovider",
                        File(holder.resultAdapter.list[position].compressedFile.path)
                    )
                    // No package id is given here, so the target is not restricted to one app.
                    AppMethods.shareMediaFile(it.context, uri)
                }
            }
            // The two ids are tried in order, so the second is used only if the first refuses.
            binding.btnWhatsapp.setOnClickListener {
                val context = it.context
                buttonClickCount(context) {
                    share(
                        it.context,
                        holder.adapterPosition,
                        arrayOf("com.whatsapp", "com.whatsapp.w4b")
                    )
                }
            }
            // The Messenger and Instagram buttons below follow the same pattern, differing only in
            // the package ids passed to share.
            binding.btnFacebook.setOnClickListener {
                val context = it.context
                buttonClickCount(context) {
                    share(
                        it.context,
                        holder.adapterPosition,
                        arrayOf("com.facebook.katana", "com.facebook.lite")
                    )
                }
            }
            binding.btnMessenger.setOnClickListener {
                val context = it.context
                buttonClickCount(context) {
                    share(
                        it.context,
                        holder.adapterPosition,
                        arrayOf("com.facebook.orca", "com.facebook.mlite")
                    )
                }
            }
            binding.btnInstagram.setOnClickListener {
                val context = it.context
                buttonClickCount(context) {
                    share(
                        it.context,
                        holder.adapterPosition,
                        arrayOf("com.instagram.android")
                    )
                }
            }
            binding.btnTwitter.setOnClickListener {
                val context = it.context
                buttonClickCount(context) {
                    share(
                        it.context,
                        holder.adapterPosition,
                        arrayOf("com.twitter.android")
                    )
                }
            }
        }

        /**
         * The callback runs at once on the click; the context is not read.
         */
        private fun buttonClickCount(context: Context, callback: () -> Unit) {
            callback.invoke()
        }

        /**
         * Takes the position as read by the caller, so it checks again here for a stale click
         * before touching the list.
         */
        fun share(context: Context, position: Int, applicationId: Array<String>) {
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val uri = FileProvider.getUriForFile(
                context,
                "com.dorneza.hasib.photocompressorandresizer.fileprovider",
                File(resultAdapter.list[position].compressedFile.path)
            )
            // try each package in turn, stop at the first that accepts the share
            for (s in applicationId) {
                val isShared = AppMethods.shareMediaFile(context, uri, s)
                if (isShared) return
            }
            // Reached only when no package accepted. For example, if neither "com.whatsapp" nor
            // "com.whatsapp.w4b" returns true, the toast appears. An empty array would show it
            // straight away.
            Toast.makeText(
                context,
                context.getString(R.string.e_share_app),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
