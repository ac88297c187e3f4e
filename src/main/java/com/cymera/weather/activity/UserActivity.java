/*
 * Shows and edits the signed-in user's profile: name, username, sex, birthday, district and
 * avatar. Each onResume fetches the profile from the server into model and fills the text views
 * from whichever fields are non-null. The sex, date and area pickers update both the text view and
 * model, and then updateInfo sends a PUT with all known fields. The avatar change runs across
 * several calls: showPhoto starts the camera (request 1) or the gallery (request 2),
 * onActivityResult passes the image to the crop screen (request 3), and the cropped file is
 * base64-encoded and POSTed. path and imageUri carry the target file between these steps and are
 * saved across recreation.
 */
package com.cymera.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.model.HeadImg;
import com.cymera.weather.utils.FileUtils;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.utils.StringUtils;
import com.cymera.weather.volley.UrlConfig;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.GetUserModel;
import com.cymera.weather.volley.requestmodel.UserModel;
import com.cymera.weather.widget.HeaderView;
import com.cymera.weather.widget.dialog.AreaPickDialog;
import com.cymera.weather.widget.dialog.DatePickDialog;
import com.cymera.weather.widget.dialog.PhotoDialog;
import com.cymera.weather.widget.dialog.SexPickDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//用户信息
public class UserActivity extends BaseActivity {

