/*
 * Holds a MaterialCardView as its whole item view, so create builds the card in code without a
 * layout or parent. bindItem forwards the material to the card, then copies itemPosition into it,
 * so itemPosition must be set before bindItem for clicks to report the right row.
 */
package com.app.main.module.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.main.module.feed.view.MaterialCardView;
import com.common.core.model.material.Material;

public class CardHolder extends BaseHolder<Material> {

    public MaterialCardView card;

    public CardHolder(@NonNull MaterialCardView itemView) {
        super(itemView);
        this.card = itemView;
    }

    public static BaseHolder<Material> create(Context context) {
        return new CardHolder(new MaterialCardView(context));
    }

    public void bindSource(String fromSource, String container) {
        card.setFromSource(fromSource);
        card.setContainer(fromSource);
    }


    public void bindItem(Material item) {
        super.bindData(item);
        card.bindCard(item);
        card.setPosition(itemPosition);
    }

}
