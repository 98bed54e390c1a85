/*
 * Builds a summary screen of detection results for one playback day, one section each for
 * vehicles, pets, persons and faces. The intent carries no extras: all input is read from the
 * shared DetectData.INSTANCE, so that holder must be filled before the activity starts. onCreate
 * binds the views, loads the data and the date label, sets up the title bar, and only then builds
 * the rows. initViews hides every section, then walks each DetectionInfo entry and shows the
 * matching section with a row. Tapping a row opens DetectRecordActivity, passing the entry's type,
 * its source type and a matched CloudFile or DetectFace.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.back.R;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.playbackcomponent.data.DetectionInfo;
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum;
import com.videogo.playbackcomponent.data.filter.LocalFilterEnum;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.TitleBar;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * 分段回看检测信息Activity
 *
 */

public class DetectAllActivity extends BaseActivity {

    /**
     * View fields stay null until findViews runs, so every method that touches them must run after
     * it.
     */
    public TitleBar titleBar;
    /**
     * Each category uses two containers: an area that holds the rows and a whole header above it.
     * initViews hides both and shows them again only when an entry of that category is found.
     */
    public LinearLayout faceArea;// 人脸所在LinearLayout
    public LinearLayout busArea;
    public LinearLayout personArea;
    public LinearLayout petArea;
    public LinearLayout faceWhole;// 人脸标题所在LinearLayout
    public LinearLayout busWhole;
    public LinearLayout personWhole;
    public LinearLayout petWhole;

    /**
     * Header label whose text is set from faceNum each time a detection entry is processed.
     */
    public TextView faceCount;
    public TextView busWholeTv;
    public TextView personWholeTv;
    public TextView petWholeTv;
    /**
     * Stays null when DetectData supplies no calendar; the rows then receive a null date text.
     */
    public String dateText;
    /**
     * Filled in initViews only when playbackRecordData is non-null; otherwise the file scans for
     * cars, pets and persons are skipped.
     */
    public List<CloudFile> cloudFileList;
    /**
     * Reassigned to the label list of each file scanned, so it only ever holds the last list
     * looked at.
     */
    public List<CloudLabel> cloudLabelList;
    public List<DetectionInfo> detectionInfoList;
    public YsPlaybackRecordData playbackRecordData;
    //人脸组件初始化
    public RequestBuilder<Drawable> mImageRequestBuilder;
    public IPlayDataInfo playDataInfo;

    /**
     * Overwritten by every label match in the car, pet and person scans, so it ends up holding the
     * last file matched in any category.
     */
    public CloudFile cloudFile;

    /**
     * Never reset inside this class; it counts one for each face entry whose member id appears as
     * a key of the face map.
     */
    public int faceNum = 0;
    public Calendar currentCalendar;// 当前日期
    /**
     * Day the detections belong to, taken from DetectData; it is compared with currentCalendar to
     * build dateText.
     */
    public Calendar calendar;

    /**
     * Records a stat event before launching; callers must put the data into DetectData first,
     * because the intent itself carries nothing.
     */
    public static void activityStart(Context context) {
        HikStat.onEvent(13386);
        Intent intent = new Intent(context, DetectAllActivity.class);
        context.startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initData must run before initViews, which reads playbackRecordData,
        // detectionInfoList and dateText, and findViews must run before both view setup methods.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback_component_detect_all);
        findViews();
        initData();
        initTitleBar();
        initViews();
    }

