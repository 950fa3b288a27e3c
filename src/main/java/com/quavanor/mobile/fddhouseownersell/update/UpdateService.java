/*
 * Downloads an update package in the background and reports it through a single notification.
 * onStartCommand keeps the UpdateInfo from the intent and posts a start task to the main-thread
 * handler. startUpdate runs download on a new thread, which posts progress and finally a
 * DownloadEndTask back to that handler. The downloading flag stops a second start from opening
 * another download while one runs. createIntent is the way to build the intent, since the extra
 * key is private.
 */
package com.quavanor.mobile.fddhouseownersell.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package named by the UpdateInfo extra, shows the progress as
 * notification 274, then opens the package installer. The notification is removed shortly after
 * the download ends.
 */
public class UpdateService extends Service {

    private static final String EXTRA_UPDATE_INFO = "update_info";
    private static final String CHANNEL_ID = "update";
    /**
     * Progress, end and removal all use this id, so each notify replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 274;

    NotificationManager notificationManager;
    /**
     * Bound to the main looper, so progress and end tasks posted from the download thread run on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateInfo updateInfo;
    private boolean downloading = false;

    public static Intent createIntent(Context context, UpdateInfo updateInfo) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(EXTRA_UPDATE_INFO, updateInfo);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on earlier versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "更新", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The instanceof check also rejects a null intent and an intent without the extra, and
        // these start nothing.
        if (intent != null && intent.getSerializableExtra(EXTRA_UPDATE_INFO) instanceof UpdateInfo) {
            updateInfo = (UpdateInfo) intent.getSerializableExtra(EXTRA_UPDATE_INFO);
            handler.post(new ServiceStartTask(this));
        }
        // Not sticky: if the process is killed, the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Starts the download on its own thread; a download already running is not started again.
     */
    void startUpdate() {
        // Also does nothing without an address; updateInfo is the one from the last start command.
        if (downloading || updateInfo == null || updateInfo.getUrl() == null) {
            return;
        }
        downloading = true;
        // The notification shows 0% at once, before the first bytes arrive.
        showProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apkFile = download(updateInfo.getUrl());
                handler.post(new DownloadEndTask(apkFile));
            }
        }).start();
    }

    /**
     * Returns the saved file, or null when the download failed.
     */
    private File download(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // Falls back to the internal cache when no external cache directory is available.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // The name depends only on the version name, so downloading the same version again
            // overwrites the earlier file.
            File apkFile = new File(dir, "update_" + updateInfo.getVersionName() + ".apk");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This is -1 when the server sends no length; then no progress is posted and the
            // notification stays at 0% until the end.
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int read;
            long done = 0;
            int lastPercent = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // done is a long so that done * 100 cannot overflow for large files. Example:
                    // total 4,000,000 and done 210,000 give 5, which passes the 5% step from 0.
                    final int percent = (int) (done * 100 / total);
                    // Only whole steps of 5% update the notification.
                    if (percent >= lastPercent + 5) {
                        // lastPercent holds the last value shown, not a multiple of 5, so after 7
                        // the next update comes at 12 or more.
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(percent);
                            }
                        });
                    }
                }
            }
            out.flush();
            return apkFile;
        } catch (Exception e) {
            // A failure midway leaves the partial file in place but returns null, so the end task
            // reports a failed download.
            e.printStackTrace();
            return null;
        } finally {
            // Close errors are swallowed so that the connection is still disconnected below.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void showProgress(int percent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * On the main thread after the download: opens the installer or tells of the failure, then
     * removes the notification a little later and stops the service.
     */
    private class DownloadEndTask implements Runnable {
        private final File apkFile;

        DownloadEndTask(File apkFile) {
            this.apkFile = apkFile;
        }

        @Override
        public void run() {
            // Cleared first, so a later start command may download again.
            downloading = false;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(UpdateService.this, CHANNEL_ID)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setAutoCancel(true);
            if (apkFile != null) {
                builder.setContentTitle("新版本下载完成");
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a service context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // If no app opens the package, the failure is only logged and the end
                    // notification is still shown.
                    startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                builder.setContentTitle("新版本下载失败");
            }
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            handler.postDelayed(new CancelNotificationTask(UpdateService.this), 3000);
            // The service stops right after posting, without waiting for the delayed task.
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
