package dl.camerax.effect.filter.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvidor.xprojects.R
import dl.base.ViewBindingFragment
import dl.editor.util.PhotoUtils
import dl.idesdo.ioi.EffectFragmentBinding
import dl.idesdo.ioi.EffectListItemBinding
import dl.idesdo.sa.Photo
import noncommercial.camerax.BitmapProvider

/**
 * The photo editor's effect page: the photo over a row of colour effects, each shown on a small
 * copy of the photo; the one tapped is applied to the whole photo, which getBitmap hands out.
 */
class EffectFragment : ViewBindingFragment<EffectFragmentBinding>(), BitmapProvider {

    companion object {
        /** The photo travels as the "Photo" argument, the key initViews reads back. */
        fun newInstance(photo: Photo) = EffectFragment().apply { arguments = bundleOf("Photo" to photo) }

        /** Effect names with their colour matrices; the first leaves the photo as it is. */
        val effects: List<Pair<Int, ColorMatrix>> = listOf(
            R.string.nc_camerax_effect_none to ColorMatrix(),
            R.string.nc_camerax_effect_mono to ColorMatrix().apply { setSaturation(0f) },
            R.string.nc_camerax_effect_sepia to ColorMatrix().apply {
                setSaturation(0f)
                postConcat(ColorMatrix().apply { setScale(1f, 0.85f, 0.65f, 1f) })
            },
            R.string.nc_camerax_effect_invert to ColorMatrix(floatArrayOf(
                -1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)),
        )

        fun apply(source: Bitmap, matrix: ColorMatrix): Bitmap {
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
            return result
        }
    }

    lateinit var sourceBitmap: Bitmap
    var effectBitmap: Bitmap? = null

    override fun getBitmap(): Bitmap? = effectBitmap ?: if (::sourceBitmap.isInitialized) sourceBitmap else null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = EffectFragmentBinding.inflate(inflater)

    override fun initViews(binding: EffectFragmentBinding, savedInstanceState: Bundle?) {
        val photo: Photo = requireArguments().getParcelable("Photo")!!
        val decoded = (try {
            requireContext().contentResolver.openInputStream(photo.uri).use { android.graphics.BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }) ?: return
        sourceBitmap = PhotoUtils.rotateImage(decoded, PhotoUtils.getRotationAmount(requireContext(), photo.uri))
        binding.image.setImageBitmap(sourceBitmap)
        // The rows show the effects on a thumbnail, so the list does not filter the whole photo each time.
        val thumbnail = Bitmap.createScaledBitmap(sourceBitmap, 96, 96 * sourceBitmap.height / sourceBitmap.width.coerceAtLeast(1) + 1, true)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = effects.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(EffectListItemBinding.inflate(layoutInflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = EffectListItemBinding.bind(holder.itemView)
                val (name, matrix) = effects[position]
                row.text.setText(name)
                row.image.setImageBitmap(apply(thumbnail, matrix))
                row.root.setOnClickListener {
                    effectBitmap = if (position == 0) null else apply(sourceBitmap, matrix)
                    binding.image.setImageBitmap(getBitmap())
                }
            }
        }
    }
}
