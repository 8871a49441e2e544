package com.bramerel.edit.free.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solvidor.xprojects.R;

import app.ui.main.home.card.CardPairView;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;
import java.util.List;

public final class TemplateTopCardLayout extends LinearLayout {

    public TemplateTopCardLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.a99, this);
    }

    public final void bindCards(Context context, List<PromotionBanner> datas) {
        ((LinearLayout)findViewById(com.filter.camera.lite.R.id.ll_top_card_layout)).removeAllViews();

        int cardPairCount = datas.size()/2;

        if(cardPairCount<=0){
            return;
        }
        int position = 0;
        // One CardPairView per two items; an odd last item is left out.
        for(int i =0;i<cardPairCount;i++){
            CardPairView cardPairView = new CardPairView(context);

            List<PromotionBanner> pairDatas = new ArrayList<>();
            if(position+1<datas.size()){
                pairDatas.add(datas.get(position++));
                pairDatas.add(datas.get(position++));
                cardPairView.setCards(pairDatas);

                ((LinearLayout)findViewById(com.filter.camera.lite.R.id.ll_top_card_layout)).addView(cardPairView);
            }else {
                break;
            }

        }


    }

}
