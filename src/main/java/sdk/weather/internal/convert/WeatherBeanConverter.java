/*
 * Maps weather results between the domain beans handed to callers and the Db-prefixed beans used
 * for storage. copyInto writes domain values onto an existing Db tree and creates no objects,
 * while toWeatherResult and toDbWeatherResult each build a complete new tree in one direction. All
 * three methods are static and keep no state. Each starts at the top-level result bean, descends
 * into its weather bean, and then into that bean's astronomy, atmosphere, warn, wind, forecast and
 * hourly parts. A part missing on the source side is left unset, except the two lists, which the
 * builders always assign.
 */
package sdk.weather.internal.convert;

import com.weathersdk.weather.domain.model.db.weather.DbAstronomyBean;
import com.weathersdk.weather.domain.model.db.weather.DbAtmosphereBean;
import com.weathersdk.weather.domain.model.db.weather.DbForecastBean;
import com.weathersdk.weather.domain.model.db.weather.DbHour24WthBean;
import com.weathersdk.weather.domain.model.db.weather.DbWarnBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.db.weather.DbWindBean;
import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.AtmosphereBean;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;
import com.weathersdk.weather.domain.model.weather.WarnBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static conversions, so any thread can call these methods without setup or a
 * particular order.
 */
public class WeatherBeanConverter {

