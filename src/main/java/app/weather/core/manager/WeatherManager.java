package app.weather.core.manager;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.weathersdk.IWeatherCallBack;
import com.weathersdk.ServerException;
import com.weathersdk.weather.dao.helper.DaoHelper;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;
import com.weathersdk.weather.utils.WeatherUtils;

import app.common.util.text.StringDecoder;
import app.weather.core.manager.query.QueryWeatherFetcher;
import app.weather.sdk.core.cache.CachedWeatherLoader;
import app.weather.sdk.core.location.LocationHelper;
import app.weather.sdk.core.remote.CityFetcher;
import app.weather.sdk.core.remote.WeatherFetcher;
import sdk.weather.internal.convert.WeatherBeanConverter;
import sdk.weather.internal.network.HttpRequestHelper;
import sdk.weather.internal.network.TokenStore;
import app.weather.core.storage.PrefsHelper;
import app.weather.core.util.thread.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class WeatherManager {

    public static WeatherManager instance;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean locationResolved = false;
    public LocationHelper locationProvider;

    static {
        StringDecoder.decode("");
        instance = null;
    }

    public static WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }


    public static Handler getHandler(WeatherManager manager) {
        return manager.handler;
    }

    public static boolean isLocationResolved(WeatherManager manager) {
        return manager.locationResolved;
    }

    public static boolean setLocationResolved(WeatherManager manager, boolean locationResolved) {
        manager.locationResolved = locationResolved;
        return locationResolved;
    }

    public static LocationHelper getLocationProvider(WeatherManager manager) {
        return manager.locationProvider;
    }

    public DaoHelper getDaoHelper(Context context) {
        return DaoHelper.getInstance(context);
    }

    public void logMessage(String token) {
        TokenStore.setToken(token);
    }

    public void fetchOrLocate(Context context, final CityInfo cityInfo, final IWeatherCallBack.IWeatherInfo iWeatherInfo, final BasicModel basicModel, boolean locate) {
        if (locate) {
            locationResolved = false;
            locateCity(context, new IWeatherCallBack.ILocationInfo() {
                public void onComplete(CityInfo cityInfo) {
                    if (cityInfo.getCityId() == 0L) {
                        dispatchFetch(WeatherManager.this, context, iWeatherInfo, cityInfo, basicModel);
                        return;
                    }
                    if (WeatherUtils.reuseLastCity(context, cityInfo.getLon(), cityInfo.getLat())) {
                        cityInfo.setLat(0.0d);
                        cityInfo.setLon(0.0d);
                    } else {
                        cityInfo.setCityId(0L);
                    }
                    dispatchFetch(WeatherManager.this, context, iWeatherInfo, cityInfo, basicModel);
                }
            }, cityInfo);
            scheduleTimeout(context, cityInfo, iWeatherInfo, basicModel);
            return;
        }
        fetchWeather(context, iWeatherInfo, cityInfo, basicModel);
    }

    public void fetchDirectOrLocate(Context context, final CityInfo cityInfo, final IWeatherCallBack.IWeatherInfo iWeatherInfo, final BasicModel basicModel, boolean locate) {
        if (locate) {
            locationResolved = false;
            locateCity(context, new IWeatherCallBack.ILocationInfo() {
                public void onComplete(CityInfo cityInfo) {
                    if (cityInfo.getCityId() == 0L) {
                        dispatchDirectFetch(WeatherManager.this, context, iWeatherInfo, cityInfo, basicModel);
                        return;
                    }
                    if (WeatherUtils.reuseLastCity(context, cityInfo.getLon(), cityInfo.getLat())) {
                        cityInfo.setLat(0.0d);
                        cityInfo.setLon(0.0d);
                    } else {
                        cityInfo.setCityId(0L);
                    }
                    dispatchDirectFetch(WeatherManager.this, context, iWeatherInfo, cityInfo, basicModel);
                }
            }, cityInfo);
            scheduleTimeout(context, cityInfo, iWeatherInfo, basicModel);
            return;
        }
        fetchWeatherDirect(context, iWeatherInfo, cityInfo, basicModel);
    }

    public static void dispatchFetch(WeatherManager manager, Context context, IWeatherCallBack.IWeatherInfo iWeatherInfo, CityInfo cityInfo, BasicModel basicModel) {
        manager.fetchWeather(context, iWeatherInfo, cityInfo, basicModel);
    }

    public static void dispatchFetchByIp(WeatherManager manager, Context context, IWeatherCallBack.IWeatherInfo iWeatherInfo, CityInfo cityInfo, BasicModel basicModel) {
        manager.fetchWeatherByIp(context, iWeatherInfo, cityInfo, basicModel);
    }

    public static void dispatchDirectFetch(WeatherManager manager, Context context, IWeatherCallBack.IWeatherInfo iWeatherInfo, CityInfo cityInfo, BasicModel basicModel) {
        manager.fetchWeatherDirect(context, iWeatherInfo, cityInfo, basicModel);
    }

    // Falls back to the IP-based lookup if no location arrives within five seconds.
    public void scheduleTimeout(final Context context, final CityInfo cityInfo, final IWeatherCallBack.IWeatherInfo iWeatherInfo, final BasicModel basicModel) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                if (WeatherManager.this.locationResolved) {
                    return;
                }
                WeatherManager.this.locationResolved = true;
                dispatchFetchByIp(WeatherManager.this, context, iWeatherInfo, cityInfo, basicModel);
            }
        }, 5000);
    }

    public void stopLocating(Context context) {
        LocationHelper provider = this.locationProvider;
        if (provider != null) {
            provider.stopLocating();
        }
        HttpRequestHelper.cancelAll();
    }

    public void initDatabase(Context context) {
        getDaoHelper(context).initDao();
    }

    public void fetchCityInfo(Context context, final IWeatherCallBack.ICityInfo iCityInfo, String cityName, BasicModel basicModel) {
        new CityFetcher(context).requestCities(new CityResultCallback() {
            public void onSuccess(final CityResultBean cityResultBean) {
                WeatherManager.this.handler.post(new Runnable() {
                    public void run() {
                        iCityInfo.onSuccess(cityResultBean);
                    }
                });
            }

            public void onFailure(final ServerException serverException) {
                WeatherManager.this.handler.post(new Runnable() {
                    public void run() {
                        iCityInfo.onFailure(serverException);
                    }
                });
            }
        }, cityName, basicModel);
    }

    public void saveWeatherResult(Context context, final WeatherResultBean weatherResultBean, final CityInfo cityInfo) {
        final DaoHelper daoHelper = getDaoHelper(context);
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                daoHelper.curdResult(weatherResultBean, cityInfo);
            }
        });
    }

    public void deleteCachedWeather(final Context context, final DbWeatherResultBean dbWeatherResultBean) {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                WeatherManager.this.getDaoHelper(context).delete(dbWeatherResultBean);
            }
        });
    }

    public void deleteCachedWeatherForCity(final Context context, final CityInfo cityInfo) {
        final DaoHelper daoHelper = getDaoHelper(context);
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                DbWeatherResultBean bean = daoHelper.returnQueryDataByCity(cityInfo);
                if (bean != null) {
                    WeatherManager.this.deleteCachedWeather(context, bean);
                }
            }
        });
    }

    public void loadCachedWeather(final Context context, final IWeatherCallBack.IWeatherCacheInfo iWeatherCacheInfo, final CityInfo cityInfo) {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                final DbWeatherResultBean bean = WeatherManager.this.getDaoHelper(context).returnQueryDataByCity(cityInfo);
                if (bean != null) {
                    WeatherManager.getHandler(WeatherManager.this).post(new Runnable() {
                        public void run() {
                            iWeatherCacheInfo.onComplete(WeatherBeanConverter.toWeatherResult(bean));
                        }
                    });
                } else {
                    WeatherManager.getHandler(WeatherManager.this).post(new Runnable() {
                        public void run() {
                            iWeatherCacheInfo.onComplete(null);
                        }
                    });
                }
            }
        });
    }

    public void loadAllCachedWeather(final Context context, final IWeatherCallBack.IWeatherCacheInfos iWeatherCacheInfos) {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                List<DbWeatherResultBean> returnQueryData = WeatherManager.this.getDaoHelper(context).returnQueryData();
                if (returnQueryData == null || returnQueryData.size() == 0) {
                    WeatherManager.getHandler(WeatherManager.this).post(new Runnable() {
                        public void run() {
                            iWeatherCacheInfos.onComplete(null);
                        }
                    });
                    return;
                }
                final ArrayList arrayList = new ArrayList();
                for (DbWeatherResultBean bean : returnQueryData) {
                    arrayList.add(WeatherBeanConverter.toWeatherResult(bean));
                }
                WeatherManager.getHandler(WeatherManager.this).post(new Runnable() {
                    public void run() {
                        iWeatherCacheInfos.onComplete(arrayList);
                    }
                });
            }
        });
    }

    public void fetchByQuery(Context context, IWeatherCallBack.IWeatherInfo iWeatherInfo, String query) {
        new QueryWeatherFetcher(context).fetch(iWeatherInfo, query);
    }

    public void loadWeatherFallback(Context context, final IWeatherCallBack.IWeatherInfo iWeatherInfo, CityInfo cityInfo) {
        final IWeatherCallBack.IWeatherInfo iWeatherInfo2 = iWeatherInfo;
        new CachedWeatherLoader(context).loadWeather(new WeatherResultCallback() {
            public void onSuccess(final WeatherResultBean weatherResultBean) {
                WeatherManager.this.handler.post(new Runnable() {
                    public void run() {
                        iWeatherInfo2.onSuccess(weatherResultBean);
                    }
                });
            }

            public void onFailure(final ServerException serverException) {
                WeatherManager.this.handler.post(new Runnable() {
                    public void run() {
                        iWeatherInfo2.onFailure(serverException);
                    }
                });
            }
        }, cityInfo, null);
    }

    public final void fetchWeather(final Context context, final IWeatherCallBack.IWeatherInfo iWeatherInfo, final CityInfo cityInfo, final BasicModel basicModel) {
        new WeatherFetcher(context).loadWeather(new WeatherResultCallback() {
            public void onSuccess(WeatherResultBean weatherResultBean) {
                if (weatherResultBean == null) {
                    loadWeatherFallback(context, iWeatherInfo, cityInfo);
                } else {
                    WeatherManager.this.handler.post(new Runnable() {
                        public void run() {
                            iWeatherInfo.onSuccess(weatherResultBean);
                        }
                    });
                }
            }

            public void onFailure(ServerException serverException) {
                loadWeatherFallback(context, iWeatherInfo, cityInfo);
            }
        }, cityInfo, basicModel);
    }

    public final void fetchWeatherByIp(Context context, IWeatherCallBack.IWeatherInfo iWeatherInfo, CityInfo cityInfo, BasicModel basicModel) {
        if (cityInfo != null) {
            if (WeatherUtils.reuseLastCityByIP(context)) {
                cityInfo.setLat(0.0d);
                cityInfo.setLon(0.0d);
            } else {
                cityInfo.setCityId(0L);
            }
        }
        fetchWeather(context, iWeatherInfo, cityInfo, basicModel);
    }

    public final void fetchWeatherDirect(Context context, final IWeatherCallBack.IWeatherInfo iWeatherInfo, CityInfo cityInfo, BasicModel basicModel) {
        final IWeatherCallBack.IWeatherInfo iWeatherInfo2 = iWeatherInfo;
        new WeatherFetcher(context).loadWeather(new WeatherResultCallback() {
            public void onSuccess(final WeatherResultBean weatherResultBean) {
                WeatherManager.this.handler.post(new Runnable() {
                    public void run() {
                        iWeatherInfo2.onSuccess(weatherResultBean);
                    }
                });
            }

            public void onFailure(final ServerException serverException) {
                WeatherManager.this.handler.post(new Runnable() {
                    public void run() {
                        iWeatherInfo2.onFailure(serverException);
                    }
                });
            }
        }, cityInfo, basicModel);
    }

    public void locateCity(final Context context, final IWeatherCallBack.ILocationInfo iLocationInfo, final CityInfo cityInfo) {
        LocationHelper provider = new LocationHelper();
        this.locationProvider = provider;
        provider.setCallback(new LocationHelper.LocationCallback() {
            public void onLocation(Location location) {
                if (location != null) {
                    WeatherManager.this.handler.removeCallbacksAndMessages(null);
                    if (WeatherManager.this.locationResolved) {
                        if (WeatherManager.this.locationProvider != null) {
                            WeatherManager.this.locationProvider.stopLocating();
                            return;
                        }
                        return;
                    }
                    WeatherManager.this.locationResolved = true;
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    if (cityInfo == null) {
                        CityInfo newInfo = new CityInfo();
                        newInfo.setLon(longitude);
                        newInfo.setLat(latitude);
                        newInfo.setLocation(location);
                        iLocationInfo.onComplete(newInfo);
                    } else {
                        cityInfo.setLon(longitude);
                        cityInfo.setLat(latitude);
                        cityInfo.setLocation(location);
                        iLocationInfo.onComplete(cityInfo);
                    }
                    PrefsHelper.putString(context, StringDecoder.decode(""), "" + longitude);
                    PrefsHelper.putString(context, StringDecoder.decode(""), "" + latitude);
                    return;
                }
                WeatherManager.this.handler.removeCallbacksAndMessages(null);
                if (WeatherManager.this.locationResolved) {
                    return;
                }
                WeatherManager.this.locationResolved = true;
                PrefsHelper.putString(context, StringDecoder.decode(""), StringDecoder.decode(""));
                PrefsHelper.putString(context, StringDecoder.decode(""), StringDecoder.decode(""));
                CityInfo cityInfo2 = cityInfo;
                if (cityInfo2 == null) {
                    CityInfo cityInfo3 = new CityInfo();
                    iLocationInfo.onComplete(cityInfo3);
                    return;
                }
                iLocationInfo.onComplete(cityInfo2);
            }
        });
        this.locationProvider.startLocating(context);
    }
}
