/*
 * Native operations that the payment, calendar and bookmark actions forward their JSON arguments
 * to; only addCalendarEvent reports an outcome.
 */
package app.bridge.web.plugin;

public interface NativeServices {

  void pay(
      String partnerId,
      String prepayId,
      String packageValue,
      String nonceStr,
      String timeStamp,
      String sign,
      String signType,
      String orderId
  );


  boolean addCalendarEvent(String key, String startTime, String endTime, String content, String title);

  void addBookmark(String title, String desc, String url);
}
