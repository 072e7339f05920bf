/*
 * Real-name verification screen with several modes: phone, name and ID-number checks, ID-card
 * photo uploads, and a screen that only displays information. onCreate reads the "edit" and
 * "forcedLabor" extras, picks the first mode through setPageType, and loads the saved verification
 * info unless the upload is forced. submit validates input according to currentType. It either
 * posts the form directly or, when photos are needed, hands off to RealnameHandler with message 1.
 * FileUploader callbacks return through the same handler as messages 2–4 and end in
 * handleUploadResult. That method counts successful uploads in submitCount and then either posts
 * the form or closes the screen.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.RealNameResponse;
import com.zenroro.club.sv.bean.http.UserCenterResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.login.activity.AreaCodeActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.yalantis.ucrop.util.FileUtils;
import com.zy.tianwo.chat.R;

import media.picker.helper.PermissionHelper;

import java.util.HashMap;
import java.util.List;

public class RealnameActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener{
    private RelativeLayout backView;
    private TextView titleView;

    private View realnameLayout;
    private TextView commitButton;
    private LinearLayout authLayout;
    private RelativeLayout tipsMenu;
    private TextView tipsText;

    private TextView toAuthButton;
    private TextView toIdButton;

    /**
     * The page modes applied by setPageType. submit acts only in authType, pCommitType and
     * editType. In every other mode the commit buttons do nothing.
     */
    enum RealnameType{
        defaultType,
        authType,
        showInfoType,
        pCommitType,
        editType,
        inReviewType
    }
    private RealnameType currentType;

    View areaCodeLayout;
    private TextView areaNameText;
    private TextView areaCodeText;
    EditText phoneInput;
    EditText nameInput;
    EditText idNumberInput;

    //银行卡相关内容
    View bankLayout;
    EditText bankNameInput;
    EditText bankNumInput;

    private String phone;
    private String realName;
    private String cardNumber;

    /**
     * Raw bytes of the chosen front and back ID photos, set in onActivityResult. Photo modes
     * refuse to upload until both arrays are non-null and non-empty.
     */
    byte[] frontImageBytes;
    byte[] backImageBytes;

    private ImageView frontImageView;
    private ImageView backImageView;

    private LoadingDialog loadingDialog;

    private LinearLayout holdMenu;
    private LinearLayout holdIdTitle;


    /**
     * Becomes true after any photo upload succeeds. submitRequest then sends IDstats "-1" instead
     * of "0".
     */
    private boolean idStatusFlag;

    int pickTarget = -1;//1正面 2反面

    String editExtra;
    boolean isPending;

    private boolean forcedLabor = false;
    private int pickRequestCode = 10025;
    /**
     * Created along with the activity. It carries message 1 from uploadImages and messages 2–4
     * from the uploader callbacks.
     */
    private Handler handler = new RealnameHandler(this);

    public void initView() {
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("实名认证");
        backView.setOnClickListener(this);
        realnameLayout = findViewById(R.id.realname_layout);
        authLayout = (LinearLayout) findViewById(R.id.realname_auth_layout);
        toAuthButton = (TextView) findViewById(R.id.realname_to_auth);
        toAuthButton.setOnClickListener(this);
        toIdButton = (TextView) findViewById(R.id.realname_to_id);
        toIdButton.setOnClickListener(this);
        commitButton = (TextView) findViewById(R.id.realname_to_commint);
        commitButton.setOnClickListener(this);
        tipsMenu = (RelativeLayout) findViewById(R.id.realname_tips_menu);
        tipsText = (TextView) findViewById(R.id.realname_tips);
        areaCodeLayout = findViewById(R.id.re_area_code);
        areaNameText = (TextView) findViewById(R.id.re_area_code_text1);
        areaCodeText = (TextView) findViewById(R.id.re_area_code_text2);
        areaCodeLayout.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.re_phone_input);
        nameInput = (EditText) findViewById(R.id.re_name_input);
        idNumberInput = (EditText) findViewById(R.id.re_id_input);
        frontImageView = (ImageView) findViewById(R.id.hold_img);
        backImageView = (ImageView) findViewById(R.id.hold_img_siz);
        holdMenu = (LinearLayout) findViewById(R.id.hold_menu);
        holdIdTitle = (LinearLayout) findViewById(R.id.hold_idtitle);
        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        // When the field gains focus, its hint is saved in the view's tag and then cleared. When
        // the field loses focus, the hint is restored from that tag. Because focus is gained
        // before it is lost, the tag is always set before it is read. The same logic is repeated
        // for the name and ID fields below.
        phoneInput.setOnFocusChangeListener((View view, boolean hasFocused) -> {
            EditText editText = (EditText) view;
            if (!hasFocused) {
                editText.setHint(editText.getTag().toString());
            } else {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        });

        nameInput.setOnFocusChangeListener((View view, boolean hasFocused) -> {
            EditText editText = (EditText) view;
            if (!hasFocused) {
                editText.setHint(editText.getTag().toString());
            } else {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        });
        idNumberInput.setOnFocusChangeListener((View view, boolean hasFocused) -> {
            EditText editText = (EditText) view;
            if (!hasFocused) {
                editText.setHint(editText.getTag().toString());
            } else {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        });

        //银行卡相关内容
        bankLayout = findViewById(R.id.realname_bank_layout);
        bankNameInput= (EditText)findViewById(R.id.realname_bank_name);
        bankNumInput= (EditText)findViewById(R.id.realname_bank_num);
    }

    /**
     * RealnameSuccessAction runs once storage permission is handled. pickTarget must already be
     * set, because the picker result uses it to decide which side to fill.
     */
    private void requestStoragePermission() {
        AndPermissionCheck.requestPermission(new RealnameSuccessAction(this), RealnameActivity.this,
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Hands the upload over to the handler only when both photos are present. Otherwise it
     * dismisses the progress dialog and asks the user to upload again.
     */
    private void uploadImages() {
        if (this.frontImageBytes != null && this.frontImageBytes.length > 0 && this.backImageBytes != null && this.backImageBytes.length > 0) {
            try {
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        } else {
            dismissProgerssDialog();
            CommonUtils.showToast(this, "上传失败,请重新上传");
        }
    }

    /**
     * Stores the typed text in cardNumber as a side effect, and submitRequest later reads that
     * field. Only emptiness and length are checked: a 15- or 18-character entry passes, while 17
     * characters fail.
     */
    private boolean checkIdCard(){
        cardNumber = idNumberInput.getText().toString();

        if (TextUtils.isEmpty(cardNumber)) {
            CommonUtils.showToast(this.getApplicationContext(), "请输入正确的身份证");
            return false;
        }
        if (cardNumber.length() != 18 && cardNumber.length() != 15) {
            CommonUtils.showToast(this.getApplicationContext(), "请输入正确的身份证");
            return false;
        }
        return true;
    }

    private boolean checkName(){
        realName = nameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            CommonUtils.showToast(this.getApplicationContext(), "请输入正确姓名");
            return false;
        }
        return true;
    }

    /**
     * Like checkName and checkIdCard, this copies the input into a field that submitRequest sends.
     */
    private boolean checkPhone(){
        phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(this.getApplicationContext(), "请输入正确手机号");
            return false;
        }
        return true;
    }

    public void submit(){
        if (currentType == RealnameType.authType) {
            // The && chain stops at the first failure, so only the first bad field's toast
            // appears, checked in the order phone, name, ID.
            if(checkPhone() && checkName() && checkIdCard()){
                submitRequest();
            }
        } else if (currentType == RealnameType.pCommitType) {
            if(checkPhone() && checkName() && checkIdCard()){
                if ((frontImageBytes == null || frontImageBytes.length <= 0) || (backImageBytes == null || backImageBytes.length <= 0)) {
                    CommonUtils.showToast(this.getApplicationContext(), "身份证照正反面都必须上传哦!");
                } else {
                    uploadImages();
                }
            }
        } else if (currentType == RealnameType.editType) {
            // Edit mode checks only the photos. phone, realName and cardNumber may still be null
            // here, and that is fine because an edit upload finishes without calling
            // submitRequest.
            if ((frontImageBytes == null || frontImageBytes.length <= 0) || (backImageBytes == null || backImageBytes.length <= 0)) {
                CommonUtils.showToast(this.getApplicationContext(), "身份证照正反面都必须上传哦!");
            } else {
                uploadImages();
            }
        }
    }

    /**
     * Expects the check methods to have filled phone, realName and cardNumber first. The reply
     * goes to RealnameResponseCallback.
     */
    public void submitRequest() {
        loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("phone", phone);
        params.put("realname", realName);
        params.put("cardnum", cardNumber);
        // Removes the first and last characters of the code label, which onActivityResult writes
        // as "(" + code + ")". For example, "(86)" becomes "86". The label must be at least two
        // characters long, or substring throws.
        params.put("area_code", areaCodeText.getText().toString().substring(1, areaCodeText.getText().toString().length() - 1));
        if (idStatusFlag) {
            params.put("IDstats", "-1");
        } else {
            params.put("IDstats", "0");
        }

        String url = null;
        // Photo-upload mode posts to the manual review path. Every other mode posts to the zhima
        // verify path.
        if(currentType == RealnameType.pCommitType){
            url = DomainConfig.buildUrl("/account/realname_artificial_verify");
        }
        else {
            url = DomainConfig.buildUrl("/account/realname_zhima_verify");
        }

        HttpClientManager.postWithBuvid(url, new RequestParams(params), new RealnameResponseCallback(this, HttpBaseResponse.class));
    }

    public void loadVerifyInfo(){
        loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/verifyInfo_v2"), new RequestParams(params), new RealnameCallback(this, RealNameResponse.class));
    }

    public void openPictureSelector(){
        PermissionHelper.openPicker(RealnameActivity.this, 1, false);
    }

    @Override
    public void onBackPressed() {
        // The system back key reports RESULT_OK with an empty Intent. The top back arrow calls
        // finish without setting any result.
        super.onBackPressed();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.realname_to_auth://去实名认证
                submit();
                break;
            case R.id.realname_to_id://去上传身份证
                setPageType(RealnameType.pCommitType);
                break;
            case R.id.realname_to_commint:
                submit();
                break;
            case R.id.hold_img:
                // Records which photo the next picker result should fill. 1 means front. Any other
                // value, including 2, fills the back photo.
                pickTarget = 1;
                requestStoragePermission();
                break;
            case R.id.re_area_code:
                Intent intent = new Intent(this, AreaCodeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.hold_img_siz:
                pickTarget = 2;
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 closes this screen with RESULT_OK whatever the other activity returned.
        // Code 2 reloads the verification info only on success.
        if (requestCode == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            loadVerifyInfo();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            String areaName = data.getStringExtra("area");
            String areaCode = data.getStringExtra("area_code");
            areaNameText.setText(areaName);
            // Wraps the code in parentheses, and submitRequest strips them off again.
            areaCodeText.setText("(" + areaCode + ")");
        } else {
            // Only the first selected item is used, through its compressed path. An empty or null
            // selection leaves both photos as they were.
            if (resultCode == RESULT_OK && requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() != 0) {
                    String path = selectList.get(0).getCompressPath();
                    byte[] imageBytes = FileUtils.getBytes(path);
                    if (pickTarget == 1) {
                        frontImageBytes = imageBytes;
                        ImageLoader.with(this).load(path).placeholder(0).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transition(DrawableTransitionOptions.withCrossFade()).into(frontImageView);
                    } else {
                        backImageBytes = imageBytes;
                        ImageLoader.with(this).load(path).placeholder(0).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transition(DrawableTransitionOptions.withCrossFade()).into(backImageView);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_layout);
        // forcedLabor opens the screen straight in photo-upload mode and skips loading the
        // existing verification info. Otherwise a non-empty "edit" extra selects edit mode, and
        // anything else selects the default mode.
        editExtra = getIntent().getStringExtra("edit");
        forcedLabor = getIntent().getBooleanExtra("forcedLabor",false);//是否强制上传身份证 true 强制上传 false 不强制
        loadingDialog = new LoadingDialog(this);
        if(!forcedLabor){
            loadVerifyInfo();
        }
        initView();

        if (!forcedLabor) {
            if (!TextUtils.isEmpty(editExtra)) {
                setPageType(RealnameType.editType);
            } else {
                setPageType(RealnameType.defaultType);
            }
        } else {
            setPageType(RealnameType.pCommitType);
        }
    }

    /**
     * Counts successful uploads, starting from -1. The first result with code 1 moves it to 0 and
     * the second to 1. At 1 the follow-up step runs once, and later successes pass 1 and do
     * nothing more.
     */
    int submitCount = -1;

    @Override
    protected void onDestroy() {
        // Clears the listener that uploadImage registers, so the shared FileUploader stops calling
        // back into this destroyed activity.
        FileUploader.getInstance().setUploadListener(null);
        super.onDestroy();
    }

    /**
     * Adds the device name, SDK version and the position under the key "postion" to the login
     * parameters. It then uploads the photo chosen by that position.
     */
    public void uploadPhoto(int posttion) {
        HashMap<String, String> map = CommonUtils.getLoginParams();
        map.put("deviceSystemName", "android");
        map.put("version_code", LoginManager.getInstance().getSdkVersion()+"");
        map.put("postion", posttion + "");
        uploadImage(posttion, map);
    }

    /**
     * Parses the uploader's body as UserCenterResponse. Gson gives null for an empty body, which
     * the network-failure branch below handles. Malformed JSON is caught and reported as a failed
     * ID upload.
     */
    protected void handleUploadResult(String body) {
        AppLogger.getInstance().log(body);
        try {
            Gson gson = new Gson();
            UserCenterResponse result = gson.fromJson(body, UserCenterResponse.class);
            if (result == null) {
                dismissProgerssDialog();
                CommonUtils.showToast(this, getResources().getString(R.string.fail_to_net));
            } else {
                if (result.getResult() == 1) {
                    submitCount++;
                    idStatusFlag = true;
                    // The next step waits for the second successful upload, meaning both sides. In
                    // photo-upload mode it posts the form for review. In edit mode it shows a
                    // success message and closes the screen.
                    if (submitCount == 1) {
                        if (currentType == RealnameType.pCommitType) {//上传身份证需要提交审核 编辑不需要
                            submitRequest();
                        } else {
                            CommonUtils.showToast(this, "提交成功");
                            dismissProgerssDialog();
                            finish();
                        }
                    }

                } else {
                    dismissProgerssDialog();
                    CommonUtils.showToast(this, result.getMsg());
                }
            }
        } catch (JsonSyntaxException jse) {
            dismissProgerssDialog();
            CommonUtils.showToast(this, "身份证上传失败，请重试");
        }
    }

    /**
     * Stores the mode and sets which sections are visible. The default mode hides the whole form.
     * Photo modes show the commit button and the photo area. The auth mode shows its own button
     * row. showInfoType leaves bankLayout untouched, and editType changes tipsText but leaves
     * tipsMenu as it was.
     */
    void setPageType(RealnameType type){
        currentType = type;

        if(currentType == RealnameType.defaultType){
            realnameLayout.setVisibility(View.GONE);
        }
        else if(currentType == RealnameType.authType){
            realnameLayout.setVisibility(View.VISIBLE);
            tipsMenu.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
            holdIdTitle.setVisibility(View.GONE);
            holdMenu.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
        }
        else if(currentType == RealnameType.showInfoType){
            realnameLayout.setVisibility(View.VISIBLE);
            tipsMenu.setVisibility(View.GONE);
            authLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            holdIdTitle.setVisibility(View.GONE);
            holdMenu.setVisibility(View.GONE);
        }
        else if(currentType == RealnameType.pCommitType){
            realnameLayout.setVisibility(View.VISIBLE);
            tipsMenu.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.VISIBLE);
            holdIdTitle.setVisibility(View.VISIBLE);
            holdMenu.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
        }
        else if(currentType == RealnameType.editType){
            realnameLayout.setVisibility(View.VISIBLE);
            tipsText.setText("据国家法规，直播需上传身份证照并进行实名认证，以下信息需保持一致，请如实填写。");
            authLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.VISIBLE);
            holdIdTitle.setVisibility(View.VISIBLE);
            holdMenu.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this activity as the uploader listener before each upload. Type 0 sends the front
     * photo, type 1 sends the back, and any other type sends nothing. The file name is the current
     * time in milliseconds followed by the session sex value.
     */
    private void uploadImage(int type, HashMap<String, String> params) {
        if (params.size() <= 2 && frontImageBytes.length == 0 && backImageBytes.length == 0) {
            CommonUtils.showToast(this, "未作任何修改！！！");
            return;
        }
        FileUploader.getInstance().setUploadListener(this);
        if (type == 0) {
            FileUploader.getInstance().upload(frontImageBytes, System.currentTimeMillis() + String.valueOf(SessionState.getInstance().getSex()),
                    "photo", DomainConfig.buildUrl("/account/uploadIDcard"), params);
        } else if (type == 1) {
            FileUploader.getInstance().upload(backImageBytes, System.currentTimeMillis() + String.valueOf(SessionState.getInstance().getSex()),
                    "photo", DomainConfig.buildUrl("/account/uploadIDcard"), params);
        }
    }

    /**
     * Uploader callbacks go to the handler as messages: 2 is the result (arg1 response code, obj
     * body), 3 is the start (arg1 size), 4 is progress (arg1 bytes sent).
     */
    @Override
    public void onResult(int type, String body) {
        // The progress dialog is dismissed before the result is forwarded, so it closes even if
        // the handler later rejects the body.
        dismissProgerssDialog();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = type;
        msg.obj = body;
        handler.sendMessage(msg);
    }

    @Override
    public void onStart(int progress) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProgress(int index) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = index;
        handler.sendMessage(msg);
    }

}
