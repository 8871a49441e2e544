/*
 * Binds a Sticker template into a grid cell built around a BifacialView, which loads originUrl and
 * thumbnailUrl at a size based on half the screen width. bind sizes the container to the
 * template's aspect ratio, picks the type icon from iconStatus, and picks the premium and badge
 * icons from price, premium state, login state and unlock config, then stores the template id as
 * the view's tag. A tap clears the view's arrow-hidden flag and reports that tag and the adapter
 * position. While that flag is true, bind does nothing, so the cell keeps what it last showed.
 */
package app.studio.main.feature.template.list.holder

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvidor.xprojects.R
import app.studio.main.user.UserSession
import app.framework.core.util.display.ScreenUtils
import app.studio.main.feature.premium.state.PremiumState
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.common.base.ui.BaseRecyclerAdapter.ViewHolder as BaseViewHolder
import app.common.base.display.DisplayUtils as DimenUtils
import app.resource.main.cache.lock.ResourceLock
import app.unlock.core.api.impl.config.UnlockConfig
import renriria.BifacialView

class BifacialViewHolder(
    v: View,
    private val itemClickListener: ((String) -> Unit)?,
    val positionClickListener: ((Int) -> Unit)?
) : BaseViewHolder(v) {

    val container: View = itemView.findViewById(R.id.alq)!!
    /**
     * Only gates the debug log written at the start of bind.
     */
    var loggingEnabled = false
    val bifacialView: BifacialView = itemView.findViewById(R.id.a2t)!!
    val typeIcon: ImageView = itemView.findViewById(R.id.a2w)!!
    val premiumIcon: ImageView = itemView.findViewById(R.id.a0y)!!
    val badgeIcon: ImageView = itemView.findViewById(R.id.a08)!!
    val logTag = "BifacialItemViewHolder"

    /**
     * Fixed once in init as half the screen width minus 22 dp; on a 1080 px screen where dpToPx
     * gives 66, that is 540 − 66 = 474 px.
     */
    var itemWidth: Float

    init {
        // Clicks are taken on the BifacialView itself, which is the view whose tag bind sets to
        // the template id.
        bifacialView.setOnClickListener { v -> onItemClick(this, v) }

        val screenWidth = (ScreenUtils.getScreenWidth(itemView.context) / 2).toFloat()
        itemWidth = (screenWidth - DimenUtils.dpToPx(itemView.context, 22f))
    }

    val isArrowHidden: Boolean
        get() = bifacialView.isArrowHidden

    /**
     * Sets the view's arrow-hidden flag, after which bind skips this holder until a click clears
     * the flag again.
     */
    fun showArrow() {
        bifacialView.setArrowHidden(true)
    }

    fun resetView() {
        bifacialView.reset(true)
    }

    /** The cell is recycled: its view drops the images and any running animation. */
    fun release() = resetView()

    /** Plays the view's before/after sweep. */
    fun startAnimation() = bifacialView.startAnimation()

    fun bind(template: Sticker) {
        if (loggingEnabled) Log.d(logTag, "bindView = $isArrowHidden")
        // Returning here leaves size, icons, images and tag exactly as the previous bind left
        // them.
        if (isArrowHidden) {
            return
        }

        //change container radio
        val ratio = "h," + (template.width * 1.0f / template.height) + ":1"
        // The ratio string is width/height in ConstraintLayout's "h,w:h" form, so the container's
        // height follows its width; a 1080×1920 template gives "h,0.5625:1".
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = ratio

        //setup type icon
        val iconStatus = template.iconStatus
        // Values other than 0, 1 and 2 match no branch and leave the type icon as an earlier bind
        // of this recycled holder set it.
        when (iconStatus) {
            0 -> {
                typeIcon.visibility = View.GONE
            }
            1 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(R.drawable.ai3)
            }
            2 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(R.drawable.ajd)
            }
        }

        //setup premium icon
        premiumIcon.visibility = View.GONE
        // Both icons are reset first so a template with price 0 or less shows neither, whatever
        // was bound before.
        badgeIcon.visibility = View.GONE

        val premiumLevel = template.price
        if (premiumLevel > 0) {
            // Premium unlocked and a logged-in user both lead to the am3 premium icon with no
            // badge.
            if (PremiumState.isUnlocked()) {
                premiumIcon.visibility = View.VISIBLE
                premiumIcon.setImageResource(R.drawable.am3)
                badgeIcon.visibility = View.GONE
            } else {
                if (UserSession.isLoggedIn()) {
                    premiumIcon.visibility = View.VISIBLE
                    premiumIcon.setImageResource(R.drawable.am3)
                    badgeIcon.visibility = View.GONE
                } else {
                    // With unlock config active or enabled, lockResourceInBackground for this id
                    // picks the badge: true hides it, false shows am2; otherwise the alx premium
                    // icon is shown.
                    if (UnlockConfig.Companion.isActive() || UnlockConfig.Companion.isEnabled()) {
                        val isBackgroundLocked =
                            ResourceLock.lockResourceInBackground(template.id)
                        if (isBackgroundLocked) {
                            badgeIcon.visibility = View.GONE
                        } else {
                            badgeIcon.visibility = View.VISIBLE
                            badgeIcon.setImageResource(R.drawable.am2)
                        }
                    } else {
                        premiumIcon.visibility = View.VISIBLE
                        premiumIcon.setImageResource(R.drawable.alx)
                        badgeIcon.visibility = View.GONE
                    }
                }
            }
        }


        //setup image
        val newItemHeight = (itemWidth * template.height) / template.width
        // newItemHeight keeps the aspect ratio at itemWidth: 474 × 1920 / 1080 ≈ 842.67, passed as
        // 842 after toInt.
        bifacialView.visibility = View.VISIBLE
        bifacialView.loadImages(
            template.originUrl,
            template.thumbnailUrl,
            itemWidth.toInt(),
            newItemHeight.toInt()
        )
        // onItemClick reads this tag back as the id it reports.
        bifacialView.tag = template.id
    }

    companion object {
        private fun onItemClick(holder: BifacialViewHolder, view: View) {
            if (view is BifacialView) {
                // Clearing the flag before the listeners run lets the next bind of this holder go
                // ahead.
                view.setArrowHidden(false)
            }
            // The item listener gets the tag as a string, then the position listener gets
            // adapterPosition; a null listener is skipped.
            holder.itemClickListener?.invoke(view.tag.toString())
            holder.positionClickListener?.invoke(holder.adapterPosition)
        }
    }
}
