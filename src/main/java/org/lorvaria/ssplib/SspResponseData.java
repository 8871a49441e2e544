package org.lorvaria.ssplib;

/** One answer of the SSP server: whether it succeeded, its error, and the offer for the requested placement. */
public final class SspResponseData {
   private final SspServerResponse response;
   private final SspAdOffer sspAdOffer;

   public SspResponseData(SspServerResponse response, SspAdOffer sspAdOffer) {
      this.response = response;
      this.sspAdOffer = sspAdOffer;
   }

   public boolean isSucceed() {
      return response.getSucceeded();
   }

   public int getErrorCode() {
      return response.getErrorCode();
   }

   public String getErrorCodeMsg() {
      return response.getErrorMessage();
   }

   public SspAdOffer getSspAdOffer() {
      return sspAdOffer;
   }
}
