/*
 * Lets the user view and complete a personal profile held as JSON in the default MMKV store, then
 * submit it. initData fills the form from that cache. When isEdit is 1 it locks non-empty fields
 * and hides the commit button. While isEdit is 0, clicks edit sex, stay status and ID photos. Each
 * photo goes through chooseImage, then compressImage, then uploadImage, and the string the server
 * returns becomes the path sent on commit. Commit checks required fields and posts UpInfoApi;
 * SubmitInfoCallback then calls reloadInfo, which re-caches the profile and finishes the screen.
 */
package com.briverex.store.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.EasyHttp;

import com.hjq.widget.layout.SettingBar;
import com.briverex.store.aop.LogAnnotation;
import com.briverex.store.aop.LogAspect;
import app.ui.bridge.PersonalDataStarter;
import app.aop.SingleClick;
import com.briverex.store.app.BaseActivity;
import app.ui.common.CacheKeys;
import app.image.loader.ImageLoader;
import app.ui.dialog.SexDialog;
import com.tencent.mmkv.MMKV;
import com.briverex.store.R;
import com.briverex.store.http.api.MyInfoApi;
import com.briverex.store.http.api.UpImageApi;
import com.briverex.store.http.api.UpInfoApi;
import com.briverex.store.http.model.HttpData;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public final class PersonalDataActivity extends BaseActivity {

    private SettingBar accountBar;
    private SettingBar departmentBar;
    private EditText nameInput;
    private SettingBar sexBar;
    private EditText nationInput;
    private EditText idCardInput;
    private EditText seniorityInput;
    private EditText addressInput;
    private EditText educationInput;
    private EditText jobInput;
    private EditText phoneInput;
    private EditText urgentPhoneInput;
    private ImageView stayCheckImage;
    private ImageView noStayCheckImage;
    private EditText stayNumInput;
    private EditText depositInput;
    private EditText cardNumInput;
    /**
     * Targets for the two ID photo previews; compressImage and uploadImage reset them to a
     * placeholder when their slot fails.
     */
    private ImageView frontImage;
    private ImageView negativeImage;
    private TextView commitView;

    /**
     * Never null once initData has run, because a blank bean replaces a missing cache entry; the
     * sex dialog and successful uploads write back into it.
     */
    private MyInfoApi.Bean infoBean;
    /**
     * Starts as the cached front-card value and is replaced only when an upload succeeds. A failed
     * compression or upload sets it to null, which blocks commit until a new photo is chosen.
     */
    private String frontPhotoPath;
    private String backPhotoPath;
    /**
     * One Gson instance serves both the cache read in initData and the cache write in reloadInfo,
     * so both sides use the same JSON shape.
     */
    private com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * These are the values sent on commit: the cached profile's, then changed through the sex
     * dialog and the stay checkboxes.
     */
    private int sex = 1;
    private boolean stayHere = true;

    /**
     * The launch goes through LogAspect.aroundJoinPoint. The context and a runtime join point are
     * wrapped in a PersonalDataStarter closure, and the LogAnnotation instance is looked up by
     * reflection on the first call and reused afterwards.
     */
    @LogAnnotation
    public static void start(Context context) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(startJoinPoint, null, null, context);
        try {
            if (startAnnotation == null) {
                startAnnotation = PersonalDataActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(LogAnnotation.class);
            }
            LogAspect.aspectOf().aroundJoinPoint(new PersonalDataStarter(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536), startAnnotation);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    /**
     * Built once in the static initializer below and shared by every call to start.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;
    private static LogAnnotation startAnnotation;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PersonalDataActivity.java", PersonalDataActivity.class);
        // The modifier string "9" is the bit sum of public (1) and static (8), matching start's
        // declaration.
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.briverex.store.ui.activity.PersonalDataActivity", "android.content.Context", "context", "", "void"), 83);
    }

    /**
     * Holds the actual launch logic that the aspect path in start leads to.
     */
    public static final void startAroundBody(Context context, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent(context, PersonalDataActivity.class);
        // Starting from a non-activity context requires a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_data_activity;
    }

    /**
     * Binds every view and registers this activity as the click listener for the six controls that
     * onClick handles; the text fields need no listener.
     */
    @Override
    public void initView() {
        accountBar = findViewById(R.id.sb_account);
        departmentBar = findViewById(R.id.sb_department);
        nameInput = findViewById(R.id.et_name);
        sexBar = findViewById(R.id.sb_sex);
        nationInput = findViewById(R.id.et_group);
        idCardInput = findViewById(R.id.et_card);
        seniorityInput = findViewById(R.id.et_gongling);
        addressInput = findViewById(R.id.et_address);
        educationInput = findViewById(R.id.et_education);
        jobInput = findViewById(R.id.et_job);
        phoneInput = findViewById(R.id.et_phone);
        urgentPhoneInput = findViewById(R.id.et_urgent_phone);

        stayCheckImage = findViewById(R.id.iv_stay);
        noStayCheckImage = findViewById(R.id.iv_no_stay);
        stayNumInput = findViewById(R.id.et_stay_num);
        depositInput = findViewById(R.id.et_deposit);
        cardNumInput = findViewById(R.id.et_card_num);

        frontImage = findViewById(R.id.iv_front);
        negativeImage = findViewById(R.id.iv_negative);

        commitView = findViewById(R.id.btn_commit);

        setOnClickListener(sexBar, stayCheckImage, noStayCheckImage, frontImage, negativeImage, commitView);
    }

    @Override
    public void initData() {

        // The profile comes from the MMKV cache written by reloadInfo, not from a request. With
        // nothing cached, every view keeps its layout default and the controls edit a blank bean.
        infoBean = gson.fromJson(MMKV.defaultMMKV().decodeString(CacheKeys.INFO_KEY), MyInfoApi.Bean.class);
        if (infoBean == null) {
            infoBean = new MyInfoApi.Bean();
            return;
        }

        // When isEdit is 1, fields that already hold a value are locked
        accountBar.setRightText(infoBean.getId());
        departmentBar.setRightText(infoBean.getDepartmentName());
        nameInput.setText(infoBean.getName());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getName())) {
            nameInput.setEnabled(false);
        }
        // Any cached sex other than 1 is treated as the second option. For example, a cached 0
        // shows the second label and sets sex to 2, so commit sends 2.
        sexBar.setRightText(infoBean.getSex() == 1 ? "男" : "女");
        sex = infoBean.getSex() == 1 ? 1 : 2;
        // Seeding stayHere from the cache means commit resends the stored value unless the user
        // toggles a checkbox.
        stayHere = infoBean.getIsStay();

        nationInput.setText(infoBean.getNation());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getNation())) {
            nationInput.setEnabled(false);
        }

        idCardInput.setText(infoBean.getIdcard());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getIdcard())) {
            idCardInput.setEnabled(false);
        }

        seniorityInput.setText(infoBean.getSencority());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getSencority())) {
            seniorityInput.setEnabled(false);
        }

        addressInput.setText(infoBean.getHomeAddress());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getHomeAddress())) {
            addressInput.setEnabled(false);
        }

        educationInput.setText(infoBean.getEdu());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getEdu())) {
            educationInput.setEnabled(false);
        }

        jobInput.setText(infoBean.getWork());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getWork())) {
            jobInput.setEnabled(false);
        }

        phoneInput.setText(infoBean.getMobile());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getMobile())) {
            phoneInput.setEnabled(false);
        }

        urgentPhoneInput.setText(infoBean.getEmergContact());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getEmergContact())) {
            urgentPhoneInput.setEnabled(false);
        }

        // The two images act as one radio pair, and onClick swaps the same two drawables when the
        // user toggles them.
        if (infoBean.getIsStay()) {
            stayCheckImage.setImageResource(R.drawable.checkbox_checked_ic);
            noStayCheckImage.setImageResource(R.drawable.compound_normal_ic);
        } else {
            stayCheckImage.setImageResource(R.drawable.compound_normal_ic);
            noStayCheckImage.setImageResource(R.drawable.checkbox_checked_ic);
        }

        stayNumInput.setText(infoBean.getRoomNum());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getRoomNum())) {
            stayNumInput.setEnabled(false);
        }

        depositInput.setText(infoBean.getDeposit());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getDeposit())) {
            depositInput.setEnabled(false);
        }

        cardNumInput.setText(infoBean.getCardNum());
        if (infoBean.getIsEdit() == 1 && !TextUtils.isEmpty(infoBean.getCardNum())) {
            cardNumInput.setEnabled(false);
        }

        frontImage = findViewById(R.id.iv_front);
        negativeImage = findViewById(R.id.iv_negative);

        // Hiding commit when isEdit is 1 stops a locked profile from being resubmitted.
        commitView.setVisibility(infoBean.getIsEdit() == 1 ? View.GONE : View.VISIBLE);

        // Seeding the path from the cache lets commit pass validation without uploading the photo
        // again.
        if (!TextUtils.isEmpty(infoBean.getFrontcard())) {
            frontPhotoPath = infoBean.getFrontcard();
            ImageLoader.with(getActivity())
                    .load(frontPhotoPath)
                    .into(frontImage);
        }

        if (!TextUtils.isEmpty(infoBean.getBackcard())) {
            backPhotoPath = infoBean.getBackcard();
            ImageLoader.with(getActivity())
                    .load(backPhotoPath)
                    .into(negativeImage);
        }

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == sexBar) {
            // Any isEdit other than 0 blocks this control, while initData locks text fields only
            // when isEdit is exactly 1 and the field has a value.
            if (infoBean.getIsEdit() != 0) {
                return;
            }
            // The dialog opens on the bean's current sex, and a selection updates the bean, the
            // sex field and the bar label together.
            new SexDialog.Builder(this, infoBean.getSex())
                    .setListener(new SexDialog.Listener() {
                        @Override
                        public void onSelect(com.hjq.base.BaseDialog dialog, int selectedSex) {
                            infoBean.setSex(selectedSex);
                            sex = selectedSex;
                            sexBar.setRightText(selectedSex == 1 ? "男" : "女");
                        }
                    }).show();
        } else if (v == stayCheckImage) {
            if (infoBean.getIsEdit() != 0) {
                return;
            }
            stayHere = true;
            stayCheckImage.setImageResource(R.drawable.checkbox_checked_ic);
            noStayCheckImage.setImageResource(R.drawable.compound_normal_ic);
        } else if (v == noStayCheckImage) {
            if (infoBean.getIsEdit() != 0) {
                return;
            }
            stayHere = false;
            stayCheckImage.setImageResource(R.drawable.compound_normal_ic);
            noStayCheckImage.setImageResource(R.drawable.checkbox_checked_ic);
        } else if (v == frontImage) {
            if (infoBean.getIsEdit() != 0) {
                return;
            }
            // Type 1 marks the front slot; compressImage and uploadImage treat every other type as
            // the back slot.
            chooseImage(frontImage, 1);
        } else if (v == negativeImage) {
            if (infoBean.getIsEdit() != 0) {
                return;
            }
            chooseImage(negativeImage, 2);
        } else if (v == commitView) {
            // Only the first empty field is reported, in this order. Education, job, room number,
            // deposit and card number are optional. The checks use raw text, so a field holding
            // only spaces passes.
            if (nameInput.getText().toString().isEmpty()) {
                toast("请输入您的真实姓名");
            } else if (nationInput.getText().toString().isEmpty()) {
                toast("请输入您的民族");
            } else if (idCardInput.getText().toString().isEmpty()) {
                toast("请输入您的身份证号");
            } else if (seniorityInput.getText().toString().isEmpty()) {
                toast("请输入您的工龄");
            } else if (addressInput.getText().toString().isEmpty()) {
                toast("请输入您的家庭住址");
            } else if (phoneInput.getText().toString().isEmpty()) {
                toast("请输入您的手机号码");
            } else if (urgentPhoneInput.getText().toString().isEmpty()) {
                toast("请输入您的紧急联系人电话");
            } else if (TextUtils.isEmpty(frontPhotoPath)) {
                toast("请选择身份证正面照片");
            } else if (TextUtils.isEmpty(backPhotoPath)) {
                toast("请选择身份证反面照片");
            } else {
                // The request is built from the current field text plus sex, stayHere and the two
                // photo paths. It passes this activity as both the target and the lifecycle owner
                // of SubmitInfoCallback.
                EasyHttp.post(this)
                        .api(new UpInfoApi()
                                .withName(nameInput.getText().toString())
                                .withSex(sex)
                                .withNation(nationInput.getText().toString())
                                .withIdcard(idCardInput.getText().toString())
                                .withSencority(seniorityInput.getText().toString())
                                .withHomeAddress(addressInput.getText().toString())
                                .withEdu(educationInput.getText().toString())
                                .withWork(jobInput.getText().toString())
                                .withMobile(phoneInput.getText().toString())
                                .withEmergContact(urgentPhoneInput.getText().toString())
                                .withIsStay(stayHere)
                                .withRoomNum(stayNumInput.getText().toString())
                                .withDeposit(depositInput.getText().toString())
                                .withCardNum(cardNumInput.getText().toString())
                                .withFrontcard(frontPhotoPath)
                                .withBackcard(backPhotoPath))
                        .request(new SubmitInfoCallback(this, this));
            }
        }
    }

    /**
     * Package-private so SubmitInfoCallback can call it after a successful submit. The screen
     * closes only when the response carries a non-null bean; a null body leaves it open without
     * any message.
     */
    void reloadInfo() {
        EasyHttp.post(this)
                .api(new MyInfoApi())
                .request(new com.hjq.http.listener.HttpCallback<HttpData<MyInfoApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<MyInfoApi.Bean> data) {
                        if (data != null && data.getData() != null) {
                            MyInfoApi.Bean bean = data.getData();
                            // Overwriting the cache entry is what a later initData reads, so a
                            // reopened screen reflects the submitted profile.
                            MMKV.defaultMMKV().encode(CacheKeys.INFO_KEY, gson.toJson(bean));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * Only the first selected path is used. Compression and upload start at once, and the preview
     * shows the local file straight away, before the upload result arrives.
     */
    private void chooseImage(ImageView targetView, int type) {
        ImageSelectActivity.start(PersonalDataActivity.this, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                File file = new File(data.get(0));
                compressImage(type, file);
                ImageLoader.with(getActivity())
                        .load(data.get(0))
                        .into(targetView);

            }

            @Override
            public void onCancel() {
                toast("取消了");
            }
        });
    }

    private void compressImage(int type, File file) {
        // targetDir is the external storage root. The file handed to onSuccess is passed to uploadImage,
        // which deletes it once its request reaches onSucceed.
        String targetDir = Environment.getExternalStorageDirectory().getPath();
        Luban
                .with(this)
                .load(file.getPath())
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(type, file);
                    }

                    // Clearing the slot's path and restoring the placeholder makes commit fail
                    // validation until the user picks that photo again.
                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                        if (type == 1) {
                            frontPhotoPath = null;
                            frontImage.setImageResource(R.drawable.icon_img);
                        } else {
                            backPhotoPath = null;
                            negativeImage.setImageResource(R.drawable.icon_img);
                        }
                    }
                }).launch();
    }

    /**
     * Every upload sends type "1" whatever the slot. The slot type only decides which path and
     * bean field receive the server's returned string.
     */
    private void uploadImage(int type, final File file) {
        EasyHttp.post(this)
                .api(new UpImageApi()
                        .withType("1")
                        .withImage(encodeFileBase64(file)))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // A failed delete is ignored; the delete result is not checked.
                        try {
                            file.delete();
                        } catch (Exception ignore) {
                        }
                        // The string the server returns is what commit later sends as the card
                        // photo. It is also stored on infoBean, but it is not written to the cache
                        // here.
                        if (type == 1) {
                            frontPhotoPath = data.getData();
                            infoBean.setFrontcard(frontPhotoPath);
                        } else {
                            backPhotoPath = data.getData();
                            infoBean.setBackcard(backPhotoPath);
                        }
                        toast("上传成功");
                    }

                    // Mirrors the compression error path, so a failed upload leaves the slot empty
                    // and commit blocked.
                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                        if (type == 1) {
                            frontPhotoPath = null;
                            frontImage.setImageResource(R.drawable.icon_img);
                        } else {
                            backPhotoPath = null;
                            negativeImage.setImageResource(R.drawable.icon_img);
                        }
                    }
                });
    }

    /**
     * Sizes the buffer from available(), does one read and encodes only the bytes that read
     * returned. An empty file gives an empty string. Base64.DEFAULT inserts line breaks into the
     * output.
     */
    public static String encodeFileBase64(File file) {
        FileInputStream inputStream = null;
        String fileString = null;
        try {
            //新建一个字节输入流，存储读到的图片数据
            inputStream = new FileInputStream(file);
            //新建一个缓冲区
            byte[] buffer = new byte[inputStream.available()];
            //将读到的数据存储到缓冲区
            int len = inputStream.read(buffer);
            // 将缓冲数据转为base64 String
            fileString = Base64.encodeToString(buffer, 0, len, Base64.DEFAULT);
            return fileString;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, and an error while closing is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, when fileString is still null, so the caller uploads a
        // null image.
        return fileString;
    }

}
