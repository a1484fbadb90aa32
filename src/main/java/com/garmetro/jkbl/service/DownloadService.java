/*
 * Runs package downloads in a started service, driving the shared download manager by tag. Each
 * state change is reported both as a custom notification with pause and cancel buttons and as a
 * local broadcast carrying the position and updated app info. Commands arrive as intents through
 * launch and onStartCommand. Each startDownload creates a DownloadCallback whose constructor
 * registers the button receiver and copies its task id, app info and broadcast manager into the
 * service fields that cancel reads. The callback's lifecycle methods set numeric statuses on the
 * app info, and cancel and onDownloadPaused share the cancelled flag so a cancel can finish
 * through the pause path.
 */
package com.garmetro.jkbl.service;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.util.L;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.bean.DownloadAppInfo;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.widget.YBNoticeView;

import java.io.File;

public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Static so other code can read it; true from onStarted until the completed, paused, canceled
     * or failed callback clears it.
     */
    public static boolean downloading;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Built on the first notification update and then reused by every callback, so all tasks draw
     * into this one view tree.
     */
    RemoteViews remoteViews;

    private File downloadDir;

    private LocalBroadcastManager broadcastManager;

    private DownloadManager downloader;

    /**
     * Task id and app info of the most recently created callback, set in its constructor; cancel
     * reports on these.
     */
    private int position;
    private DownloadAppInfo appInfo;

    /**
     * Last tag taken from onStartCommand; ActionReceiver passes it back to pause, cancel and
     * startDownload.
     */
    String tag;
    /**
     * Set by cancel so the following onDownloadPaused reports status 8 instead of a plain pause;
     * cleared there and by the receiver's pause action.
     */
    boolean cancelled;
    /**
     * The latest callback's notification-action receiver; the one it replaces is unregistered.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * Packs position, tag and the serializable app info into a download-action intent;
     * onStartCommand reads the same extra keys back.
     */
    public static void launch(Context context, int position, String tag, DownloadAppInfo appInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("com.garmetro.ybjk:action_download");
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_tag", tag);
        intent.putExtra("extra_app_info", appInfo);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped entirely, so neither the tag nor the action is read.
        if (intent != null) {
            // operation
            String action = intent.getAction();
            // data
            int position = intent.getIntExtra("extra_position", 0);
            DownloadAppInfo appInfo = (DownloadAppInfo) intent.getSerializableExtra("extra_app_info");
            String tag = intent.getStringExtra("extra_tag");
            // Stored because ActionReceiver has no tag of its own and reuses this one.
            this.tag = tag;
            switch (action) {
                case "com.garmetro.ybjk:action_download":
                    startDownload(position, appInfo, tag);
                    break;
                case "com.garmetro.ybjk:action_pause":
                    pause(tag);
                    break;
                case "com.garmetro.ybjk:action_cancel":
                    cancel(tag);
                    break;
                case "com.garmetro.ybjk:action_pause_all":
                    pauseAll();
                    break;
                case "com.garmetro.ybjk:action_cancel_all":
                    cancelAll();
                    break;
                default:
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The title is the file name, built from this app's own versionCode: for example, 12 gives
     * jkbl_apk_12.apk. installApk rebuilds the same name, so both must change together.
     */
    final void startDownload(int position, DownloadAppInfo appInfo, String tag) {
        PackageInfo packageInfo = AppUtils.getPackageInfo(getApplicationContext());
        DownloadRequest request = new DownloadRequest.Builder()
                .setTitle((CharSequence) ("jkbl_apk_" + packageInfo.versionCode + ".apk"))
                .setUri(appInfo.getUrl())
                .setFolder(downloadDir)
                .build();
        // Each call makes a fresh callback, which replaces the registered receiver and the
        // service's position and appInfo fields.
        downloader.download(request, tag,
                new DownloadCallback(position, appInfo, notificationManager, getApplicationContext()));
    }

    final void pause(String tag) {
        downloader.pause(tag);
    }

    /**
     * When pause returns true, completion is left to onDownloadPaused, which sees cancelled and
     * sends status 8. When it returns false, the status 8 broadcast and notification removal
     * happen here directly, using appInfo, position and broadcastManager set by an earlier
     * callback.
     */
    final void cancel(String tag) {
        cancelled = true;
        if (!downloader.pause(tag)) {
            appInfo.setStatus(8);
            Intent intent = new Intent();
            intent.setAction("com.garmetro.ybjk:action_download_broad_cast");
            intent.putExtra("extra_app_info", appInfo);
            intent.putExtra("extra_position", position);
            broadcastManager.sendBroadcast(intent);
            // Notification ids are offset by 1000, so position 2 uses 1002, matching
            // updateNotification.
            notificationManager.cancel(position + 1000);
        }
    }

    private void pauseAll() {
        downloader.pauseAll();
    }

    private void cancelAll() {
        downloader.cancelAll();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = DownloadManager.getInstance();
        notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // Download folder under the external storage root; both startDownload and installApk
        // resolve the file against it.
        downloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses any running tasks before unregistering the one receiver that is still registered.
        downloader.pauseAll();
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }


    /**
     * Receives download-manager events for one task and mirrors them into appInfo's status,
     * progress and size text. It then pushes each change to the shared notification and to local
     * broadcast listeners.
     */
    public class DownloadCallback implements CallBack {

        // Lets the notification action receiver reach the owning service
        final DownloadService service = DownloadService.this;

        int taskId;
        private NotificationCompat.Builder builder;
        private NotificationManagerCompat notificationManager;
        private LocalBroadcastManager broadcastManager;

        /**
         * Created per callback; when a notification button is pressed, it reads this callback's
         * taskId and appInfo.
         */
        BroadcastReceiver receiver = new ActionReceiver(this);

        DownloadAppInfo appInfo;

        public DownloadCallback(int taskId, DownloadAppInfo appInfo, NotificationManagerCompat notificationManager, Context context) {
            this.taskId = taskId;
            this.appInfo = appInfo;
            this.notificationManager = notificationManager;
            broadcastManager = LocalBroadcastManager.getInstance(context);
            builder = new NotificationCompat.Builder(context);

            // Only one receiver stays registered: the previous callback's receiver is unregistered
            // before this one takes its place.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.garmetro.ybjk:action_pause");
            filter.addAction("com.garmetro.ybjk:action_cancel");
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
            }
            actionReceiver = receiver;
            registerReceiver(receiver, filter);

            // Publishing these into the service lets cancel and onDownloadPaused report on the
            // newest task.
            position = taskId;
            DownloadService.this.appInfo = appInfo;
            DownloadService.this.broadcastManager = broadcastManager;
            notificationBuilder = builder;
        }

        @Override
        public void onStarted() {
            L.i(TAG, "onStart()");
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(appInfo.getName());
            // Tapping the notification body fires an empty Intent under request code 0, separate
            // from the button intents.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                    0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            // A null progress leaves the bar untouched while the views and buttons are posted.
            updateNotification(null, 100);
            downloading = true;
        }

        @Override
        public void onConnecting() {
            L.i(TAG, "onConnecting()");
            // Status 1 marks the connecting stage for broadcast listeners.
            appInfo.setStatus(1);
            updateNotification(null, 100);
            sendProgressBroadcast(appInfo);
        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            L.i(TAG, "onConnected()");
            updateNotification(null, 100);
        }

        private long lastUpdateTime;

        @Override
        public void onProgress(long finished, long total, int progress) {
            // The first event only starts the clock, so the notification and broadcast update only
            // once more than 500 ms have passed. With events at 0, 300 and 600 ms, only the 600 ms
            // event refreshes. Status, progress and size text still change on every event.
            if (lastUpdateTime == 0) lastUpdateTime = System.currentTimeMillis();
            appInfo.setStatus(3);
            appInfo.setProgress(progress);
            appInfo.setDownloadPerSize(NetworkUtils.formatSize(finished, total));
            long cTime = System.currentTimeMillis();
            if ((cTime - lastUpdateTime) > 500) {
                L.i(TAG, "onProgress()");
                updateNotification(progress, 100);
                sendProgressBroadcast(appInfo);
                lastUpdateTime = cTime;
            }
        }

        @Override
        public void onCompleted() {
            L.i(TAG, "onCompleted()");
            builder.setTicker(appInfo.getName() + "下载完成");
            // Status 6 marks completion. The notification is redrawn with 0 of 0 and then removed,
            // and the installer opens right after the broadcast.
            appInfo.setStatus(6);
            updateNotification(0, 0);
            notificationManager.cancel(taskId + 1000);
            appInfo.setProgress(100);
            sendProgressBroadcast(appInfo);
            installApk();
            downloading = false;
        }

        void installApk() {
            PackageInfo packageInfo = AppUtils.getPackageInfo(getApplicationContext());
            File apkFile = new File(downloadDir, "jkbl_apk_" + packageInfo.versionCode + ".apk");
            startInstall(GarmeTroApplication.getInstance(), apkFile);
        }

        /**
         * Opens the system package installer on a file URI. NEW_TASK is set because the caller
         * passes the application instance, not an activity.
         */
        private void startInstall(Context context, File file1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file1), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }

        @Override
        public void onDownloadPaused() {
            L.i(TAG, "onDownloadPaused()");
            // Status 4 makes updateNotification show the resume label, and ActionReceiver restarts
            // the task on the next pause tap.
            appInfo.setStatus(4);
            updateNotification(null, 100);
            sendProgressBroadcast(appInfo);
            // After a cancel, the pause is turned into a status 8 report built from the service's
            // fields, and the notification is dropped.
            if (cancelled) {
                DownloadService.this.appInfo.setStatus(8);
                Intent intent = new Intent();
                intent.setAction("com.garmetro.ybjk:action_download_broad_cast");
                intent.putExtra("extra_app_info", DownloadService.this.appInfo);
                intent.putExtra("extra_position", position);
                DownloadService.this.broadcastManager.sendBroadcast(intent);
                notificationManager.cancel(taskId + 1000);
            }
            cancelled = false;
            downloading = false;
        }

        @Override
        public void onDownloadCanceled() {
            L.i(TAG, "onDownloadCanceled()");
            builder.setTicker(appInfo.getName() + "下载取消");
            // Status 0 with progress and size text cleared resets the entry to its not-downloaded
            // state.
            appInfo.setStatus(0);
            updateNotification(null, 100);
            notificationManager.cancel(taskId + 1000);
            appInfo.setProgress(0);
            appInfo.setDownloadPerSize("");
            sendProgressBroadcast(appInfo);
            downloading = false;
        }

        @Override
        public void onFailed(DownloadException e) {
            L.i(TAG, "onFailed()");
            e.printStackTrace();
            // Failure reuses status 4, so the pause button offers to resume and a tap restarts the
            // download.
            appInfo.setStatus(4);
            updateNotification(appInfo.getProgress(), 100);
            sendProgressBroadcast(appInfo);
            // Shows a short notice on whatever activity LinkUtils reports as current.
            Activity activity = LinkUtils.getCurrentActivity();
            YBNoticeView noticeView = new YBNoticeView(activity);
            noticeView.setText("下载失败");
            noticeView.show();
            downloading = false;
        }

        /**
         * Redraws the shared RemoteViews. A null progress keeps the bar as it is; status 4 or 3
         * switches the pause label, and other statuses leave the label unchanged. It then reposts
         * the notification under taskId + 1000.
         */
        private void updateNotification(Integer progress, int max) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.layout_download_notification);
            }
            if (progress != null)
                remoteViews.setProgressBar(R.id.pb_download, max, progress, false);
            if (appInfo.getStatus() == 4) {
                remoteViews.setTextViewText(R.id.tv_pause, "继续");
            } else if (appInfo.getStatus() == 3) {
                remoteViews.setTextViewText(R.id.tv_pause, "暂停");
            }

            // Distinct request codes 1 and 2 keep the pause and cancel pending intents apart; both
            // are broadcasts caught by the registered ActionReceiver.
            Intent pauseIntent = new Intent("com.garmetro.ybjk:action_pause");
            PendingIntent pausePendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_pause, pausePendingIntent);

            Intent intent = new Intent("com.garmetro.ybjk:action_cancel");
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_cancel, cancelPendingIntent);

            builder.setContent(remoteViews);
            notificationManager.notify(taskId + 1000, builder.build());
        }

        /**
         * Local broadcast keyed by task position; cancel and onDownloadPaused send the same action
         * and keys by hand.
         */
        private void sendProgressBroadcast(DownloadAppInfo info) {
            Intent intent = new Intent();
            intent.setAction("com.garmetro.ybjk:action_download_broad_cast");
            intent.putExtra("extra_position", taskId);
            intent.putExtra("extra_app_info", info);
            broadcastManager.sendBroadcast(intent);
        }
    }
}
