/*
 * Builds the status notification for the running VPN service. Its text is one of eight idle
 * messages picked at random, and its title includes the app name. On Android 8.0+ show registers a
 * low-importance channel and puts the service in the foreground with the notification. On older
 * versions it only posts the notification. Icons, colour and the tap action come from EngineConfig
 * and Core.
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

import kotlin.random.Random

object ServiceNotification {

    /**
     * Runs on every show call. Registering an existing channel id again keeps the importance and
     * visibility the system already stored.
     */
    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val name = "service-vpn"
            // Low importance posts without sound, so the PRIORITY_HIGH set in show only has an
            // effect before Android 8.0.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel("service-vpn", name, importance)
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Private visibility hides the message text on a secure lock screen.
            mChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    fun show(service: Service) {
        val ids = arrayOf(
            R.string.notification_idle_text_1, R.string.notification_idle_text_2,
            R.string.notification_idle_text_3,R.string.notification_idle_text_4,
            R.string.notification_idle_text_5,R.string.notification_idle_text_6,
            R.string.notification_idle_text_7,R.string.notification_idle_text_8)
        // Picks a random index in 0..7 and reads the resource id at that index; index 2, for
        // example, gives notification_idle_text_3.
        val idx = ids[ids.indices.random(Random)]
        val text = service.getString(idx)
        val title = service.getString(R.string.notification_idle_title,
            service.getString(R.string.app_name_str))


        val builder = NotificationCompat.Builder(service, "service-vpn")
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
            .setPriority(Notification.PRIORITY_HIGH)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(service)
            try {
                // DisconnectNotification also posts with id 1. A failure here is only logged, and
                // the service then keeps running without foreground status.
                service.startForeground(1, builder.build())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            try {
                // Before Android 8.0 no channel is needed, and the service is not put in the
                // foreground here.
                val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // notificationId is a unique int for each notification that you must define
                notificationManager.notify(1, builder.build())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
