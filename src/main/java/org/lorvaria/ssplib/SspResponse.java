package org.lorvaria.ssplib;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.net.parser.ResponseParser;
import app.network.NetworkResult;
import core.net.request.RequestApi;
import okhttp3.Response;

/** Reads the SSP server's answer (SspServerResponse) and the first offer for the requested placement out of its data. */
public final class SspResponse implements ResponseParser<SspResponseData> {
   private final SspAdConstants.AD_TYPE adType;
   private final String placementId;

   public SspResponse(SspAdConstants.AD_TYPE adType, String placementId) {
      this.adType = adType;
      this.placementId = placementId;
   }

   @Override
   public void setRequest(RequestApi request) {
   }

   @Override
   public NetworkResult<SspResponseData> parser(Response response) throws IOException {
      SspServerResponse answer = SspServerResponse.Companion.fromJsonString(response.body().string());
      if (answer == null) {
         throw new IOException("unreadable SSP answer");
      }
      Map<String, List<SspAdOffer>> offers = SspJson.INSTANCE.parseAdData(answer.getData(), adType);
      List<SspAdOffer> placementOffers = offers == null ? null : offers.get(placementId);
      SspAdOffer offer = placementOffers == null || placementOffers.isEmpty() ? null : placementOffers.get(0);
      return new NetworkResult<>(new SspResponseData(answer, offer));
   }
}
