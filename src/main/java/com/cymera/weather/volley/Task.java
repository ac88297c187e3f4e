/*
 * Static request helpers, one per server call: each builds its inputs (a HashMap<String, String>
 * filled from a model, plain string arguments, or nothing), creates a new UrlTask and calls one of
 * its api methods with a Volley Request.Method constant and an anonymous UrlTask.CallBack. The
 * success handler parses the reply string with org.json, with Gson through Config.gson, or with
 * both, and mostly just logs through Mlog; every error handler only logs the string it receives.
 * The class has no fields, and the only state any method writes is the token that apiLoginRequest
 * stores through Config.sp.setToken. No method returns anything, so parsed models stay local to
 * their callbacks and callers learn nothing of the outcome.
 */
package com.cymera.weather.volley;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.requestmodel.AddDeviceModel;
import com.cymera.weather.volley.requestmodel.ApiSunModel;
import com.cymera.weather.volley.requestmodel.ApplyConfirmModel;
import com.cymera.weather.volley.requestmodel.ApplyFriendListModel;
import com.cymera.weather.volley.requestmodel.ApplyFriendModel;
import com.cymera.weather.volley.requestmodel.CorrectUploadModel;
import com.cymera.weather.volley.requestmodel.DeviceDataHistoryModel;
import com.cymera.weather.volley.requestmodel.DeviceDataUploadModel;
import com.cymera.weather.volley.requestmodel.DevicePersonRealTimeModel;
import com.cymera.weather.volley.requestmodel.FeedBackModel;
import com.cymera.weather.volley.requestmodel.FriendListModel;
import com.cymera.weather.volley.requestmodel.GetUserModel;
import com.cymera.weather.volley.requestmodel.MapViewModel;
import com.cymera.weather.volley.requestmodel.SearchFriendModel;
import com.cymera.weather.volley.requestmodel.SettingModel;
import com.cymera.weather.volley.requestmodel.UserDataUpLoadModel;
import com.cymera.weather.volley.requestmodel.UserDeviceModel;
import com.cymera.weather.volley.requestmodel.UserModel;
import com.cymera.weather.volley.requestmodel.VerifyModel;
import com.cymera.weather.volley.requestmodel.WeatherAlarmModel;
import com.cymera.weather.volley.requestmodel.WeatherForcastModel;
import com.cymera.weather.volley.requestmodel.WeatherQPFModel;
import com.cymera.weather.volley.requestmodel.WeatherRealTimeJWModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 去完成这个业务请求任务
 * 具体去请求哪个网络, 需要哪些参数
 */
public class Task {

    /**
     * Asks for alarm areas with a GET and no parameters; the reply must have a "status" of
     * "success" before "areas" is read.
     */
    public static void apiHasAlarmRequest() {
        // A fresh UrlTask is built on each call and given the Volley method constant and an
        // anonymous CallBack; which callback method runs, and on which thread, is decided inside
        // UrlTask.
        new UrlTask().apiHasAlarm(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                // A body that is not JSON, or that lacks "status" or "areas", raises
                // JSONException, which is caught and printed. The cast needs "status" to be a JSON
                // string; any other type throws ClassCastException, which this catch does not
                // cover.
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("status");
                    // The literal-first equals means any status other than exactly "success",
                    // including one with different case such as "Success", skips reading "areas".
                    if("success".equals(mesg)){
                        String data = (String) jsonObject.get("areas");
                        "[]".equals(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try block whatever happened inside it, so "请求成功" shows that
                // the success callback ran, not that the body parsed; the same holds for every
                // handler below that logs after a try.
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                // The error path only logs the string that UrlTask passes in, with no retry and
                // nothing reported to the caller; every callBackError in this class works this
                // way.
                Mlog.e("请求失败:" + str);
            }
        });
    }

