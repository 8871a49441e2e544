/*
 * Fills one grid cell from a Sticker. The thumbnail background colour depends on the agreement
 * switch. The lock badges depend on the template's price and on the purchase and unlock state. The
 * title is set, and iconStatus picks the type icon. Last, the thumbnail image is loaded through
 * ImageLoader, unless the host activity is closing. Every visibility is set again on each bind, so
 * a reused holder does not keep badges from the template it showed before.
 */
package com.beldarex.app.main.mine.works.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solvidor.xprojects.R
import com.bramerel.edit.free.unlock.helper.ResourceLocker
import com.beldarex.app.control.TotalControl
import com.beldarex.app.main.ImageLoader
import com.beldarex.app.main.billing.vip.helper.PurchaseHelper
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import com.beldarex.app.main.feature.FeatureSwitch
import app.common.base.ui.BaseRecyclerAdapter
import com.unlock.sdk.core.api.state.UnlockState

class TemplateViewHolder(
    itemView: View, index: Int, count: Int, onFavouriteClick:
        ((Int) -> Unit)
) : BaseRecyclerAdapter.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.a2v)
    val proIcon: ImageView = itemView.findViewById(R.id.a0y)
    val title: TextView = itemView.findViewById(R.id.b3f)
    val typeIcon: ImageView = itemView.findViewById(R.id.a0z)
    val statusIcon: ImageView = itemView.findViewById(R.id.a08)
    fun bind(template: Sticker, index: Int) {

        if (FeatureSwitch.isAgreementAccepted()) {
            thumbnail.setBackgroundColor(Color.parseColor("#D1BEFF"))
        } else {
            thumbnail.setBackgroundColor(Color.parseColor("#292537"))
        }

        // Both badges start hidden. Templates with a price of zero or less keep them that way.
        proIcon.visibility = View.GONE
        statusIcon.visibility = View.GONE
        // The checks run in this order: VIP, then TotalControl, then unlock state, then the
        // fallback. Only the unlock-state branch can make statusIcon visible.
        if (template.price > 0) {
            if (PurchaseHelper.isVip()) {
                proIcon.visibility = View.GONE
                proIcon.setImageResource(R.drawable.am3)
            } else if (TotalControl.isOn()) {
                proIcon.visibility = View.GONE
                proIcon.setImageResource(R.drawable.am3)
            } else if (UnlockState.isSubscribed() || UnlockState.isEnabled()) {
                // In the unlock-state branch, the badge shows only when ResourceLocker does not
                // report this template id as unlocked.
                if (ResourceLocker.isUnlocked(template.id)) {
                    statusIcon.visibility = View.GONE
                } else {
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.setImageResource(R.drawable.am2)
                }
            } else {
                proIcon.visibility = View.GONE
                proIcon.setImageResource(R.drawable.adz)
                statusIcon.visibility = View.GONE
            }
        }
        title.text = template.title
        // iconStatus 1 and 2 each pick their own drawable, and any other value hides the type
        // icon.
        when (template.iconStatus) {
            1 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(R.drawable.ai3)
            }
            2 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(R.drawable.ajd)
            }
            else -> {
                typeIcon.visibility = View.GONE
            }
        }
        val contextThumb=thumbnail.context
        // When the host activity is finishing or destroyed, no image request is started. The title
        // and icons set above stay in place.
        if(contextThumb is Activity){
            if (contextThumb.isFinishing ||
                contextThumb.isDestroyed
            ) {
                return
            }
        }
        
        // The same drawable is used while loading and on failure. DiskCacheStrategy.ALL keeps both
        // the original and the transformed image in the disk cache.
        ImageLoader.loadIntoView(
            thumbnail, template.thumbnailUrl, R.drawable.a4l, R.drawable.a4l,
            DiskCacheStrategy.ALL
        )

    }


}
