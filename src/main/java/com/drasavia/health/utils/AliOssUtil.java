/*
 * Uploads local files to object storage through the OSS SDK with temporary STS credentials. The
 * constructor builds one OSSClient aimed at either the configured server or Const.ENDPOINT. upFile
 * then puts a file into Const.BUCKET under the key dir + name and hands progress and completion to
 * the caller's callbacks. A missing local file is reported instead through the onOssStatusListener
 * given at construction.
 */
package com.drasavia.health.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.utils.common.Const;

import java.io.File;

/**
 * 阿里云 OSS 上传（STS 临时凭证），文件放到 Const.BUCKET 的 目录/文件名 下。
 * 设置了服务器（BaseApplication.getServerUrl）时上传到该服务器：{server.url}/{bucket}/{目录}{文件名}
 */
public class AliOssUtil {
    private final OSSClient mOss;
    private final onOssStatusListener mListener;

    public AliOssUtil(Context context, String accessKeyId, String accessKeySecret, String securityToken,
                      onOssStatusListener listener) {
        mListener = listener;
        String server = BaseApplication.getServerUrl();
        ClientConfiguration conf = new ClientConfiguration();
        // Path-style access is used only for a configured server, so requests go to
        // {server}/{bucket}/key rather than to a bucket subdomain.
        conf.setPathStyleAccessEnable(server != null);
        // The application context keeps the client from holding on to an Activity.
        mOss = new OSSClient(context.getApplicationContext(), server != null ? server : Const.ENDPOINT,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
    }

    /**
     * 异步上传
     *
     * @param dir      目录，以 "/" 结尾，如 "ic_user_icon/"
     * @param name     文件名
     * @param filePath 本地文件
     * @return 上传任务，可取消；本地文件不存在时为 null（并回调 ossError）
     */
    public OSSAsyncTask<PutObjectResult> upFile(String dir, String name, String filePath,
                                                OSSProgressCallback<PutObjectRequest> progressCallback,
                                                OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        // Checked before the request is built, so a missing file returns null and goes to ossError
        // instead of to the async callbacks.
        if (!new File(filePath).exists()) {
            mListener.ossError("文件不存在：" + filePath);
            return null;
        }
        // The key is plain concatenation: "ic_user_icon/" + "a.jpg" gives "ic_user_icon/a.jpg",
        // hence dir must end with "/".
        PutObjectRequest request = new PutObjectRequest(Const.BUCKET, dir + name, filePath);
        request.setProgressCallback(progressCallback);
        return mOss.asyncPutObject(request, completedCallback);
    }

    /** 上传出错的提示 */
    public interface onOssStatusListener {
        void ossError(String msg);
    }

    /** 同 onOssStatusListener，回调名为 err */
    public interface AliOssCallBack extends onOssStatusListener {
        void err(String errTips);

        @Override
        default void ossError(String msg) {
            // Forwarding means implementers of AliOssCallBack only have to write err.
            err(msg);
        }
    }
}
