/*
 * Binds a Sticker template into a text-style grid cell: a thumbnail loaded by ImageLoader above a
 * title, on a card whose colours depend on AppPreferences.isAgreementAccepted. Each bind call sets
 * the theme, container aspect ratio, type icon, premium badge, image and title, in that order,
 * with no early return. The image view carries the template id as its tag. A tap on it reports
 * that id and the adapter position to the two optional listeners. Width is fixed once in init at
 * half the screen width minus 22 dp.
 */
package app.studio.main.feature.template.list.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvidor.xprojects.R
import app.studio.main.user.UserSession
import app.framework.core.util.display.ScreenUtils
import app.studio.main.feature.premium.state.PremiumState
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.client.base.core.config.FeatureFlags as AppPreferences
import app.studio.main.feature.ImageLoader
import app.common.base.ui.BaseRecyclerAdapter.ViewHolder as BaseViewHolder
import app.common.base.display.DisplayUtils as DimenUtils
import app.resource.main.cache.lock.ResourceLock
import app.unlock.core.api.impl.config.UnlockConfig

class TextViewHolder(
    v: View,
    private val itemClickListener: ((String) -> Unit)?,
    val positionClickListener: ((Int) -> Unit)?
) : BaseViewHolder(v) {

    val container: View = itemView.findViewById(R.id.alq)!!
    val backgroundIcon: ImageView = itemView.findViewById(R.id.a2v)!!
    val typeIcon: ImageView = itemView.findViewById(R.id.a2w)!!
    val premiumIcon: ImageView = itemView.findViewById(R.id.a0y)!!
    val badgeIcon: ImageView = itemView.findViewById(R.id.a08)!!
    val titleText: TextView = itemView.findViewById(R.id.b3f)!!
    val card: ConstraintLayout = itemView.findViewById(R.id.ec)!!
    /**
     * Computed once in init; on a 1080 px screen where dpToPx gives 66 for 22 dp, this is 540 − 66
     * = 474 px.
     */
    var itemWidth: Float

    init {
        // Only the image view is clickable, and it is also the view whose tag bind sets to the
        // template id.
        backgroundIcon.setOnClickListener { view -> onItemClick(this, view) }
        val screenWidth: Float = (ScreenUtils.getScreenWidth(itemView.context) / 2).toFloat()
        itemWidth = screenWidth - DimenUtils.dpToPx(itemView.context, 22f)
    }

    fun bind(template: Sticker) {
        // Both branches set the card drawable, image background colour and text colour, so a
        // recycled holder never keeps the other colour set.
        if (AppPreferences.isAgreementAccepted()) {
            card.setBackgroundResource(R.drawable.co)
            backgroundIcon.setBackgroundColor(Color.parseColor("#D1BEFF"))
            titleText.setTextColor(Color.BLACK)
        } else {
            card.setBackgroundResource(R.drawable.cn)
            backgroundIcon.setBackgroundColor(Color.parseColor("#292537"))
            titleText.setTextColor(Color.WHITE)
        }


        //change container radio
        val ratio = "h," + (template.width * 1.0f / template.height) + ":1"
        val layoutParams: ConstraintLayout.LayoutParams =
            container.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is width/height in "h,w:h" form, so the container's height follows its width;
        // a 1080×1920 template gives "h,0.5625:1".
        layoutParams.dimensionRatio = ratio

        //setup type icon
        when (val iconStatus = template.iconStatus) {
            0 -> {
                typeIcon.visibility = View.GONE
            }
            1 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource( R.drawable.ai3)
            }
            2 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource( R.drawable.ajd)
            }
        }

        //setup premium icon
        premiumIcon.visibility = View.GONE
        // Resetting both icons first means a template with price 0 or less shows neither.
        badgeIcon.visibility = View.GONE
        val premiumLevel: Int = template.price
        // Each branch below leaves premiumIcon GONE even when it sets an image on it, so only the
        // badge can end up visible from this block.
        if (premiumLevel > 0) {
            if (PremiumState.isUnlocked()) {
                premiumIcon.visibility = View.GONE
                premiumIcon.setImageResource(R.drawable.am3)
                badgeIcon.visibility = View.GONE
            } else {
                if (UserSession.isLoggedIn()) {
                    premiumIcon.visibility = View.GONE
                    premiumIcon.setImageResource(R.drawable.am3)
                    badgeIcon.visibility = View.GONE
                } else {
                    // With unlock config active or enabled, lockResourceInBackground(template.id)
                    // returning false shows the am2 badge, and returning true keeps it hidden.
                    if (UnlockConfig.Companion.isActive() || UnlockConfig.Companion.isEnabled()) {
                        val isBackgroundLocked: Boolean =
                            ResourceLock.lockResourceInBackground(template.id)
                        if (isBackgroundLocked) {
                            badgeIcon.visibility = View.GONE
                        } else {
                            badgeIcon.visibility = View.VISIBLE
                            badgeIcon.setImageResource(R.drawable.am2)
                        }
                    } else {
                        premiumIcon.visibility = View.GONE
                        premiumIcon.setImageResource(R.drawable.alx)
                        badgeIcon.visibility = View.GONE
                    }
                }
            }
        }

        //setup image
        val newItemHeight: Float = (itemWidth * template.height) / template.width
        // newItemHeight keeps the aspect ratio at itemWidth, for example 474 × 1920 / 1080 ≈
        // 842.67, which toInt passes on as 842.
        backgroundIcon.visibility = View.VISIBLE
        ImageLoader.loadIntoView(
            backgroundIcon,
            itemWidth.toInt(),
            newItemHeight.toInt(),
            template.thumbnailUrl,
            0f,
            R.drawable.a4l,
            R.drawable.a4l,
            null,
            null,
            200,
            null
        )
        // onItemClick reports this tag, converted with toString, as the item id.
        backgroundIcon.tag = template.id

        // The title is set after the image request, on every bind.
        titleText.text = template.title
    }

    companion object {
        private fun onItemClick(holder: TextViewHolder, view: View) {
            // Unlike BifacialViewHolder, no view state changes on click; each listener is called
            // only if it is non-null, first the item id, then adapterPosition.
            holder.itemClickListener?.invoke(view.tag.toString())
            holder.positionClickListener?.invoke(holder.adapterPosition)
        }
    }
}
