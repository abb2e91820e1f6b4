/*
 * Downloads the update package named by AppState.updateUrl into the external cache directory as
 * soon as the screen opens. onCreate fills the shared DownloadConfig and builds a DownloadRequest
 * whose progress and start listeners are UpdateActivityHolder instances. The request's
 * downloadListener is a FileDownloadListener holding this activity and the target file. The
 * request is then registered with the SignupCallback singleton, and a DownloadTask for it is
 * submitted to DownloadSystem's download executor. Both progress views start hidden.
 */
package ir.galvolia.meta.activity;

import state.AppState;

import helper.FileDownloadListener;

import support.RequestListener;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import download.DownloadConfig;
import app.download.DownloadTask;
import app.download.SignupCallback;

import http.ConnectionFactory;

import request.DownloadRequest;

import base.BaseActivity;

import ir.galvolia.androidx.view.CircleProgressBar;
import ir.galvolia.meta.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.handlers.UpdateActivityHolder;

import kotlin.jvm.internal.Intrinsics;

import util.CalendarKindUtils;

import executor.DownloadSystem;

public class UpdateActivity extends BaseActivity {
    public CircleProgressBar circleProgress;
    public ProgressBar progressBar;
    public boolean downloadDone = false;

    @Override
    public final void onBackPressed() {
        // Back presses are ignored while downloadDone is false, so back can only leave the screen
        // once that flag has been set.
        if (!downloadDone) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/iran_sans_mobile.ttf");
        TextView titleView = findViewById(R.id.title_text);
        titleView.setTypeface(typeface);
        circleProgress = findViewById(R.id.circle_progress);
        progressBar = findViewById(R.id.update_progress);
        circleProgress.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // A random UUID prefix gives each run a distinct name such as "<uuid>_update.apk", so the
        // new file does not collide with an earlier one in the cache.
        String fileName = UUID.randomUUID().toString() + "_update";
        File file = new File(getExternalCacheDir(), Intrinsics.stringPlus(fileName, ".apk"));
        String dirPath = getExternalCacheDir().getAbsolutePath() + "/";
        ConnectionFactory connectionFactory = new ConnectionFactory();
        Context applicationContext = getApplicationContext();
        // The config is a shared instance, so these timeouts, user agent, client and database
        // apply to any later download that reads it.
        DownloadConfig config = DownloadConfig.instance;
        config.readTimeout = 20000;
        config.connectTimeout = 20000;
        config.userAgent = "PRDownloader";
        config.httpClient = connectionFactory;
        config.database = new DownloadSystem(applicationContext, 19);
        SignupCallback.getInstance();
        String destFileName = Intrinsics.stringPlus(fileName, ".apk");
        DownloadRequest request = new DownloadRequest();
        request.url = AppState.updateUrl;
        request.dirPath = dirPath;
        request.fileName = destFileName;
        // The timeouts were just set to 20000, so these checks write only if the value is zero by
        // now. The lock on DownloadConfig.class keeps two threads from both passing the inner
        // check.
        if (config.readTimeout == 0) {
            synchronized (DownloadConfig.class) {
                if (config.readTimeout == 0) {
                    config.readTimeout = 20000;
                }
            }
        }
        request.readTimeout = config.readTimeout;
        if (config.connectTimeout == 0) {
            synchronized (DownloadConfig.class) {
                if (config.connectTimeout == 0) {
                    config.connectTimeout = 20000;
                }
            }
        }
        request.connectTimeout = config.connectTimeout;
        // The request's own user agent is cleared, unlike the "PRDownloader" value set on the
        // config.
        request.userAgent = null;
        request.progressListener = new UpdateActivityHolder(this);
        request.pauseListener = new RequestListener(19, false);
        request.startListener = new UpdateActivityHolder(this);
        FileDownloadListener downloadListener = new FileDownloadListener();
        downloadListener.activity = this;
        downloadListener.file = file;
        request.downloadListener = downloadListener;

        // The download id is derived from the MD5 of url, directory and file name.
        StringBuilder keyBuilder = CalendarKindUtils.newBuilder(request.url);
        String separator = File.separator;
        String key = keyBuilder.append(separator).append(request.dirPath).append(separator).append(request.fileName).toString();
        byte[] hashBytes;
        try {
            hashBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each digest byte becomes two lowercase hex digits. Masking with 0xff turns byte -1 into
        // 255, written "ff", and a value under 16 such as 10 gets a leading zero to make "0a", so
        // the 16-byte MD5 yields 32 characters.
        StringBuilder hex = new StringBuilder(hashBytes.length * 2);
        for (byte hashByte : hashBytes) {
            int b = hashByte & 0xff;
            if (b < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b));
        }
        // String.hashCode folds the 32-character hex text into an int. The same url, directory and
        // file name always give the same id, though distinct keys can share one.
        request.id = hex.toString().hashCode();
        SignupCallback downloadManager = SignupCallback.getInstance();
        // Registration, status and sequence number are all set before submission, so the request
        // is already in the map under its id when the task starts running.
        downloadManager.requests.put(request.id, request);
        request.status = 1;
        request.sequenceNumber = downloadManager.sequence.incrementAndGet();
        DownloadSystem.getInstance().executors.downloadExecutor.submit(new DownloadTask(request));
    }
}