    /**
     * Refreshes dbBean in place and returns that same instance, so the caller keeps the Db objects
     * and their ids while the values change. It returns null if either argument is null. Neither
     * the result's id nor its weatherid is copied here, only value fields such as cityId, pubdate
     * and utc.
     */
    public static DbWeatherResultBean copyInto(
            DbWeatherResultBean dbBean, WeatherResultBean weatherBean) {
        if (dbBean == null || weatherBean == null) return null;

        dbBean.setCityId(weatherBean.getCityId());
        dbBean.setPubdate(weatherBean.getPubdate());
        dbBean.setTimeOut(weatherBean.getTimeOut());
        dbBean.setNextTime(weatherBean.getNextTime());
        dbBean.setCity(weatherBean.getCity());
        dbBean.setTown(weatherBean.getTown());
        dbBean.setState(weatherBean.getState());
        dbBean.setCountry(weatherBean.getCountry());
        dbBean.setRegion(weatherBean.getRegion());
        dbBean.setShowSource(weatherBean.getShowSource());
        dbBean.setCncode(weatherBean.getCncode());
        dbBean.setCurrentTime(weatherBean.getCurrentTime());
        dbBean.setUtc(weatherBean.getUtc());


        // Nested Db beans must already exist, because this method only calls setters on what
        // getWeather and the other getters return and never constructs a missing child.
        DbWeatherBean dbWeatherBean = dbBean.getWeather();
        WeatherBean weatherBean1 = weatherBean.getWeather();

        // Without a weather bean on both sides, only the top-level fields above are updated, and
        // dbBean is returned with its nested values unchanged.
        if (dbWeatherBean == null || weatherBean1 == null) return dbBean;

        dbWeatherBean.setTemp(weatherBean1.getTemp());
        dbWeatherBean.setFeels_like(weatherBean1.getFeels_like());
        dbWeatherBean.setUv_index(weatherBean1.getUv_index());
        dbWeatherBean.setUv_desc(weatherBean1.getUv_desc());
        dbWeatherBean.setMax(weatherBean1.getMax());
        dbWeatherBean.setMin(weatherBean1.getMin());
        dbWeatherBean.setCode(weatherBean1.getCode());
        dbWeatherBean.setConvertCode(weatherBean1.getConvertCode());
        dbWeatherBean.setDescription(weatherBean1.getDescription());
        dbWeatherBean.setDate(weatherBean1.getDate());
        dbWeatherBean.setDailyDesc(weatherBean1.getDailyDesc());

        DbAstronomyBean dbAstronomyBean = dbWeatherBean.getAstronomy();
        AstronomyBean astronomyBean = weatherBean1.getAstronomy();

        // Each nested bean is copied only when both sides have one. A domain astronomy with no Db
        // counterpart is therefore dropped, not added, and the same holds for atmosphere, warn and
        // wind.
        if (dbAstronomyBean != null && astronomyBean != null) {
            dbAstronomyBean.setSunrise(astronomyBean.getSunrise());
            dbAstronomyBean.setSunset(astronomyBean.getSunset());
        }

        DbAtmosphereBean dbAtmosphereBean = dbWeatherBean.getAtmosphere();
        AtmosphereBean atmosphereBean = weatherBean1.getAtmosphere();

        if (dbAtmosphereBean != null && atmosphereBean != null) {
            dbAtmosphereBean.setHumidity(atmosphereBean.getHumidity());
            dbAtmosphereBean.setVisibility(atmosphereBean.getVisibility());
        }

        DbWarnBean dbWarnBean = dbWeatherBean.getWarn();
        WarnBean warnBean = weatherBean1.getWarn();
        if (dbWarnBean != null && warnBean != null) {
            dbWarnBean.setBgUrl(warnBean.getBgUrl());
            dbWarnBean.setCode(warnBean.getCode());
            dbWarnBean.setDesc(warnBean.getDesc());
            dbWarnBean.setEndHour(warnBean.getEndHour());
            dbWarnBean.setIconUrl(warnBean.getIconUrl());
            dbWarnBean.setStartHour(warnBean.getStartHour());
            dbWarnBean.setTitle(warnBean.getTitle());
        }

        DbWindBean dbWindBean = dbWeatherBean.getWind();
        WindBean windBean = weatherBean1.getWind();
        if (dbWindBean != null && windBean != null) {
            dbWindBean.setCardinal(windBean.getCardinal());
            dbWindBean.setDirection(windBean.getDirection());
            dbWindBean.setSpeed(windBean.getSpeed());
        }

        List<DbForecastBean> dbForecastList = dbWeatherBean.getForecast();
        List<ForecastBean> forecastList = weatherBean1.getForecast();

        // Forecast entries are paired by index, and the Db list's length sets the range. With 5 Db
        // entries and 3 domain entries, indexes 0–2 are overwritten and 3–4 keep their old values.
        // With 7 domain entries, indexes 5–6 are ignored. An empty Db list skips the loop
        // entirely.
        if (dbForecastList != null && dbForecastList.size() != 0 && forecastList != null) {
            for (int i = 0; i < dbForecastList.size(); i++) {
                DbForecastBean dbForecastBean1 = dbForecastList.get(i);
                // Each index past the end of the domain list is skipped individually, which leaves
                // those Db entries untouched rather than cleared.
                if (i >= forecastList.size()) {
                    continue;
                }
                ForecastBean forecastBean1 = forecastList.get(i);
                // Each forecast entry's id is left as it is; only the weather values are
                // overwritten.
                dbForecastBean1.setDirection(forecastBean1.getDirection());
                dbForecastBean1.setMax(forecastBean1.getMax());
                dbForecastBean1.setMin(forecastBean1.getMin());
                dbForecastBean1.setDay(forecastBean1.getDay());
                dbForecastBean1.setDate(forecastBean1.getDate());
                dbForecastBean1.setCode(forecastBean1.getCode());
                dbForecastBean1.setWspd(forecastBean1.getWspd());
                dbForecastBean1.setDaycode(forecastBean1.getDaycode());
                dbForecastBean1.setNightcode(forecastBean1.getNightcode());
            }
        }

        // Hourly entries use the same index pairing as forecasts, with the Db list's size bounding
        // the loop.
        List<DbHour24WthBean> dbHour24WthBeanList = dbWeatherBean.getHour24_wth();
        List<Hour24WthBean> hour24WthBeanList = weatherBean1.getHour24_wth();

        // This is the last section, so returning early here only skips the hourly copy; every
        // earlier update has already been applied to dbBean.
        if (dbHour24WthBeanList == null || dbHour24WthBeanList.size() == 0 || hour24WthBeanList == null)
            return dbBean;
        for (int i = 0; i < dbHour24WthBeanList.size(); i++) {
            DbHour24WthBean dbHour24WthBean1 = dbHour24WthBeanList.get(i);
            if (i >= hour24WthBeanList.size()) {
                continue;
            }
            Hour24WthBean hour24WthBean = hour24WthBeanList.get(i);
            dbHour24WthBean1.setTemp(hour24WthBean.getTemp());
            dbHour24WthBean1.setCode(hour24WthBean.getCode());
            dbHour24WthBean1.setPrec(hour24WthBean.getPrec());
            dbHour24WthBean1.setWspd(hour24WthBean.getWspd());
            dbHour24WthBean1.setDirection(hour24WthBean.getDirection());
            dbHour24WthBean1.setHour(hour24WthBean.getHour());
            dbHour24WthBean1.setIsTimeOut(hour24WthBean.getIsTimeOut());
        }

        return dbBean;
    }

