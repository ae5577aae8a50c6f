/*
 * Adds a new medication entry for a patient or edits an existing one, depending on the type passed
 * through goIntent. initialization reads the extras, registers with EventBus and calls canClick,
 * which either opens the form for a new entry or locks the drug identity and fills the form from
 * the record. A new entry can be filled from a drug-library pick that arrives as an
 * EventBusTagDrug event. It can also get a picture through this chain: permission check, OSS
 * token, Matisse picker (request 5), Luban compression, upload, and sHandler storing the remote
 * URL in xPicture. The submit button calls addMedication or updateMedication by mType, and success
 * broadcasts RF_MEDICATION_PLAN and closes the screen; xUnitName is shared by the spinner
 * listeners and both submits.
 */
package com.drasavia.health.model_home.activity.medication;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.bean.DrugDetailsBean;
import com.drasavia.health.model_home.bean.DrugEventBusBean;
import com.drasavia.health.model_home.bean.MedicationBean;
import com.drasavia.health.model_home.bean.SearchDrugBean;
import com.drasavia.health.model_home.persenter.medication.SearchDrugContract;
import com.drasavia.health.model_home.persenter.medication.SearchDrugPersenter;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.model_utils.ShowImgActivity;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;
import com.drasavia.health.model_utils.persenter.AliossGetTokenContract;
import com.drasavia.health.model_utils.persenter.AliossGetTokenPersenter;
import com.drasavia.health.utils.AliOssUtil;
import com.drasavia.health.utils.common.EventBusTagDrug;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.others.MyGlideEngine;
import com.drasavia.health.utils.picture.MatisseFilter;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.drasavia.health.utils.view.pop.AddMedicationPop;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑 药品（添加和修改）
 */
