/*
 * Lets the user pick output resolution, quality and format for a batch of images or videos, copies
 * each source into a cache folder, compresses the copies one at a time and opens ResultActivity
 * with both lists. getData gathers FilePojo entries from a share intent or from
 * ApplicationGlobal.instance.dataList. copySelectedToCache then reads dimensions and copies the
 * files on a background coroutine, and DataLoadedUpdate is run on the main thread with the result.
 * addViews builds one row per cached file; pressing Next validates the rows and starts
 * compressFile(0), which steps through the positions via compressGif, compressImage or
 * compressVideo until it passes the end and calls goNext. selectedFilesList, cacheOriginalFiles
 * and the children of llContainer are read by the same index, so any removal has to touch all
 * three together, as skipFile does.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.TextUtilsCompat
import androidx.exifinterface.media.ExifInterface

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityCompressOptionBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogCompressProgressBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemCompressOptionBinding
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.ui.EditTextFilter
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.bumptech.glide.Glide
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.mankirat.approck.lib.admob.AdMobUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompressOptionActivity : BaseActivity() {
    private var adviewBanner: AdView? = null
    /**
     * Inflated on first access; onCreate reaches it first through setContentView, so every later
     * use sees the same view tree.
     */
    val binding: ActivityCompressOptionBinding by lazy {
        ActivityCompressOptionBinding.inflate(layoutInflater)
    }
    /**
     * Source entries in selection order. Entry i is read together with cacheOriginalFiles[i] and
     * row i of llContainer; for example, addViews takes the row title from
     * selectedFilesList[i].name.
     */
    private val selectedFilesList = ArrayList<FilePojo>()
    /**
     * 1 means images and 2 means videos in every branch below, and compressFile treats anything
     * other than 1 as video. Set from the shared MIME type in getDataFromUri or from the
     * "media_type" extra, defaulting to 1.
     */
    private var mediaType: Byte = 1
    /**
     * Filled only for share intents; when empty, copySelectedToCache builds each source URI from
     * the entry's id through AppMethods.getUri.
     */
    private val selectedUri = ArrayList<Uri>()
    /**
     * Progress dialog layout, inflated lazily. onCreate touches it early to place the native ad,
     * and compressFile and compressVideo write the file counter and progress into it.
     */
    private val compressionBinding: DialogCompressProgressBinding by lazy {
        DialogCompressProgressBinding.inflate(
            LayoutInflater.from(this), null, false
        )
    }
    /**
     * Not cancelable, so the user cannot close it while the compression chain is running;
     * compressFile dismisses it once the position passes the last file.
     */
    private val compressionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).setCancelable(false).setView(
            compressionBinding.root
        ).create()
    }
    /**
     * Cached copies of the originals, with the size, height, width and bitrate read in
     * copySelectedToCache. addViews builds rows from it and compressFile reads its entries by
     * position.
     */
    val cacheOriginalFiles = ArrayList<FileCompressPojo>()
    /**
     * Compressed outputs, appended as each file finishes, so a skipped file leaves no entry;
     * cleared on every Next press before a new run.
     */
    val cacheCompressFiles = ArrayList<FileCompressPojo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "CompressOptionActivity"
        log("onCreate")
        firebaseEvent("compress_option_screen")
        setContentView(binding.root)

        // The banner goes into the screen's own container; the native ad goes into the progress
        // dialog layout shown during compression.
        AdMobUtil.loadBanner(binding.flAdMobBanner, AdSize.BANNER)

        AdMobUtil.showNativeAd(compressionBinding.flAdMobNative)

        // Stays hidden here; compressFile makes it visible again when a run reaches the end.
        binding.btnNext.visibility = View.INVISIBLE
        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            finish()
        }
        binding.btnNext.setOnClickListener {
            log("btnNext.setOnClickListener")
            // Empties the compressed folder and the result list first, so outputs from an earlier
            // run are not mixed into this one.
            AppMethods.cleanCompressedFolder(this)
            cacheCompressFiles.clear()
            var flag = true
            // Every row is checked without stopping at the first failure, so each empty or zero
            // field gets its own error; for example, a row with height "0" and width "" marks both
            // fields.
            for (i in 0 until binding.llContainer.childCount) {
                val rootView = binding.llContainer.getChildAt(i)
                val etHeight: TextInputEditText = rootView.findViewById(R.id.et_height)!!
                val etWidth: TextInputEditText = rootView.findViewById(R.id.et_width)!!
                val strHeight = etHeight.text?.trim().toString()
                val strWidth = etWidth.text?.trim().toString()
                if (strHeight.isEmpty() || strHeight.toInt() < 1) {
                    etHeight.error = this@CompressOptionActivity.getString(R.string.e_height)
                    flag = false
                }
                if (strWidth.isEmpty() || strWidth.toInt() < 1) {
                    etWidth.error = this@CompressOptionActivity.getString(R.string.e_width)
                    flag = false
                }
            }
            // One bad field anywhere cancels the whole run; nothing has been compressed at this
            // point.
            if (!flag) return@setOnClickListener
            // Both branches show the dialog and start at position 0; only the image branch hides
            // Next again first.
            if (mediaType == 1.toByte()) {
                binding.btnNext.visibility = View.INVISIBLE
                compressionDialog.show()
                compressFile()
            } else {
                compressionDialog.show()
                compressFile()
            }
        }
        // The label shows the slider rounded to a whole percent, e.g. 62.6 becomes "63%"; after
        // this, only user drags update it.
        binding.txtTotalQuality.text =
            "${binding.sliderQuality.value.roundToInt()}%"
        binding.sliderQuality.addOnChangeListener { slider, value, fromUser ->
            if (fromUser) binding.txtTotalQuality.text =
                "${binding.sliderQuality.value.roundToInt()}%"
        }
        // Starts loading the selection last, after all listeners and ads are in place.
        getData()
    }

    @SuppressLint("SetTextI18n")
    fun addAllView() {
        if (cacheOriginalFiles.size < 2) {
            binding.llFormat.visibility = View.GONE
        }
        if (mediaType == 2.toByte()) {
            binding.compressGroup.visibility = View.GONE
        }
        // Read under a separate key per media type, with 50 as the default. Only 20, 50 and 75 map
        // to a button, so any other stored value leaves the group unchecked.
        val compressLevel = if (mediaType == 1.toByte()) {
            sharedPrefManager.getInt("image_compress_level", 50)
        } else
            sharedPrefManager.getInt("video_compress_level", 50)

        when (compressLevel) {
            20 -> binding.rbHigh.isChecked = true
            50 -> binding.rbMedium.isChecked = true
            75 -> binding.rbLow.isChecked = true
        }
        // isPressed is true only for a touch, so checks made from code, such as
        // checkUnCheckCompression setting the header, do not feed back into changeAllFormat.
        binding.rgCompression.setOnCheckedChangeListener { radioGroup, id ->
            val radioBtn = radioGroup.findViewById<RadioButton>(id)
            if (radioBtn != null && radioBtn.isPressed) {
                changeAllFormat(true)
            }
        }

        binding.rgCompressFormat.setOnCheckedChangeListener { radioGroup, id ->
            val radioBtn = radioGroup.findViewById<RadioButton>(id)
            if (radioBtn != null && radioBtn.isPressed) {
                changeAllFormat(false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun addViews() {
        log("addVideoViews")
        // -1 means no width has been measured yet. Once a layout callback stores the measured
        // radio button width, rows built after that reuse it in the else branch.
        var widthMargin = -1
        for (i in 0 until cacheOriginalFiles.size) {
            val fileData = cacheOriginalFiles[i]
            val fileName = selectedFilesList[i].name
            val originalHeight = fileData.height
            val originalWidth = fileData.width
            // Height over width of the original; e.g. 3000 high and 4000 wide gives 0.75. The
            // watchers below use it to keep the two fields in proportion.
            val ratio = originalHeight.toFloat() / originalWidth.toFloat()
            val itemCompressOptionBinding: ItemCompressOptionBinding = ItemCompressOptionBinding
                .inflate(LayoutInflater.from(this), binding.llContainer, false)

            val etWidth = itemCompressOptionBinding.etWidth
            val etHeight = itemCompressOptionBinding.etHeight

            log("FileName: $fileName -> mediaType: $mediaType")

            // Decides by the display name's extension: only an exact ".gif" hides the format
            // choice, and a name without a dot leaves the row's format views as inflated.
            val lastIndex = fileName.lastIndexOf(".")
            if (lastIndex >= 0) {
                val ext = fileName.substring(lastIndex)
                if (ext == ".gif") {
                    itemCompressOptionBinding.rgCompressFormat.visibility = View.GONE
                    itemCompressOptionBinding.tvFormats.visibility = View.GONE
                } else {
                    itemCompressOptionBinding.tvFormats.visibility = View.VISIBLE
                    itemCompressOptionBinding.rgCompressFormat.visibility = View.VISIBLE
                }
            }

            if (widthMargin == -1) {
                // The button's width is known only after layout, so the listener waits for the
                // first pass before placing the width field.
                itemCompressOptionBinding.rbCustomResolution.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            log("setUpRadioButton : onGlobalLayout")
                            // Removed at once so the margin is applied only once for this row.
                            itemCompressOptionBinding.rbCustomResolution.viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                            // The width field starts 5 dp past the end of the custom-resolution
                            // button.
                            widthMargin = itemCompressOptionBinding.rbCustomResolution.measuredWidth
                                .plus(CommonMethods.dpToPx(this@CompressOptionActivity, 5))
                            val params = etWidth.layoutParams as ConstraintLayout.LayoutParams
                            params.setMargins(
                                widthMargin,
                                params.topMargin,
                                params.rightMargin,
                                params.bottomMargin
                            )
                            etWidth.layoutParams = params
                        }
                    }
                )
            } else {
                val params = etWidth.layoutParams as ConstraintLayout.LayoutParams
                // 0 is the left-to-right layout direction; right-to-left locales keep the field's
                // existing margins.
                if (TextUtilsCompat.getLayoutDirectionFromLocale(
                        Locale.getDefault()
                    ) == 0
                ) {
                    params.setMargins(
                        widthMargin,
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                }
                etWidth.layoutParams = params
            }

            etHeight.filters = arrayOf<InputFilter>(
                EditTextFilter(0, originalHeight)
            )
            etWidth.filters = arrayOf<InputFilter>(
                EditTextFilter(0, originalWidth)
            )
            if (mediaType == 2.toByte()) {
                itemCompressOptionBinding.compressGroup.visibility = View.GONE
            }
            // Each watcher detaches the other one while writing the computed value to avoid a feedback loop
            lateinit var widthTextWatcher: TextWatcher
            // Acts only while the maintain-ratio switch is on. The new width is height / ratio,
            // e.g. 1500 / 0.75 = 2000. Text that is not a valid Int, such as too many digits,
            // throws and is ignored, leaving the width field unchanged.
            val heightTextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (itemCompressOptionBinding.switchMaintain.isChecked) {
                        if (!s.isNullOrEmpty()) {
                            try {
                                val height = s.toString().toInt()
                                val width = (height / ratio).roundToInt()
                                etWidth.removeTextChangedListener(widthTextWatcher)
                                etWidth.setText(width.toString())
                                etWidth.addTextChangedListener(widthTextWatcher)
                            } catch (_: Exception) {
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            // Counterpart of the height watcher: height = width * ratio, e.g. 2000 * 0.75 = 1500.
            widthTextWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (itemCompressOptionBinding.switchMaintain.isChecked) {
                        if (!s.isNullOrEmpty()) {
                            try {
                                val width = s.toString().toInt()
                                val height = (width * ratio).roundToInt()
                                etHeight.removeTextChangedListener(heightTextWatcher)
                                etHeight.setText(height.toString())
                                etHeight.addTextChangedListener(heightTextWatcher)
                            } catch (_: Exception) {
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }

            // Turning the switch on sets the focused field's text to itself. That fires its
            // watcher and recomputes the other dimension at once; if the height field is not
            // focused, the width field drives.
            val maintainedRadioListener =
                CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (etHeight.isFocused) {
                            etHeight.setText(etHeight.text)
                        } else {
                            etWidth.setText(etWidth.text)
                        }
                    }
                }

            // Attached before rbOriginalResolution is checked below, so filling the fields there
            // already passes through the watchers.
            etHeight.addTextChangedListener(heightTextWatcher)
            etWidth.addTextChangedListener(widthTextWatcher)
            // Original resolution writes the file's own size into both fields and locks them;
            // custom unlocks them and keeps whatever values are there.
            itemCompressOptionBinding.rgResolution.setOnCheckedChangeListener { _, id ->
                log("radioGroupListener : onCheckedChanged")
                when (id) {
                    itemCompressOptionBinding.rbOriginalResolution.id -> {
                        etHeight.setText(originalHeight.toString())
                        etWidth.setText(originalWidth.toString())
                        etWidth.isEnabled = false
                        etHeight.isEnabled = false
                    }
                    itemCompressOptionBinding.rbCustomResolution.id -> {
                        etWidth.isEnabled = true
                        etHeight.isEnabled = true
                    }
                }
            }
            itemCompressOptionBinding.switchMaintain.setOnCheckedChangeListener(
                maintainedRadioListener
            )
            // Per-row quality. compressFile reads this slider only when the intent carries
            // bulk_single_edit = true; otherwise it uses the header slider.
            itemCompressOptionBinding.txtTotalQuality.text =
                "${itemCompressOptionBinding.sliderQuality.value.roundToInt()}%"
            itemCompressOptionBinding.sliderQuality.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) itemCompressOptionBinding.txtTotalQuality.text =
                    "${itemCompressOptionBinding.sliderQuality.value.roundToInt()}%"
            }
            val compressLevel = if (mediaType == 1.toByte()) {
                sharedPrefManager.getInt("image_compress_level", 50)
            } else
                sharedPrefManager.getInt("video_compress_level", 50)
            itemCompressOptionBinding.tvName.text = fileName
            // Uses the same stored level as the header, so every row starts on the header's
            // choice.
            when (compressLevel) {
                20 -> itemCompressOptionBinding.rbHigh.isChecked = true
                50 -> itemCompressOptionBinding.rbMedium.isChecked = true
                75 -> itemCompressOptionBinding.rbLow.isChecked = true
            }
            // A user press in a row recomputes the header from all rows, so the header shows a
            // value only when every row agrees.
            itemCompressOptionBinding.rgCompressFormat.setOnCheckedChangeListener { radioGroup, id ->
                val radioBtn = radioGroup.findViewById<RadioButton>(id)
                if (radioBtn != null && radioBtn.isPressed) {
                    checkUnCheckFormat()
                }
            }
            itemCompressOptionBinding.rgCompression.setOnCheckedChangeListener { radioGroup, id ->
                val radioBtn = radioGroup.findViewById<RadioButton>(id)
                if (radioBtn != null && radioBtn.isPressed) {
                    checkUnCheckCompression()
                }
            }
            // Checking this fires the resolution listener above, so every row starts with the
            // original dimensions in disabled fields. The Next validation and compressFile then
            // parse those values.
            itemCompressOptionBinding.rbOriginalResolution.isChecked = true
            // Appended in loop order, so child i of llContainer is the row for
            // cacheOriginalFiles[i].
            binding.llContainer.addView(itemCompressOptionBinding.root)
        }
    }

    /**
     * Copies the header's choice into every row; isCompression selects whether the compression
     * level or the format is copied. The header ids map to 20, 50 and 75, and to "", ".jpg",
     * ".png" and ".webp", where "" means the default format. An unchecked header gives null and
     * leaves the rows alone.
     */
    private fun changeAllFormat(isCompression: Boolean) {
        val compressionLevel: Int? = when (binding.rgCompression.checkedRadioButtonId) {
            R.id.rb_high -> 20
            R.id.rb_medium -> 50
            R.id.rb_low -> 75
            else -> null
        }
        val compressFormat: String? = when (binding.rgCompressFormat.checkedRadioButtonId) {
            R.id.rb_default -> ""
            R.id.rb_jpg -> ".jpg"
            R.id.rb_png -> ".png"
            R.id.rb_webp -> ".webp"
            else -> null
        }
        // Rows are checked from code, so their isPressed is false and their own listeners do not
        // call back into checkUnCheckCompression or checkUnCheckFormat.
        for (i in 0 until binding.llContainer.childCount) {
            val itemViewLayout = binding.llContainer.getChildAt(i)
            if (compressionLevel != null && isCompression) {
                when (compressionLevel) {
                    20 -> itemViewLayout.findViewById<RadioButton>(R.id.rb_high)!!.isChecked = true
                    50 -> itemViewLayout.findViewById<RadioButton>(R.id.rb_medium)!!.isChecked = true
                    75 -> itemViewLayout.findViewById<RadioButton>(R.id.rb_low)!!.isChecked = true
                }
            }
            if (compressFormat != null && !isCompression) {
                when (compressFormat) {
                    "" -> itemViewLayout.findViewById<RadioButton>(R.id.rb_default)!!.isChecked = true
                    ".jpg" -> itemViewLayout.findViewById<RadioButton>(R.id.rb_jpg)!!.isChecked = true
                    ".png" -> itemViewLayout.findViewById<RadioButton>(R.id.rb_png)!!.isChecked = true
                    ".webp" -> itemViewLayout.findViewById<RadioButton>(R.id.rb_webp)!!.isChecked = true
                }
            }

        }
    }


    /**
     * Makes the header compression group match the rows: if all rows with a level agree, that
     * level is checked in the header; otherwise the header is cleared. Leading rows with no level
     * are passed over, because the mismatch test needs a non-null compLevel. For example, rows
     * null, 50, 50 check Medium, while rows 50, 50, 75 clear the header at the third row. A null
     * row after a non-null one also counts as a mismatch.
     */
    private fun checkUnCheckCompression() {
        var compLevel: Int? = null
        for (i in 0 until binding.llContainer.childCount) {
            val itemViewLayout = binding.llContainer.getChildAt(i)
            val compressionLevel: Int? = when (itemViewLayout.findViewById<RadioGroup>(R.id.rg_compression)!!.checkedRadioButtonId) {
                R.id.rb_high -> 20
                R.id.rb_medium -> 50
                R.id.rb_low -> 75
                else -> null
            }
            if (compLevel != null && compLevel != compressionLevel) {
                compLevel = null
                break
            }
            compLevel = compressionLevel
        }
        if (compLevel != null) {
            when (compLevel) {
                20 -> binding.rbHigh.isChecked = true
                50 -> binding.rbMedium.isChecked = true
                75 -> binding.rbLow.isChecked = true
            }
        } else {
            binding.rgCompression.clearCheck()
        }
    }

    /**
     * Applies the same rule as checkUnCheckCompression to the format group. "" stands for the
     * default format and is a real value, distinct from null for a row with nothing checked; rows
     * "", "" check Default, while rows "", ".png" clear the header.
     */
    private fun checkUnCheckFormat() {
        var format: String? = null
        for (i in 0 until binding.llContainer.childCount) {
            val itemViewLayout = binding.llContainer.getChildAt(i)
            val compressionFormat: String? = when (itemViewLayout.findViewById<RadioGroup>(R.id.rg_compress_format)!!.checkedRadioButtonId) {
                R.id.rb_default -> ""
                R.id.rb_jpg -> ".jpg"
                R.id.rb_png -> ".png"
                R.id.rb_webp -> ".webp"
                else -> null
            }
            if (format != null && format != compressionFormat) {
                format = null
                break
            }
            format = compressionFormat
        }

        if (format != null) {
            when (format) {
                "" -> binding.rbDefault.isChecked = true
                ".jpg" -> binding.rbJpg.isChecked = true
                ".png" -> binding.rbPng.isChecked = true
                ".webp" -> binding.rbWebp.isChecked = true
            }
        } else {
            binding.rgCompressFormat.clearCheck()
        }
    }

    @SuppressLint("SetTextI18n")
    fun compressFile(position: Int = 0) {
        log("compressFile")
        // Completion callbacks can arrive after the screen is gone; in that case the chain ends
        // here.
        if (isDestroyed) {
            return
        }
        // Also reached straight away when no files remain, so an empty run still goes to
        // ResultActivity.
        if (position >= cacheOriginalFiles.size) {
            compressionDialog.dismiss()
            binding.btnNext.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            goNext()
            return
        }
        val originalFileData = cacheOriginalFiles[position]
        val cacheOriginalPath = originalFileData.path
        val cacheOriginalName = originalFileData.name
        val cacheOriginalSize = originalFileData.size
        val bitrate = originalFileData.bitrate
        val itemViewLayout = binding.llContainer.getChildAt(position)
        val formatId =
            itemViewLayout.findViewById<RadioGroup>(R.id.rg_compress_format)!!.checkedRadioButtonId
        // Default and unchecked both give "", which keeps the original name and extension.
        val compressFormat = when (formatId) {
            R.id.rb_jpg -> ".jpg"
            R.id.rb_png -> ".png"
            R.id.rb_webp -> ".webp"
            else -> ""
        }
        // For example, "IMG_7.png" with ".webp" chosen becomes "IMG_7.webp"; substringBeforeLast
        // returns the whole name when it has no dot.
        val cacheCompressName =
            if (compressFormat.isNotEmpty()) "${cacheOriginalName.substringBeforeLast(".")}$compressFormat"
            else cacheOriginalName
        val cacheCompressPath =
            "${AppMethods.getCompressedFolder(this).path}${File.separatorChar}$cacheCompressName"
        // createNewFile makes an empty file if none exists and leaves an existing one as it is;
        // the compress step then overwrites its content.
        val cacheCompressFile = File(cacheCompressPath).apply {
            createNewFile()
        }
        // The quality percent is also used below as the percentage of the original size or bitrate
        // to aim for.
        val compressLevel = if (intent.getBooleanExtra("bulk_single_edit", false)) {
            itemViewLayout.findViewById<Slider>(R.id.sliderQuality)!!.value.roundToInt()
        } else {
            binding.sliderQuality.value.roundToInt()
        }
        val originalRes =
            itemViewLayout.findViewById<MaterialRadioButton>(R.id.rb_original_resolution)!!.isChecked
        // The Next validation has already rejected empty fields and values under 1 for every row.
        var outputHeight =
            itemViewLayout.findViewById<TextInputEditText>(R.id.et_height)!!.text.toString().toInt()
        var outputWidth =
            itemViewLayout.findViewById<TextInputEditText>(R.id.et_width)!!.text.toString().toInt()

        // If either side is below 100 px, both sides are rebuilt from the original's ratio, with
        // the shorter side set to 100. An original 4000 high and 3000 wide (ratio 1.333) gives
        // width 100 and height 133; one 3000 high and 4000 wide (ratio 0.75) gives height 100 and
        // width 133. The values the user typed are replaced entirely.
        val minHeight = 100
        val minWidth = 100
        if (outputHeight < minHeight || outputWidth < minWidth) {
            val ratio = originalFileData.height.toFloat() / originalFileData.width.toFloat()
            if (ratio > 1f) {
                outputWidth = minWidth
                outputHeight = (outputWidth * ratio).roundToInt()
            } else {
                outputHeight = minHeight
                outputWidth = (outputHeight / ratio).roundToInt()
            }
        }
        if (mediaType == 1.toByte()) {
            val lastIndex = cacheOriginalPath.lastIndexOf(".")
            // The counter shows text such as "2/5"; with a single file, the bar is set to
            // indeterminate.
            run {
                compressionBinding.tvFileCount.text =
                    String.format("%s%s", position + 1, "/${cacheOriginalFiles.size}")
                compressionBinding.progressBar.progress = position + 1
                compressionBinding.progressBar.max = cacheOriginalFiles.size
                if (cacheOriginalFiles.size == 1) {
                    compressionBinding.progressBar.isIndeterminate = true
                }
            }
            val ext = cacheOriginalPath.substring(lastIndex)
            // GIFs are detected by the cached copy's extension and go frame by frame through
            // compressGif.
            if (ext == ".gif") {
                compressGif(
                    position,
                    compressLevel,
                    cacheOriginalPath,
                    cacheOriginalSize,
                    cacheCompressFile,
                    cacheCompressPath,
                    cacheCompressName,
                    originalRes,
                    outputHeight,
                    outputWidth
                )
            } else {
                // The EXIF orientation is read here on the main thread; a missing tag gives 0,
                // which matches no rotation case in compressImage. Compression then runs on the IO
                // dispatcher, and the next step is posted back to the main thread.
                try {
                    val exif = ExifInterface(cacheOriginalPath)
                    val orientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                    CoroutineScope(Dispatchers.IO).launch {
                        compressImage(
                            compressLevel,
                            cacheOriginalPath,
                            cacheOriginalSize,
                            orientation,
                            cacheCompressFile,
                            cacheCompressPath,
                            cacheCompressName,
                            originalRes,
                            outputHeight,
                            outputWidth
                        )
                        withContext(Dispatchers.Main) {
                            CompressFileNext(this@CompressOptionActivity, position).run()
                        }
                    }
                    // Returns right after launching. The catch below only sees exceptions thrown
                    // before the launch, such as ExifInterface failing to open the path, not
                    // failures inside the coroutine.
                    return
                } catch (e: Exception) {
                    // The second attempt reads EXIF through a file descriptor from the content
                    // resolver. This path moves on by calling compressFile(position + 1) directly,
                    // and closes the descriptor after that call returns.
                    try {
                        val pfd = contentResolver.openFileDescriptor(
                            Uri.fromFile(File(cacheOriginalPath)), "r"
                        )
                        val exif =
                            ExifInterface(pfd!!.fileDescriptor)
                        val orientation =
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                        CoroutineScope(Dispatchers.IO).launch {
                            compressImage(
                                compressLevel,
                                cacheOriginalPath,
                                cacheOriginalSize,
                                orientation,
                                cacheCompressFile,
                                cacheCompressPath,
                                cacheCompressName,
                                originalRes,
                                outputHeight,
                                outputWidth
                            )
                            withContext(Dispatchers.Main) {
                                compressFile(position + 1)
                            }
                            pfd.close()
                        }
                    } catch (e: Exception) {
                        // Both EXIF attempts failed, so the user is told and the file is dropped.
                        // skipFile then continues with the file that moves into this position.
                        Toast.makeText(
                            this@CompressOptionActivity,
                            R.string.path_access_error,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        skipFile(position, cacheCompressFile)
                    }
                }
            }
        } else {
            // Videos pass the cached original's name rather than cacheCompressName, so the
            // recorded name keeps the original extension. Progress and moving on are driven by
            // compressVideo's listener.
            compressVideo(
                position,
                compressLevel,
                cacheOriginalPath,
                cacheOriginalSize,
                bitrate,
                cacheCompressFile,
                cacheCompressPath,
                cacheOriginalName,
                originalRes,
                outputHeight,
                outputWidth,
            )
        }
    }

    /**
     * Drops a file that cannot be compressed from the lists and its row, deletes its cached
     * original and empty output, and goes on with the file now at position. The parallel lists and
     * the row are removed at the same index, so they stay aligned.
     */
    fun skipFile(position: Int, cacheCompressFile: File) {
        selectedFilesList.removeAt(position)
        File(cacheOriginalFiles.removeAt(position).path).delete()
        binding.llContainer.removeViewAt(position)
        cacheCompressFile.delete()
        compressFile(position)
    }

    @SuppressLint("SetTextI18n")
    private fun compressGif(
        currentPosition: Int,
        compressLevel: Int,
        cacheOriginalPath: String,
        cacheOriginalSize: Long,
        cacheCompressFile: File,
        cacheCompressPath: String,
        cacheCompressName: String,
        originalRes: Boolean,
        outputHeight: Int,
        outputWidth: Int
    ) {
        // Filled in step, so frame i and delay i belong together, as generateGIF requires.
        val images = arrayListOf<Bitmap>()
        val frameDelays = arrayListOf<Int>()
        Glide.with(this)
            .asGif()
            .load(cacheOriginalPath)
            .into(
                object : CustomTarget<GifDrawable>() {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable>?
                    ) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Decode every frame of the GIF together with its delay
                            val gifDecoder = StandardGifDecoder(
                                GifBitmapProvider(Glide.get(this@CompressOptionActivity).bitmapPool)
                            )
                            gifDecoder.setData(
                                GifHeaderParser().setData(resource.buffer).parseHeader(),
                                resource.buffer
                            )
                            for (i in 0 until gifDecoder.frameCount) {
                                gifDecoder.advance()
                                // A frame that fails to decode is skipped in both lists, which
                                // keeps them paired.
                                val frame = gifDecoder.nextFrame ?: continue
                                // getResizedBitmap recycles the frame it is given, so only the
                                // returned copy is used after this.
                                val scaledFrame =
                                    if (originalRes) frame else getResizedBitmap(frame, outputWidth, outputHeight)
                                val frameStream = ByteArrayOutputStream()
                                // The JPEG round trip is what lowers quality; the GIF encoder is
                                // given no quality setting here.
                                scaledFrame.compress(Bitmap.CompressFormat.JPEG, compressLevel, frameStream)
                                val frameBytes = frameStream.toByteArray()
                                images.add(BitmapFactory.decodeByteArray(frameBytes, 0, frameBytes.size))
                                frameDelays.add(gifDecoder.nextDelay)
                            }
                            // use closes the stream even if the write throws.
                            FileOutputStream(cacheCompressFile).use { stream ->
                                stream.write(generateGIF(images, frameDelays))
                                stream.flush()
                            }
                            // The size is read after writing; -1 marks "no bitrate" for non-video
                            // files.
                            cacheCompressFiles.add(
                                FileCompressPojo(
                                    cacheCompressPath, cacheCompressName, cacheCompressFile.length(),
                                    outputHeight, outputWidth, -1L
                                )
                            )
                            withContext(Dispatchers.Main) {
                                CompressFileNext(this@CompressOptionActivity, currentPosition).run()
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // A load failure drops the file and keeps the chain going at this position.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        skipFile(currentPosition, cacheCompressFile)
                    }
                }
            )
    }

    private fun compressImage(
        compressLevel: Int,
        cacheOriginalPath: String,
        cacheOriginalSize: Long,
        orientationInt: Int,
        cacheCompressFile: File,
        cacheCompressPath: String,
        cacheCompressName: String,
        originalRes: Boolean,
        outputHeight: Int,
        outputWidth: Int
    ) {
        log("compressImage")
        val bitmap = BitmapFactory.decodeFile(cacheOriginalPath)
        // Takes the text after the last dot; for a name without a dot, lastIndexOf gives -1, so
        // the whole name is used.
        val ext = cacheCompressName.substring(cacheCompressName.lastIndexOf(".") + 1)

        // Custom resolution scales to exactly outputWidth by outputHeight with filtering, so the
        // picture is stretched if those values do not keep the original ratio.
        var bitmapNew = if (originalRes) Bitmap.createBitmap(bitmap) else
            Bitmap.createScaledBitmap(
                bitmap,
                outputWidth,
                outputHeight,
                true
            )
        // Rotation comes after scaling, so for 90 and 270 the written image is outputHeight wide
        // and outputWidth tall. Any other value, including 0 and the mirrored orientations, leaves
        // the pixels unrotated.
        when (orientationInt) {
            ExifInterface.ORIENTATION_ROTATE_180 -> bitmapNew =
                TransformationUtils.rotateImage(
                    bitmapNew, 180
                )

            ExifInterface.ORIENTATION_ROTATE_90 -> bitmapNew =
                TransformationUtils.rotateImage(
                    bitmapNew, 90
                )

            ExifInterface.ORIENTATION_ROTATE_270 -> bitmapNew =
                TransformationUtils.rotateImage(
                    bitmapNew, 270
                )
        }
        var quality = compressLevel
        val stream = ByteArrayOutputStream()
        // The encoder follows the output name's extension: the format picked in the row, or the
        // original's with "default". jpg and jpeg get JPEG, png gets PNG, every other extension is
        // written as WebP, using WEBP_LOSSY from API 30 and WEBP below that.
        val format = if (ext.endsWith("jpg", true) || ext.equals("jpeg", true)) Bitmap.CompressFormat.JPEG
        else if (ext.equals("png", true)) Bitmap.CompressFormat.PNG
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY
        else Bitmap.CompressFormat.WEBP
        bitmapNew.compress(format, quality, stream)
        // Divides before multiplying, so the base is truncated: 2,345,678 bytes at 50 gives 23,456
        // * 50 = 1,172,800 bytes.
        val targetFileSize = (cacheOriginalSize / 100 * compressLevel)
        // Walks quality in steps of 3 toward the target, from the side the first encode landed on.
        // At 50 and too large, it tries 47, 44, ... and stops at the first result at or below the
        // target, or after 2. At 50 and too small, it tries 53, 56, ... and stops at the first
        // result at or above the target, or after 98. Each pass re-encodes into the reset stream,
        // so only the last attempt is kept.
        if (stream.toByteArray().count() > targetFileSize) {
            quality = compressLevel - 3
            while (stream.toByteArray().size > targetFileSize && quality >= 1) {
                stream.reset()
                bitmapNew.compress(format, quality, stream)
                quality -= 3
            }
        } else if (stream.toByteArray().count() < targetFileSize) {
            quality = compressLevel + 3
            while (stream.toByteArray().size < targetFileSize && quality <= 100) {
                stream.reset()
                bitmapNew.compress(format, quality, stream)
                quality += 3
            }
        }
        // Writes the last attempt, whether or not it met the target.
        FileOutputStream(cacheCompressFile).use { stream1 ->
            stream1.write(stream.toByteArray())
            stream1.flush()
        }
        cacheCompressFiles.add(
            FileCompressPojo(
                cacheCompressPath, cacheCompressName, cacheCompressFile.length(),
                outputHeight, outputWidth, -1L
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun compressVideo(
        currentPosition: Int,
        compressLevel: Int,
        cacheOriginalPath: String,
        cacheOriginalSize: Long,
        bitrate: Long,
        cacheCompressFile: File,
        cacheCompressPath: String,
        cacheCompressName: String,
        originalRes: Boolean,
        outputHeight: Int,
        outputWidth: Int
    ) {
        log("compressVideo")
        // For example, 8,000,000 bps at 40 gives 3,200,000 bps; the same value is recorded with
        // the output on success.
        val targetBitrate = bitrate.toDouble() / 100 * compressLevel
        val listener = object : CompressionListener {
            override fun onCancelled() {
                log("compressVideo : onCancelled")
                firebaseEvent("video_compress_canceled")
            }

            override fun onFailure(failureMessage: String) {
                log("compressVideo : onFailure : failureMessage : $failureMessage")
                skipFile(currentPosition, cacheCompressFile)
                firebaseEvent("video_compress_failed")
            }

            // Switches to the UI thread before touching the dialog views; percent is rounded, so
            // 41.6 shows "42 %".
            override fun onProgress(percent: Float) {
                log("compressVideo : onProgress : percent = $percent")
                this@CompressOptionActivity.runOnUiThread {
                    compressionBinding.progressBar.progress = percent.roundToInt()
                    compressionBinding.tvPercent.text = String.format(
                        "%s %s",
                        percent.roundToInt().toString(),
                        "%"
                    )
                }
            }

            override fun onStart() {
                log("compressVideo : onStart")
                compressionBinding.tvFileCount.text =
                    String.format(
                        "%s%s",
                        currentPosition + 1,
                        "/${cacheOriginalFiles.size}"
                    )
            }

            // The length is read after the compressor has written the file; then the chain
            // advances from inside this callback.
            override fun onSuccess() {
                log("compressVideo : onSuccess")
                cacheCompressFiles.add(
                    FileCompressPojo(
                        cacheCompressPath,
                        cacheCompressName,
                        cacheCompressFile.length(),
                        outputHeight,
                        outputWidth,
                        targetBitrate.toLong()
                    )
                )
                compressFile(currentPosition + 1)
            }
        }

        // Height and width are passed only for custom resolution and are null when originalRes is
        // true; the target bitrate is truncated to Int.
        val configuration = Configuration(
            VideoQuality.MEDIUM,
            false,
            originalRes,
            if (originalRes) null else outputHeight.toDouble(),
            if (originalRes) null else outputWidth.toDouble(),
            targetBitrate.toInt()
        )

        // The source is given as the cached path with a null URI; output goes to
        // cacheCompressPath, the file created in compressFile.
        VideoCompressor.start(
            this,
            null,
            cacheOriginalPath,
            cacheCompressPath,
            listener,
            configuration,
        )
    }

    /**
     * Runs off the main thread, started from getData. For each selected entry it picks a source
     * URI and reads height and width, plus bitrate for videos, from MediaStore with fallbacks. It
     * then copies the content into the original folder under a generated name and records a
     * FileCompressPojo. Entries whose processing throws are dropped from selectedFilesList, so the
     * returned list and selectedFilesList keep the same order and length.
     */
    private suspend fun copySelectedToCache(): ArrayList<FileCompressPojo> {
        log("copySelectedToCache")
        val tempCacheOriginalFiles = arrayListOf<FileCompressPojo>()
        val failedFiles = arrayListOf<FilePojo>()
        val mmr = MediaMetadataRetriever()
        var position = 0
        for (fileData in selectedFilesList) {
            val currentPosition = position
            position++
            try {
                // Share intents give one URI per entry by index; if selectedUri is shorter than
                // the list, the last URI is reused.
                var sourceUri = if (selectedUri.isEmpty()) {
                    AppMethods.getUri(fileData.id, mediaType)
                } else {
                    if (currentPosition < selectedUri.size) {
                        selectedUri[currentPosition]
                    } else {
                        selectedUri.last()
                    }
                }

                var width = -1
                var height = -1
                var bitrate = -1L

                // MediaStore's BITRATE column exists from API 30, so bitrate is only queried
                // there, and only for videos.
                val projection = if (SDK_INT >= Build.VERSION_CODES.R && mediaType == 2.toByte()) {
                    arrayOf(
                        MediaStore.MediaColumns.HEIGHT,
                        MediaStore.MediaColumns.WIDTH,
                        MediaStore.MediaColumns.BITRATE
                    )
                } else {
                    arrayOf(
                        MediaStore.MediaColumns.HEIGHT,
                        MediaStore.MediaColumns.WIDTH
                    )
                }

                contentResolver.query(
                    sourceUri, projection, null, null, null
                )?.use {
                    // A null query result or an empty cursor leaves the -1 defaults, which the
                    // fallbacks below try to fill.
                    if (it.moveToFirst()) {
                        height =
                            it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
                        width =
                            it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
                        if (SDK_INT >= Build.VERSION_CODES.R && mediaType == 2.toByte()) {
                            // compressVideo later receives this as its bitrate.
                            bitrate =
                                it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.BITRATE))
                        }
                    }
                }

                // One MediaMetadataRetriever serves the whole loop; each setDataSource replaces
                // the previous source. Only values still at or below 0 are taken from it, and
                // missing keys give -1.
                if (mediaType == 2.toByte() && (height <= 0 || width <= 0 || bitrate <= 0)) {

                    mmr.setDataSource(
                        this@CompressOptionActivity,
                        sourceUri
                    )
                    if (height <= 0)
                        height =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                ?.toInt() ?: -1
                    if (width <= 0)
                        width =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                ?.toInt() ?: -1
                    if (bitrate <= 0)
                        bitrate =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                                ?.toLong() ?: -1
                } else if (mediaType == 1.toByte()) {
                    // If MediaStore already gave positive sizes, the decoded bitmap is not read.
                    // If it did not and decoding returns null, the null dereference is caught
                    // below and the entry is dropped.
                    val bitmap = BitmapFactory.decodeFile(fileData.path)
                    if (height <= 0)
                        height = bitmap.height
                    if (width <= 0)
                        width = bitmap.width
                }

                val cacheOriginalFolder = AppMethods.getOriginalFolder(this@CompressOptionActivity)
                val cacheOriginalName =
                    AppMethods.generateFileName(this@CompressOptionActivity, sourceUri, mediaType)

                val cacheOriginalPath =
                    "${cacheOriginalFolder.path}${File.separatorChar}$cacheOriginalName"

                File(cacheOriginalPath).apply {
                    createNewFile()
                    AppMethods.copyFile(
                        this@CompressOptionActivity,
                        sourceUri,
                        this
                    )
                }

                // Size is the entry's recorded size, not the copy's length; compressImage uses it
                // as the base for its target size.
                tempCacheOriginalFiles.add(
                    FileCompressPojo(
                        cacheOriginalPath,
                        cacheOriginalName,
                        fileData.size,
                        height,
                        width,
                        bitrate
                    )
                )
            } catch (e: Exception) {
                Log.i("copySelectedToCache: ", e.stackTrace.toString())
                Log.i("copySelectedToCache: ", e.message.toString())
                // The file leaves the selection too, so the lists stay aligned by index.
                failedFiles.add(fileData)
            }
        }
        // Removed after the loop, since removing from an ArrayList while iterating it with for-in
        // throws ConcurrentModificationException.
        selectedFilesList.removeAll(failedFiles)
        // Released once, after its last use.
        mmr.release()

        return withContext(Dispatchers.Default) {
            log("copyVideosToCache : return")
            tempCacheOriginalFiles
        }
    }

    /**
     * Collects the selection from one of three sources and starts copySelectedToCache. Without the
     * image permission it returns at once; onRequestPermissionsResult calls it again for request
     * code 101 when permission is granted. ACTION_SEND_MULTIPLE and ACTION_SEND fill selectedUri
     * and then selectedFilesList through getDataFromUri. Otherwise the list and media type come
     * from ApplicationGlobal and the "media_type" extra.
     */
    private fun getData() {
        log("getData")
        if (!permissionManager.isPermissions(
                this,
                Constants.Permissions.PERMISSIONS_IMAGES
            )
        ) return
        val parcelable: Parcelable?
        if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            fun processUri(parcelable: Parcelable?) {
                val selectedItemUri = parcelable as? Uri
                if (selectedItemUri != null) {
                    selectedUri.add(selectedItemUri)
                }
            }

            // Items that are not Uri instances are skipped by the safe cast.
            intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let {
                for (parcel in it) {
                    processUri(parcel)
                }
            }
            getDataFromUri()
        } else if (intent.action == Intent.ACTION_SEND) {
            parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            val selectedItemUri = parcelable as? Uri
            // A missing stream leaves selectedUri and the list empty, yet the copy step below
            // still runs, with nothing to copy.
            if (selectedItemUri != null) {
                selectedUri.add(selectedItemUri)
                getDataFromUri()
            }
        } else if (ApplicationGlobal.instance.dataList.isNotEmpty()) {
            selectedFilesList.addAll(ApplicationGlobal.instance.dataList)
            mediaType = intent.getByteExtra("media_type", 1)
        }
        // Copying and metadata reads run on the Default dispatcher; the result is passed to
        // DataLoadedUpdate on the main thread.
        CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default) {
            val copyOriginalFiles = copySelectedToCache()
            withContext(Dispatchers.Main) {
                DataLoadedUpdate(this@CompressOptionActivity, copyOriginalFiles).run()
            }
        }
    }

    /**
     * Queries MediaStore for each shared URI, appends a FilePojo per row to selectedFilesList and
     * sets mediaType from each MIME type. Any exception finishes the activity, including an empty
     * cursor or a null display name that no path can replace.
     */
    private fun getDataFromUri() {
        log("getDataFromUri")
        // Duration and bucket columns are only requested from API 29; DATA is requested on every
        // level.
        val projection = if (SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA
        ) else arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA
        )
        try {
            for (uri in selectedUri) {
                contentResolver.query(
                    uri, projection, null, null, null
                )?.use {
                    // The result of moveToFirst is not checked; on an empty cursor the reads below
                    // throw and land in the catch.
                    it.moveToFirst()
                    val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                    var name = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                    val dateModified =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
                    var size = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                    val mimeType =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))

                    // Videos are type 2. Shared GIFs are images (type 1) and go through compressGif.
                    // When several URIs are shared, the last one decides mediaType for the whole
                    // batch.
                    if (mimeType.contains("video", true)) {
                        mediaType = 2
                    } else {
                        mediaType = 1
                    }
                    var duration: Int? = null
                    var bucketId: Long? = null
                    var bucketDisplayName: String? = null
                    var path: String? = null
                    var folderPath: String? = null

                    // From API 29, duration is read only for videos; bucket id and name come from
                    // their columns.
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        duration = if (mediaType == 2.toByte()) it.getInt(
                            it.getColumnIndexOrThrow(
                                MediaStore.Files.FileColumns.DURATION
                            )
                        ) else null
                        bucketId = it.getLong(
                            it.getColumnIndexOrThrow(
                                MediaStore.Files.FileColumns.BUCKET_ID
                            )
                        )
                        bucketDisplayName = it.getString(
                            it.getColumnIndexOrThrow(
                                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
                            )
                        )
                    }
                    // Up to and including API 29, the DATA path is used. It fills a missing name,
                    // replaces size with the file's length, and derives the folder and its name.
                    // For example, "/sdcard/Pictures/Trip/a.jpg" gives name "a.jpg", folder
                    // "/sdcard/Pictures/Trip" and bucket name "Trip". On API 29 both blocks run,
                    // and this bucket name overrides the column's.
                    if (SDK_INT <= Build.VERSION_CODES.Q) {
                        path = it.getString(
                            it.getColumnIndexOrThrow(
                                MediaStore.Files.FileColumns.DATA
                            )
                        )
                        if (name == null) {
                            name = if (path != null) path.substring(path.lastIndexOf("/") + 1)
                            else null
                        }
                        if (path != null) {
                            size = File(path).length()
                        }
                        folderPath = if (path != null) path.substring(0, path.lastIndexOf("/")) else null
                        bucketDisplayName =
                            if (folderPath != null) folderPath.substring(folderPath.lastIndexOf("/") + 1) else null
                    }
                    // Missing values fall back to "" for path and folder, -1 for duration and
                    // bucket id, and "Phone Storage" for the bucket name. A null name throws and
                    // finishes the activity.
                    val fileData = FilePojo(
                        id,
                        path ?: "",
                        name!!,
                        size,
                        dateModified,
                        duration ?: -1,
                        bucketId ?: -1,
                        folderPath ?: "",
                        bucketDisplayName ?: "Phone Storage"
                    )
                    selectedFilesList.add(fileData)
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * Runs after AdMobUtil.screenOpenCount calls back, passing the selection, the media type and
     * both cache lists to ResultActivity.
     */
    private fun goNext() {
        log("goNext")
        AdMobUtil.screenOpenCount(this) {
            startActivity(
                Intent(
                    this,
                    ResultActivity::class.java
                ).apply {
                    putExtra("selected_files", selectedFilesList)
                    putExtra("media_type", mediaType)
                    putExtra("cache_original_files", cacheOriginalFiles)
                    putExtra("cache_compressed_files", cacheCompressFiles)
                }
            )
        }
    }

    /**
     * Encodes the frames into an animated GIF in memory, setting each frame's delay before adding
     * it. If the two lists differ in length, no frames are added and the bytes hold only what
     * start and finish write.
     */
    fun generateGIF(bitmaps: ArrayList<Bitmap>, nextDelay: ArrayList<Int>): ByteArray {
        val outStream = ByteArrayOutputStream()
        val encoder = AnimatedGifEncoder()
        encoder.start(outStream)
        if (bitmaps.size == nextDelay.size){
            repeat(bitmaps.size) {
                encoder.setDelay(nextDelay[it])
                encoder.addFrame(bitmaps[it])
            }
        }
        encoder.finish()
        return outStream.toByteArray()
    }

    /**
     * Scales by separate x and y factors; e.g. 400 x 300 to 200 x 200 gives 0.5 and 0.667, so the
     * ratio is not kept. The input is recycled, so callers must not use bm afterwards.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        bm.recycle()
        return resizedBitmap
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        log("onRequestPermissionsResult : requestCode = $requestCode")
        // Only the first result decides: a denial there closes the screen, and only request code
        // 101 reloads data.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                101 -> {
                    getData()
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Checked on every start, including right after onCreate; without the permission set, the user
     * is sent to PermissionActivity and this screen closes.
     */
    override fun onStart() {
        super.onStart()
        if (!permissionManager.isPermissions(
                this,
                Constants.Permissions.PERMISSIONS_CAMERA
            )
        ) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }

    /**
     * The banner calls are skipped while adviewBanner is null.
     */
    override fun onResume() {
        super.onResume()
        log("onResume")
        adviewBanner?.resume()
    }

    override fun onPause() {
        log("onPause")
        adviewBanner?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        log("onDestroy")
        adviewBanner?.destroy()
        super.onDestroy()
    }

    /**
     * With action "outer", exitProcess ends the whole process and does not return; otherwise only
     * this screen is finished.
     */
    override fun onBackPressed() {
        if (intent.action == "outer") {
            exitProcess(0)
        }
        finish()
    }

}
