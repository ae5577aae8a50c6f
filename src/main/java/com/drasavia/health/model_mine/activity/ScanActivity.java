/*
 * Runs a camera scanner whose accepted formats depend on the integer "type" extra. Mode 0 reads QR
 * codes and hands the decoded text to ScanResultActivity; mode 1 reads linear barcodes and asks
 * BarCodeDetailsPersenter for the matching drug. The camera starts in onResume and stops in
 * onPause, and it also stops as soon as a code is decoded. In barcode mode the presenter answers
 * through psBarCodeDetails, psShowLoading and psShowErrorMsg. Every one of those callbacks except
 * the loading one finishes the activity.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.activity.medication.DrugDetailsActivity;
import com.drasavia.health.model_home.bean.DrugDetailsBean;
import com.drasavia.health.model_home.persenter.medication.BarCodeDetailsContract;
import com.drasavia.health.model_home.persenter.medication.BarCodeDetailsPersenter;
import com.drasavia.health.utils.ShockUtil;
import com.drasavia.health.utils.common.EventBusTagDrug;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the scanner's ResultHandler, the click listener for the back icon and the View2 callback
 * target of the barcode presenter.
 */
public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener, BarCodeDetailsContract.View2 {


    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.zxing)
    ZXingScannerView scanView;
    /**
     * Scan mode taken from the "type" extra: 0 is QR code and 1 is barcode. Any other value gets
     * an empty format list and no presenter.
     */
    private int mType;
    /**
     * Created only in barcode mode, so it stays null in QR mode; handleResult checks for null
     * before using it.
     */
    private BarCodeDetailsPersenter mBarCodeDetailsPersenter;

    /**
     * Starts the scanner with the mode stored under the "type" extra; callers pass 0 for QR codes
     * or 1 for barcodes.
     */
    public static void goIntent(Context context,int type) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initialization() {
        // A missing extra defaults to 0, so the screen falls back to QR mode.
        mType = getIntent().getIntExtra("type",0);
        List<BarcodeFormat> formatList = new ArrayList<>();
        switch (mType) {
            case 0://扫描二维码
                barTvTitle.setText(getString(R.string.scan_qr_code));
                formatList.add(BarcodeFormat.QR_CODE);
                break;
            case 1://扫描条形码
                barTvTitle.setText(getString(R.string.scan_barcode));

                // Barcode mode accepts these linear symbologies but not QR, so a QR code shown in
                // this mode is not reported.
                formatList.add(BarcodeFormat.CODABAR);
                formatList.add(BarcodeFormat.CODE_39);
                formatList.add(BarcodeFormat.CODE_93);
                formatList.add(BarcodeFormat.CODE_128);
                formatList.add(BarcodeFormat.EAN_8);
                formatList.add(BarcodeFormat.EAN_13);
                formatList.add(BarcodeFormat.UPC_A);
                formatList.add(BarcodeFormat.UPC_E);
                formatList.add(BarcodeFormat.UPC_EAN_EXTENSION);

                // The activity passes itself as both the context and the View2 callback target.
                mBarCodeDetailsPersenter = new BarCodeDetailsPersenter(this,this);
                break;
        }

        // The scanner view is configured here, before onResume starts the camera; setFormats
        // limits which symbologies the decoder reports.
        scanView.setAspectTolerance(0.5f);
        scanView.setResultHandler(this);
        scanView.setAutoFocus(true);
        scanView.setFormats(formatList);

    }

    @Override
    protected void bindEvent() {
        barIvBack.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is in the foreground and is released again in
        // onPause.
        scanView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanView.stopCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Vibrates by passing 200 to ShockUtil.Vibrate, then stops the camera so no further frames
        // are decoded while the result is handled.
        ShockUtil.Vibrate(this, 200);
        scanView.stopCamera();
        switch (mType) {
            case 0://扫描二维码
                // rawResult.toString() supplies the decoded text. The scanner then finishes, so
                // going back from the result screen skips it.
                ScanResultActivity.goIntent(this,rawResult.toString());
                finish();
                break;
            case 1://扫描条形码
                // In barcode mode the screen stays open, with the camera stopped, until the
                // presenter calls back.
                if (mBarCodeDetailsPersenter != null) {
                    mBarCodeDetailsPersenter.getDrugInfoByBarcode(rawResult.toString());
                }
                break;
        }
    }


    /**
     * A result counts as found only if it is non-null and has a non-empty drug name. A pid of 0 or
     * less posts ADD_CUSTOMIZE_DRUG with the bean on the default EventBus; for example, pid 0
     * takes that path. A positive pid opens DrugDetailsActivity with that pid and 1. In every
     * case, including not found with its toast, the scanner finishes.
     */
    @Override
    public void psBarCodeDetails(DrugDetailsBean drugDetailsBean) {
        if (drugDetailsBean != null && !TextUtils.isEmpty(drugDetailsBean.getDrugName())) {

            if (drugDetailsBean.getPid() <= 0) {
                EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_CUSTOMIZE_DRUG,drugDetailsBean));
            } else {
                DrugDetailsActivity.goIntent(this,drugDetailsBean.getPid(),1);
            }
            finish();
        } else {
            showToast(getString(R.string.not_found_drug_info));
            finish();
        }
    }

    /**
     * requestCode is ignored; every request toggles the same cancelable progress dialog.
     */
    @Override
    public void psShowLoading(int requestCode, boolean show) {
        if (show) {
            showProgressDialog(getString(R.string.loading),true);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Every error is shown as a toast and closes the scanner, so the user has to reopen it to scan
     * again.
     */
    @Override
    public void psShowErrorMsg(int requestCode, String errorMsg) {
        showToast(errorMsg);
        finish();
    }
}
