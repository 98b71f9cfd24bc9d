package com.dorrelix.location.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.NetModule;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 逆地理编码：交给高德搜索SDK（GeocodeSearch）；设置了本机替身服务器时（BaseUrl.getAMapUrl()）
 * 改问替身服务器的 amap/regeo，结果同样回调 onRegeocodeSearched（1000 成功，1804 网络错误）。
 */
public final class Regeocoder {
    private static final int CODE_OK = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;

    /**
     * 搜索SDK 9.x 要求先更新隐私合规（用户登录时已同意隐私政策），否则构造即抛异常。
     * 替身模式不建SDK对象（它一建就连高德的服务器），返回 null。
     */
    public static GeocodeSearch newGeocodeSearch(Context context) throws AMapException {
        if (BaseUrl.getAMapUrl() != null) {
            return null;
        }
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        return new GeocodeSearch(context);
    }

    public static void getFromLocationAsyn(GeocodeSearch search, RegeocodeQuery query,
                                           GeocodeSearch.OnGeocodeSearchListener listener) {
        String url = BaseUrl.getAMapUrl();
        if (url == null) {
            if (search != null) {
                search.getFromLocationAsyn(query);
            }
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            RegeocodeResult result = null;
            int code = CODE_NETWORK_ERROR;
            Request request = new Request.Builder().url(url + "regeo?location=" + query.getPoint().getLongitude()
                    + "," + query.getPoint().getLatitude() + "&radius=" + (int) query.getRadius()).build();
            try (Response response = NetModule.createOkHttpClient().newCall(request).execute()) {
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (body.get("code").getAsInt() == 0) {
                    RegeocodeAddress address = new RegeocodeAddress();
                    address.setFormatAddress(body.get("formatted_address").getAsString());
                    result = new RegeocodeResult(query, address);
                    code = CODE_OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RegeocodeResult answer = result;
            int answerCode = code;
            main.post(() -> listener.onRegeocodeSearched(answer, answerCode));
        }).start();
    }
}
