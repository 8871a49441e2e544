package app.weather.core.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.weathersdk.IWeatherCallBack;
import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {
    // The place's hour now (UTC+8): the hourly list holds the hour before, this hour and the next.
    private static final int HOUR = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).get(Calendar.HOUR_OF_DAY);
    private static final String ANSWER = "{\"data\":{\"logId\":7,\"result\":{\"cityId\":101,\"city\":\"Hangzhou\",\"utc\":8,"
            + "\"weather\":{\"temp\":21,\"description\":\"Cloudy\",\"max\":25,\"min\":15,\"code\":4,"
            + "\"hour24_wth\":[{\"hour\":" + (HOUR - 1) + "},{\"hour\":" + HOUR + "},{\"hour\":" + (HOUR + 1) + "}],"
            + "\"forecast\":[{\"max\":-1000,\"min\":12,\"day\":\"Tue\"}],\"warn\":{\"code\":3,\"desc\":\"Wind\",\"startHour\":-1,\"endHour\":-1}}}}}";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Asks the manager for a city's weather; the answer, success or failure, as it reaches the caller. */
    private Object fetch(CityInfo city) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        WeatherManager.getInstance().fetchWeather(context, new IWeatherCallBack.IWeatherInfo() {
            public void onSuccess(WeatherResultBean bean) {
                answer.set(bean == null ? "none" : bean);
            }

            public void onFailure(ServerException e) {
                answer.set(e);
            }
        }, city, null);
        LocalHost.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * A city's weather is asked of the weather.host server and its JSON read into the app's models (the daily text,
     * the forecast's missing max and the warning's hours filled in, the hours marked past, now and to come); when the server can no longer be reached, the
     * stored result answers.
     */
    @Test
    public void weatherComesFromTheServerThenFromTheStore() throws Exception {
        LocalHost server = new LocalHost("weather.host").answer("/", ANSWER);
        CityInfo city = new CityInfo();
        city.setCityId(101);

        WeatherResultBean bean = (WeatherResultBean) fetch(city);

        assertEquals(1, server.requests.size());
        assertEquals("Hangzhou", bean.getCity());
        assertEquals(7, bean.getWeatherid());
        assertEquals("Cloudy 15~25", bean.getWeather().getDailyDesc());
        assertEquals(25, bean.getWeather().getForecast().get(0).getMax());
        assertEquals(12, bean.getWeather().getForecast().get(0).getMin());
        assertEquals(4, bean.getWeather().getWarn().getStartHour());
        assertEquals(10, bean.getWeather().getWarn().getEndHour());
        List<Hour24WthBean> hours = bean.getWeather().getHour24_wth();
        assertEquals(List.of(-1, 0, 1), List.of(hours.get(0).getIsTimeOut(), hours.get(1).getIsTimeOut(), hours.get(2).getIsTimeOut()));

        server.stop();
        WeatherResultBean cached = (WeatherResultBean) fetch(city);
        assertEquals("Hangzhou", cached.getCity());
        assertEquals(21, cached.getWeather().getTemp());
        assertEquals("Cloudy 15~25", cached.getWeather().getDailyDesc());
    }

    /** A city search keeps only the places of the one (hidden, blank) place type the app asks for. */
    @Test
    public void citySearchKeepsOnlyPlacesOfTheAskedType() throws Exception {
        LocalHost server = new LocalHost("weather.host").answer("/", "{\"data\":{\"result\":{\"place\":["
                + "{\"cityId\":1,\"placeType\":\"\"},{\"cityId\":2,\"placeType\":\"Airport\"},{\"cityId\":3}]}}}");
        AtomicReference<CityResultBean> found = new AtomicReference<>();
        try {
            WeatherManager.getInstance().fetchCityInfo(context, new IWeatherCallBack.ICityInfo() {
                public void onSuccess(CityResultBean result) {
                    found.set(result);
                }

                public void onFailure(ServerException e) {
                }
            }, "Hang", null);
            LocalHost.waitFor(() -> found.get() != null);
            assertEquals(1, found.get().getPlace().size());
            assertEquals(1, found.get().getPlace().get(0).getCityId());
        } finally {
            server.stop();
        }
    }

    /** An answer without a result, for a city never stored, ends in no weather at all (the store has none). */
    @Test
    public void answerWithoutResultFallsBackToAnEmptyStore() throws Exception {
        LocalHost server = new LocalHost("weather.host").answer("/", "{\"data\":{\"logId\":1}}");
        CityInfo city = new CityInfo();
        city.setCityId(555);
        try {
            assertEquals("none", fetch(city));
        } finally {
            server.stop();
        }
    }

    /** Locating without the location permission answers once: the five-second IP fallback does not answer again. */
    @Test
    public void locatingWithoutPermissionAnswersOnce() throws Exception {
        LocalHost server = new LocalHost("weather.host").answer("/", ANSWER);
        List<Object> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        CityInfo city = new CityInfo();
        city.setCityId(101);
        try {
            WeatherManager.getInstance().fetchOrLocate(context, city, new IWeatherCallBack.IWeatherInfo() {
                public void onSuccess(WeatherResultBean bean) {
                    answers.add(bean == null ? "none" : bean);
                }

                public void onFailure(ServerException e) {
                    answers.add(e);
                }
            }, null, true);
            LocalHost.waitFor(() -> !answers.isEmpty());
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            for (int i = 0; i < 100; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            }
            assertEquals(1, answers.size());
            assertEquals(1, server.requests.size());
        } finally {
            server.stop();
        }
    }
}
