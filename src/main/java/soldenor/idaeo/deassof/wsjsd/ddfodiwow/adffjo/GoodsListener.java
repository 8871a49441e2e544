package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

import com.filter.camera.lite.utils.VipGoods;

import java.util.List;

public interface GoodsListener extends app.common.core.mvp.view.BaseView {

  void onError();

  void onLoading();

  void onGoodsLoaded(List<VipGoods> list);


  void onSuccess();

  void onEmpty();

  void onFinish();

}
