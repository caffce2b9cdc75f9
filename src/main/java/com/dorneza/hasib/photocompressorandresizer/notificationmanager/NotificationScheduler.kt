/*
 * Schedules a repeating alarm that sends a broadcast every twelve hours, and builds and posts the
 * reminder notification. setReminder first calls cancelReminder, which disables the receiver
 * component and cancels any matching alarm. It then re-enables the receiver and registers a fresh
 * RTC_WAKEUP alarm. Both methods build the PendingIntent from the same receiver class and request
 * code, so the alarm that is cancelled matches the one that is scheduled. showNotification posts
 * under that same code as its notification ID and then sets the shared dialogStatus flag.
 */
package com.dorneza.hasib.photocompressorandresizer.notificationmanager

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.app.NotificationCompat

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.activities.SplashActivity

import java.util.Calendar

object NotificationScheduler {
    /**
     * DAILY_REMINDER_REQUEST_CODE serves as the alarm's PendingIntent request code, the request
     * code of the notification's PendingIntents, and the notification ID.
     */
    object PermissionCode {
        const val TAG = "NotificationScheduler"
        const val DAILY_REMINDER_REQUEST_CODE = 100
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun setReminder(context: Context, cls: Class<*>?) {
        val calendar = Calendar.getInstance()
        // The next 00:00:05 or 12:00:05 in the device time zone. The 12-hour interval then fires
        // at 00:00:05 and 12:00:05.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 5
        // Example: at 13:00 the start is today at 00:00:05, then 12:00:05, and neither is after
        // now, so the first alarm is tomorrow at 00:00:05. At exactly 00:00:05 the loop still
        // advances to 12:00:05 because the test uses <=.
        while (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.HOUR_OF_DAY, 12)
        // Cancelling has to come before enabling, because cancelReminder disables the receiver;
        // calling it after the enable below would leave the component disabled.
        cancelReminder(context, cls)
        // cls must not be null here, because the !! throws a NullPointerException on null.
        val receiver = ComponentName(context, cls!!)
        val pm = context.packageManager
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        val alarmIntent = Intent(context, cls)
        // From Android 12, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT is used on older versions.
        val flag = if (SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else
            PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent =
            PendingIntent.getBroadcast(context, PermissionCode.DAILY_REMINDER_REQUEST_CODE, alarmIntent, flag)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device. Repeating alarms are inexact on
        // modern Android, so delivery can drift from the exact times.
        manager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_HALF_DAY,
            pendingIntent
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun cancelReminder(context: Context, cls: Class<*>?) {
        val receiver = ComponentName(context, cls!!)
        val pm = context.packageManager
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        val alarmIntent = Intent(context, cls)
        val flag = if (SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else
            PendingIntent.FLAG_UPDATE_CURRENT
        // It uses the same class, request code and flags as setReminder, so it matches the
        // scheduled PendingIntent and the alarmManager.cancel below removes that alarm.
        val recurringReminder = PendingIntent.getBroadcast(
            context, PermissionCode.DAILY_REMINDER_REQUEST_CODE, alarmIntent, flag
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(recurringReminder)
        // This also cancels the PendingIntent itself, so it can no longer be sent.
        recurringReminder.cancel()
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(context: Context, cls: Class<*>?, title: String?) {
        // Android 8 and later need a channel. This branch opens SplashActivity and does not use
        // cls, while the older branch opens cls.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val notificationIntent = Intent(context, SplashActivity::class.java)
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val id = "NotificationScheduler"
            // Creating a channel whose id already exists does not add a duplicate, so each call
            // keeps a single channel.
            val channel = NotificationChannel(
                id, "name",
                NotificationManager.IMPORTANCE_LOW
            )
            val flag = if (SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else
                PendingIntent.FLAG_UPDATE_CURRENT
            val intent =
                PendingIntent.getActivity(context, PermissionCode.DAILY_REMINDER_REQUEST_CODE, notificationIntent, flag)
            // The action and the content tap share one PendingIntent, so both open SplashActivity.
            val action =
                Notification.Action.Builder(Icon.createWithResource(context, R.mipmap.ic_launcher_round), "Compress Now", intent)
                    .build()
            val notification = Notification.Builder(context, id)
                .setContentText(title)
                .setContentTitle("Storage")
                .setContentIntent(intent)
                .setAutoCancel(true)
                .addAction(action)
                .setChannelId(id)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .build()
            // If the service is null, no channel or notification is created, but dialogStatus is
            // still set below.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
            // Because the ID is fixed, a later call replaces the shown notification instead of
            // adding a second one.
            notificationManager?.notify(PermissionCode.DAILY_REMINDER_REQUEST_CODE, notification)
        } else {
            // Before Android 8, sound is set on each notification; here it is the default
            // notification sound.
            val alarmSound: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val intent = Intent(context, cls)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val stackBuilder = TaskStackBuilder.create(context)
            // This adds the parent activities declared for cls, so Back from the opened screen
            // walks up that hierarchy.
            stackBuilder.addParentStack(cls)
            stackBuilder.addNextIntent(intent)
            val resultIntent = stackBuilder.getPendingIntent(PermissionCode.DAILY_REMINDER_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT)
            val builder = NotificationCompat.Builder(context)
            val action = NotificationCompat.Action.Builder(
                R.mipmap.ic_launcher_round, "Compress Now",
                resultIntent
            ).build()
            val mNotification = builder.setContentTitle("Storage")
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .addAction(action)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentIntent(resultIntent)
                .build()
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(PermissionCode.DAILY_REMINDER_REQUEST_CODE, mNotification)
        }
        // This is reached on both branches, after posting.
        ApplicationGlobal.instance.localData.dialogStatus = true
    }

}
