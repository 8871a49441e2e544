package soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo;

import com.filter.camera.lite.utils.VipGoods;

import java.util.List;

public interface GoodsListener extends com.common.library.ui.loading.Host {

  void onError();

  void onLoading();

  void onGoodsLoaded(List<VipGoods> list);


  void onSuccess();

  void onEmpty();

  void onFinish();

}