    /**
     * Builds a new domain tree from a Db tree and returns null for null input. Storage ids,
     * including the result's id and weatherid and the weather bean's child ids (atmosphereid,
     * astronomyid, warnid, windid), are passed into the constructors so the domain side carries
     * them.
     */
    public static WeatherResultBean toWeatherResult(DbWeatherResultBean dbBean) {
        if (dbBean == null) {
            return null;
        }

        WeatherResultBean bean = new WeatherResultBean(
                dbBean.getId(),
                dbBean.getCityId(),
                dbBean.getPubdate(),
                dbBean.getTimeOut(),
                dbBean.getNextTime(),
                dbBean.getCity(),
                dbBean.getTown(),
                dbBean.getState(),
                dbBean.getCountry(),
                dbBean.getRegion(),
                dbBean.getShowSource(),
                dbBean.getWeatherid(),
                dbBean.getCncode(),
                dbBean.getCurrentTime(),
                dbBean.getUtc()
        );

        // A Db result without a weather bean yields a result whose weather was never set. Only
        // when weather exists are the nested parts and the two lists built.
        DbWeatherBean dbWeatherBean = dbBean.getWeather();
        if (dbWeatherBean == null) {
            return bean;
        }

        WeatherBean weatherBean = new WeatherBean(
                dbWeatherBean.getId(),
                dbWeatherBean.getAtmosphereid(),
                dbWeatherBean.getAstronomyid(),
                dbWeatherBean.getWarnid(),
                dbWeatherBean.getWindid(),
                dbWeatherBean.getTemp(),
                dbWeatherBean.getFeels_like(),
                dbWeatherBean.getUv_index(),
                dbWeatherBean.getUv_desc(),
                dbWeatherBean.getMax(),
                dbWeatherBean.getMin(),
                dbWeatherBean.getCode(),
                dbWeatherBean.getConvertCode(),
                dbWeatherBean.getDescription(),
                dbWeatherBean.getDate(),
                dbWeatherBean.getDailyDesc()
        );
        // The weather bean is attached before its children are created, and the children are then
        // set on that same instance, so the returned result sees them.
        bean.setWeather(weatherBean);

        DbAstronomyBean dbAstronomyBean = dbWeatherBean.getAstronomy();
        if (dbAstronomyBean != null) {
            // Astronomy, atmosphere, warn and wind receive the parent weather bean's id as their
            // first constructor argument, not an id of their own Db bean.
            AstronomyBean astronomyBean = new AstronomyBean(
                    dbWeatherBean.getId(),
                    dbAstronomyBean.getSunrise(),
                    dbAstronomyBean.getSunset()
            );
            weatherBean.setAstronomy(astronomyBean);
        }

        DbAtmosphereBean dbAtmosphereBean = dbWeatherBean.getAtmosphere();
        if (dbAtmosphereBean != null) {
            AtmosphereBean atmosphereBean = new AtmosphereBean(
                    dbWeatherBean.getId(),
                    dbAtmosphereBean.getHumidity(),
                    dbAtmosphereBean.getVisibility()
            );
            weatherBean.setAtmosphere(atmosphereBean);
        }

        // Whenever a weather bean is built, its forecast is set to a new list, which is empty if
        // the Db list is null or empty. Callers can therefore iterate it without a null check.
        List<ForecastBean> forecastBeanList = new ArrayList<>();
        if (dbWeatherBean.getForecast() != null && dbWeatherBean.getForecast().size() != 0) {
            for (DbForecastBean dbForecastBean : dbWeatherBean.getForecast()) {
                // Each entry takes the parent weather id first and its own forecastid second.
                // Order is preserved from the Db list.
                forecastBeanList.add(new ForecastBean(
                        dbWeatherBean.getId(),
                        dbForecastBean.getForecastid(),
                        dbForecastBean.getMax(),
                        dbForecastBean.getMin(),
                        dbForecastBean.getDay(),
                        dbForecastBean.getDate(),
                        dbForecastBean.getCode(),
                        dbForecastBean.getWspd(),
                        dbForecastBean.getDirection(),
                        dbForecastBean.getDaycode(),
                        dbForecastBean.getNightcode()
                ));
            }
        }
        weatherBean.setForecast(forecastBeanList);

        // Built the same way as the forecast list: hour24wthid is kept per entry, the weather id
        // goes first, and an empty list stands in for a null or empty source.
        List<Hour24WthBean> hour24WthBeanList = new ArrayList<>();
        if (dbWeatherBean.getHour24_wth() != null && dbWeatherBean.getHour24_wth().size() != 0) {
            for (DbHour24WthBean dbHour24WthBean : dbWeatherBean.getHour24_wth()) {
                hour24WthBeanList.add(new Hour24WthBean(
                        dbWeatherBean.getId(),
                        dbHour24WthBean.getHour24wthid(),
                        dbHour24WthBean.getTemp(),
                        dbHour24WthBean.getCode(),
                        dbHour24WthBean.getPrec(),
                        dbHour24WthBean.getWspd(),
                        dbHour24WthBean.getDirection(),
                        dbHour24WthBean.getHour(),
                        dbHour24WthBean.getIsTimeOut()
                ));
            }
        }

        weatherBean.setHour24_wth(hour24WthBeanList);

        DbWarnBean dbWarnBean = dbWeatherBean.getWarn();
        if (dbWarnBean != null) {
            WarnBean warnBean = new WarnBean(
                    dbWeatherBean.getId(),
                    dbWarnBean.getCode(),
                    dbWarnBean.getTitle(),
                    dbWarnBean.getDesc(),
                    dbWarnBean.getStartHour(),
                    dbWarnBean.getEndHour(),
                    dbWarnBean.getIconUrl(),
                    dbWarnBean.getBgUrl()
            );
            weatherBean.setWarn(warnBean);
        }

        DbWindBean dbWindBean = dbWeatherBean.getWind();
        if (dbWindBean != null) {
            WindBean windBean = new WindBean(
                    dbWeatherBean.getId(),
                    dbWindBean.getSpeed(),
                    dbWindBean.getDirection(),
                    dbWindBean.getCardinal()
            );
            weatherBean.setWind(windBean);
        }
        return bean;
    }


