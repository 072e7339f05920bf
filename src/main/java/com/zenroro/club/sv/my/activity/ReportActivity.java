/*
 * Lets the user report another user or a piece of content: pick one reason from a list loaded from
 * the server, optionally add text and a picture, confirm, and submit. onCreate reads the target
 * and the ReportType from intent extras before initView, because initView picks the title and the
 * picture handling from them. On submit, a set imgPath is first uploaded through FileUploader with
 * ReportUploadCallback as listener; without a picture, submitReport runs directly. submitReport
 * builds a jstr JSON from the text, any uploadResponse data and scene-specific fields, then posts
 * it with ReportSubmitCallback. For STUDIO and VIDEOCHAT, the picture comes from the intent and
 * the picker cannot be opened.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.ReportResponse;
import com.zenroro.club.sv.bean.http.UploadFileResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.my.bean.ReportJstrBean;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.FileUploader;
import com.luck.picture.lib.PictureSelector;
import media.picker.helper.PermissionHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout topBackLayout;
    private TextView titleText;
    private ImageView reportImg;
    private ImageView addImgIcon;
    private ImageView clearPicIcon;
    private EditText reasonEdit;
    private TextView submitBtn;
    private SpUtils prefs;
    private ListView reportListView;
    ReportAdapter reportAdapter;
    TextView lengthText;
    /**
     * Indices match ListView positions; the footer sits after the last entry, at position size().
     */
    List<ReportResponse.ReportContent> reportContents = new ArrayList<>();
    /**
     * -1 means no reason is chosen yet; confirmSubmit refuses to proceed while it is negative.
     */
    private int selectedIndex = -1;
    private String toUid;
    private String dynamicId;
    /**
     * Comes from the intent, is replaced by a picker result and is cleared by the clear icon; a
     * non-empty value makes submission upload it first.
     */
    private String imgPath;
    private boolean isMaster;
    /**
     * Set false in onCreate and sent as is_black "1" or "0".
     */
    private boolean blackList;
    /**
     * Intent-supplied data; for P2P, its time, content and type are copied into the submitted
     * JSON.
     */
    private ReportJstrBean jstrBean;


    /**
     * Its data becomes the jstr imgs when non-null; it is cleared in onDestroy.
     */
    UploadFileResponse uploadResponse;
    private ReportType reportType;

    public void loadReportConfig() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/reportCfgNew"), new RequestParams(params), new ReportListCallback(this, ReportResponse.class));
    }

    /**
     * The reason's rid is turned into a string and is only used after the user confirms the
     * dialog.
     */
    public void confirmSubmit() {
        if (selectedIndex < 0) {
            CommonUtils.showToast(ReportActivity.this, "请选择举报理由");
            return;
        }
        final ReportResponse.ReportContent content = reportContents.get(selectedIndex);
        CustomAlertDialog alertDialog = new CustomAlertDialog(ReportActivity.this);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.addTextContent("确定要这样做吗?");
        alertDialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> {
            alertDialog.dismiss();
            uploadImageAndReport("" + content.getRid());
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.btn_cancel), v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public void initView() {
        titleText = findViewById(R.id.top_title);
        topBackLayout = findViewById(R.id.top_back);
        topBackLayout.setOnClickListener(this);
        reportListView = findViewById(R.id.report_list);
        View footLayout = LayoutInflater.from(this).inflate(R.layout.report_bottom_layout, null);
        //initFootView
        reasonEdit = footLayout.findViewById(R.id.reportReasonEdt);
        reportImg = footLayout.findViewById(R.id.reportIv);
        addImgIcon = footLayout.findViewById(R.id.addImgIv);
        clearPicIcon = footLayout.findViewById(R.id.clearAddPicIv);
        lengthText = footLayout.findViewById(R.id.lengthTv);
        submitBtn = footLayout.findViewById(R.id.report_btn);
        submitBtn.setOnClickListener(this);
        // The footer holds the text, the picture and the submit button. It is added before
        // setAdapter so the list includes it.
        reportListView.addFooterView(footLayout);
        reportAdapter = new ReportAdapter();
        reportListView.setAdapter(reportAdapter);
        // Tapping the chosen row again does nothing, and footer taps fail the size check. With row
        // 1 selected, tapping row 3 marks 3, unmarks 1 and sets selectedIndex to 3.
        reportListView.setOnItemClickListener((parent, view, position, id) -> {
            if (selectedIndex == position) {
                return;
            }
            if (position < reportContents.size()) {
                reportContents.get(position).setClick(true);
                if (selectedIndex >= 0) {
                    reportContents.get(selectedIndex).setClick(false);
                }
                selectedIndex = position;
                reportAdapter.notifyDataSetChanged();
            }
        });
        if (isMaster) {
            titleText.setText("举报主播");
        } else {
            titleText.setText(getString(R.string.report_title));
        }
        // These types show the intent picture with no add or clear controls and no click listener
        // on the image.
        if (reportType == ReportType.STUDIO || reportType == ReportType.VIDEOCHAT) {
            addImgIcon.setVisibility(View.GONE);
            clearPicIcon.setVisibility(View.GONE);
            ImageLoader.with(this).load(imgPath).into(reportImg);
        } else {
            reportImg.setOnClickListener(this);
            clearPicIcon.setOnClickListener(this);
        }
        reasonEdit.addTextChangedListener(new ReportTextWatcher(this));
    }

    /**
     * Reads reportContents directly, so any change to the list needs notifyDataSetChanged to show.
     */
    class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reportContents.size();
        }

        @Override
        public Object getItem(int position) {
            return reportContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ReportItemHolder holder;
            // Reuses the recycled row and its holder; only a new row is inflated and looked up.
            if (view == null) {
                holder = new ReportItemHolder();
                view = LayoutInflater.from(ReportActivity.this).inflate(R.layout.report_item_layout, null);
                holder.titleText = view.findViewById(R.id.report_item_name);
                holder.choiceIcon = view.findViewById(R.id.report_item_choice);
                holder.lineView = view.findViewById(R.id.report_item_line);
                view.setTag(holder);
            } else {
                holder = (ReportItemHolder) view.getTag();
            }
            ReportResponse.ReportContent item = reportContents.get(position);
            holder.titleText.setText(item.getName());
            if (item.isClick()) {
                holder.titleText.setTextColor(getResources().getColor(R.color.black));
                holder.choiceIcon.setImageResource(R.drawable.choice_yes);
            } else {
                holder.choiceIcon.setImageResource(R.drawable.choice_no);
                holder.titleText.setTextColor(getResources().getColor(R.color.gray_99));
            }
            // Hides the divider under the last reason only.
            if (position == reportContents.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        class ReportItemHolder {
            TextView titleText;
            ImageView choiceIcon;
            TextView lineView;
        }
    }

    public void uploadImageAndReport(String rid) {
        // Loading shows on both paths, before either the upload or the direct submit.
        loading();
        if (!TextUtils.isEmpty(imgPath)) {
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("deviceSystemName", "android");
            params.put("version_code", "" + LoginManager.getInstance().getSdkVersion());
            params.put("type", "pic");
            FileUploader mUploader = FileUploader.getInstance();
            mUploader.setUploadListener(new ReportUploadCallback(this, rid));
            // The upload name is the current time in milliseconds followed by the user's sex
            // value. The listener is set on the shared FileUploader instance before the upload
            // starts.
            mUploader.upload(new File(imgPath), System.currentTimeMillis() + String.valueOf(SessionState.getInstance().getSex()), "file", DomainConfig.getUploadImageUrl(), params, "image/jpeg", 3000);
        } else {
            submitReport(rid);
        }
    }

    final void submitReport(String rid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("rid", rid);
        params.put("touid", toUid);
        // The scene is the enum's number; for example, P2P sends "3".
        params.put("scene", String.valueOf(reportType.value));
        params.put("is_black", blackList ? "1" : "0");

        // This local object shadows the jstrBean field, which serves only as the source of the P2P
        // fields below.
        ReportJstrBean jstrBean = new ReportJstrBean();
        jstrBean.setCustmsg(reasonEdit.getText().toString());
        if (this.uploadResponse != null) {
            jstrBean.setImgs(uploadResponse.getData());
        }
        // Each type not listed, such as USERINFORMATION, VIDEOCHAT and AUDIOCHAT, adds only the
        // text and images.
        switch (reportType) {
            case CLOSECIRCLEDYNAMIC:{
                jstrBean.setDynamic_id(dynamicId);
                break;
            }
            case STUDIO:
                jstrBean.setRoom_id(RoomSession.getInstance().getRoomId());
                break;
            case P2P:
                if (this.jstrBean != null) {
                    jstrBean.setTime(this.jstrBean.getTime());
                    jstrBean.setContent(this.jstrBean.getContent());
                    jstrBean.setType(this.jstrBean.getType());
                }

                break;
            default:

        }

        params.put("jstr", new Gson().toJson(jstrBean));

        // The post is made on the UI thread whatever thread reached submitReport.
        runOnUiThread(() -> HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/add_report"), new RequestParams(params), new ReportSubmitCallback(ReportActivity.this, HttpBaseResponse.class)));
    }

    /**
     * Each constant's value is what submitReport sends as the scene.
     */
    public enum ReportType {
        USERINFORMATION(1),
        CLOSECIRCLEDYNAMIC(2),
        P2P(3),
        STUDIO(4),
        VIDEOCHAT(5),
        AUDIOCHAT(6);

        public int value;

        ReportType(int value) {
            this.value = value;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selection result
                case 188:
                    // Only the compressed path of the first selected item is used; an empty result
                    // leaves the picture unchanged.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    imgPath = selectList.get(0).getCompressPath();
                    ImageLoader.with(this).load(imgPath).placeholder(R.drawable.default_newblogface).into(reportImg);
                    // These types keep the clear icon hidden, as initView set it up.
                    if (reportType == ReportType.STUDIO || reportType == ReportType.VIDEOCHAT) {
                        break;
                    }
                    clearPicIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.report_btn:
                confirmSubmit();
                break;
            case R.id.reportIv:
                // Opens the image picker; its result comes back in onActivityResult under request
                // code 188.
                PermissionHelper.openPicker(this, 1, true);
                break;
            case R.id.clearAddPicIv:
                // Clears the shown picture as well as imgPath, so submission skips the upload.
                ImageLoader.with(this).loadResource(0).into(reportImg);
                imgPath = null;
                clearPicIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        prefs = SpUtils.getInstance(this, "file_settings");
        blackList = false;
        // All extras are read before initView, which depends on isMaster, reportType and imgPath.
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        reportType = (ReportType) getIntent().getSerializableExtra("reportType");
        toUid = getIntent().getStringExtra("touid");
        dynamicId = getIntent().getStringExtra("dynamicId");
        imgPath = getIntent().getStringExtra("imgFilePath");
        jstrBean = getIntent().getParcelableExtra("reportJsonBean");
        initView();
        loadReportConfig();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadResponse = null;
    }

}
