package com.filter.camera.lite.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.base.ui.BaseRecyclerAdapter;
import com.bramerel.edit.materialugc.bean.MaterialBean;
import com.filter.camera.lite.feed.view.TemplateView;

/** Feed cell showing one material card. */
public class CardHolder extends BaseRecyclerAdapter.ViewHolder {

    public final TemplateView card;
    /** The card's position in the feed (without the page head); set it before bindItem. */
    public int pagePosition;

    public CardHolder(@NonNull TemplateView card) {
        super(card);
        this.card = card;
    }

    public static CardHolder create(Context context) {
        return new CardHolder(new TemplateView(context));
    }

    /** The page and the list the card reports itself from. */
    public void sendLog(String fromSource, String container) {
        card.setFromSource(fromSource);
        card.setContainer(container);
    }

    public void bindItem(MaterialBean item) {
        card.bind(item, pagePosition);
    }
}