public class AddMedicationActivity extends BaseActivity implements View.OnClickListener, AliossGetTokenContract.View2, SearchDrugContract.View2, View.OnFocusChangeListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.et_drugs_name)
    EditText mEtDrugsName;
    @BindView(R.id.tv_drug_library)
    TextView mTvDrugLibrary;
    @BindView(R.id.spn_unit)
    Spinner mSpnUnit;
    @BindView(R.id.et_drug_all_number)
    EditText mEtDrugAllNumber;
    @BindView(R.id.tv_unit_all_number_unit)
    TextView mTvUnitAllNumberUnit;
    @BindView(R.id.tv_unit_all_number)
    TextView mTvUnitAllNumber;
    @BindView(R.id.rl_unit_all_number)
    RelativeLayout mRlUnitAllNumber;
    @BindView(R.id.et_frequency_everyday)
    EditText mEtFrequencyEveryday;
    @BindView(R.id.et_everytime_number)
    EditText mEtEverytimeNumber;
    @BindView(R.id.tv_unit_everytime_number)
    TextView mTvUnitEverytimeNumber;
    @BindView(R.id.tv_medication_time)
    TextView mTvMedicationTime;
    @BindView(R.id.rl_choose_drug_time)
    RelativeLayout mRlChooseDrugTime;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.bt_up)
    Button mBtUp;
    @BindView(R.id.tv_pic_remarks)
    TextView mTvPicRemarks;
    @BindView(R.id.unit_selector)
    Spinner mUnitSelector;

    @BindColor(R.color.c1)
    int themeColor;
    @BindColor(R.color.c5)
    int secondaryColor;
    @BindColor(R.color.c7)
    int titleColor;

    /**
     * Both presenters report back through this activity's View2 callbacks (psOssToken,
     * psShowLoading, psShowErrorMsg, psSearchDrugDictResult).
     */
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    private SearchDrugPersenter mSearchDrugPersenter;

    /**
     * getOssToken requires all three of these permissions before the picture picker can be
     * reached.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Popup opened from the drug picture in add mode; its callback chooses between picking a
     * picture and scanning.
     */
    private AddMedicationPop mAddMedicationPop;

    /**
     * Drives the title, which branch of canClick runs, and which request the submit button sends.
     */
    private int mType;//0添加，1修改

    /**
     * The -1 default from getLongExtra marks a missing patient id, which makes initialization
     * close the screen.
     */
    private long mPatientPid;
    /**
     * Only present in edit mode; its pid is sent as drugPlanPid by updateMedication.
     */
    private MedicationBean mRecordsBean;

    private XTimeUtil mXTimeUtil;

    /**
     * Set in psOssToken just before the picker opens, so it is filled by the time upPicture reads
     * its credentials.
     */
    private AliOssTokenBean mOssTokenBean;

    private User mUserInfo;

    /**
     * Stays 0 unless a library pick passed through addPlanInitData; addMedication sends it as
     * drugDictPid.
     */
    private long mDrugDictPid;
    /**
     * Remote URL of the uploaded picture, or the picture URL of a custom drug event; empty or null
     * means no picture for addMedication's check.
     */
    private String xPicture;
    /**
     * Unit sent by both submits; preset before each spinner build and updated by the spinner's
     * selection listener.
     */
    private String xUnitName;

    /**
     * @param context
     * @param type       0 添加  1 修改
     * @param patientPid
     * @param recordsBean 仅当type = 1 时需要
     */
    public static void goIntent(Context context, int type, long patientPid, MedicationBean recordsBean) {
        Intent intent = new Intent(context, AddMedicationActivity.class);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("type", type);
        // The record is put even when null, so in add mode getParcelableExtra later yields null.
        intent.putExtra("recordsBean", recordsBean);
        context.startActivity(intent);
    }



    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_medication);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        // The type defaults to 0, so a missing type opens the screen in add mode.
        mPatientPid = intent.getLongExtra("patientPid",-1);
        mType = intent.getIntExtra("type",0);
        mRecordsBean = intent.getParcelableExtra("recordsBean");
        if ( mPatientPid == -1){
            showToast(getString(R.string.parameter_error));
            finish();
        }

        // Registering here lets drug picks posted by ChooseMedicationActivity reach refreshThis2;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();

        mXTimeUtil = new XTimeUtil();

        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mSearchDrugPersenter = new SearchDrugPersenter(this, this);

        // A type other than 0 or 1 matches neither case, so no title is set and canClick is not
        // called.
        switch (mType){
            case 0:
                mBarTvTitle.setText(getString(R.string.add_medication));
                canClick(true);
                break;
            case 1:
                mBarTvTitle.setText(getString(R.string.update_medication));
                canClick(false);
                break;
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlChooseDrugTime.setOnClickListener(this);
        mBtUp.setOnClickListener(this);

        // Popup callback: type 1 starts the token, permission and picker chain; type 2 opens the
        // scanner with request value 1.
        mAddMedicationPop = new AddMedicationPop(this, this, mBarIvBack, type -> {
            switch (type) {
                case 1://选择图片
                    getOssToken();
                    break;
                case 2://扫描药品图片
                    ScanActivity.goIntent(AddMedicationActivity.this, 1);
                    break;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, which ends here without touching the form.
        if (data == null) {
            return;
        }

        // Request code 5 matches forResult(5) in psOssToken. Only the first path is read because
        // maxSelectable is 1. A path with no file only triggers a media-scanner broadcast for it,
        // and nothing is uploaded.
        if (requestCode == 5) {//获取专辑图片  压缩图片
            List<String> list = Matisse.obtainPathResult(data);
            File file = new File(list.get(0));
            if (file.exists()) {
                compressFile(list.get(0));
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // Loading type 22 is ignored, so that request never shows the dialog; every other type
        // shows or hides it.
        switch (type){
            case 22:
                break;
            default:
                showLoadingDialog(isShow);
                break;
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
            showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // The drug-library and picture cases only arrive here in add mode, where canClick(true)
        // set this activity as their listener.
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_choose_drug_time:
                // The current date text is passed on so the picker opens on it.
                chooseBirthday(mTvMedicationTime.getText().toString());
                break;
            case R.id.bt_up:
                switch (mType){
                    case 0:
                        addMedication();
                        break;
                    case 1:
                        updateMedication();
                        break;
                }
                break;
            case R.id.tv_drug_library:
                ChooseMedicationActivity.goIntent(this, mPatientPid);
                break;
            case R.id.iv_img:
                hideKeyboard(mEtDrugsName);
                mAddMedicationPop.showPop();
                break;
        }
    }

    /**
     * Switches the form between add mode (true) and edit mode (false). Add mode enables picture
     * and library clicks, makes the name editable, shows today's date and builds the default unit
     * spinner. Edit mode locks name and library with an explanatory dialog and fills the form from
     * mRecordsBean.
     */
    private void canClick(boolean canclick) {
        if (canclick) {
            mIvImg.setOnClickListener(this);
            //搜索

            mTvDrugLibrary.setOnClickListener(this);
            mTvDrugLibrary.setBackgroundResource(R.drawable.water_c1_r5);

            mEtDrugsName.setFocusable(true);
            mEtDrugsName.setFocusableInTouchMode(true);
            mTvPicRemarks.setVisibility(View.VISIBLE);
            // The total-quantity row stays hidden in add mode, which matches addMedication never
            // reading that field.
            mRlUnitAllNumber.setVisibility(View.GONE);
            mTvUnitAllNumber.setVisibility(View.GONE);
            mTvMedicationTime.setText(mXTimeUtil.getNowTime2());
            mEtDrugsName.setOnFocusChangeListener(this);
            addPlanInitData(null);
        } else {
            // Edit mode needs a record with a nonzero pid; the return stops updatePlanInitData
            // from reading a null record after finish is called.
            if (mRecordsBean == null || mRecordsBean.getPid() == 0){
                showToast(getString(R.string.abnormal_parameter));
                finish();
                return;
            }

            // Cleared here; updatePlanInitData then installs the picture-viewer listener.
            mIvImg.setOnClickListener(null);

            // One listener shared by the library button and the name field, so tapping either
            // shows the same cannot-change dialog.
            View.OnClickListener showToast = v -> {
                showAlertDialog(getString(R.string.tips), getString(R.string.cant_change_drug_info_youcan_close), getString(R.string.i_know),null, null, null, true);
            };
            //搜索
            mTvDrugLibrary.setOnClickListener(showToast);
            mTvDrugLibrary.setBackgroundResource(R.drawable.c_cant_click_r5);

            mEtDrugsName.setHint("");
            mEtDrugsName.setFocusable(false);
            mEtDrugsName.setFocusableInTouchMode(false);
            mEtDrugsName.setOnClickListener(showToast);
            mTvPicRemarks.setVisibility(View.GONE);
            updatePlanInitData(mRecordsBean);
        }
    }

    /**
     * Fills the edit form from an existing record. It loads the picture, offers it in a viewer,
     * and builds a unit list that keeps the record's units selectable. Numeric and text fields are
     * set only when the record holds a nonzero or nonempty value, so hints stay visible otherwise.
     */
    private void updatePlanInitData(MedicationBean bean) {
        if (!TextUtils.isEmpty(bean.getSpecificationUnitName())) {
            mTvUnitEverytimeNumber.setText(getString(R.string.every_consumption));
        }
        // Glide loads at 300x300 and shows the default drug drawable both while loading and on
        // failure, including an empty URL.
        GlideApp.with(this).load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(300,300).into(mIvImg);
        // With no picture the tap shows the cannot-change dialog instead of opening an empty
        // viewer.
        mIvImg.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bean.getPicture())){
               showAlertDialog(getString(R.string.tips), getString(R.string.cant_change_drug_info_youcan_close), getString(R.string.i_know),null, null, null, true);
                return;
            }
            List<String> imgs = new ArrayList<>(1);
            imgs.add(bean.getPicture());
            ShowImgActivity.goIntent(AddMedicationActivity.this, 1, imgs, -1);
        });

        // The list starts from a copy of units and appends, without duplicates, the specification
        // unit and then the pack units. Example: specification "tablet" and sub unit "strip" with
        // packSubUnit 10 turn the 8 defaults into 10 entries.
        ArrayList<String> strings = new ArrayList<>(units);
        if (!TextUtils.isEmpty(bean.getSpecificationUnitName()) && !strings.contains(bean.getSpecificationUnitName())) {
            strings.add(bean.getSpecificationUnitName());
        }
        // Preset before setSpinnerData so the record's own unit is the one selected.
        xUnitName = bean.getSpecificationUnitName();

        // The unit and total-unit names are considered only when a sub unit was added; if the sub
        // unit is missing or already listed, both are skipped.
        if (bean.getPackSubUnit() > 0 && !TextUtils.isEmpty(bean.getSubUnitName()) && !strings.contains(bean.getSubUnitName())) {
            strings.add(bean.getSubUnitName());
            if (bean.getPackUnit() > 0 && !TextUtils.isEmpty(bean.getUnitName()) && !strings.contains(bean.getUnitName())) {
                strings.add(bean.getUnitName());
            }
            if (bean.getPackTotalUnit() > 0 && !TextUtils.isEmpty(bean.getTotalUnitName()) && !strings.contains(bean.getTotalUnitName())) {
                strings.add(bean.getTotalUnitName());
            }
        }


        setSpinnerData(strings, xUnitName, new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the local list, not units, because this list may have extra entries
                // appended.
                String unit = strings.get(position);
                xUnitName = unit;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A total quantity of 0 or less leaves the field empty.
        if (bean.getTotalQuantity() > 0) {
            mEtDrugAllNumber.setText(String.valueOf(bean.getTotalQuantity()));
        }
        if (!TextUtils.isEmpty(bean.getDrugName())) {
            mEtDrugsName.setText(bean.getDrugName());
            mEtDrugsName.setSelection(bean.getDrugName().length());
        }
        if (bean.getDailyUsage() != 0){
            mEtFrequencyEveryday.setText(String.valueOf(bean.getDailyUsage()));
        }
        if (bean.getDailyDose() != 0.0){
            mEtEverytimeNumber.setText(String.valueOf(bean.getDailyDose()));
        }
        if (!TextUtils.isEmpty(bean.getPrescriptionDate())){
            mTvMedicationTime.setText(bean.getPrescriptionDate());
        }
        if (!TextUtils.isEmpty(bean.getRemark())){
            mEtRemarks.setText(bean.getRemark());
        }
    }

    /**
     * 添加完善计划
     */
    private void addPlanInitData(DrugEventBusBean bean) {
        // With no library pick the spinner holds exactly the default units with the last entry
        // selected. Indexing units directly works here because the adapter list is a copy in the
        // same order.
        if (bean == null) {
            xUnitName = units.get(units.size() - 1);
            setSpinnerData(new ArrayList<String>(units), xUnitName, new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    xUnitName = units.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            return;
        }

        // A library pick needs a specification unit, a name and a dictionary pid of at least 1;
        // otherwise the form is left unchanged apart from the toast.
        if (TextUtils.isEmpty(bean.getSpecificationUnitName()) || TextUtils.isEmpty(bean.getDrugName()) || bean.getDrugDictPid() < 1) {
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }

        // Removed because the name field becomes non-editable below.
        mEtDrugsName.setOnFocusChangeListener(null);
        //添加药品
        mTvPicRemarks.setVisibility(View.GONE);
        mTvUnitEverytimeNumber.setText(getString(R.string.every_consumption));

        mDrugDictPid = bean.getDrugDictPid();

        ArrayList<String> strings = new ArrayList<>();

        // The guard above already returned when the specification unit was empty, so this branch
        // runs and the spinner offers only that single unit.
        if (!TextUtils.isEmpty(bean.getSpecificationUnitName())) {
            xUnitName = bean.getSpecificationUnitName();
            strings.add(bean.getSpecificationUnitName());
        } else {
            strings.addAll(units);
            xUnitName = units.get(units.size() - 1);
            if (bean.getPackSubUnit() > 0 && !TextUtils.isEmpty(bean.getSubUnitName()) && !strings.contains(bean.getSubUnitName())) {
                strings.add(bean.getSubUnitName());
                if (bean.getPackUnit() > 0 && !TextUtils.isEmpty(bean.getUnitName()) && !strings.contains(bean.getUnitName())) {
                    strings.add(bean.getUnitName());
                }
                if (bean.getPackTotalUnit() > 0 && !TextUtils.isEmpty(bean.getTotalUnitName()) && !strings.contains(bean.getTotalUnitName())) {
                    strings.add(bean.getTotalUnitName());
                }
            }
        }

        setSpinnerData(strings, xUnitName, new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String unit = strings.get(position);
                xUnitName = unit;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The name now comes from the library and is locked; taps explain why.
        mEtDrugsName.setFocusable(false);
        mEtDrugsName.setFocusableInTouchMode(false);
        mEtDrugsName.setOnClickListener(v -> showToast(getString(R.string.cant_change_drug_name_drug_storehouse)));
        // The library picture is only displayed and offered in the viewer; it is not copied into
        // xPicture.
        if (TextUtils.isEmpty(bean.getDrugPicture())) {
            mIvImg.setImageResource(R.mipmap.ic_drug_defult);
            mIvImg.setOnClickListener(v -> showToast(getString(R.string.there_is_no_picture_of_this_drug)));
        } else {
            GlideApp.with(this).load(bean.getDrugPicture())
                    .placeholder(R.mipmap.ic_drug_defult)
                    .error(R.mipmap.ic_drug_defult)
                    .override(300,300).into(mIvImg);
            mIvImg.setOnClickListener(v -> {
                List<String> imgs = new ArrayList<>(1);
                imgs.add(bean.getDrugPicture());
                ShowImgActivity.goIntent(AddMedicationActivity.this, 1, imgs, -1);
            });
        }
        mEtDrugsName.setText(bean.getDrugName());
        mEtDrugsName.setSelection(bean.getDrugName().length());

        // The pick resets the form: total cleared, frequency and dose taken from the library
        // entry, date set to today, remarks cleared.
        mEtDrugAllNumber.setText("");
        mEtFrequencyEveryday.setText(String.valueOf(bean.getDailyFrequency()));
        mEtEverytimeNumber.setText(String.valueOf(bean.getDailyDose()));

        mTvMedicationTime.setText(mXTimeUtil.getNowTime2());
        mEtRemarks.setText("");

    }

    /**
     * Binds a unit list to the spinner and selects xUnitName, which here is the parameter and
     * shadows the field. A null or empty list, or one with a blank first entry, leaves the spinner
     * untouched. The listener is attached before setSelection, so the selection made here reaches
     * it.
     */
    private void setSpinnerData(ArrayList<String> strings, String xUnitName, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        if (strings == null || strings.size() < 1 || TextUtils.isEmpty(strings.get(0))) {
            return;
        }
        // indexOf gives the position of the preset unit; example: preset "ml" in the default list
        // gives 4.
        int i = strings.indexOf(xUnitName);
        ArrayAdapter arr_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUnitSelector.setAdapter(arr_adapter);
        mUnitSelector.setOnItemSelectedListener(onItemSelectedListener);
        mUnitSelector.setSelection(i);
    }

    /**
     * With every permission granted the token is requested, and psOssToken then opens the picker.
     * Otherwise only the permission request with code 9961 is made, and this call sends no token
     * request.
     */
    private void getOssToken() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            mAliossGetTokenPersenter.getOssToken();
        } else {
            showToast(getString(R.string.please_grant_permission));
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_storageand_camera_permissions), 9961, permissions);
        }
    }


    @Override
    public void psOssToken(AliOssTokenBean ossTokenBean) {
        // The token must be stored before the picker opens, because the upload after compression
        // reads its credentials.
        mOssTokenBean = ossTokenBean;
        // Single-pick picker limited to JPEG and PNG, with camera capture through the file
        // provider; its result returns to onActivityResult with request code 5.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//仅显示 JPEG 和 PNG 图片
                .countable(false)
                .capture(true)
                .maxSelectable(1)//最大选择数量为1
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.health.fileprovider"))//存储到哪里
                .imageEngine(new MyGlideEngine())//加载方式
                .forResult(5);
    }


    //压缩照片，进行上传
    private void compressFile(String filePath) {
        // Checks the file again, then compresses it with Luban at gear 3. On success the
        // compressed file is uploaded; on failure the progress dialog is closed with a toast.
        showProgressDialog(getString(R.string.mage_deal_with), true);
        File file = new File(filePath);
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
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        upPicture(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(getString(R.string.img_compression_error));
                    }
                }).launch();
    }

    //上传
    private void upPicture(String upFilePath) {
        // The OSS client is built from the temporary credentials in mOssTokenBean, and its message
        // callback shows toasts.
        AliOssUtil aliOssUtil = new AliOssUtil(AddMedicationActivity.this, mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(), msg -> showToast(msg));
        showProgressDialog(getString(R.string.uploading), true);
        // Debug builds upload to a test folder, others to the medication folder. The object name
        // is the current millisecond time plus ".jpg", and the progress callback does nothing.
        aliOssUtil.upFile(BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_medication/", System.currentTimeMillis() + ".jpg", upFilePath, (request, currentSize, totalSize) -> {
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The result is handed to sHandler as [remote URL, local path], so the view update
                // runs on the thread that created the handler, the one the activity was built on.
                Message message = new Message();
                // The stored URL is BaseApplication.ossUrl built from the bucket base and the
                // object key.
                message.obj = new String[]{BaseApplication.ossUrl("https://media-bucket.example/", request.getObjectKey()), upFilePath};
                sHandler.sendMessage(message);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                showToast(getString(R.string.upload_error));
                dismissProgressDialog();
                if (clientException != null) clientException.printStackTrace();
                if (serviceException != null) serviceException.printStackTrace();
            }
        });
    }

    /**
     * Receives the upload result: index 0 is the remote URL kept for submit, index 1 is the local
     * compressed file shown in the image view, so nothing is downloaded again.
     */
    private Handler sHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            String[] strings = (String[]) msg.obj;
            // An upload that ends after the screen is gone has no view to show its picture in.
            if (isDestroyed()) {
                return true;
            }
            xPicture = strings[0];
            GlideApp.with(AddMedicationActivity.this).load(strings[1]).placeholder(R.mipmap.ic_drug_defult)
                    .error(R.mipmap.ic_drug_defult).into(mIvImg);
            return true;
        }
    });

    //选择时间刷新UI
    private void chooseBirthday(String oldStr) {
        // Opens a year-month-day picker for the prescription date. It starts on the current text
        // or on today when the text is empty, and is limited to 2000-01-01 through today. The
        // picked date is written back as yyyy-MM-dd.
        Calendar oldTime = XTimeUtil.String2Calendar(oldStr);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate2 = XTimeUtil.String2Calendar("2000-01-01");
        Calendar thisStartTime = XTimeUtil.String2Calendar(mXTimeUtil.getNowTime2());
        // 时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(AddMedicationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String day = df.format(date);
                mTvMedicationTime.setText(day);
            }
        })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleColor(titleColor)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(themeColor)
                .setCancelColor(themeColor)
                .isCenterLabel(false)
                .setDate(TextUtils.isEmpty(oldStr) ? thisStartTime : oldTime)
                .setRangDate(startDate2, thisStartTime);
        pvTime.build().show();
    }

    /**
     * Default unit list. Its order matters: add mode preselects the last entry, and the add-mode
     * spinner listener indexes this list by position.
     */
    private final List<String> units = Arrays.asList(new String[]{"粒", "mg", "g", "kg", "ml", "支", "袋", "未知"});

    private void addMedication() {

        // A new entry needs a picture or a name; having either one is enough to submit.
        if (TextUtils.isEmpty(xPicture) && TextUtils.isEmpty(mEtDrugsName.getText().toString())){
            showToast(getString(R.string.add_medication_1));
            return;
        }

        //网络请求
        Map<String, Object> params = new HashMap<>();
        // The creator pid comes from the user info stored in preferences during initialization.
        params.put("createUserPid", mUserInfo.getPid());
        params.put("dailyDose", mEtEverytimeNumber.getText().toString());
        params.put("dailyUsage", mEtFrequencyEveryday.getText().toString());
        // 0 when the drug was typed by hand rather than picked from the library.
        params.put("drugDictPid", mDrugDictPid);
        params.put("drugName", mEtDrugsName.getText().toString());
        params.put("patientPid", mPatientPid);
        params.put("picture", xPicture);
        params.put("prescriptionDate", mTvMedicationTime.getText().toString());
        params.put("remark", mEtRemarks.getText().toString());
        // The quantity is always sent as "1" here; the hidden total field is not read in add mode.
        params.put("totalQuantity", "1");
        params.put("unitName", xUnitName);
        // onBefore and onAfter bracket the request with the loading dialog; only a result code of
        // 1 counts as success, and any other code shows the server message.
        RequestTool.post2(false, "drugDict/addMedication", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    showToast(getString(R.string.add_ok));
                    // Other screens subscribed to EventBusTagDrug can refresh their medication
                    // plan before this one closes.
                    EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.RF_MEDICATION_PLAN));
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter(String o, Exception e) {
                showLoadingDialog(false);
            }
        });
    }

    private void updateMedication() {
        // The quantity falls back to 1 when the field is empty, not a number or not positive.
        // Examples: "30" gives 30, "0" or "abc" gives 1.
        int totalQuantity = 1;
        try {
            int parsedQuantity = Integer.parseInt(mEtDrugAllNumber.getText().toString());
            if (parsedQuantity > 0) {
                totalQuantity = parsedQuantity;
            }
        } catch (Exception e) {}

        //网络请求
        Map<String, Object> params = new HashMap<>();
        params.put("dailyDose", mEtEverytimeNumber.getText().toString());
        params.put("dailyUsage", mEtFrequencyEveryday.getText().toString());
        params.put("drugPlanPid", mRecordsBean.getPid());
        params.put("prescriptionDate", mTvMedicationTime.getText().toString());
        params.put("remark", mEtRemarks.getText().toString());
        params.put("totalQuantity", String.valueOf(totalQuantity));
        params.put("unitName", xUnitName);
        RequestTool.post2(false, "drugDict/updateMedication", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Same result handling as addMedication, with the update message on success.
                if (result.getCode() == 1) {
                    showToast(getString(R.string.update_ok));
                    EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.RF_MEDICATION_PLAN));
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter(String o, Exception e) {
                showLoadingDialog(false);
            }
        });
    }


    //进行数据对接展示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTagDrug) {
        // Runs on the main thread for drug events posted while the screen is registered. ADD_DRUG
        // carries a DrugEventBusBean for a library pick. ADD_CUSTOMIZE_DRUG carries a
        // DrugDetailsBean whose name and picture are copied in. tag2 is cast according to tag1, so
        // a mismatched payload would throw.
        if (eventBusTagDrug == null) {
            return;
        }

        switch (eventBusTagDrug.tag1) {
            case EventBusTagDrug.ADD_DRUG://完善
                DrugEventBusBean drugEventBusBean = (DrugEventBusBean) eventBusTagDrug.tag2;
                addPlanInitData(drugEventBusBean);
                break;
            case EventBusTagDrug.ADD_CUSTOMIZE_DRUG://往往新添药品字典
                DrugDetailsBean drugDetailsBean = (DrugDetailsBean) eventBusTagDrug.tag2;
                // An event with neither name nor picture is ignored. Otherwise name and xPicture
                // are cleared first, so a name-only event leaves xPicture empty.
                if (TextUtils.isEmpty(drugDetailsBean.getDrugName()) && TextUtils.isEmpty(drugDetailsBean.getPicture())){
                    return;
                }
                mEtDrugsName.setText("");
                xPicture = "";
                if (!TextUtils.isEmpty(drugDetailsBean.getDrugName())){
                    mEtDrugsName.setText(drugDetailsBean.getDrugName());
                    mEtDrugsName.setSelection(drugDetailsBean.getDrugName().length());
                }
                if (!TextUtils.isEmpty(drugDetailsBean.getPicture())){
                    GlideApp.with(this).load(drugDetailsBean.getPicture())
                            .placeholder(R.mipmap.ic_drug_defult)
                            .error(R.mipmap.ic_drug_defult)
                            .override(300,300).into(mIvImg);
                    // The custom drug's picture URL is used directly as the submitted picture,
                    // with no upload.
                    xPicture = drugDetailsBean.getPicture();
                }
                break;
        }

    }

    /**
     * Search results are not used on this screen.
     */
    @Override
    public void psSearchDrugDictResult(SearchDrugBean searchDrugBean) {
    }


    /**
     * Set as the name field's focus listener in add mode; focus changes have no effect here.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
