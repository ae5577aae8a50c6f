package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x (com.lzy.okgo): saves the response body as destFileDir/destFileName, reporting
 * downloadProgress on the main thread (progress from 0 to 1), and hands the File to onSuccess.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = destFileName;
        // Only the url's last path segment names the file here; OkGo 2.x first takes the name from
        // a Content-Disposition header.
        if (name == null || name.isEmpty()) {
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        // A null destFileDir fails here; OkGo 2.x falls back to a download folder on external
        // storage.
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        long total = response.body().contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200 || current == total) {
                    lastReport = now;
                    postProgress(current, total, start, now);
                }
            }
            out.flush();
        }
        if (total <= 0) postProgress(current, current, start, SystemClock.elapsedRealtime());
        return file;
    }

    private void postProgress(long current, long total, long start, long now) {
        final long cur = current;
        final long tot = total;
        final float progress = tot > 0 ? cur * 1f / tot : 0f;
        final long speed = cur * 1000 / Math.max(1, now - start);
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(cur, tot, progress, speed));
    }
}
