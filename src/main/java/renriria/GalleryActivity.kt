/*
 * Shows the device's images and videos grouped into albums, with one tab per album, after the user
 * grants storage read permission. Once permission is granted, the activity loads image albums and
 * then video albums in a coroutine tied to its lifetime and hands the combined list to a pager
 * that creates one AlbumFragment per album. Each fragment reads its album from its arguments and
 * shows it as a three-column grid of square cells. On Android Q and later, thumbnails load on a
 * shared thread pool and stale results are discarded by comparing positions; older versions use
 * Glide. A long press on a cell opens a menu to view or edit that item.
 */
package renriria

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import dl.base.ViewBindingActivity
import dl.base.ViewBindingFragment
import dl.deassof.lesfeijdf.ItemLongPress
import noncommercial.camerax.Id
import noncommercial.camerax.Strings
import dl.idesdo.ioi.ActivityGalleryBinding
import dl.idesdo.ioi.AlbumFragmentBinding
import dl.idesdo.ioi.ItemMediaBinding
import dl.idesdo.sa.Album
import dl.idesdo.sa.Photo as Image
import dl.idesdo.sa.Media
import dl.idesdo.sa.MediaLoader
import dl.idesdo.sa.Video
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import java.io.IOException
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GalleryActivity : ViewBindingActivity<ActivityGalleryBinding>() {
    /**
     * Runs on the main thread and is cancelled in onDestroy, so the album-loading coroutine cannot
     * touch views after the activity is gone.
     */
    private val scope = MainScope()

    override fun inflateBinding(inflater: LayoutInflater): ActivityGalleryBinding {
        return ActivityGalleryBinding.inflate(inflater)
    }

    override fun initViews(binding: ActivityGalleryBinding, savedInstanceState: Bundle?) {
        val request = XXPermissions.with(this)
        request.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
        request.request(object: OnPermissionCallback {
            // Any denial closes the gallery, whatever the value of the never flag.
            override fun onDenied(permissions: List<String>, never: Boolean) {
                finish()
            }

            override fun onGranted(permissions: List<String>, all: Boolean) {
                // A partial grant is treated the same as a denial.
                if (!all) {
                    finish()
                    return
                }
                scope.launch {
                    val imageAlbums = MediaLoader.loadImageAlbums(this@GalleryActivity)
                    val videoAlbums = MediaLoader.loadVideoAlbums(this@GalleryActivity)
                    // Image albums come before video albums, so all image tabs appear first; if
                    // both lists are empty, the pager gets zero pages.
                    val albums = imageAlbums + videoAlbums

                    // The adapter is set only after both loads finish, so the pager stays empty
                    // until then; the albums list is captured and read by every getItem and
                    // getPageTitle call.
                    binding.viewPager.adapter = object: FragmentPagerAdapter(supportFragmentManager) {
                        override fun getCount() = albums.size

                        override fun getItem(position: Int): Fragment {
                            return AlbumFragment.newInstance(albums[position])
                        }

                        override fun getPageTitle(position: Int) = albums[position].name
                    }
                    // Tab labels come from getPageTitle, so each tab shows its album's name.
                    binding.tabLayout.setupWithViewPager(binding.viewPager)
                }
            }
        })
    }

    override fun onDestroy() {
        // Cancelling before super stops any still-running load from setting an adapter on a
        // destroyed activity.
        scope.cancel()
        super.onDestroy()
    }

    class AlbumFragment: ViewBindingFragment<AlbumFragmentBinding>() {
        companion object {
            /**
             * The album travels in the arguments bundle, so a fragment the system recreates still
             * has it; the key must match the one read in initViews.
             */
            fun newInstance(album: Album<out Media>): AlbumFragment {
                val fragment = AlbumFragment()
                fragment.arguments = bundleOf(
                    "MEDIA_ALBUM" to album
                )
                return fragment
            }
        }

        override fun inflateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): AlbumFragmentBinding {
            return AlbumFragmentBinding.inflate(inflater)
        }

        override fun initViews(binding: AlbumFragmentBinding, savedInstanceState: Bundle?) {
            // The non-null assertion throws if the fragment was built without newInstance and so
            // has no album argument.
            val album: Album<out Media> = requireArguments().getParcelable("MEDIA_ALBUM")!!
            // Three spans match the cell size of one third of the screen width set in
            // onBindViewHolder.
            binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            binding.recyclerView.adapter = MediaAdapter(binding.recyclerView, album, this)
        }

        class MediaAdapter(
            private val recyclerView: RecyclerView,
            private val album: Album<out Media>,
            private val fragment: AlbumFragment
        ): RecyclerView.Adapter<MediaViewHolder>() {
            override fun getItemCount(): Int {
                return album.medias.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
                return MediaViewHolder.Factory.create(recyclerView.context)
            }

            override fun onViewRecycled(holder: MediaViewHolder) {
                // Below Q this cancels the Glide load for the recycled holder; on Q and later it
                // returns without doing anything.
                holder.clearThumbnail()
                super.onViewRecycled(holder)
            }

            override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
                // The cell side is the screen width divided by three and truncated, e.g. 1080 px
                // gives 360 and 1081 px gives 360.33, which becomes 360.
                val contentSize = (ScreenUtils.getScreenWidth() / 3f).toInt()
                val params = holder.binding.content.layoutParams as FrameLayout.LayoutParams
                params.width = contentSize
                params.height = contentSize
                holder.binding.content.layoutParams = params

                val media = album.medias[position]
                // Only Image and Video items get a thumbnail; videos also show their duration and
                // images hide that label.
                when (media) {
                    is Image -> {
                        holder.binding.duration.visibility = View.GONE
                        holder.bindThumbnail(recyclerView.context, media.uri, contentSize, position)
                    }
                    is Video -> {
                        holder.binding.duration.visibility = View.VISIBLE
                        holder.bindThumbnail(recyclerView.context, media.uri, contentSize, position)
                        holder.binding.duration.text = fragment.formatDuration(media.duration)
                    }
                    else -> {}
                }
                // The listener is registered again on every bind, so it always captures the media
                // for the holder's current position.
                ItemLongPress.onLongPress(holder.itemView) {
                    when (media) {
                        is Image -> {
                            // The dialog is built on the fragment's activity, so requireActivity
                            // throws if the fragment is detached at the time of the long press.
                            val dialog = QMUIDialog.MenuDialogBuilder(fragment.requireActivity())
                            dialog.addItem(recyclerView.context.getString(Strings.nc_camerax_view_image)) { di, _ ->
                                di.dismiss()
                                PhotoActivity.start(recyclerView.context, media)
                            }
                            dialog.addItem(recyclerView.context.getString(Strings.nc_camerax_edit_image)) { di, _ ->
                                di.dismiss()
                                PhotoEditActivity3.start(recyclerView.context, media)
                            }
                            dialog.setTitle(Strings.nc_camerax_please_choose)
                            dialog.create().show()
                        }
                        is Video -> {
                            val dialog = QMUIDialog.MenuDialogBuilder(fragment.requireActivity())
                            dialog.addItem(recyclerView.context.getString(Strings.nc_camerax_play_video)){ di, _ ->
                                di.dismiss()
                                VideoActivity.start(recyclerView.context, media)
                            }
                            dialog.addItem(recyclerView.context.getString(Strings.nc_camerax_edit_video)){ di, _ ->
                                di.dismiss()
                                VideoEditActivity.start(recyclerView.context, media)
                            }
                            dialog.setTitle(Strings.nc_camerax_please_choose)
                            dialog.create().show()
                        }
                        else -> {}
                    }
                }
            }
        }

        class MediaViewHolder(
            val binding: ItemMediaBinding
        ): RecyclerView.ViewHolder(binding.root) {
            fun bindThumbnail(context: Context, uri: Uri, size: Int, position: Int) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The tag records the position this holder was last bound to; applyThumbnail
                    // compares against it to drop bitmaps that arrive after the holder is rebound.
                    binding.thumbnail.setTag(Id.nc_camerax_list_thumbnail, position)
                    executor.execute { loadThumbnail(context, uri, size, this, position) }
                } else {
                    // Below Q, Glide loads the image directly into the view; the cell size passed
                    // in is not used on this path.
                    Glide.with(binding.thumbnail)
                        .load(uri)
                        .into(binding.thumbnail)
                }
            }

            fun clearThumbnail() {
                // The Q path starts no Glide request, so there is nothing to cancel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return
                Glide.with(binding.thumbnail).clear(binding.thumbnail)
            }

            object Factory {
                fun create(context: Context): MediaViewHolder {
                    return MediaViewHolder(ItemMediaBinding.inflate(LayoutInflater.from(context)))
                }
            }

            companion object {
                /**
                 * One pool in the companion object is shared by every holder, sized to the number
                 * of available processors.
                 */
                val executor: ExecutorService = ThreadUtils.getFixedPool(Runtime.getRuntime().availableProcessors())

                @RequiresApi(Build.VERSION_CODES.Q)
                private fun loadThumbnail(context: Context, uri: Uri, size: Int, holder: MediaViewHolder, position: Int) {
                    // If loading fails, the method returns without posting anything, so the view
                    // keeps whatever image it had before.
                    val thumbnail = try {
                        context.contentResolver.loadThumbnail(uri, Size(size, size), null)
                    } catch (e: IOException) {
                        return
                    }
                    // The bitmap is decoded on the pool thread, but the view may only be changed
                    // on the UI thread, so the result is posted there.
                    ThreadUtils.runOnUiThread { applyThumbnail(holder, position, thumbnail) }
                }

                private fun applyThumbnail(holder: MediaViewHolder, position: Int, thumbnail: Bitmap) {
                    // The holder may have been rebound to another position while the thumbnail was loading
                    if (position != holder.binding.thumbnail.getTag(Id.nc_camerax_list_thumbnail).toString()
                            .toInt()
                    ) return
                    // Reached only when the holder still shows the position that requested this
                    // bitmap.
                    holder.binding.thumbnail.setImageBitmap(thumbnail)
                }
            }
        }

        /**
         * Each unit is taken by modulo and then division, so hours wrap every 24 hours; e.g.
         * 90,000,000 ms (25 h) gives hours 1. For 3,725,000 ms, this gives 1 h, 2 min and 5 s,
         * which becomes "01:02:05".
         */
        private fun formatDuration(ms: Long): String {
            val hours = (ms % (24 * 3600 * 1000)) / (3600 * 1000)
            val minutes = (ms % (3600 * 1000)) / (60 * 1000)
            val seconds = (ms % (60 * 1000)) / 1000
            var result = if (hours < 10) {
                "0$hours"
            } else {
                "$hours"
            }
            result += if (minutes < 10) {
                ":0$minutes"
            } else {
                ":$minutes"
            }
            result += if (seconds < 10) {
                ":0$seconds"
            } else {
                ":$seconds"
            }
            // When hours is 0, everything up to the first colon is dropped: 65,000 ms builds
            // "00:01:05" and returns "01:05".
            return if (hours == 0L) {
                result.substring(result.indexOf(":") + 1)
            } else {
                result
            }
        }
    }
}