    /**
     * Casts each view by id; a layout without one of these ids leaves that field null.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.detect_all_title);
        faceArea = (LinearLayout) findViewById(R.id.face_area);
        busArea = (LinearLayout) findViewById(R.id.bus_area);
        personArea = (LinearLayout) findViewById(R.id.person_area);
        petArea = (LinearLayout) findViewById(R.id.pet_area);
        faceWhole = (LinearLayout) findViewById(R.id.face_whole);
        busWhole = (LinearLayout) findViewById(R.id.bus_whole);
        personWhole = (LinearLayout) findViewById(R.id.person_whole);
        petWhole = (LinearLayout) findViewById(R.id.pet_whole);
        faceCount = (TextView) findViewById(R.id.face_count);
        busWholeTv = (TextView) findViewById(R.id.bus_whole_tv);
        personWholeTv = (TextView) findViewById(R.id.person_whole_tv);
        petWholeTv = (TextView) findViewById(R.id.pet_whole_tv);
    }


    public final void initData() {
        DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        // Both listener callbacks return false, which tells Glide the event was not handled, so it
        // still applies the placeholder, error or loaded drawable to the target itself.
        mImageRequestBuilder = Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_cover))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
        // Reads the playback record, device info and detection list from the shared singleton
        // rather than from intent extras.
        playbackRecordData = DetectData.INSTANCE.getPlaybackRecordData();
        playDataInfo = DetectData.INSTANCE.getPlayDataInfo();
        detectionInfoList = DetectData.INSTANCE.getDetectInfos();
        // 具体时间
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        calendar = DetectData.INSTANCE.getCalendar();
        if (calendar != null) {
            // A day equal to today gets the today label; any other day is formatted as month-day,
            // with the year added only when it differs.
            if (DateTimeUtil.isSameDate(calendar, currentCalendar)) {
                dateText = "今日";
            } else {
                String dateString = "";
                if (calendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR))
                    dateString += calendar.get(Calendar.YEAR) + "-";
                // Calendar months are zero-based, so MONTH below 9 means January to September and
                // gets a leading zero. For example, March 5 gives "03-5"; the day is not padded. A
                // year from another year is prepended with a dash, so January 5 of 2023
                // gives "2023-01-5".
                if (calendar.get(Calendar.MONTH) < 9)
                    dateString += "0";
                dateString += (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                dateText = dateString;
            }
        }

    }

    /**
     * Resets every section to hidden first, so only categories that have a matching entry become
     * visible.
     */
    public final void initViews() {
        busArea.setVisibility(View.GONE);
        petArea.setVisibility(View.GONE);
        personArea.setVisibility(View.GONE);
        faceArea.setVisibility(View.GONE);
        busWhole.setVisibility(View.GONE);
        petWhole.setVisibility(View.GONE);
        personWhole.setVisibility(View.GONE);
        faceWhole.setVisibility(View.GONE);
        // The face area is cleared once here, not per entry, so face rows from several entries
        // build up side by side.
        faceArea.removeAllViews();
        // Fake bold is applied through each label's Paint rather than through a typeface.
        faceCount.getPaint().setFakeBoldText(true);
        busWholeTv.getPaint().setFakeBoldText(true);
        personWholeTv.getPaint().setFakeBoldText(true);
        petWholeTv.getPaint().setFakeBoldText(true);
        // The file list used to find a sample file comes from DetectData, and only when a playback
        // record is present.
        if (playbackRecordData != null)
            cloudFileList = DetectData.INSTANCE.getCloudFilesInCard();

        // An empty or null detection list leaves all sections hidden and the face count text
        // unchanged.
        if (detectionInfoList != null && detectionInfoList.size() > 0) {
            for (DetectionInfo info : detectionInfoList) {
                //车辆
                if (info.getSourceType() == 2 && info.getType() == CloudFilterEnum.CLOUD_CAR_VIDEOS.getVideoType()) {
                    // Each car entry clears the area and adds one row, so with duplicate car
                    // entries only the row from the last one remains.
                    busArea.removeAllViews();
                    busArea.setVisibility(View.VISIBLE);
                    busWhole.setVisibility(View.VISIBLE);
                    // The row shows the cloud car label count from the playback record, not a
                    // count computed from cloudFileList.
                    int dateNum = playbackRecordData.getLabelFileCount(CloudFilterEnum.CLOUD_CAR_VIDEOS, PlaybackType.CLOUD_PLAYBACK);
                    CloudFile carFile = null;
                    CarDetectItemLayout carDetectItemLayout = new CarDetectItemLayout(this);
                    if (cloudFileList != null && cloudFileList.size() > 0) {
                        if (carDetectItemLayout.isSetCloudFile()) {
                            break;
                        }
                        // The inner break only leaves the label loop, so the scan goes on through
                        // every file and carFile ends as the last file that has a car label. For
                        // example, with files A and B both labelled car, carFile is B.
                        for (CloudFile cloudFile : cloudFileList) {
                            cloudLabelList = cloudFile.getLabelList();
                            for (CloudLabel cloudLabel : cloudLabelList) {
                                if (cloudLabel.getVideoType() == CloudFilterEnum.CLOUD_CAR_VIDEOS.getVideoType()) {
                                    cloudFile.getCoverPic();
                                    this.cloudFile = cloudFile;
                                    carFile = cloudFile;
                                    carDetectItemLayout.setCloudFile(cloudFile);
                                    break;
                                }
                            }
                        }
                    }
                    // The row gets the shared date label and the car label count; the sample file
                    // was already handed over through setCloudFile.
                    carDetectItemLayout.setData(dateText, dateNum);
                    busArea.addView(carDetectItemLayout);
                    final CloudFile carClickFile = carFile;
                    // The file read in this listener is the car file captured when this row was
                    // built.
                    carDetectItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HikStat.onEvent(13174);
                            Intent intent = new Intent(getApplicationContext(), DetectRecordActivity.class);
                            intent.putExtra("PlayDataInfo", info.getType());
                            intent.putExtra("CloudFile", Parcels.wrap(carClickFile));
                            intent.putExtra("SourceType", info.getSourceType());
                            startActivity(intent);
                        }
                    });
                }
                //宠物
                if (info.getSourceType() == 2 && info.getType() == CloudFilterEnum.CLOUD_PETS_VIDEOS.getVideoType()) {
                    // Same pattern as the car section, but it counts and matches the cloud pet
                    // video type.
                    petArea.removeAllViews();
                    petArea.setVisibility(View.VISIBLE);
                    petWhole.setVisibility(View.VISIBLE);
                    int dateNum = playbackRecordData.getLabelFileCount(CloudFilterEnum.CLOUD_PETS_VIDEOS, PlaybackType.CLOUD_PLAYBACK);
                    CloudFile petFile = null;
                    CarDetectItemLayout carDetectItemLayout = new CarDetectItemLayout(this);
                    if (cloudFileList != null && cloudFileList.size() > 0) {
                        if (carDetectItemLayout.isSetCloudFile()) {
                            break;
                        }
                        // As with cars, the last file that has a pet label becomes petFile, and
                        // the row's click handler captures it.
                        for (CloudFile cloudFile : cloudFileList) {
                            cloudLabelList = cloudFile.getLabelList();
                            for (CloudLabel cloudLabel : cloudLabelList) {
                                if (cloudLabel.getVideoType() == CloudFilterEnum.CLOUD_PETS_VIDEOS.getVideoType()) {
                                    this.cloudFile = cloudFile;
                                    petFile = cloudFile;
                                    carDetectItemLayout.setCloudFile(cloudFile);
                                    break;
                                }
                            }
                        }
                    }
                    carDetectItemLayout.setData(dateText, dateNum);
                    petArea.addView(carDetectItemLayout);
                    // A final copy lets the click listener capture the file; it stays null when no
                    // file has a pet label.
                    final CloudFile petClickFile = petFile;
                    carDetectItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), DetectRecordActivity.class);
                            intent.putExtra("PlayDataInfo", info.getType());
                            intent.putExtra("CloudFile", Parcels.wrap(petClickFile));
                            intent.putExtra("SourceType", info.getSourceType());
                            startActivity(intent);
                        }
                    });

                }
                //人形
                if (info.getSourceType() == 2 && info.getType() == CloudFilterEnum.CLOUD_PERSON_VIDEOS.getVideoType()
                        || info.getSourceType() == 1 && info.getType() == LocalFilterEnum.LOCAL_PERSON_VIDEOS.getVideoType()) {
                    // An entry enters this section either from a cloud source (2) with the cloud
                    // person type or from a local source (1) with the local person type.
                    personArea.removeAllViews();
                    personArea.setVisibility(View.VISIBLE);
                    personWhole.setVisibility(View.VISIBLE);
                    int dateNum =0;
                    // The count comes from the cloud person label with the cloud playback type,
                    // whichever source the entry has.
                    dateNum = playbackRecordData.getLabelFileCount(CloudFilterEnum.CLOUD_PERSON_VIDEOS, PlaybackType.CLOUD_PLAYBACK);
                    CloudFile personFile = null;
                    CarDetectItemLayout carDetectItemLayout = new CarDetectItemLayout(this);
                    if (cloudFileList != null && cloudFileList.size() > 0) {
                        // The isSetCloudFile check runs before each file, so this scan can stop
                        // early once the layout reports that a file is set. The car and pet scans
                        // check only once, before their loops.
                        for (CloudFile cloudFile : cloudFileList) {
                            if (carDetectItemLayout.isSetCloudFile()) {
                                break;
                            }
                            cloudLabelList = cloudFile.getLabelList();
                            for (CloudLabel cloudLabel : cloudLabelList) {
                                // A label matches on the same source and type pairs as the entry
                                // test above, so both cloud and local person labels qualify.
                                if (cloudLabel.getLabelSource() == 2 && cloudLabel.getVideoType() == CloudFilterEnum.CLOUD_PERSON_VIDEOS.getVideoType()
                                        || cloudLabel.getLabelSource() == 1 && cloudLabel.getVideoType() == LocalFilterEnum.LOCAL_PERSON_VIDEOS.getVideoType()) {
                                    this.cloudFile = cloudFile;
                                    personFile = cloudFile;
                                    carDetectItemLayout.setCloudFile(cloudFile);
                                    break;
                                }
                            }
                        }
                    }
                    carDetectItemLayout.setData(dateText, dateNum);
                    personArea.addView(carDetectItemLayout);
                    // Captured for the click handler; it stays null if no file carried a person
                    // label.
                    final CloudFile personClickFile = personFile;
                    carDetectItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), DetectRecordActivity.class);
                            intent.putExtra("PlayDataInfo", info.getType());
                            intent.putExtra("CloudFile", Parcels.wrap(personClickFile));
                            intent.putExtra("SourceType", info.getSourceType());
                            startActivity(intent);
                        }
                    });

                }
                //人脸
                if (info.getSourceType() == 2 && info.getType() == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
                    // Face entries add rows without clearing the area, since each entry names a
                    // different member.
                    faceArea.setVisibility(View.VISIBLE);
                    faceWhole.setVisibility(View.VISIBLE);
                    // Created per entry and replaced only when the first face has a non-empty
                    // faceRect list; otherwise the empty default is copied into detectFaceRect.
                    CloudFace.CloudFaceRect faceRect = new CloudFace.CloudFaceRect();
                    // One DetectFace per entry, filled from the first face of the matched member
                    // and wrapped into the click intent.
                    DetectFace detectFace = new DetectFace();
                    // Maps member ids to their face records; a null or empty map adds no face row
                    // for this entry.
                    HashMap<String, ArrayList<CloudFace>> map = playbackRecordData.getDetailFaces(PlaybackType.CLOUD_PLAYBACK);
                    if (map != null && map.keySet().size() > 0) {
                        // Name and count defaults stay in place when the member's face list is
                        // null or empty, so the row then shows the stranger label and a count of
                        // zero.
                        String name = "陌生人";
                        int dateNum = 0;
                        // Only the key equal to this entry's member id is used; because map keys
                        // are distinct, each entry adds at most one face row.
                        for (String memberId : map.keySet()) {
                            if (!memberId.equals(info.getMemberId())) {
                                continue;
                            }
                            faceNum++;
                            DetectItemLayout detectItemLayout = new DetectItemLayout(this);
                            if (map.get(memberId) != null && map.get(memberId).size() > 0) {
                                // The count shown is the number of face records for this member;
                                // for example, three CloudFace items give 3.
                                dateNum = map.get(memberId).size();
                                CloudFace cloudFace = map.get(memberId).get(0);
                                // Avatar data, name and rectangle all come from the first face
                                // record only.
                                name = !TextUtils.isEmpty(cloudFace.nickname) ? cloudFace.nickname : "陌生人";
                                int crypt = cloudFace.crypt;
                                if (cloudFace.faceRect != null && cloudFace.faceRect.size() > 0) {
                                    faceRect = cloudFace.faceRect.get(0);
                                }
                                String pic = cloudFace.faceUrl;
                                String checksum = cloudFace.checkSum;
                                // The device serial is read from playDataInfo and both passed to
                                // the avatar and stored in DetectFace.
                                String deviceSerial = playDataInfo.getPlayDeviceSerial();
                                FaceRect detectFaceRect = new FaceRect();
                                // The rectangle is copied field by field from the cloud face type
                                // into the FaceRect type that setAvatarData and DetectFace take.
                                if(faceRect != null){
                                    detectFaceRect.setX(faceRect.x);
                                    detectFaceRect.setY(faceRect.y);
                                    detectFaceRect.setHeight(faceRect.height);
                                    detectFaceRect.setWidth(faceRect.width);
                                }
                                detectItemLayout.setAvatarData(deviceSerial, pic, checksum, crypt, detectFaceRect);
                                detectFace.setDeviceId(deviceSerial);
                                detectFace.setCheckSum(checksum);
                                detectFace.setCrypt(crypt);
                                detectFace.setPicUrl(pic);
                                detectFace.setFaceRect(detectFaceRect);
                            }
                            // The date and name are set even when the face list was empty, using
                            // the defaults.
                            detectItemLayout.setData(dateText, dateNum);
                            detectItemLayout.setName(name);
                            faceArea.addView(detectItemLayout);
                            // The click handler reads the member id and nickname from the entry
                            // itself, not from the face record shown on the row.
                            detectItemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HikStat.onEvent(13173);
                                    Intent intent = new Intent(getApplicationContext(), DetectRecordActivity.class);
                                    intent.putExtra("PlayDataInfo", info.getType());
                                    intent.putExtra("MemberId", info.getMemberId());
                                    intent.putExtra("Nickname", info.getNickName());
                                    intent.putExtra("DetectFace", Parcels.wrap(detectFace));
                                    intent.putExtra("SourceType", info.getSourceType());
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                }
                // Runs once per detection entry, not only for face entries, so the header always
                // shows the running face total; after two matched face entries it shows 2.
                faceCount.setText(getString(R.string.face_num, faceNum));
            }
        }
    }


    /**
     * Back press handling is left to the default activity behaviour through onBackPressed.
     */
    public final void initTitleBar() {
        titleBar.setTitle(R.string.detect_info);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
