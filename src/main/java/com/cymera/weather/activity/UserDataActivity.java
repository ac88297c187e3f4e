/*
 * Lets the user enter a profile (name, sex, birth date, district) and a head photo, and sends each
 * to the server through UrlTask. Taps on the area, birth and photo rows open dialogs whose OK
 * button writes the choice into the year, month, day or areaName fields and the matching text
 * views. The add row builds a UserModel from those fields and PUTs it, then opens MainActivity if
 * the server replies success. The photo runs through three activity results: camera (1) or gallery
 * (2) leads to crop (3), whose output file is Base64-encoded and POSTed. path and imageUri carry
 * the file between these steps and are kept in the saved instance state.
 */
package com.cymera.weather.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.UserModel;
import com.cymera.weather.widget.HeaderView;
import com.cymera.weather.widget.dialog.AreaPickDialog;
import com.cymera.weather.widget.dialog.DatePickDialog;
import com.cymera.weather.widget.dialog.PhotoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料设置界面
 */
public class UserDataActivity extends BaseActivity {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.layout_area)
    LinearLayout layoutArea;
    @Bind(R.id.edit_area)
    TextView editArea;
    @Bind(R.id.rl_add)
    RelativeLayout rlAdd;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.rb_sex_man)
    RadioButton rbSexMan;
    @Bind(R.id.rb_sex_woman)
    RadioButton rbSexWoman;
    @Bind(R.id.layout_birth)
    LinearLayout layoutBirth;
    @Bind(R.id.edit_year)
    TextView editYear;
    @Bind(R.id.edit_month)
    TextView editMonth;
    @Bind(R.id.edit_day)
    TextView editDay;
    @Bind(R.id.headView1)
    HeaderView headView1;
    @Bind(R.id.civ_photo)
    CircleImageView civPhoto;
    @Bind(R.id.layout_photo)
    RelativeLayout layoutPhoto;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.tv_1)
    TextView tv1;


    /**
     * Defaults shown until the user picks; year, month and day are also posted as they are, with
     * no zero padding, e.g. 2015-1-1.
     */
    private int year = 2015;
    private int day = 1;
    private int month = 1;
    /**
     * Index of the last chosen area, passed back to AreaPickDialog so it reopens at that entry.
     */
    private int areaPosition = 0;

    /**
     * Shown and posted as the district until the user picks another area.
     */
    private String areaName = "黄浦区";

    /**
     * File the camera writes to and the crop screen writes its result to. startPhotoZoom points
     * imageUri at this same file.
     */
    private String path;
    private Uri imageUri;

    private boolean flag = true;


    /**
     * Turning off etName's focusability takes focus off the name field while the dialog is open.
     * The etName click listener in onCreate makes it focusable again.
     */
    @OnClick(R.id.layout_area)
    void layoutArea() {
        choseArea();
        etName.setFocusable(false);
    }

    @OnClick(R.id.layout_birth)
    void layoutBirth() {
        choiseDate();
        etName.setFocusable(false);
    }

    @OnClick(R.id.layout_photo)
    void layoutPhoto() {
        showPhoto();
        etName.setFocusable(false);
    }


    /**
     * setContentView must come before bind, because bind looks the views up in the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        ButterKnife.bind(this);
        // The photo files chosen before the camera or crop opened, kept if the process was killed
        // meanwhile.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        // Restores focus and touch focus that the three row handlers turned off, so typing works
        // again after a dialog.
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.findFocus();
            }
        });

        // Opens MainActivity without submitting or finishing this screen.
        headView1.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(instance, MainActivity.class);
                startActivity(intent);
            }
        });

        // Shows the field defaults, e.g. "2015", "1", "1". Man is pre-checked, so one of the two
        // sex codes is always set on submit.
        editYear.setText("" + year);
        editMonth.setText("" + month);
        editDay.setText("" + day);
        editArea.setText("" + areaName);
        rgSex.check(rbSexMan.getId());

        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before the check, so an input of only spaces counts as empty
                // and no request is sent.
                if (("").equals(etName.getText().toString().trim())) {
                    Config.Toast("称呼不能为空！");
                } else {
                    UserModel model = new UserModel();
                    model.setDistrict(areaName);
                    model.setProvince("上海市");
                    model.setBirthday(year + "-" + month + "-" + day);
                    model.setName(etName.getText().toString().trim());

                    // Sex is sent as "0" for the man button and "1" for the woman button.
                    if (rgSex.getCheckedRadioButtonId() == rbSexMan.getId()) {
                        model.setSex("0");
                    } else if (rgSex.getCheckedRadioButtonId() == rbSexWoman.getId()) {
                        model.setSex("1");
                    }

                    // Email is always an empty string, so the email key is always present in the
                    // posted map.
                    model.setEmail("");

                    apiUseEditrRequest(model);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read back in onCreate.
        outState.putString("path", path);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the camera, 2 is the gallery and 3 is the crop. Codes 1 and 2 both
        // lead to startPhotoZoom, which starts 3.
        switch (requestCode) {
            case 1:
                // The camera wrote its image to path, set before launch. The crop is fed that file
                // and later writes its output over it.
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                    } else {
                        Config.Toast("SD不可用");
                    }
                } else {
                    Config.Toast("取消上传");

                }
                break;
            case 2:
                // data is null when the user backs out of the gallery, which is reported as a
                // cancelled upload.
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Uri uri = data.getData();

                            File dir = new File("/sdcard/oneband/weather/Camera/");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // A fresh random name for each pick means earlier crop results are not
                            // overwritten. The empty file created here receives the crop output,
                            // while the crop reads the gallery's own uri.
                            path = "/sdcard/oneband/weather/Camera/" + UUID.randomUUID().toString() + ".jpg";
                            File file = new File(path);
                            if (!file.exists()) {
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                }
                            }
                            startPhotoZoom(uri);
                        } else {
                            Config.Toast("SD不可用");
                        }
                    } else {
                        Config.Toast("照片获取失败");

                    }
                } else {
                    Config.Toast("取消上传");
                }
                break;
            case 3:
                // This branch runs only when imageUri is set and the crop returned an Intent. It
                // reads the cropped file through imageUri's path.
                if (imageUri != null && data != null) {
                    Mlog.e("图片裁剪的路径:::" + imageUri.getPath() + "图片内容:::" + imageUri);
                    String imgBase64 = Config.getBase64BitMap(imageUri.getPath());
                    Mlog.e("图片base64::::" + Config.getBase64BitMap(imageUri.getPath().trim()));
                    updateHeadImg(imgBase64);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each option launches its activity and then dismisses the dialog. Cancel only dismisses it.
     */
    public void showPhoto() {

        final PhotoDialog dialog = new PhotoDialog(this, R.style.transparentFrameWindowStyle);
        dialog.SetPaizhaoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = false;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = new File("/sdcard/oneband/weather/Camera/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                path = "/sdcard/oneband/weather/Camera/" + UUID.randomUUID().toString() + ".jpg";
                File file = new File(path);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)); //拍照结果保存到path指向的文件
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
        dialog.SetShangchuanClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = false;
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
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

    /**
     * Asks the crop screen for a 1:1 image of 720×720. With return-data false, the result arrives
     * as the file at path rather than inside the Intent. imageUri is set to that same file for
     * case 3. path must already be set, as both callers ensure.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        intent.putExtra("noFaceDetection", true); // no face detection
        imageUri = Uri.fromFile(new File(path));
        startActivityForResult(intent, 3);

    }

    /**
     * The dialog opens at the current year, month and day. Only its OK button changes them, so
     * closing it any other way keeps the previous date.
     */
    private void choiseDate() {
        final DatePickDialog datePickDialog = new DatePickDialog(instance, R.style.transparentFrameWindowStyle);
        datePickDialog.setYearMonth(year, month, day);
        datePickDialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = datePickDialog.getYear();
                month = datePickDialog.getMounth();
                day = datePickDialog.getDay();
                editYear.setText("" + year);
                editMonth.setText("" + month);
                editDay.setText("" + day);
                datePickDialog.dismiss();
            }
        });
        datePickDialog.show();
    }

    /**
     * The first argument is fixed at 0 and the second is the saved areaPosition. On OK, getMounth
     * gives the new position and getMounthName gives the shown and posted name.
     */
    private void choseArea() {
        final AreaPickDialog area = new AreaPickDialog(instance, R.style.transparentFrameWindowStyle);
        area.setYearMonth(0, areaPosition);
        area.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPosition = area.getMounth();
                areaName = area.getMounthName();
                editArea.setText(areaName);
                area.dismiss();
            }
        });
        area.show();
    }


    /**
     * 填写用户资料
     */
    public void apiUseEditrRequest(UserModel model) {
        final HashMap<String, String> posts = new HashMap<String, String>();

        posts.put("email", model.getEmail());//邮箱
        if (model.getName() != null) {
            posts.put("name", model.getName());//名字
        }
        if (model.getSex() != null) {
            posts.put("sex", model.getSex());//性别
        }
        if (model.getBirthday() != null) {
            posts.put("birthday", model.getBirthday());//生日
        }
        if (model.getProvince() != null) {
            posts.put("province", model.getProvince());//省
        }
        if (model.getDistrict() != null) {
            posts.put("district", model.getDistrict());//区
        }

        new UrlTask().apiAddUserData(Request.Method.PUT, posts, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                Mlog.e("请求成功");
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString throws if "status" or "mesg" is missing, which falls into the same
                    // catch and shows the failure toast.
                    String status = jsonObject.getString("status");
                    // On a "success" status the screen opens MainActivity; any other status, or a
                    // reply that does not parse, shows a toast and keeps the entries on screen.
                    if ("success".equals(status)) {
                        String mesg = jsonObject.getString("mesg");
                        Mlog.e(mesg);
                        startActivity(new Intent(UserDataActivity.this, MainActivity.class));
                        // Finishing after starting MainActivity means Back does not return to this
                        // form.
                        UserDataActivity.this.finish();
                    } else {
                        String mesg = jsonObject.getString("mesg");
                        Mlog.e(mesg);
                        Config.Toast(mesg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.Toast("资料提交失败~");
                }
            }

            @Override
            public void callBackError(final String msg) {
                // Network failures are only logged, so the user sees no message and the form stays
                // as it is.
                Mlog.e("请求失败:" + msg);
            }
        });
    }

    /**
     * Runs the Base64 string from the crop result through StringUtils.replaceBlank before wrapping
     * it in a HeadImg.
     */
    public void updateHeadImg(String base64Img) {
        HeadImg imgModel = new HeadImg();
        imgModel.setImg(StringUtils.replaceBlank(base64Img));
        apiUpHeadImg(imgModel);
    }

    /**
     * Sends the image with POST. Unlike the profile reply, success here is read from "code" equal
     * to "0".
     */
    public void apiUpHeadImg(HeadImg model) {
        final HashMap<String, String> posts = new HashMap<String, String>();
        if (model.getImg() != null) {
            posts.put("img", model.getImg());//头像
        }
        Mlog.e("头像IMG " + model.getImg());
        new UrlTask().apiUpHeadImg(Request.Method.POST, posts, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("头像IMGstr" + str);
                Mlog.e("头像id" + Config.sp.getUserid());
                Mlog.e("请求成功");
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String status = jsonObject.getString("code");
                    if ("0".equals(status)) {
                        Config.Toast("头像修改成功！");
                        // path still names the cropped file at this point, so the circle view
                        // shows the image just uploaded.
                        civPhoto.setImageBitmap(FileUtils.getLoacalBitmap(path));
                    } else {
                        Config.Toast("头像修改失败~");
                    }
                } catch (JSONException e) {
                    // A reply that does not parse is only printed, with no toast, unlike the
                    // profile request.
                    e.printStackTrace();
                }
            }

            @Override
            public void callBackError(final String msg) {
                // As with the profile request, a failed upload is only logged and civPhoto keeps
                // its old image.
                Mlog.e("请求失败:" + msg);
            }
        });
    }

}
