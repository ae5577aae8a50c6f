/*
 * Records a quick event in one of two modes, chosen by the "pid" extra. With -1 the user picks up
 * to 20 photos; each is compressed with Luban and uploaded to Alibaba OSS, and the resulting URLs
 * are submitted. Otherwise an existing record's pictures are loaded through the presenter and the
 * user attaches type codes to them. Both modes submit through
 * QuickEventPersenter.quickFillLayoutForm with the entry time, note, pictures and the type codes
 * gathered by onTvClick. Upload state lives in picSuccrssList, picErrorList, mOSSAsyncTasks and
 * stopUpload, and dimissdialogByNumber submits only after every picture has uploaded.
 */
package com.drasavia.health.model_home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.drasavia.health.utils.Jlog;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.adapter.RvAdapterEventPicture;
import com.drasavia.health.model_home.bean.QuickEventBean;
import com.drasavia.health.model_home.persenter.quick.QuickEventConract;
import com.drasavia.health.model_home.persenter.quick.QuickEventPersenter;
import com.drasavia.health.model_utils.ShowImgActivity;
import com.drasavia.health.model_utils.ShowImgDeleteAvtivity;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;
import com.drasavia.health.model_utils.persenter.AliossGetTokenContract;
import com.drasavia.health.model_utils.persenter.AliossGetTokenPersenter;
import com.drasavia.health.utils.AliOssUtil;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.others.MyGlideEngine;
import com.drasavia.health.utils.permission.GoPermissionsSetting;
import com.drasavia.health.utils.picture.MatisseFilter;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 快速录入事件页面
 */