    /**
     * Builds a new Db tree from a domain result and returns null for null input. The first
     * constructor argument is null for the result bean and for every forecast and hourly entry.
     * The weather bean instead receives weatherBean.getId() along with the four child ids, and
     * each child bean receives the weather id.
     */
    public static DbWeatherResultBean toDbWeatherResult(WeatherResultBean bean) {
        if (bean == null) {
            return null;
        }

        // The result's weatherid is still copied even though the first argument is null.
        DbWeatherResultBean dbBean = new DbWeatherResultBean(
                null,
                bean.getCityId(),
                bean.getPubdate(),
                bean.getTimeOut(),
                bean.getNextTime(),
                bean.getCity(),
                bean.getTown(),
                bean.getState(),
                bean.getCountry(),
                bean.getRegion(),
                bean.getShowSource(),
                bean.getWeatherid(),
                bean.getCncode(),
                bean.getCurrentTime(),
                bean.getUtc()
        );

        // Without a weather bean, the Db result is returned with no weather attached.
        WeatherBean weatherBean = bean.getWeather();
        if (weatherBean == null) {
            return dbBean;
        }


        DbWeatherBean dbWeatherBean = new DbWeatherBean(
                weatherBean.getId(),
                weatherBean.getAtmosphereid(),
                weatherBean.getAstronomyid(),
                weatherBean.getWarnid(),
                weatherBean.getWindid(),
                weatherBean.getTemp(),
                weatherBean.getFeels_like(),
                weatherBean.getUv_index(),
                weatherBean.getUv_desc(),
                weatherBean.getMax(),
                weatherBean.getMin(),
                weatherBean.getCode(),
                weatherBean.getConvertCode(),
                weatherBean.getDescription(),
                weatherBean.getDate(),
                weatherBean.getDailyDesc()
        );
        // Related beans are assigned to the fields directly, not through the setters
        dbBean.weather = dbWeatherBean;

        AstronomyBean astronomyBean = weatherBean.getAstronomy();
        if (astronomyBean != null) {
            // Same linking as in toWeatherResult: the weather bean's id is the first argument of
            // each child bean.
            DbAstronomyBean dbAstronomyBean = new DbAstronomyBean(
                    weatherBean.getId(),
                    astronomyBean.getSunrise(),
                    astronomyBean.getSunset()
            );
            dbWeatherBean.astronomy = dbAstronomyBean;
        }

        AtmosphereBean atmosphereBean = weatherBean.getAtmosphere();
        if (atmosphereBean != null) {
            DbAtmosphereBean dbAtmosphereBean = new DbAtmosphereBean(
                    weatherBean.getId(),
                    atmosphereBean.getHumidity(),
                    atmosphereBean.getVisibility()
            );
            dbWeatherBean.atmosphere = dbAtmosphereBean;
        }

        // The Db forecast is always assigned, as an empty list when the domain list is null or
        // empty. Each entry keeps forecastid from the domain bean.
        List<DbForecastBean> forecastBeanList = new ArrayList<>();
        if (weatherBean.getForecast() != null && weatherBean.getForecast().size() != 0) {
            for (ForecastBean forecastBean : weatherBean.getForecast()) {
                forecastBeanList.add(new DbForecastBean(
                        null,
                        forecastBean.getForecastid(),
                        forecastBean.getMax(),
                        forecastBean.getMin(),
                        forecastBean.getDay(),
                        forecastBean.getDate(),
                        forecastBean.getCode(),
                        forecastBean.getWspd(),
                        forecastBean.getDirection(),
                        forecastBean.getDaycode(),
                        forecastBean.getNightcode()
                ));
            }
        }
        dbWeatherBean.forecast = forecastBeanList;


        // Hourly entries follow the forecast pattern, keeping hour24wthid and assigning an empty
        // list for a null or empty source.
        List<DbHour24WthBean> hour24WthBeanList = new ArrayList<>();
        if (weatherBean.getHour24_wth() != null && weatherBean.getHour24_wth().size() != 0) {
            for (Hour24WthBean hour24WthBean : weatherBean.getHour24_wth()) {
                hour24WthBeanList.add(new DbHour24WthBean(
                        null,
                        hour24WthBean.getHour24wthid(),
                        hour24WthBean.getTemp(),
                        hour24WthBean.getCode(),
                        hour24WthBean.getPrec(),
                        hour24WthBean.getWspd(),
                        hour24WthBean.getDirection(),
                        hour24WthBean.getHour(),
                        hour24WthBean.getIsTimeOut()
                ));
            }
        }

        dbWeatherBean.hour24_wth = hour24WthBeanList;

        WarnBean warnBean = weatherBean.getWarn();
        if (warnBean != null) {
            DbWarnBean dbWarnBean = new DbWarnBean(
                    weatherBean.getId(),
                    warnBean.getCode(),
                    warnBean.getTitle(),
                    warnBean.getDesc(),
                    warnBean.getStartHour(),
                    warnBean.getEndHour(),
                    warnBean.getIconUrl(),
                    warnBean.getBgUrl()
            );
            dbWeatherBean.warn = dbWarnBean;
        }

        WindBean windBean = weatherBean.getWind();
        if (windBean != null) {
            DbWindBean dbWindBean = new DbWindBean(
                    weatherBean.getId(),
                    windBean.getSpeed(),
                    windBean.getDirection(),
                    windBean.getCardinal()
            );
            dbWeatherBean.wind = dbWindBean;
        }
        return dbBean;
    }

}