    /**
     * These fields are filled when ButterKnife.bind runs in onCreate and cleared by the binder's
     * unbind. They are package-private so the binder can assign them.
     */
    @Bind(R.id.headView1)
    HeaderView headView1;
    @Bind(R.id.civ_photo)
    CircleImageView civPhoto;
    @Bind(R.id.ll_photo)
    LinearLayout llPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_bir)
    TextView tvBir;
    @Bind(R.id.ll_bir)
    LinearLayout llBir;
    @Bind(R.id.tv_shi)
    TextView tvShi;
    @Bind(R.id.tv_qu)
    TextView tvQu;
    @Bind(R.id.ll_update)
    LinearLayout llUpdate;
    @Bind(R.id.ll_guanyu)
    LinearLayout llGuanyu;
    @Bind(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @Bind(R.id.ll_psd)
    LinearLayout llPsd;
    @Bind(R.id.tv_psd)
    TextView tvPsd;

    @OnClick(R.id.ll_photo)
    void llPhoto() {
        showPhoto();
    }

    @OnClick(R.id.ll_sex)
    void llSex() {
        choseSex();
    }

    @OnClick(R.id.ll_bir)
    void llBir() {
        choiseDate();
    }

    @OnClick(R.id.ll_update)
    void llUpdate() {
        choseArea();
    }

    @OnClick(R.id.ll_guanyu)
    void ll_guangyu() {
        Toast.makeText(this, "当前应用版本: 1.9\n最新应用版本: 1.9", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.ll_psd)
    void ll_psd() {
        // Opens the password screen. Nothing is passed along, so that screen must read what it
        // needs from stored settings.
        startActivity(new Intent(this, UserPasswordActivity.class));
    }

    @OnClick(R.id.rl_login_out)
    void rl_login_out() {
        // Logging out launches the welcome screen. It then blanks the stored token, username,
        // password, avatar and name by writing empty strings into Config.sp.
        Intent intent = new Intent(instance, WelcomeActivity.class);
        startActivity(intent);
        Config.sp.setToken("");
        Config.sp.setUserName("");
        Config.sp.setPassword("");
        Config.sp.setImg("");
        Config.sp.setName("");
    }
    //修改个人信息，需要全部信息填入
    private int year = 1999;
    /**
     * year, month and day default to 1999-1-1 and seed the date picker. They are overwritten on
     * each confirm, so the picker reopens at the last chosen date.
     */
    private int day = 1;
    private int month = 1;
    /**
     * sexPosition and areaPosition hold the picker indexes last confirmed. They let each picker
     * reopen on the previous selection.
     */
    private int sexPosition = 0;
    private String sexName = "男";    //当前点击的性别名字
    /**
     * Set before the camera or crop screen starts, then read back in onActivityResult and
     * apiUpHeadImg. It must still point at the crop output when the upload succeeds.
     */
    private String path;      //拍照 照片路径
    private int areaPosition = 0;
    private String areaName = "黄浦区";    //当前点击的地区名称
    /**
     * model stays null until the first successful profile fetch. The pickers and updateInfo check
     * for null, so edits made before loading only change the text views.
     */
    private GetUserModel model;  //网络获取个人信息
    private boolean flag = true;
    /**
     * This is the file URI handed to the crop screen as its output. Case 3 of onActivityResult
     * reads the image back from this URI.
     */
    private Uri imageUri;      //当前图片地址
    private String base64Img = "";     //上传头像的base64字符串
    private Bitmap mBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        // The photo files chosen before the camera or crop opened, kept if the process was killed
        // meanwhile.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // The current model is passed to the name editor as a parcelable extra and may still be
        // null. The edited name appears here after onResume fetches the profile again.
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(instance, UserEditNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("model", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so the file chosen before the camera or crop screen opened can
        // still be found when the result comes back.
        outState.putString("path", path);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched on every resume, not only in onCreate. That way changes made on
        // the name and password screens are shown when the user returns.
        apiLoginUserRequest();
        // The avatar is loaded from a URL built from the stored user id, independently of the
        // profile request.
        Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(Config.sp.getUserid()), civPhoto);
    }

    /**
     * Requests the current user's profile with GET. A reply whose status is "success" replaces
     * model. Any other status logs the server's "mesg". A malformed reply or a missing key throws
     * JSONException, which is caught and printed.
     */
    public void apiLoginUserRequest() {
        UrlTask urlTask = new UrlTask();
        urlTask.apiuserId(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str" + response);
                Mlog.e("请求成功");
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if ("success".equals(status)) {
                        // data is read as a string and parsed again, so Gson gets a JSON text to
                        // map onto GetUserModel.
                        String data = object.getString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        model = Config.gson.fromJson(jsonObject.toString(), GetUserModel.class);
                        // Each view is updated only when its field is non-null, so missing fields
                        // leave the previous text in place. The name is also cached in Config.sp.
                        if (model.getName() != null) {
                            tvName.setText(model.getName());
                            Config.sp.setName(model.getName());
                        }
                        if (model.getProvince() != null) {
                            tvShi.setText(model.getProvince());
                        }
                        if (model.getDistrict() != null) {
                            tvQu.setText(model.getDistrict());
                        }
                        if (model.getSex() != null) {
                            // Sex is coded "0" for 男. Any other non-null value shows 女, the same
                            // mapping choseSex writes.
                            if ("0".equals(model.getSex())) {
                                tvSex.setText("男");
                            } else {
                                tvSex.setText("女");
                            }
                        }
                        if (model.getBirthday() != null) {
                            tvBir.setText(bir(model.getBirthday()));
                        }
                        if (model.getUsername() != null) {
                            tv_username.setText(model.getUsername());
                        }
                    } else {
                        String mesg = object.getString("mesg");
                        Mlog.e(mesg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callBackError(String response) {
                Mlog.e("请求失败:" + response);
            }
        });
    }

    /**
     * Turns a dash-separated date into the display form: "1999-1-1" becomes "1999年1月1日". Parts
     * after the third are ignored. With fewer than three parts, the index exception is caught
     * before bir is reassigned, so the result is "". A null input also returns "".
     */
    public String bir(String data) {
        String bir = "";
        try {
            if (data != null) {
                String[] split = data.split("-");
                bir = split[0] + "年" + split[1] + "月" + split[2] + "日";
            } else {
                bir = "";
            }
        } catch (Exception e) {
        }
        return bir;
    }

    /**
     * Posts the avatar as form field "img", which is omitted when the image is null. Success here
     * is judged by "code" equal to "0", not by the "status" field the profile endpoints use. On
     * success the local cropped file at path is shown right away.
     */
    public void apiUpHeadImg(HeadImg model) {
        HashMap<String, String> map = new HashMap<>();
        if (model.getImg() != null)
            map.put("img", model.getImg());
        Mlog.e("头像IMG " + model.getImg());
        UrlTask urlTask = new UrlTask();
        urlTask.apiUpHeadImg(Request.Method.POST, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str" + response);
                Mlog.e("请求成功");
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        Config.Toast("头像修改成功！");
                        civPhoto.setImageBitmap(FileUtils.getLoacalBitmap(path));
                    } else {
                        Config.Toast("头像修改失败~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callBackError(String response) {
                Mlog.e("请求失败:" + response);
            }
        });
    }

    /**
     * Sends only the non-null fields in a PUT, so the server receives whatever subset updateInfo
     * collected. A success status shows a toast. A failure only logs "mesg".
     */
    public void apiUseEditrRequest(UserModel model) {
        HashMap<String, String> map = new HashMap<>();
        if (model.getEmail() != null)
            map.put("email", model.getEmail());
        if (model.getName() != null)
            map.put("name", model.getName());
        if (model.getSex() != null)
            map.put("sex", model.getSex());
        if (model.getBirthday() != null)
            map.put("birthday", model.getBirthday());
        if (model.getProvince() != null)
            map.put("province", model.getProvince());
        if (model.getDistrict() != null)
            map.put("district", model.getDistrict());
        Mlog.e("用户信息： " + map);
        UrlTask urlTask = new UrlTask();
        urlTask.apiAddUserData(Request.Method.PUT, map, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str" + response);
                Mlog.e("请求成功");
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    String status = object.getString("status");
                    if ("success".equals(status)) {
                        String mesg = object.getString("mesg");
                        Mlog.e(mesg);
                        Config.Toast("修改成功！");
                    } else {
                        String mesg = object.getString("mesg");
                        Mlog.e(mesg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callBackError(String response) {
                Mlog.e("请求失败:" + response);
            }
        });
    }

    //在activity中重写onActivityResult()方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the startActivityForResult calls: 1 for the camera, 2 for the
        // gallery, 3 for the crop screen.
        switch (requestCode) {
            case 1:  //拍照
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The camera has already written to the file at path chosen in showPhoto.
                        // The crop screen reads that file and writes its output back to the same
                        // path.
                        startPhotoZoom(Uri.fromFile(new File(path)));
                    } else {
                        Config.Toast("SD不可用");
                        return;
                    }
                } else {
                    Config.Toast("取消上传");
                }
                break;
            case 2:  //相册
                // data is checked before resultCode, so a pick that returns no intent is reported
                // as cancelled whatever the result code.
                if (data == null) {
                    Config.Toast("取消上传");
                } else if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Uri uri = data.getData();
                        //创建文件夹
                        File outPath = new File("/sdcard/oneband/weather/Camera/");
                        if (!outPath.exists()) {
                            outPath.mkdirs();
                        }
                        //图片路径
                        path = "/sdcard/oneband/weather/Camera/" + UUID.randomUUID().toString() + ".jpg";
                        File f = new File(path);
                        if (!f.exists()) {
                            try {
                                f.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        startPhotoZoom(uri);
                    } else {
                        Config.Toast("SD不可用");
                        return;
                    }
                } else {
                    Config.Toast("照片获取失败");
                }
                break;
            case 3:  //截图
                // This branch runs whenever imageUri and data are both non-null. It reads the
                // cropped file that startPhotoZoom pointed imageUri at.
                if (imageUri != null && data != null) {
                    Mlog.e("图片裁剪的路径:::" + imageUri.getPath() + "图片内容:::" + imageUri);
                    String imgBase64 = Config.getBase64BitMap(imageUri.getPath());
                    Mlog.e("图片base64::::" + Config.getBase64BitMap(imageUri.getPath().trim()));
                    //将bitmap图片转换为base64,上传服务器
                    updateHeadImg(imgBase64);
                }
                break;
        }
    }

    /**
     * The parameter hides the base64Img field, which this method leaves unchanged. The string
     * passes through StringUtils.replaceBlank before being wrapped in a HeadImg for upload.
     */
    public void updateHeadImg(String base64Img) {
        HeadImg imgModel = new HeadImg();
        imgModel.setImg(StringUtils.replaceBlank(base64Img));
        apiUpHeadImg(imgModel);
    }

    //头像
    public void showPhoto() {
        // The dialog offers three actions: camera, gallery and cancel. Each action dismisses the
        // dialog itself after acting.
        final PhotoDialog dialog = new PhotoDialog(this,
                R.style.transparentFrameWindowStyle);
        dialog.SetPaizhaoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = false;
                //拍照
                // 先创建一个Intent对象
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 指定一个拍照完成以后，图片保存的路径
                // 创建文件夹
                File outPath = new File("/sdcard/oneband/weather/Camera/");
                if (!outPath.exists()) {
                    outPath.mkdirs();
                }
                // 路径
                path = "/sdcard/oneband/weather/Camera/" + UUID.randomUUID().toString() + ".jpg";
                File f = new File(path);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                    }
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(f));
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }

        });
        dialog.SetShangchuanClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = false;
                // Picks from external images. No path is set here because case 2 of
                // onActivityResult creates it.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        dialog.SetCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //判断是否有相机权限
    private boolean havePermission(Context activity, String permission) {
        // Returns true only when the given permission is currently granted to the context.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    //截取图片
    private void startPhotoZoom(Uri uri) {
        // Asks the crop activity for a 1:1 crop scaled to 720×720. return-data is false, so the
        // result goes to the file at path instead of coming back in the intent. path must be set
        // first, either by the camera click or by case 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);  //可放大
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));//MediaStore.EXTRA_OUTPUT路径对应Uri.fromFile(new File(path))
        intent.putExtra("noFaceDetection", true); // no face detection
        // imageUri records the same file as EXTRA_OUTPUT, so case 3 can read it back. It is saved
        // in onSaveInstanceState in case the activity is recreated.
        imageUri = Uri.fromFile(new File(path));
        startActivityForResult(intent, 3);
    }

    //日期
    private void choiseDate() {
        // On OK, the picked date is stored, shown as "1999年1月1日" and written to model as
        // "1999-1-1" without zero padding. That is the form bir splits on. updateInfo then sends
        // it.
        final DatePickDialog datePickDialog = new DatePickDialog(instance,
                R.style.transparentFrameWindowStyle);
        datePickDialog.setYearMonth(year, month, day);
        datePickDialog.setOnOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                year = datePickDialog.getYear();
                month = datePickDialog.getMounth();
                day = datePickDialog.getDay();
                tvBir.setText(year + "年" + month + "月" + day + "日");
                if (model != null) {
                    model.setBirthday(year + "-" + month + "-" + day);
                }
                datePickDialog.dismiss();

                updateInfo();
            }
        });
        datePickDialog.show();
    }

    //地区
    private void choseArea() {
        final AreaPickDialog area = new AreaPickDialog(instance,
                R.style.transparentFrameWindowStyle);
        // The first argument is always 0, and only the district index is restored from
        // areaPosition.
        area.setYearMonth(0, areaPosition);
        area.setOnOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                areaPosition = area.getMounth();
                areaName = area.getMounthName();
                Mlog.e("地区：" + areaName);
                // The city text is set to a fixed value. Only the district is written to model, so
                // the province sent stays the one fetched from the server.
                tvShi.setText("上海市");
                tvQu.setText(areaName);
                if (model != null) {
                    model.setDistrict(areaName);
                }
                updateInfo();
                area.dismiss();
            }
        });
        area.show();
    }

    //性别
    private void choseSex() {
        final SexPickDialog sex = new SexPickDialog(instance, R.style.transparentFrameWindowStyle);
        sex.setYearMonth(sexPosition);
        sex.setOnOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sexPosition = sex.getYear();
                sexName = sex.getYearName();
                tvSex.setText(sexName);
                if (model != null) {
                    // 男 maps to "0" and any other name to "1", the same coding that
                    // apiLoginUserRequest decodes.
                    if ("男".equals(sexName)) {  //0为男，1为女
                        model.setSex("0");
                    } else {
                        model.setSex("1");
                    }
                }
                updateInfo();
                sex.dismiss();
            }
        });
        sex.show();
    }

    /**
     * Does nothing until model has been fetched. The name comes from tvName's trimmed text rather
     * than from model. All other fields are copied from model only when non-null.
     */
    public void updateInfo() {  //修改个人信息
        if (model != null) {
            String username = tvName.getText().toString().trim();
            UserModel userModel = new UserModel();
            userModel.setName(username);
            if (model.getEmail() != null)
                userModel.setEmail(model.getEmail());
            if (model.getBirthday() != null)
                userModel.setBirthday(model.getBirthday());
            if (model.getSex() != null)
                userModel.setSex(model.getSex());
            if (model.getProvince() != null)
                userModel.setProvince(model.getProvince());
            if (model.getDistrict() != null)
                userModel.setDistrict(model.getDistrict());
            apiUseEditrRequest(userModel);
        }
    }

    /**
     * With no stored token, the default drawable is put on imgView and no request is made.
     * Otherwise both callbacks load the stored user's avatar URL into civPhoto, and the success
     * path also applies Config.img.options_baidu.
     */
    public void apiInfoHeadImg(String userId, final ImageView imgView) {
        if (!TextUtils.isEmpty(Config.sp.getToken())) {
            UrlTask urlTask = new UrlTask();
            urlTask.apiInfoHeadImg(Request.Method.GET, userId, new UrlTask.CallBack() {
                @Override
                public void callBackSucess(String response) {
                    Mlog.e("头像请求成功:" + response);
                    Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(Config.sp.getUserid()), civPhoto, Config.img.options_baidu);
                }

                @Override
                public void callBackError(String response) {
                    Mlog.e("头像请求失败:" + response);
                    Config.getImageLoader().displayImage(UrlConfig.infoHeadImg(Config.sp.getUserid()), civPhoto);
                }
            });
        } else {
            //加载默认头像
            imgView.setImageResource(R.drawable.icon_dphoto);
            return;
        }
    }
}