public class QuickEventActivity extends BaseActivity implements View.OnClickListener,
    RvAdapterEventPicture.onItemClick, AliossGetTokenContract.View2,QuickEventConract.View2, EasyPermissions.PermissionCallbacks {


  @BindView(R.id.bar_iv_back)
  ImageView mBarIvBack;
  @BindView(R.id.bar_iv_menu1)
  ImageView mBarIvMenu1;
  @BindView(R.id.bar_tv_title)
  TextView mBarTvTitle;
  @BindView(R.id.bar_iv_menu2)
  ImageView mBarIvMenu2;

  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.rv_pic)
  RecyclerView mRvPic;
  @BindView(R.id.et_note)
  EditText mEtNote;
  @BindView(R.id.tv_blood_routine)
  TextView mTvBloodRoutine;
  @BindView(R.id.tv_coagulation_routine)
  TextView mTvCoagulationRoutine;
  @BindView(R.id.tv_renal_function)
  TextView mTvRenalFunction;
  @BindView(R.id.tv_blood_lipid)
  TextView mTvBloodLipid;
  @BindView(R.id.tv_liver_function)
  TextView mTvLiverFunction;
  @BindView(R.id.tv_ecg_monitoring)
  TextView mTvEcgMonitoring;
  @BindView(R.id.tv_echocardiography)
  TextView mTvEchocardiography;
  @BindView(R.id.tv_short_range_electrocardiogram)
  TextView mTvShortRangeElectrocardiogram;
  @BindView(R.id.tv_hour_24_ecg)
  TextView mTvHour24Ecg;
  @BindView(R.id.tv_painful_heart)
  TextView mTvPainfulHeart;
  @BindView(R.id.tv_heart_tired_and_short)
  TextView mTvHeartTiredAndShort;
  @BindView(R.id.tv_thrombus)
  TextView mTvThrombus;
  @BindView(R.id.tv_bleeding)
  TextView mTvBleeding;
  @BindView(R.id.tv_pre_cardiac_crushing_feeling_chest_tightness_chest_pain)
  TextView mTvPreCardiacCrushingFeelingChestTightnessChestPain;
  @BindView(R.id.tv_oxygen_saturation)
  TextView mTvOxygenSaturation;
  @BindView(R.id.tv_submit)
  TextView mTvSubmit;
  /**
   * -1 means a new entry. Any other value is an existing record whose pictures are shown and which
   * is passed back on submit.
   */
  private long mPid;

  private AliossGetTokenPersenter mAliossGetTokenPersenter;
  private QuickEventPersenter mQuickEventPersenter;
  private XTimeUtil mXTimeUtil;
  private User mUserInfo;
  /**
   * Sent on submit. It starts as XTimeUtil.getNowTime and is replaced in yyyy-MM-dd HH:mm form
   * when the user picks a time.
   */
  private String mEntryTime;
  @BindColor(R.color.c7)
  int titleColor;
  @BindColor(R.color.c1)
  int accentColor;
  @BindColor(R.color.c5)
  int textColor;
  /**
   * Counter appended to each uploaded object name. upPictore increments it per upload, so keys
   * made in the same millisecond still differ. It is never reset between rounds.
   */
  int index = 0;
  /**
   * Checked together in addImg; every one must be granted before the token fetch or the picker.
   */
  private String permissions[] = new String[]{Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE,
  };
  private RvAdapterEventPicture mRvAdapterEventPicture;
  /**
   * OSS credentials, set by psOssToken. upPictore needs them to build mAliOssUtil.
   */
  private AliOssTokenBean mOssTokenBean;
  /**
   * Built lazily on the first upload and reused for later rounds with the credentials it was
   * created with.
   */
  private AliOssUtil mAliOssUtil;
  /**
   * Tasks of the current upload round, kept so they can be cancelled; compressAllFile clears the
   * list.
   */
  private List<OSSAsyncTask<PutObjectResult>> mOSSAsyncTasks = new ArrayList<>();
  /**
   * URLs of uploaded pictures. OSS callbacks add to it under its own lock, and it is submitted in
   * place of the local paths.
   */
  private ArrayList<String> picSuccrssList = new ArrayList<>();
  /**
   * Local paths whose compression or upload failed; one entry ends the round.
   */
  private ArrayList<String> picErrorList = new ArrayList<>();
  /**
   * When true, upPictore starts no new uploads and completion checks stop short of submitting.
   * stopOssUpload sets it, and each new round resets it.
   */
  private boolean stopUpload = false;
  /**
   * Type codes taken from the tags set in bindEvent, in selection order. onTvClick adds a code on
   * select and removes it on deselect, so no code appears twice.
   */
  private List<Integer> selectSubType = new ArrayList<>();

  /**
   * Pass -1 as pid for a new entry, or a record id to tag that record's pictures.
   */
  public static void goIntent(Context context, long pid) {
    Intent intent = new Intent(context, QuickEventActivity.class);
    intent.putExtra("pid", pid);
    context.startActivity(intent);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_quick_event);

  }

  @Override
  protected void initialization() {
    // A missing extra also gives -1, so the screen opens in new-entry mode.
    mPid = getIntent().getLongExtra("pid", -1);
    if (mPid == -1) {
      mBarTvTitle.setText(getString(R.string.quick_event));
    }else {
      mBarTvTitle.setText(getString(R.string.choose_type));
    }
    mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
    mQuickEventPersenter = new QuickEventPersenter(this, this);
    mXTimeUtil = new XTimeUtil();
    mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
    // The submitted time stays at now unless the user picks another in chooseTime.
    mEntryTime = XTimeUtil.getNowTime(0, 0, 0, 0);
    mTvTime.setText(String.format("%s%s", getString(R.string.choose_time_), mEntryTime));
  }

  @Override
  protected void bindEvent() {
    mBarIvBack.setOnClickListener(this);
    mBarIvMenu1.setOnClickListener(this);
    mBarIvMenu2.setOnClickListener(this);
    mTvTime.setOnClickListener(this);
    mTvSubmit.setOnClickListener(this);
    mTvBloodRoutine.setOnClickListener(view -> onTvClick(view));
    // Each type view carries its numeric type code as its tag. onTvClick casts the tag to Integer,
    // so tags must stay Integer values.
    mTvBloodRoutine.setTag(9);
    mTvCoagulationRoutine.setOnClickListener(view -> onTvClick(view));
    mTvCoagulationRoutine.setTag(16);
    mTvRenalFunction.setOnClickListener(view -> onTvClick(view));
    mTvRenalFunction.setTag(12);
    mTvBloodLipid.setOnClickListener(view -> onTvClick(view));
    mTvBloodLipid.setTag(10);
    mTvLiverFunction.setOnClickListener(view -> onTvClick(view));
    mTvLiverFunction.setTag(11);
    mTvEcgMonitoring.setOnClickListener(view -> onTvClick(view));
    mTvEcgMonitoring.setTag(15);
    mTvEchocardiography.setOnClickListener(view -> onTvClick(view));
    mTvEchocardiography.setTag(14);
    mTvShortRangeElectrocardiogram.setOnClickListener(view -> onTvClick(view));
    mTvShortRangeElectrocardiogram.setTag(5);
    mTvHour24Ecg.setOnClickListener(view -> onTvClick(view));
    mTvHour24Ecg.setTag(13);
    mTvPainfulHeart.setOnClickListener(view -> onTvClick(view));
    mTvPainfulHeart.setTag(20);
    mTvHeartTiredAndShort.setOnClickListener(view -> onTvClick(view));
    mTvHeartTiredAndShort.setTag(19);
    mTvThrombus.setOnClickListener(view -> onTvClick(view));
    mTvThrombus.setTag(18);
    mTvBleeding.setOnClickListener(view -> onTvClick(view));
    mTvBleeding.setTag(17);
    mTvPreCardiacCrushingFeelingChestTightnessChestPain.setOnClickListener(view -> onTvClick(view));
    mTvPreCardiacCrushingFeelingChestTightnessChestPain.setTag(21);
    mTvOxygenSaturation.setOnClickListener(view -> onTvClick(view));
    mTvOxygenSaturation.setTag(8);

  }

  @Override
  protected void doMoreInOnCreate() {
    // Thumbnails sit in a four-column grid.
    mRvPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
    if (mPid == -1){
      // A new entry starts with an empty list, and only this mode shows the first-run guide.
      mRvAdapterEventPicture = new RvAdapterEventPicture(this, null, this,false);
      mRvPic.setAdapter(mRvAdapterEventPicture);
      addGuiView();
    }else {
      // For an existing record, the adapter is built later in psQuickLayoutForm from the returned
      // pictures.
      mQuickEventPersenter.getQuickLayoutForm(mPid);
    }
  }





  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or viewer returns no Intent, and the list is left as it is.
    if (data == null) return;
    switch (requestCode) {
      case 0:
        // Code 0 is the Matisse picker started in choosePic; its paths are appended to the list.
        List<String> list = Matisse.obtainPathResult(data);
        mRvAdapterEventPicture.addData(list);
        break;
      case 1:
        // Code 1 replaces the whole list with the returned "list" extra, so removals made in the
        // viewer take effect.
        mRvAdapterEventPicture.clearAll();
        mRvAdapterEventPicture.addData(data.getStringArrayListExtra("list"));
        break;

    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels uploads still running so their callbacks do not submit after the screen is gone.
    stopOssUpload();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied below.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  private void stopOssUpload() {
    // The flag is set before cancelling, so callbacks that still arrive see the stop and do not
    // submit.
    stopUpload = true;
    for (OSSAsyncTask<PutObjectResult> ossAsyncTask : mOSSAsyncTasks) {
      if (ossAsyncTask != null) {
        ossAsyncTask.cancel();
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bar_iv_back:
        finish();
        break;
      case R.id.tv_time:
        chooseTime();
        break;
      case R.id.tv_submit:
        // A new entry needs at least one picture and no type. Pictures upload first, and
        // submission happens in dimissdialogByNumber.
        if (mPid == -1) {
          ArrayList<String> data = mRvAdapterEventPicture.getData();
          if (data.size() < 1) {
            showToast(getString(R.string.please_choose_pic));
            return;
          }
          compressAllFile(data);
        } else {
          // An existing record needs at least one type. Its loaded picture URLs are sent
          // unchanged, along with mPid.
          if (selectSubType.size() < 1) {
            showToast(getString(R.string.please_choose_type));
            return;
          }
          mQuickEventPersenter.quickFillLayoutForm(mUserInfo.getPid(),
              mEntryTime,
              mEtNote.getText().toString(),
              mRvAdapterEventPicture.getData(),
              selectSubType,
              mPid);
        }
    }

  }

  private void compressAllFile(ArrayList<String> data) {
    // Starts a fresh round: the flag and lists are reset so an earlier round's results don't count
    // toward this one.
    showProgressDialog(getString(R.string.uploading), true);
    stopUpload = false;
    picErrorList.clear();
    picSuccrssList.clear();
    mOSSAsyncTasks.clear();
    for (int i = 0; i < data.size(); i++) {
      // Compression and upload are asynchronous, so this loop returns before any file finishes.
      compressFile(new File(data.get(i)), i);
    }
  }

  private void onTvClick(View v) {
    v.setSelected(!v.isSelected());
    Integer tag = (Integer) v.getTag();
    if (v.isSelected()) {
      selectSubType.add(tag);
    } else {
      // tag is a boxed Integer, so List.remove(Object) removes the value rather than the element
      // at that index. For example, tag 9 removes the 9 even when the list holds a single element.
      selectSubType.remove(tag);
    }
  }

  private void chooseTime() {
    // The picker runs from 1990-01-01 00:00 up to now and starts at now. The type array enables
    // year through minute and hides seconds, matching this format.
    final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Calendar strartTime = XTimeUtil.String2Calendar2("1990-01-01 00:00");
    Calendar endTime = XTimeUtil.String2Calendar2(XTimeUtil.getNowTime(0, 0, 0, 0));
    new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        final String time = df.format(date);
        mEntryTime = time;
        mTvTime.setText(String.format("%s%s", getString(R.string.choose_time_), time));
      }
    }).setContentTextSize(20)
        .setType(new boolean[]{true, true, true, true, true, false})
        .setTitleColor(titleColor)
        .setTitleSize(15)
        .setSubCalSize(15)
        .setSubmitColor(accentColor)
        .setCancelColor(accentColor)
        .isCenterLabel(true)
        .setDate(endTime)
        .setRangDate(strartTime, endTime)
        .build().show();

  }

  @Override
  public void onImgClick(int pos, String url) {
    // Items with an empty URL are ignored.
    if (TextUtils.isEmpty(url)) return;
    // New-entry pictures open in the viewer that can delete; existing-record pictures open
    // read-only in ShowImgActivity with pos + 1.
    if (mPid == -1) {
      ShowImgDeleteAvtivity.goIntent(this, 1, mRvAdapterEventPicture.getData(), url);
    } else {
      ShowImgActivity.goIntent(this, pos + 1, mRvAdapterEventPicture.getData(), -1);
    }
  }

  @Override
  public void addImg() {
    // Without every permission, the code asks with request code 9950. onPermissionsGranted is
    // empty, so once granted the user must tap add again.
    if (EasyPermissions.hasPermissions(this, permissions)) {
      // The OSS token is fetched once, before the first pick, and psOssToken then opens the
      // picker. This way credentials are ready before any upload.
      if (mOssTokenBean == null) {
        mAliossGetTokenPersenter.getOssToken();
      } else {
        choosePic();
      }
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.please_grant_storageand_camera_permissions),
          9950, permissions);
    }
  }

  @Override
  public void psOssToken(AliOssTokenBean ossToken) {
    // Kept for the screen's lifetime, so later adds go straight to choosePic.
    this.mOssTokenBean = ossToken;
    choosePic();
  }

  private void choosePic() {
    Matisse.from(this)
        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
        .countable(false).capture(true)
        .maxSelectable(20 - mRvAdapterEventPicture.getData().size())
        .theme(R.style.Matisse_Dracula)
        .addFilter(new MatisseFilter())
        .captureStrategy(new CaptureStrategy(true, "com.drasavia.health.fileprovider"))
        .imageEngine(new MyGlideEngine())
        .forResult(0);
  }

  private void compressFile(final File file, final int index) {
    // A missing file shows a toast and hides the dialog, while the other files of the round carry
    // on.
    if (!file.exists()) {
      showToast(getString(R.string.unacquired_mage_ddress));
      dismissProgressDialog();
      return;
    }
    Luban.getInstance(this).putGear(3)
        .load(file)
        .setCompressListener(new OnCompressListener() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(File f) {
            // The compressed copy is uploaded, not the original; upPictore deletes it afterwards.
            upPictore(f.getPath());
          }

          @Override
          public void onError(Throwable e) {
            // Any compression failure records the path and stops the whole round, cancelling
            // uploads already started.
            showToast(getString(R.string.img_fail_try_agin));
            Jlog.e("compress Error", index + "  " + file.getPath());
            picErrorList.add(file.getPath());
            stopOssUpload();
            dismissProgressDialog();
          }
        }).launch(index);
  }

  private void upPictore(final String upFilePath) {
    // No upload starts once the round has stopped, whether after a failure or in onDestroy.
    if (stopUpload) return;
    // Relies on mOssTokenBean, which psOssToken set before the picker opened.
    if (mAliOssUtil == null) {
      mAliOssUtil = new AliOssUtil(this,
          mOssTokenBean.getAccessKeyId(),
          mOssTokenBean.getAccessKeySecret(),
          mOssTokenBean.getSecurityToken(),
          this::showToast);
    }
    // Debug builds upload under "ic_test/", others under "ic_quick_entry/". The name is millis +
    // "index" + counter + ".jpg", for example <millis>index3.jpg. The leading + is unary on the
    // long, not concatenation.
    OSSAsyncTask<PutObjectResult> mOSSAsyncTask = mAliOssUtil.upFile(BaseApplication
            .getInstance().isInDebugMode() ? "ic_test/" : "ic_quick_entry/",
        +System.currentTimeMillis() + "index" + (index++) + ".jpg",
        upFilePath,
        (requ, currentSize, totalSize) -> {
        },
        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override
          public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Removes the compressed temporary copy once it is uploaded.
            File file = new File(upFilePath);
            if (file.exists()) {
              file.delete();
            }
            String objectKey = request.getObjectKey();
            synchronized (picSuccrssList) {
              // The stored URL joins the base address and the object key.
              picSuccrssList.add(BaseApplication.ossUrl("https://media.oss.example/", objectKey));
            }
            // Runs on every success. It proceeds when all pictures are uploaded or a failure was
            // already recorded, the screen is alive and the round is not stopped. For example,
            // with 3 pictures the third success makes 3 == 3.
            if ((picSuccrssList.size() == mRvAdapterEventPicture.getData().size()
                || picErrorList.size() > 0) && !isFinishing()
                && !isDestroyed() && !stopUpload) {
              // Moves the final check onto the main thread before it touches the dialog and starts
              // submission.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  dimissdialogByNumber();
                }
              });
            }
          }

          @Override
          public void onFailure(PutObjectRequest requ, ClientException clientException, ServiceException serviceException) {
            // A failed upload also deletes its compressed copy.
            File file1 = new File(upFilePath);
            if (file1.exists()) {
              file1.delete();
            }
            showToast(getString(R.string.upload_error));
            // Logs the service error code when the server answered, otherwise the client
            // exception.
            Jlog.e("Oss Error", serviceException != null ? serviceException.getErrorCode() : String.valueOf(clientException));
            picErrorList.add(upFilePath);
            // One failed upload stops the round: remaining tasks are cancelled, and later
            // successes no longer lead to submission.
            stopOssUpload();
            dismissProgressDialog();
          }
        });
    mOSSAsyncTasks.add(mOSSAsyncTask);

  }

  private void dimissdialogByNumber() {
    if (isFinishing()
        || isDestroyed() || stopUpload) {
      return;
    }
    // The total is the adapter's list size, the same list passed to compressAllFile.
    int totalSize = mRvAdapterEventPicture.getData().size();
    // Acts only when every picture is accounted for. With 4 pictures, 4 successes submit; 3
    // successes and 1 error cancel the rest and show the error tip.
    if ((picSuccrssList.size() + picErrorList.size()) == totalSize) {
      dismissProgressDialog();
      if (picSuccrssList.size() == totalSize) {
        // Stops the round before submitting so no later callback can submit a second time.
        stopOssUpload();
        // The uploaded URLs replace the local paths, and -1 is passed as the record id.
        mQuickEventPersenter.quickFillLayoutForm(mUserInfo.getPid(),
           mEntryTime,
            mEtNote.getText().toString(),
            picSuccrssList,
            selectSubType,
            -1);
      } else {
        for (OSSAsyncTask<PutObjectResult> putObjectResultOSSAsyncTask : mOSSAsyncTasks) {
          //上传失败，取消其它上传任务
          if (putObjectResultOSSAsyncTask != null) {
            putObjectResultOSSAsyncTask.cancel();
          }
        }
        showToast(getString(R.string.pic_up_error_tips));
      }

    }
  }

  @Override
  public void psQuickLayoutForm(QuickEventBean data) {
    // Pictures arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two items. A record
    // with none shows a toast and closes the screen.
    if (data != null && !TextUtils.isEmpty(data.getPictures())){
      String[] split = data.getPictures().split(",");
      ArrayList<String> list = new ArrayList<>(split.length);
      list.addAll(Arrays.asList(split));
      // Passes true for existing-record mode, where doMoreInOnCreate passes false for a new entry.
      mRvAdapterEventPicture = new RvAdapterEventPicture(this, list, this,true);
      mRvPic.setAdapter(mRvAdapterEventPicture);
    }else {
      showToast(getString(R.string.no_pic_tips));
      finish();
    }
  }

  @Override
  public void psQuickFillLayoutForm() {
    showToast(getString(R.string.submitted_successfully));
    // Posts CLOSE_FLB_POP on the default bus for subscribers elsewhere, then closes this screen.
    EventBus.getDefault().post(new EventBusTag(EventBusTag.CLOSE_FLB_POP));
    finish();
  }

  private void addGuiView() {
    // The guide shows until it has been dismissed once: onRemoved saves the preference flag read
    // here.
    if ((boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_SHOW_GUIVIEW_QUICK_EVENT, false)) {
      return;
    }
    // With alwaysShow(true), the preference decides whether to show the guide, not the library's
    // per-label record. Its two pages highlight the picture grid, then the first type option.
    NewbieGuide.with(this)
        .setLabel("2")
        .addGuidePage(GuidePage.newInstance()
            .addHighLight(mRvPic,
                HighLight.Shape.ROUND_RECTANGLE,
                40)
            .setLayoutRes(R.layout.view_guide_tv5))
        .addGuidePage(GuidePage.newInstance()
            .addHighLight(mTvBloodRoutine, HighLight.Shape.ROUND_RECTANGLE, 30)
            .setLayoutRes(R.layout.view_guide_tv6))
        .setOnGuideChangedListener(new OnGuideChangedListener() {
          @Override
          public void onShowed(Controller controller) {

          }

          @Override
          public void onRemoved(Controller controller) {
            SPreferencesUtil.getInstance(QuickEventActivity.this).
                saveParam(SpKey.FIRST_SHOW_GUIVIEW_QUICK_EVENT, true);
          }
        })
        .alwaysShow(true)
        .show();
  }

  @Override
  public void psShowLoading(int type, boolean status) {
    // The request type is ignored; every request uses the same loading dialog.
    showLoadingDialog(status);
  }

  @Override
  public void psShowErrorMsg(int type, String msg) {
    showToast(msg);
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    // Only a permanently denied permission gets the alert leading to the system settings page. A
    // plain denial does nothing, and the user can tap add again.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      showAlertDialog(getString(R.string.tips), getString(R.string.did_not_get_storage_permission_please_open_in_settings),
          getString(R.string.go_open), getString(R.string.cancel), (dialog, which) -> {
            new GoPermissionsSetting(QuickEventActivity.this).jumpPermissionPage();
          }, (dialog, which) -> {

          }, false);
    }
  }
}