    /**
     * Sends only the username by POST: for name "user1" the map holds the single entry
     * {"username": "user1"}.
     */
    public static void apiEditPassWordRequest(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", name);

        new UrlTask().apiEditPassWord(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The reply's "mesg" must be present and a string; a missing key is caught as
                    // JSONException and printed, and "请求成功" is still written afterward.
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    /**
     * Unlike the map-based uploads, token and mBytes go to UrlTask as separate arguments, so
     * apiImg alone decides how they are placed in the request.
     */
    public static void apiImgRequest(String token, String mBytes) {

        new UrlTask().apiImg(Request.Method.POST, token, mBytes, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The check key here is "errMsg", not "status" or "mesg"; only a value of
                    // exactly "success" leads to reading "retData".
                    String mesg = (String) jsonObject.get("errMsg");
                    if("success".equals(mesg)){
                        // getString is used instead of a cast, so when "retData" is a nested
                        // object its JSON text is handed on, and Gson then maps that text onto
                        // ApiSunModel.
                        String data = jsonObject.getString("retData");
                        // The parsed model is a local of this callback and is dropped when the
                        // callback returns. A Gson parse failure throws an unchecked exception
                        // that the JSONException catch does not handle.
                        ApiSunModel apiSunModel = Config.gson.fromJson(data, ApiSunModel.class);

                    }
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    /**
     * Uses the same errMsg/retData handling and ApiSunModel target as apiImgRequest, but as a GET
     * with no token or body argument.
     */
    public static void apiSunRequest() {
        new UrlTask().apisun(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("errMsg");
                    if("success".equals(mesg)){
                        String data = jsonObject.getString("retData");
                        ApiSunModel apiSunModel = Config.gson.fromJson(data, ApiSunModel.class);

                    }
                    Mlog.e(mesg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    /**
     * Two keys are sent by POST: "post_time" and "advice", both taken straight from the model's
     * getters.
     */
    public static void apiFeedBackRequest(FeedBackModel model) {
        HashMap<String, String> map = new HashMap<>();
        map.put("post_time", model.getPost_time());
        map.put("advice", model.getAdvice());


        new UrlTask().apiFeedBack(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    /**
     * Sends three _H/_L string pairs, for tempe, humi and pressure, all read from SettingModel.
     */
    public static void apiUserDataUpdateUpLoadRequest(SettingModel model) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tempe_H",model.getTempe_H());
        map.put("tempe_L",model.getTempe_L());
        map.put("humi_H",model.getHumi_H());
        map.put("humi_L",model.getHumi_L());
        map.put("pressure_H",model.getPressure_H());
        map.put("pressure_L",model.getPressure_L());


        // The first argument is PUT here, while the uploads in this class pass POST.
        new UrlTask().apiSetting(Request.Method.PUT, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Reads and logs "mesg" as the other uploads do; a reply without it ends in
                    // the catch and is then followed by the success log.
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    public static void apiBounsRequest(String token) {
        // The token goes to apiBouns as its own argument with a GET, not inside a map.
        new UrlTask().apiBouns(Request.Method.GET, token, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString accepts a non-string "data" value and logs its text form, unlike
                    // the String casts used for "mesg" elsewhere.
                    String mesg = jsonObject.getString("data");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiRankRequest() {
        // There is no parsing here: the raw reply is only logged, so this handler cannot raise a
        // JSON error.
        new UrlTask().apiRank(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    //上传用户数据
    public static void apiUserDataUpLoadRequest(UserDataUpLoadModel model) {
        // Ten keys go into the map: tempe, humi, pressure, uvIndex, user_id, longitude, latitude,
        // datatime, weather and content. HashMap accepts null values, so a getter that returns
        // null leaves its key mapped to null rather than absent.
        HashMap<String, String> map = new HashMap<>();
        map.put("tempe", model.getTempe());
        map.put("humi", model.getHumi());
        map.put("pressure", model.getPressure());
        map.put("uvIndex", model.getUvIndex());
        map.put("user_id", model.getUser_id());

        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());

        map.put("datatime", model.getDatatime());

        map.put("weather", model.getWeather());

        map.put("content", model.getContent());


        // Sent by POST through apiUserDataUpLoad. apiUserCorrectUpLoadRequest calls the same
        // UrlTask method, so only the key set tells the two uploads apart.
        new UrlTask().apiUserDataUpLoad(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    //上传用户修正数据

    public static void apiUserCorrectUpLoadRequest(CorrectUploadModel model) {
        // The correction upload sends six keys (tempe, longitude, latitude, datatime, weather and
        // content) and leaves out the humi, pressure, uvIndex and user_id keys that the full
        // upload carries.
        HashMap<String, String> map = new HashMap<>();

        map.put("tempe", model.getTempe());


        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());

        map.put("datatime", model.getDatatime());

        map.put("weather", model.getWeather());

        map.put("content", model.getContent());

        // Uses the same UrlTask method and POST as apiUserDataUpLoadRequest, so a change to that
        // upload's endpoint also changes this one.
        new UrlTask().apiUserDataUpLoad(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    public static void apiMapViewRequest() {
        // Asks for map data with a GET and no parameters; Gson maps the whole reply in one step,
        // with no org.json pass.
        new UrlTask().apiMapView(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);

                // No try block surrounds this call, so a malformed body makes Gson throw an
                // unchecked exception out of the callback before either log line below runs;
                // str.toString() returns the same String.
                MapViewModel mapViewModel = Config.gson.fromJson(str.toString(),
                        MapViewModel.class);
                // getData() must return non-null here, or the call throws NullPointerException
                // before "请求成功" is logged.
                Mlog.e(mapViewModel.getData().toString());

                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    public static void apiUserDeviceRequest() {
        // Maps the whole reply onto UserDeviceModel and writes nothing to Mlog on success, so only
        // the error path leaves a log line.
        new UrlTask().apiUserDevice(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                UserDeviceModel model = Config.gson.fromJson(str.toString(), UserDeviceModel.class);

            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);

            }
        });

    }

    public static void apiAddDeviceRequest(AddDeviceModel model) {
        // Only the device MAC is sent, under "dev_mac", by POST.
        HashMap<String, String> map = new HashMap<>();
        map.put("dev_mac", model.getDev_mac());


        new UrlTask().apiAddDevice(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiApplyRequest(ApplyConfirmModel model) {
        // Sends "friend_id" and "approved" by POST and expects the reply's "result" to be a JSON
        // array of entries.
        HashMap<String, String> map = new HashMap<>();
        map.put("friend_id", model.getFriend_id());
        map.put("approved", model.getApproved());


        new UrlTask().apiApplyOk(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // A missing "result" is caught as JSONException, while an object or string in
                    // its place throws ClassCastException from this cast instead.
                    JSONArray result = (JSONArray) jsonObject.get("result");

                    // The array is turned back into text for Gson. The anonymous TypeToken
                    // subclass carries the full List<ApplyFriendListModel> type past erasure, so
                    // each element becomes an ApplyFriendListModel and the loop can call
                    // getFriend_id on it.
                    List<ApplyFriendListModel> mList = Config.gson.fromJson(result.toString(),
                            new TypeToken<List<ApplyFriendListModel>>() {
                            }.getType());
                    // Every element is logged, so an empty "result" array logs nothing.
                    for (ApplyFriendListModel item : mList) {
                        Mlog.e(item.getFriend_id());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiQueryFriendUserIdListRequest() {
        // A GET with no parameters; the reply is read exactly as in apiApplyRequest, from the
        // "result" array into an ApplyFriendListModel list, with each friend_id logged.
        new UrlTask().apiQueryFriendUserIdList(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray result = (JSONArray) jsonObject.get("result");

                    List<ApplyFriendListModel> mList = Config.gson.fromJson(result.toString(),
                            new TypeToken<List<ApplyFriendListModel>>() {
                            }.getType());
                    for (ApplyFriendListModel item : mList) {
                        Mlog.e(item.getFriend_id());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiQueryFriendClearRequest(String id, String friend_ids) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // friend_ids is wrapped in square brackets: id "12" with friend_ids "3,7" gives {"id":
        // "12", "friend_ids": "[3,7]"}. An empty string gives "[]", and a null friend_ids gives
        // the text "[null]", because string concatenation writes null as "null"; the middle ""
        // adds nothing.
        map.put("friend_ids", "[" + friend_ids + "" + "]");

        // This shares apiQueryFriendUserId with apiQueryFriendUserIdRequest. The first argument (PUT
        // here, POST there) and the keys set the two calls apart.
        new UrlTask().apiQueryFriendUserId(Request.Method.PUT, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Only "mesg" is read from the reply, and it is logged.
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiQueryFriendUserIdRequest(ApplyFriendModel model) {
        // Sends "friend_id" and "text" by POST through the same UrlTask method that
        // apiQueryFriendClearRequest calls with PUT.
        HashMap<String, String> map = new HashMap<>();
        map.put("friend_id", model.getFriend_id());
        map.put("text", model.getText());

        new UrlTask().apiQueryFriendUserId(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiQueryFriendUserNameRequest(String username) {
        // The username goes to apiQueryFriendUserName as a plain argument with a GET. The reply is
        // mapped whole onto SearchFriendModel with no try block, so a Gson error leaves the
        // callback with no log of it.
        new UrlTask().apiQueryFriendUserName(Request.Method.GET, username, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                SearchFriendModel mSearchFriendModel = Config.gson.fromJson(str.toString(),
                        SearchFriendModel.class);

                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiFriendUserNameRequest(String username) {
        // Same shape as apiQueryFriendUserNameRequest, including the SearchFriendModel target, but
        // it goes through apiFriendUserName.
        new UrlTask().apiFriendUserName(Request.Method.GET, username, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                SearchFriendModel mSearchFriendModel = Config.gson.fromJson(str.toString(),
                        SearchFriendModel.class);

                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiFriendIdRequest() {
        // Reads a nested reply in which the object "data" holds the array "friends"; each entry
        // becomes a FriendListModel, and its id is logged.
        new UrlTask().apiFriendId(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getJSONObject and getJSONArray throw JSONException when a key is missing or
                    // holds another type, so every shape mismatch here lands in the catch below,
                    // unlike with the casts used elsewhere.
                    JSONObject data=jsonObject.getJSONObject("data");
                    JSONArray friends=data.getJSONArray("friends");
                    // As with the other list replies, the TypeToken keeps FriendListModel as the
                    // element type, which is what lets the loop call getId.
                    List<FriendListModel> mList = Config.gson.fromJson(friends.toString(),new TypeToken<List<FriendListModel>>() {
                    }.getType());
                    for (FriendListModel item : mList) {
                        Mlog.e(item.getId());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");

            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apideviceSportDataUploadRequest(DeviceDataUploadModel model){
        // Ten keys again, but named temperature and humidity rather than the tempe and humi of the
        // user upload; device_mac and distance are added, and weather and content are absent.
        HashMap<String, String> map = new HashMap<>();
        map.put("temperature",model.getTemperature());
        map.put("humidity",model.getHumidity());
        map.put("pressure",model.getPressure());
        map.put("uvIndex",model.getUvIndex());
        map.put("user_id",model.getUser_id());
        map.put("device_mac",model.getDevice_mac());
        map.put("longitude",model.getLongitude());
        map.put("latitude",model.getLatitude());
        map.put("datatime",model.getDatatime());
        map.put("distance",model.getDistance());


        // Sent by POST through apideviceSportDataUpload; the reply is handled as in the other
        // uploads, with "mesg" read and logged.
        new UrlTask().apideviceSportDataUpload(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apideviceDataHistoryRequest(String user_id) {
        // user_id goes to UrlTask as a plain argument with the GET. The reply's "data" array
        // becomes a list of DeviceDataHistoryModel, and each entry's time is logged in array
        // order.
        new UrlTask().apideviceDataHistory(Request.Method.GET, user_id, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray mesg = (JSONArray) jsonObject.get("data");

                    List<DeviceDataHistoryModel> mList = Config.gson.fromJson(mesg.toString(),
                            new TypeToken<List<DeviceDataHistoryModel>>() {
                            }.getType());
                    for (DeviceDataHistoryModel item : mList) {
                        Mlog.e(item.getTime());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apidevicePersonRealtimeRequest() {
        // A GET with no parameters; "data" here is a single object read with getJSONObject, so an
        // array in its place is caught as JSONException.
        new UrlTask().apidevicePersonRealtime(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject mesg = jsonObject.getJSONObject("data");

                    // The object's JSON text is mapped onto DevicePersonRealTimeModel, and only
                    // its datatime is logged.
                    DevicePersonRealTimeModel mDevicePersonRealTimeModel = Config.gson.fromJson(mesg.toString(),
                            DevicePersonRealTimeModel.class);
                    Mlog.e(mDevicePersonRealTimeModel.getDatatime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    //预警  预警按钮

    public static void apiWeatherAlarmIconRequest(String area) {
        // area is passed through with the GET, and the reply is logged without being parsed.
        new UrlTask().apiWeatherAlarmIcon(Request.Method.GET, area, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);

                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    //预警界面
    public static void apiWeatherAlarmRequest(String area) {
        // Takes the same area argument as the icon request, but parses the reply's "data" array
        // into WeatherAlarmModel entries and logs each content.
        new UrlTask().apiWeatherAlarm(Request.Method.GET, area, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray mesg = (JSONArray) jsonObject.get("data");

                    List<WeatherAlarmModel> mList = Config.gson.fromJson(mesg.toString(),
                            new TypeToken<List<WeatherAlarmModel>>() {
                            }.getType());
                    for (WeatherAlarmModel item : mList) {
                        Mlog.e(item.getContent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    //降水量

    public static void apiWeatherQPFRequest() {
        // Parses the "data" array into WeatherQPFModel entries but logs nothing per entry, so the
        // list ends with the callback.
        new UrlTask().apiWeatherQPF(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray mesg = (JSONArray) jsonObject.get("data");

                    List<WeatherQPFModel> mList = Config.gson.fromJson(mesg.toString(),
                            new TypeToken<List<WeatherQPFModel>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    //根据经纬度查询降雨

    public static void apiWeatherRainRequest(String lon, String lan) {
        // lon and lan are forwarded to apiWeatherRain in that order; "mesg" is read from the reply
        // but is neither logged nor kept.
        new UrlTask().apiWeatherRain(Request.Method.GET, lon, lan, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("mesg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    //天气预报

    public static void apiWeatherFrocastRequest() {
        // Handles the list the same way as apiWeatherQPFRequest, with WeatherForcastModel as the
        // element type.
        new UrlTask().apiWeatherForecast(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray mesg = (JSONArray) jsonObject.get("data");

                    List<WeatherForcastModel> mList = Config.gson.fromJson(mesg.toString(),
                            new TypeToken<List<WeatherForcastModel>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });


    }

    public static void apiRealTimeJWRequest(String lon, String lan) {
        // Takes the same lon, lan pair as the rain query, but sends the whole reply straight to
        // WeatherRealTimeJWModel through Gson, with no try block.
        new UrlTask().apiWeatherJW(Request.Method.GET, lon, lan, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);
                WeatherRealTimeJWModel model = Config.gson.fromJson(str,WeatherRealTimeJWModel.class);
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    public static void apiLoginUserRequest() {
        // A GET with no parameters; the reply is mapped onto GetUserModel.
        new UrlTask().apiuserId(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);


                // "请求成功" is written before the Gson call in this handler, so it appears even if
                // parsing then throws.
                Mlog.e("请求成功");
                GetUserModel model = Config.gson.fromJson(str,GetUserModel.class);


            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiLoginRequest(VerifyModel model) {
        // Posts "username" and "password" and, on success, stores the reply's "token" through
        // Config.sp.setToken; this is the only method here whose result outlives its callback.
        HashMap<String, String> map = new HashMap<>();

        map.put("username",model.getUsername());
        map.put("password",model.getPassword());

        new UrlTask().apiLogin(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                try {
                    // No "str" log comes before parsing in this handler, so the raw reply holding
                    // the token is not written to Mlog.
                    JSONObject jsonObject = new JSONObject(str);
                    String mesg = (String) jsonObject.get("token");
                    // If "token" is missing, the JSONException skips this line, so setToken is not
                    // called at all for that reply.
                    Config.sp.setToken(mesg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apiRegisterRequest(VerifyModel model) {
        // Registration posts three keys, "username", "password" and "verCode"; the reply is only
        // logged.
        HashMap<String, String> map = new HashMap<>();

        map.put("username",model.getUsername());
        map.put("password",model.getPassword());
        map.put("verCode",model.getVerCode());

        new UrlTask().apiUserRegister(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);

                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    public static void apimsgVerifyRequest(VerifyModel model) {
        // Only "username" is posted to apimsgVerify, and the reply is then mapped onto
        // VerifyModel, the same type used for the request input.
        HashMap<String, String> map = new HashMap<>();

        map.put("username",model.getUsername());

        new UrlTask().apimsgVerify(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);

                Mlog.e("请求成功");
                // As in apiLoginUserRequest, the success log comes before this Gson call, so it is
                // written even when parsing fails.
                VerifyModel shuju = Config.gson.fromJson(str,VerifyModel.class);
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    /**
     * This is the same six fields as apiUseEditrRequest, with the first argument POST. Keep the keys
     * of the two methods in sync.
     */
    public static void apiUserRegisterRequest(UserModel model) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email",model.getEmail());
        map.put("name",model.getName());
        map.put("sex",model.getSex());
        map.put("birthday",model.getBirthday());
        map.put("province",model.getProvince());
        map.put("district",model.getDistrict());

        new UrlTask().apiAddUserData(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);

                Mlog.e("请求成功");
                // This local shadows the method's model parameter, which an anonymous class
                // allows, so inside the callback model means the parsed reply. It is parsed after
                // "请求成功", so that log appears even if Gson throws.
                UserModel model = Config.gson.fromJson(str,UserModel.class);
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });

    }

    /**
     * This is the same keys and UrlTask call as apiUserRegisterRequest. Only the first argument
     * differs (PUT instead of POST).
     */
    public static void apiUseEditrRequest(UserModel model) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email",model.getEmail());
        map.put("name",model.getName());
        map.put("sex",model.getSex());
        map.put("birthday",model.getBirthday());
        map.put("province",model.getProvince());
        map.put("district",model.getDistrict());


        new UrlTask().apiAddUserData(Request.Method.PUT, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                //从服务器上获取到的字符串  转换这个字符串,
                Mlog.e("str" + str);

                Mlog.e("请求成功");
                // Same shadowing as in apiUserRegisterRequest: model here is the parsed reply, not
                // the UserModel that supplied the six keys above.
                UserModel model = Config.gson.fromJson(str,UserModel.class);
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }
}
