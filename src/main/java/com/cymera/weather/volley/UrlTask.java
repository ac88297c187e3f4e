/*
 * Sends the app's HTTP calls through the shared Volley queue. Each public api method picks its
 * address from UrlConfig, sometimes using an id, name or coordinates it is given. It then hands
 * the caller's Request.Method constant, an optional parameter map and the CallBack to send. send
 * wraps them in this package's StringRequest and adds it to RequestManager's queue, so
 * RequestManager.init must have run first. A reply reaches callBackSucess as the raw body, and a
 * failure reaches callBackError as a single line of text. The class keeps no state, so one
 * instance can serve any number of calls.
 */
package com.cymera.weather.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求: 每个方法发送一个请求(第一个参数是 Request.Method), 结果交给 CallBack
 */
public class UrlTask {

    public UrlTask() {
    }

    /**
     * Each request ends in at most one of these two calls; a cancelled Volley request reaches
     * neither.
     */
    public interface CallBack {
        void callBackSucess(String str);

        void callBackError(String str);
    }

    /**
     * params may be null. By default Volley calls both listeners on the main thread, so the
     * CallBack runs there too.
     */
    private void send(int method, String url, Map<String, String> params, final CallBack callBack) {
        RequestManager.getRequestQueue().add(new StringRequest(method, url, null, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callBack.callBackSucess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The text is chosen in this order: the error's message, else the HTTP status such
                // as "HTTP 404", else the error class name such as "TimeoutError". As a result
                // callBackError never receives null.
                String text = error.getMessage();
                if (text == null && error.networkResponse != null) {
                    text = "HTTP " + error.networkResponse.statusCode;
                }
                callBack.callBackError(text != null ? text : error.getClass().getSimpleName());
            }
        }));
    }

    /**
     * Overload for calls whose data, if any, travels in the URL; it passes a null map.
     */
    private void send(int method, String url, CallBack callBack) {
        send(method, url, null, callBack);
    }

    // 用户
    public void apimsgVerify(int method, Map<String, String> map, CallBack callBack) {
        // The method argument is passed through unchecked, so for every api call here the caller
        // decides whether it is GET or POST.
        send(method, UrlConfig.msgVerify(), map, callBack);
    }

    public void apiUserRegister(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.sign(), map, callBack);
    }

    public void apiLogin(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.login(), map, callBack);
    }

    public void apiuserId(int method, CallBack callBack) {
        send(method, UrlConfig.userUserId(), callBack);
    }

    public void apiAddUserData(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.userUpdate(), map, callBack);
    }

    public void apiUpHeadImg(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.upHeadImg(), map, callBack);
    }

    public void apiInfoHeadImg(int method, String userId, CallBack callBack) {
        // userId is given to UrlConfig to build the address, and no body map is sent.
        send(method, UrlConfig.infoHeadImg(userId), callBack);
    }

    public void apiImg(int method, String id, String data, CallBack callBack) {
        // Unlike the other calls, this one builds its own map, with data under the single key img,
        // the same name as HeadImg's field.
        Map<String, String> map = new HashMap<>();
        map.put("img", data);
        send(method, UrlConfig.imgUserIdPost(id), map, callBack);
    }

    public void apiEditPassWord(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.editPassWord(), map, callBack);
    }

    public void apiUserchangePwd(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.changePwd(), map, callBack);
    }

    public void apiFeedBack(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.userFeed(), map, callBack);
    }

    public void apiRank(int method, CallBack callBack) {
        send(method, UrlConfig.rank(), callBack);
    }

    public void apiSetting(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.userSetting(), map, callBack);
    }

    public void apiBouns(int method, String userId, CallBack callBack) {
        send(method, UrlConfig.bouns(userId), callBack);
    }

    // 设备与数据
    public void apiUserDevice(int method, CallBack callBack) {
        send(method, UrlConfig.DeviceUserId(), callBack);
    }

    public void apiAddDevice(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.Device(), map, callBack);
    }

    public void apiDeleteDevice(int method, String devMac, CallBack callBack) {
        // devMac only shapes the address built by UrlConfig; nothing is sent in a body.
        send(method, UrlConfig.DeleteDevice(devMac), callBack);
    }

    public void apideviceSportDataUpload(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.devicesDataUpload(), map, callBack);
    }

    public void apiUserDataUpLoad(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.userDataUpload(), map, callBack);
    }

    public void apiUserCorrectUpLoad(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.userCorrectUpload(), map, callBack);
    }

    public void apidevicePersonRealtime(int method, CallBack callBack) {
        send(method, UrlConfig.devicePersonRealtime(), callBack);
    }

    public void apideviceDataHistory(int method, String userId, CallBack callBack) {
        send(method, UrlConfig.deviceHistory(userId), callBack);
    }

    // 好友
    public void apiFriendId(int method, CallBack callBack) {
        send(method, UrlConfig.friendUserId(), callBack);
    }

    public void apiDeleteFriend(int method, String friendId, CallBack callBack) {
        send(method, UrlConfig.friendDelete(friendId), callBack);
    }

    public void apiFriendUserName(int method, String username, CallBack callBack) {
        send(method, UrlConfig.friendUserName(username), callBack);
    }

    public void apiQueryFriendUserName(int method, String username, CallBack callBack) {
        send(method, UrlConfig.queryFriendUserName(username), callBack);
    }

    public void apiQueryFriendUserId(int method, Map<String, String> map, CallBack callBack) {
        // This lookup by user id sends its values in the map, while the two lookups by name above
        // put the name into the address.
        send(method, UrlConfig.queryFriendId(), map, callBack);
    }

    public void apiQueryFriendUserIdList(int method, CallBack callBack) {
        send(method, UrlConfig.queryFriend(), callBack);
    }

    public void apiApplyOk(int method, Map<String, String> map, CallBack callBack) {
        send(method, UrlConfig.approvedFriend(), map, callBack);
    }

    public void apifriendPersonRealtime(int method, String userId, CallBack callBack) {
        send(method, UrlConfig.friendPersonRealtime(userId), callBack);
    }

    // 地图与天气
    public void apiMapStatic(int method, CallBack callBack) {
        send(method, UrlConfig.mapStatic(), callBack);
    }

    public void apiMapUser(int method, CallBack callBack) {
        send(method, UrlConfig.mapUser(), callBack);
    }

    public void apiMapView(int method, CallBack callBack) {
        send(method, UrlConfig.mapView(), callBack);
    }

    public void apiHasAlarm(int method, CallBack callBack) {
        send(method, UrlConfig.hasAlarm(), callBack);
    }

    public void apiWeatherAlarm(int method, String area, CallBack callBack) {
        // area is placed into the alarm address through UrlConfig.
        send(method, UrlConfig.weatherAlarm(area), callBack);
    }

    public void apiWeatherAlarmIcon(int method, String name, CallBack callBack) {
        // Even for an image name the reply arrives as text, because the listener type is
        // Response.Listener<String>.
        send(method, UrlConfig.alarmImg(name), callBack);
    }

    public void apisun(int method, CallBack callBack) {
        send(method, UrlConfig.sumTime(), callBack);
    }

    public void apiWeatherQPF(int method, CallBack callBack) {
        send(method, UrlConfig.weatherQPF(), callBack);
    }

    public void apiWeatherRain(int method, String lon, String lat, CallBack callBack) {
        // Callers pass longitude first and latitude second, the same order in which
        // UrlConfig.weatherRain receives them; apiWeatherJW follows the same order.
        send(method, UrlConfig.weatherRain(lon, lat), callBack);
    }

    public void apiWeatherForecast(int method, CallBack callBack) {
        send(method, UrlConfig.weatherForecast(), callBack);
    }

    public void apiWeatherJW(int method, String lon, String lat, CallBack callBack) {
        send(method, UrlConfig.weatherRealtimeJW(lon, lat), callBack);
    }
}
