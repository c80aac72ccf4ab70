/*
 * Drives a per-truck capture screen. It reads the truck's identity and a comma-separated camera
 * channel list from the launching intent, fills the header, and asks the server to take a photo on
 * a chosen channel. A channel is picked through ChannelsDialog, and that pick both stores the
 * channel and starts the capture request. Each server call builds a new HomeServiceImpl with its
 * own callback and stores it in homeService, so the field only holds the latest request. After a
 * successful capture the photo/video query runs again, refreshing photoInfoList, which the
 * risk-photo tile hands to PhotoActivity.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.dialog.ChannelsDialog;
import garlavan.com.monitorplatform.model.GenZongVideoInfoList;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.ServiceException;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.GlideUtil;

public class PaiZhaoActivity extends BaseActivity {
    private HomeService homeService;
    private String truckId;
    private String licensePlate;
    private String channel;
    private String teamName;
    private String driverName;
    private String channels;
    private String truckNo;
    private String canSendText;
    /**
     * Parsed once from the CHANNELS extra and offered as the choices in every channel dialog.
     */
    private List<String> channelList;
    private TextView mTvCameraChannels;
    private LinearLayout mLlCamera;
    private TextView mTvLicensePlate;
    private TextView mTvTeamAndDriver;
    private ImageView mIvTakePhoto;
    private ImageView mIvTakePhotoStutas;
    private TextView mTvTakePhotoStutas;
    private LinearLayout mLlTakePhotoStutas;
    private ImageView mIvRiskPhoto;
    private FrameLayout mFlRiskPhoto;
    private ImageView mIvGuiji;
    private FrameLayout mFlTakePhoto;
    private ImageView mIvVoiceWarning;
    private LinearLayout mFlVoiceWarning;
    private LinearLayout mLlBottom;
    /**
     * Starts empty and is replaced by each successful photo/video query, so until the first one
     * answers the risk-photo screen receives this empty list.
     */
    List<PhotoInfoBean> photoInfoList = new ArrayList<>();
    List<GenZongVideoInfoList> videoInfoLists = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        truckId = getIntent().getStringExtra("TruckId");
        licensePlate = getIntent().getStringExtra("LicensePlate");
        truckNo = getIntent().getStringExtra("TruckNo");
        teamName = getIntent().getStringExtra("CompanyName");
        driverName = getIntent().getStringExtra("Driver");
        channels = getIntent().getStringExtra("CHANNELS");
        canSendText = getIntent().getStringExtra("canSendText");
        initTitleBar("抓拍界面");

        channelList = new ArrayList<>();
        // String.split drops trailing empty pieces, so "1,2," gives ["1","2"], "1,,2" keeps an
        // empty middle entry, and "3" alone gives a single channel.
        String ss[] = channels.split(",");
        for (int i = 0; i < ss.length; i++) {
            channelList.add(ss[i]);
        }
        mTvCameraChannels = (TextView) findViewById(R.id.tv_camera_channels);
        mLlCamera = (LinearLayout) findViewById(R.id.ll_camera);
        mLlCamera.setOnClickListener(this);
        mTvLicensePlate = (TextView) findViewById(R.id.tv_license_plate);
        mTvTeamAndDriver = (TextView) findViewById(R.id.tv_team_and_driver);
        mIvTakePhoto = (ImageView) findViewById(R.id.iv_take_photo);
        mIvTakePhotoStutas = (ImageView) findViewById(R.id.iv_take_photo_status);
        mTvTakePhotoStutas = (TextView) findViewById(R.id.tv_take_photo_status);
        mLlTakePhotoStutas = (LinearLayout) findViewById(R.id.ll_take_photo_status);
        mIvRiskPhoto = (ImageView) findViewById(R.id.iv_risk_photo);
        mFlRiskPhoto = (FrameLayout) findViewById(R.id.fl_risk_photo);
        mFlRiskPhoto.setOnClickListener(this);
        mIvGuiji = (ImageView) findViewById(R.id.iv_guiji);
        mFlTakePhoto = (FrameLayout) findViewById(R.id.fl_take_photo);
        mFlTakePhoto.setOnClickListener(this);
        mIvVoiceWarning = (ImageView) findViewById(R.id.iv_voice_warning);
        mFlVoiceWarning = (LinearLayout) findViewById(R.id.fl_voice_warning);
        mFlVoiceWarning.setOnClickListener(this);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
    }

    @Override
    public void doBusiness(Context mContext) {
        mTvLicensePlate.setText(licensePlate + " " + truckNo);
        // Missing names become "" because string concatenation would otherwise print the word null
        // in the header.
        if (TextUtils.isEmpty(teamName)) {
            teamName = "";
        }
        if (TextUtils.isEmpty(driverName)) {
            driverName = "";
        }
        mTvTeamAndDriver.setText(teamName + "  " + driverName);
        // Only the exact value "0" disables the voice-warning entry, while null or any other value
        // leaves it clickable; putting the constant first keeps a missing extra from throwing.
        if ("0".equals(canSendText)) {
            mIvVoiceWarning.setImageResource(R.drawable.yuyin_no);
            mFlVoiceWarning.setClickable(false);
        }
        // Loads the stored photos and videos so the risk-photo tile has a list before any new
        // capture.
        getPhotoAndvideo();
    }

    @Override
    public int bindLayout() {
        return R.layout.paizhao_activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent is built per click, but only the risk-photo and voice-warning branches fill
        // and launch it.
        Intent intent = new Intent();
        switch (v.getId()) {

            // Picking from this dialog always replaces the current channel and starts a capture at
            // once.
            case R.id.ll_camera:
                ChannelsDialog priorityDialog = new ChannelsDialog(PaiZhaoActivity.this, R.style.DialogStyleLeft, channelList);
                priorityDialog.setPriorityListener(new ChannelsDialog.PriorityListener() {
                    @Override
                    public void getChoiceItem(String list) {
                        channel = list;
                        mTvCameraChannels.setText(list);
                        sendCMDTakePhoto();
                    }
                });
                priorityDialog.show();
                break;
            case R.id.fl_risk_photo:
                intent.setClass(PaiZhaoActivity.this, PhotoActivity.class);
                Bundle mBundle = new Bundle();
                // Hands over whatever list the latest query stored; PhotoActivity reads it back
                // under the same "Photo" key and opens at its first page because no position is
                // sent.
                mBundle.putSerializable("Photo", (Serializable) photoInfoList);
                intent.putExtras(mBundle);
                gotoOther(intent);
                break;
            case R.id.fl_take_photo:
                // The first tap with no channel yet asks for one, and later taps reuse the last
                // chosen channel without showing the dialog.
                if (TextUtils.isEmpty(channel)) {
                    ChannelsDialog priorityDialog2 = new ChannelsDialog(PaiZhaoActivity.this, R.style.DialogStyleLeft, channelList);
                    priorityDialog2.setPriorityListener(new ChannelsDialog.PriorityListener() {
                        @Override
                        public void getChoiceItem(String list) {
                            channel = list;

                            mTvCameraChannels.setText("摄像头：" + list);
                            sendCMDTakePhoto();
                        }
                    });
                    priorityDialog2.show();
                } else {
                    sendCMDTakePhoto();
                }
                break;
            case R.id.fl_voice_warning:
                intent.putExtra("LicensePlate", licensePlate);
                intent.putExtra("TruckId", truckId);
                intent.setClass(PaiZhaoActivity.this, VoiceWarningActivity.class);
                gotoOther(intent);
                break;
        }
    }

    //拍照
    public void sendCMDTakePhoto() {
        // Every outcome, whether success or either error path, makes the take-photo frame
        // clickable again and restores the capture icon, undoing the busy state that is set below
        // before the request goes out.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot root = (ParentRoot) data;
                // Only status 1 with a payload counts as a capture; any other status or an empty
                // payload falls to the failure display.
                if (root != null && root.getStatus() == 1 && root.getObj() != null) {

                    // The payload is reparsed from its string form, and its mediaURL field is the
                    // address of the new picture that Glide loads into the preview.
                    JSONObject jsonObject = JSONObject.parseObject(root.getObj().toString());
                    String iamge = jsonObject.getString("mediaURL");
                    mLlTakePhotoStutas.setVisibility(View.GONE);
                    GlideUtil.glideDisPlay2(iamge, mIvTakePhoto, PaiZhaoActivity.this);
                    mIvGuiji.setImageResource(R.drawable.zhuapai);
                    mFlTakePhoto.setClickable(true);
                    mIvTakePhoto.setVisibility(View.VISIBLE);
                    //重新获取拍照预警
                    getPhotoAndvideo();
                } else {

                    mLlTakePhotoStutas.setVisibility(View.VISIBLE);
                    mIvTakePhotoStutas.setImageResource(R.drawable.icon_take_photo_failed);
                    mTvTakePhotoStutas.setText("没有抓拍到，请重新抓拍");
                    mIvGuiji.setImageResource(R.drawable.zhuapai);
                    mFlTakePhoto.setClickable(true);
                    mIvTakePhoto.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void error(ServiceException exception) {
                disMissLoading();
                mLlTakePhotoStutas.setVisibility(View.VISIBLE);
                mIvTakePhotoStutas.setImageResource(R.drawable.icon_take_photo_failed);
                mTvTakePhotoStutas.setText("没有抓拍到，请重新抓拍");
                mIvGuiji.setImageResource(R.drawable.zhuapai);
                mFlTakePhoto.setClickable(true);
                mIvTakePhoto.setVisibility(View.INVISIBLE);
            }

            @Override
            public void error(String str) {
                disMissLoading();
                mLlTakePhotoStutas.setVisibility(View.VISIBLE);
                mIvTakePhotoStutas.setImageResource(R.drawable.icon_take_photo_failed);
                mTvTakePhotoStutas.setText("没有抓拍到，请重新抓拍");
                mIvGuiji.setImageResource(R.drawable.zhuapai);
                mFlTakePhoto.setClickable(true);
                mIvTakePhoto.setVisibility(View.INVISIBLE);
            }
        });
        // The busy state is set before sending so the frame cannot be tapped again while a capture
        // is pending.
        mLlTakePhotoStutas.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.icon_taking_photo1).into(mIvTakePhotoStutas);
        mTvTakePhotoStutas.setText("正在拍照,请稍后...");
        mIvGuiji.setImageResource(R.drawable.zhuapai_no);
        mFlTakePhoto.setClickable(false);
        // The body names the one chosen channel even though the key is plural. For truckId T1,
        // channel 2 and plate P it serialises to a JSON object holding truckId "T1", channels "2"
        // and plate "P", with plateColor, supplier and vehicleId sent as empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        map.put("channels", channel);
        map.put("plate", licensePlate);
        map.put("plateColor", "");
        map.put("supplier", "");
        map.put("vehicleId", "");
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.sendCMDTakePhoto, json);
    }

    //查询照片/视频
    public void getPhotoAndvideo() {
        // Queried by truck id alone, this runs when the screen starts and again after each
        // successful capture.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot root = (ParentRoot) data;
                // On success both lists are replaced wholesale from the photoList and
                // videoInfoList arrays of the payload.
                if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                    JSONObject jsonObject = JSONObject.parseObject(root.getObj().toString());
                    photoInfoList = jsonObject.getJSONArray("photoList").toJavaList(PhotoInfoBean.class);
                    videoInfoLists = jsonObject.getJSONArray("videoInfoList").toJavaList(GenZongVideoInfoList.class);
                } else {
                    toast(root.getMsg());
                }
            }

            @Override
            public void error(String str) {
                // A failed query reuses the capture status area and makes the take-photo frame
                // clickable again.
                mLlTakePhotoStutas.setVisibility(View.VISIBLE);
                mIvTakePhotoStutas.setImageResource(R.drawable.icon_take_photo);
                mTvTakePhotoStutas.setText("没有抓拍到，请重现抓拍");
                mFlTakePhoto.setClickable(true);
            }

        });
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getPhotoAndvideo, json);
    }
}
