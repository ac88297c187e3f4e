/*
 * Builds endpoint URLs by appending a path, and for some endpoints query parameters, to one of two
 * base strings. Every method except sumTime reads baseUrl or devicesDataUpload at call time, so
 * reassigning either public field changes every URL built afterwards. Arguments are concatenated
 * as given, with no URL encoding, so a value containing & or = would split into extra query
 * parameters.
 */
package com.cymera.weather.volley;

public class UrlConfig {

    /**
     * Not final. It must end with a slash, because the paths are appended without one; it serves
     * rain, QPF, sport, map view, bonus and user upload/update paths.
     */
    public static String baseUrl = "http://www.weather-api.example:8083/v1/";
    /**
     * Base for most endpoints, not only data upload, and a different host from baseUrl; it too
     * must end with a slash.
     */
    public static String devicesDataUpload = "http://203.0.113.10:8083/v1/";


    /**
     * 用户登录注册:
     */
    public static String user() {
        // Returns the same URL as userUserId, while userUpdate appends the same path to baseUrl
        // instead.
        return devicesDataUpload + "user";
    }

    public static String msgVerify() {
        return devicesDataUpload + "msg/verify";
    }

    public static String sign() {
        return devicesDataUpload + "sign";
    }

    public static String login() {
        return devicesDataUpload + "login";
    }

    public static String userUserId() {
        return devicesDataUpload + "user";
    }

    /**
     * 天气相关：
     */
    public static String weatherRealtimeArea() {//行政区域实时天气
        return devicesDataUpload + "device/person/reatiome";
    }

    /**
     * Longitude comes first. For example, weatherRealtimeJW("121.47", "31.23") gives
     * devicesDataUpload + "weather/live?lon=121.47&lat=31.23".
     */
    public static String weatherRealtimeJW(String jd, String wd) {//经纬度实时天气 jd是经度，wd是纬度
        return devicesDataUpload + "weather/live" + "?lon=" + jd + "&lat=" + wd;
    }

    public static String weatherRealtimeJWAqi(String jd, String wd) {//经纬度实时天气 jd是经度，wd是纬度
        // Same query layout as weatherRealtimeJW, on the air-quality path.
        return devicesDataUpload + "weather/aq/live" + "?lon=" + jd + "&lat=" + wd;
    }

    public static String weatherForecast() {
        return devicesDataUpload + "weather/forecast";
    }

    public static String weatherRain(String lon, String lat) {//降水站点
        // Takes lon before lat like the other coordinate methods, but builds on baseUrl.
        return baseUrl + "weather/rain?lon=" + lon + "&lat=" + lat;
    }

    public static String weatherQPF() {//降水分布图
        return baseUrl + "weather/qpf";
    }

    public static String weatherAlarm(String location) {
        // location is inserted unencoded, so a value with & or = would change the query.
        return devicesDataUpload + "weather/alarm?area=" + location;
    }

    public static String alarmImg(String arg) {//预警图片
        return devicesDataUpload + "alarm/img?img_name=" + arg;
    }

    public static String SportDataUpload() {//运动数据上传接口
        return baseUrl + "sport/data/upload";
    }

    public static String devicePersonRealtime() {
        return devicesDataUpload + "device/person/realtime";
    }

    public static String friendPersonRealtime(String friend_user_id) {//获取好友实时数据
        return devicesDataUpload + "get/friend/weather?user_id=" + friend_user_id;
    }

    public static String deviceHistory(String userId) {
        return devicesDataUpload + "env/history?user_id=" + userId;
    }

    public static String deviceHistoryNew(String userId, String item) {
        // Uses baseUrl, unlike deviceHistory, and adds the item parameter after user_id.
        return baseUrl + "device/env/history?user_id=" + userId + "&item=" + item;
    }

    public static String devicesDataUpload() {
        return devicesDataUpload + "device/data/upload";
    }

    /**
     * 好友相关:
     */
    public static String friendDelete(String friend_id) {
        // friend_id is passed as a query parameter on the delete path.
        return devicesDataUpload + "delete/friend" + "?friend_id=" + friend_id;
    }

    public static String friendUserId() {
        return devicesDataUpload + "get/freinds";
    }

    public static String friendUserName(String user_id) {
        return devicesDataUpload + "search/friend" + "?username=" + user_id;
    }

    public static String queryFriendUserName(String username) {//按username查询
        return devicesDataUpload + "query/friend?username=" + username;
    }

    /**
     * Returns the same URL as queryFriendId.
     */
    public static String queryFriend() {
        return devicesDataUpload + "apply/freind";
    }

    public static String queryFriendId() {
        return devicesDataUpload + "apply/freind";
    }

    public static String approvedFriend() {
        return devicesDataUpload + "approved/freind";
    }


    /**
     * 设备相关:
     */
    public static String DeleteDevice(String dev_mac) {//删除设备
        // dev_mac is a query parameter on the same device path that Device and DeviceUserId
        // return.
        return devicesDataUpload + "device" + "?dev_mac=" + dev_mac;
    }

    public static String Device() {//添加设备
        return devicesDataUpload + "device";
    }

    public static String DeviceUserId() {
        return devicesDataUpload + "device";
    }

    /**
     * 本地站点，地图相关
     */
    public static String mapView() {
        return baseUrl + "map/view";
    }

    public static String mapStatic() {//静止设备站点
        return devicesDataUpload + "weather/station/static";
    }

    public static String mapUser() {//用户实时位置站点
        return devicesDataUpload + "weather/station/user";
    }

    public static String userDataUpload() {
        return baseUrl + "user/data/upload";
    }

    /**
     * 数据到云端
     */
    public static String userCorrectUpload() {//用户数据参与操作
        return devicesDataUpload + "user/correct/upload";
    }

    public static String userUpdate() {//修改用户信息
        return baseUrl + "user";
    }

    public static String imgUserIdPost(String user_id) {//上传图片
        // user_id becomes a path segment; for example imgUserIdPost("42") ends in img/42.
        return devicesDataUpload + "img/" + user_id;
    }

    /**
     * 个人中心
     */
    public static String bouns(String userId) {
        return baseUrl + "bouns?user_id=" + userId;
    }

    public static String rank() {
        return devicesDataUpload + "get/rank";
    }

    public static String userSetting() {
        return devicesDataUpload + "user/setting";
    }

    public static String userFeed() {//意见反馈
        return devicesDataUpload + "user/feed";
    }

    /**
     * Returns the same URL as changePwd.
     */
    public static String editPassWord() {//修改密码
        return devicesDataUpload + "chg/passwd";
    }

    public static String changePwd() {//忘记密码
        return devicesDataUpload + "chg/passwd";
    }

    public static String infoHeadImg(String user_id) {
        // user_id is appended as the last path segment.
        return devicesDataUpload + "user/avatar/" + user_id;
    }

    public static String upHeadImg() {//上传头像
        return devicesDataUpload + "user/avatar/upload";
    }

    public static String hasAlarm() {
        return devicesDataUpload + "weather/alarm";
    }

    public static String shortWeather() {
        return devicesDataUpload + "weather/threehour";
    }

    public static String sumTime() {
        // A fixed external address that ignores both base fields.
        return "http://apis.baidu.com/apistore/weatherservice/weather?citypinyin=shanghai";
    }
}
