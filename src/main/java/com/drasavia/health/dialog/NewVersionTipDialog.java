/*
 * Offers an app update described by a VersionInfo: the dialog shows its version name and update
 * content, and the upgrade button downloads the package with OkGo while a progress bar replaces
 * that button. When the download finishes, the file is installed only if its package name and full
 * set of signing certificates match the running app; otherwise it is deleted and a failure toast
 * is shown. A download error shows the same toast, and both outcomes dismiss the dialog. The later
 * button only dismisses it.
 */
package com.drasavia.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenlenix.base.CommonApplication;
import com.zenlenix.utils.FileUtils;
import com.drasavia.health.utils.Jlog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.data.VersionInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

public class NewVersionTipDialog extends Dialog implements View.OnClickListener {
    private Context     mContext;
    private TextView    mTv_title;
    private TextView    mTv_content;
    private TextView    mTv_upgrade;
    private TextView    mTv_cancel;
    private ProgressBar progressBar;
    private VersionInfo appUpgradeInfo;


    public NewVersionTipDialog(Context context, VersionInfo appUpgradeInfo) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        this.appUpgradeInfo = appUpgradeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.view_dialog_new_version_tip);

        mTv_title = (TextView) findViewById(R.id.tv_new_version_title);
        mTv_content = (TextView) findViewById(R.id.tv_new_version_content);
        mTv_upgrade = (TextView) findViewById(R.id.btn_upgrade_now);
        mTv_cancel = (TextView) findViewById(R.id.btn_upgrade_later);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        // appUpgradeInfo is dereferenced here without a null check, so the dialog must be
        // constructed with a non-null VersionInfo.
        mTv_title.setText("发现新版本："+appUpgradeInfo.getVersionName());
        mTv_content.setText(appUpgradeInfo.getUpdateContent());

        mTv_upgrade.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
        // INVISIBLE keeps the bar's space in the layout, so the dialog does not resize when the
        // bar appears.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upgrade_now:
                // From the start of a download the back key cannot cancel the dialog, so it stays
                // open until the success or error callback dismisses it.
                setCancelable(false);
                // With no caching, each press fetches the file again; it is saved under the app's
                // main folder with a fixed file name.
                OkGo.get(appUpgradeInfo.getDownloadUrl())
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new FileCallback(FileUtils.getAppMainFolder(mContext),"android_mafa_health.apk") {
                            @Override
                            public void onBefore(BaseRequest request) {
                                progressBar.setVisibility(View.VISIBLE);
                                // The upgrade button is hidden so it cannot start a second
                                // download while one is running.
                                mTv_upgrade.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                // progress is a fraction from 0 to 1; multiplying by 100 and
                                // truncating turns 0.427 into 42.
                                progressBar.setProgress((int) (progress*100));
                            }

                            @Override
                            public void onSuccess(File filePath, Call call, Response response) {
                                // installApk runs before dismiss and may delete the file and show
                                // the failure toast instead of opening the installer.
                                installApk(mContext, filePath.getPath());
                                dismiss();

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                showToast("下载失败");
                                dismiss();

                            }
                        });
                break;
            case R.id.btn_upgrade_later:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * On Android N and later the installer gets a FileProvider content Uri with a read grant;
     * earlier versions get a plain file Uri. FLAG_ACTIVITY_NEW_TASK lets the installer start even
     * when context is not an Activity.
     */
    public void installApk(Context context, String filePath) {
        File file = new File(filePath);
        // An archive that fails the check is deleted and never handed to the installer.
        if (!hasSameSignature(context, filePath)) {
            file.delete();
            showToast("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri fileUri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            fileUri = FileProvider.getUriForFile(context, "com.drasavia.health.fileprovider", file);//此处填写包名加.fileprovider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean hasSameSignature(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        // Reads the signing certificates from the downloaded archive without installing it.
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed or has no signatures counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) return false;
        // The package name must equal the running app's, so a different app signed with the same
        // certificates is rejected.
        if (!context.getPackageName().equals(archive.packageName)) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            // The certificates are compared as sets, so order is ignored and duplicates collapse;
            // for example, an installed {A,B} matches an archive {B,A} but not {A} or {A,B,C}.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to read the installed package is treated as a mismatch.
            return false;
        }
    }

    public void showToast(String text) {
        Toast mToast = CommonApplication.getSingleToast();

        // If the shared toast is unavailable, the message is only logged and nothing is shown.
        if (mToast == null) {
            Jlog.e("dialog", CommonApplication.class.getSimpleName() + "not initialize");
            return;
        }

        mToast.setText(text);
        mToast.show();
    }
}
