/*
 * Posts a one-off, dismissible alert saying the VPN connection was dropped, with the app name in
 * its text. show builds the notification first. On Android 8.0+ it then makes sure the
 * notification's high-importance channel exists, and after that it posts through
 * NotificationManager. Colour, icons and the tap action come from EngineConfig and Core, the same
 * sources ServiceNotification uses.
 */
package CalteTor

import com.atomvpn.android.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.github.shadowsocks.Core
import com.github.shadowsocks.EngineConfig

object DisconnectNotification {
    fun show(service: Service) {
        // The content string takes the app name as its format argument.
        val text = service.getString(
            R.string.notification_disconnect_vpn_connection_content,
            service.getString(R.string.app_name_str)
        )
        val title = service
            .getString(R.string.notification_disconnect_vpn_connection_title)

        // The channel id here must match the one registered below. On Android 8.0+ the channel's
        // importance and vibration settings, not setPriority or setVibrate, decide how the alert
        // behaves.
        val builder = NotificationCompat.Builder(service, "disconnect-vpn-channel")
            .setColor(ContextCompat.getColor(service, EngineConfig.notificationColor()))
            .setContentIntent(Core.configureIntent().invoke(service))
            .setSmallIcon(EngineConfig.notificationSmallIcon())
            .setLargeIcon(
                BitmapFactory.decodeResource(service.resources, EngineConfig.notificationLargeIcon())
            )
            .setOngoing(false)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setContentTitle(title)
            .setContentText(text)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
            .setPriority(Notification.PRIORITY_HIGH)

        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // notificationId is a unique int for each notification that you must define

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is absent, because the app cannot change an
            // existing channel's importance or vibration after creation.
            if (notificationManager.getNotificationChannel("disconnect-vpn-channel") == null) {
                val channel = NotificationChannel(
                    "disconnect-vpn-channel",
                    "disconnect-vpn-channel",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)
                channel.setShowBadge(false)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(channel)
            }
        }
        try {
            // ServiceNotification also uses id 1, so posting here replaces the content of that
            // notification. Any failure is only logged.
            notificationManager.notify(1, builder.build())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
