/*
 * Runs a started service that shows an ongoing notification while the user is in the punched-in
 * driving state, keeping the process in the foreground. Callers control it through the two action
 * strings. The start action builds the notification and promotes the service to the foreground;
 * the stop action removes the notification and stops the service.
 */
package com.welsalio.anquanle.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.welsalio.anquanle.R;

public class NotiForegroundService extends Service {

    private static final String TAG = "NotiForegroundService";

    public final static String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public final static String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";

    public NotiForegroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
        // A null intent, which the system may deliver when it restarts the service, is skipped. An
        // action matching neither constant falls through without effect.
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_START_FOREGROUND_SERVICE:
                    startForegroundService();
                    break;
                case ACTION_STOP_FOREGROUND_SERVICE:
                    stopForegroundService();
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundService() {//产生默认通道
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // From API 26 a notification needs a channel, so the channel is created first. Recreating
        // an existing channel id does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//compatible 26
            String CHANNEL_ONE_ID = "channel_1";
            String CHANNEL_ONE_NAME = "143";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);//通道生成通知

            notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("安全了：您处于打卡开车状态")
                    .setContentText("正在为您服务，请不要清理后台")
                    .build();
        } else { //compatible 26以下
            // Below API 26 there are no channels, so the compat builder is used without a channel
            // id.
            notification = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("安全了：您处于打卡开车状态")
                    .setContentText("为保证您及时收到预警提醒，请不要清理后台")
                    .build();
        }
        // 以前台服务方式显示通知
        startForeground(111, notification);
    }

    private void stopForegroundService() {
        // Removes the notification (true) before stopSelf ends the service. onDestroy repeats
        // stopForeground, so the notification also goes if the service is destroyed some other
        // way.
        stopForeground(true);
        // 停止服务
        stopSelf();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
