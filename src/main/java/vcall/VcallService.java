/*
 * Runs an incoming-call flow driven by intent actions sent to onStartCommand. A standby action
 * carrying a JSON payload is parsed into notifData, a ringing call notification with reject,
 * pick-up and full-screen intents is posted, and the default ringtone starts. Those intents later
 * come back as accept, reject or full-screen actions, which call abstract hooks in a subclass. The
 * instance keeps the call's data, notification id, state string, media player and Wi-Fi and wake
 * locks, and stopCall releases them and stops the service. When a call cannot ring, or is
 * unanswered after 50 seconds, showMissedNotification posts a missed-call notice instead.
 */
package vcall;

import app.resources.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.valdevel.component_notif.NotifDao;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_vcall.service.ExitService;
import app.config.AnalyticsUtils;
import com.valdevel.component_notif.NotificationBroadcastReceiver;

import androidx.core.app.NotificationCompat;

import text.StringUtils;

import java.util.Calendar;
import java.util.Random;

import app.config.PreferenceStore;

/**
 * Subclasses supply the content intent and the call hooks; the service itself receives the
 * player's error, prepared and buffering callbacks.
 */
public abstract class VcallService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener
{
	// region Properties
	
	public final Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Created by startRinging and set back to null by releaseMediaPlayer.
	 */
	public MediaPlayer mediaPlayer;
	
	/**
	 * Taken only when Wi-Fi is connected as ringing starts; released in stopCall.
	 */
	public WifiManager.WifiLock wifiLock;
	
	/**
	 * Taken with a 10-minute timeout in startRinging; released in stopCall.
	 */
	public PowerManager.WakeLock wakeLock;
	
	public NotificationManager notificationManager;
	
	/**
	 * Guards the reset, data-source and prepare sequence in startRinging.
	 */
	public final Object lock = new Object();
	
	/**
	 * Stays -1 until a notification is posted, then holds a random value from 0 to 999; stopCall
	 * cancels just this id when it is 0 or more, otherwise cancels all.
	 */
	public int notificationId = -1;
	
	public final Uri defaultRingtone = Settings.System.DEFAULT_RINGTONE_URI;
	
	/**
	 * In Android's pattern format the first value is a delay and the rest alternate on and off
	 * times in milliseconds, so it waits 100 ms, vibrates 200 ms, pauses 300 ms, and so on.
	 */
	public final long[] vibrationPattern = new long[] { 100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L };
	
	/**
	 * Set only by the standby action; accept and full-screen actions carry no payload and reuse
	 * this value, which stopCall leaves in place.
	 */
	public NotifDao notifData;
	
	/**
	 * Takes the values STANDBY, RING and ACCEPT here; any value other than STANDBY counts as a
	 * call in progress in showIncomingNotification.
	 */
	public String callState = "VCALL_STATE_STANDBY";
	
	/**
	 * Read by the player's info listener.
	 */
	public final static int defaultValue = 0;
	
	// endregion
	
	// region Overrides
	
	@Override
	public final IBinder onBind(Intent arg0)
	{
		// Only started, never bound.
		return null;
	}
	
	@Override
	public final void onCreate()
	{
		super.onCreate();
		
		// Cached for stopCall and for channel creation.
		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId)
	{
		// A sticky restart delivers a null intent
		if (intent == null || intent.getAction() == null)
		{
			this.callState = "VCALL_STATE_STANDBY";
			this.stopCall();
			
			// Not sticky, so a call with no action is not restarted.
			return Service.START_NOT_STICKY;
		}
		
		// Accept, reject and full-screen actions come from the pending intents built in
		// showIncomingNotification.
		switch (intent.getAction())
		{
			case "VCALL_STATE_STANDBY":
				
				// Without this extra the standby action does nothing, though the action is still
				// broadcast below.
				String notifDataJson = intent.getStringExtra(getString(app.resources.StringResources.pass_data));
				if (notifDataJson != null)
				{
					try
					{
						// A parse exception and a null result both reset state and tear the call
						// down.
						notifData = ValdevelApp.jsonConverter.fromJson
							(
								NotifDao.class, notifDataJson
							);
						
						if (notifData != null)
						{
							// The notification must be posted before the subclass hook runs, since
							// it is what sets callState to RING and starts the ringtone.
							this.showIncomingNotification();
							
							this.startIncomingCall();
						}
						else
						{
							this.callState = "VCALL_STATE_STANDBY";
							this.stopCall();
						}
					}
					catch (Exception e)
					{
						this.callState = "VCALL_STATE_STANDBY";
						this.stopCall();
					}
				}
			
			break;
			
			case "VCALL_STATE_ACCEPT":
				this.callState = "VCALL_STATE_ACCEPT";
				// Silences the ringer, cancels the notification and stops the service before the
				// hook; notifData and notificationId survive, so the hook still receives them.
				this.stopCall();
				
				this.acceptCall(this.notifData, this.notificationId);
			
			break;
			
			case "VCALL_STATE_REJECT":
				// Stops the ringing before the subclass's reject hook runs.
				this.stopCall();
				
				this.rejectCall();
			
			break;
			
			case "VCALL_STATE_FULLSCREEN_INCOMING_CALL":
				// Leaves the ringtone and timeout running while the full-screen view is shown.
				this.showFullscreenCall(this.notifData, this.notificationId);
			
			break;
			
			default:
				this.callState = "VCALL_STATE_STANDBY";
				this.stopCall();
			
			break;
		}
		
		Context applicationContext = getApplicationContext();
		String action = intent.getAction();
		try
		{
			// Broadcasts whatever action arrived; FLAG_INCLUDE_STOPPED_PACKAGES lets it reach
			// packages in the stopped state, and a failed send is only logged.
			Intent intent2 = new Intent();
			intent2.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
				.setAction(applicationContext.getString(app.resources.StringResources.vcall_broadcast_receiver))
				.putExtra(applicationContext.getString(app.resources.StringResources.pass_data), action);
			applicationContext.sendBroadcast(intent2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// A sticky restart later arrives with a null intent, which the first branch turns into a
		// teardown.
		return Service.START_STICKY;
	}
	
	@Override
	public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent)
	{
	
	}
	
	@Override
	public final boolean onError(MediaPlayer player, int arg1, int arg2)
	{
		// Any player error ends the call and returns the service to standby.
		this.callState = "VCALL_STATE_STANDBY";
		this.stopCall();
		
		return false;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		// Start playback
		if (!this.mediaPlayer.isPlaying())
		{
			this.mediaPlayer.start();
		}
		
		// Post delayed task (50 seconds)
		// Unanswered after 50 s: the ringing stops and the call is listed as missed.
		this.handler.postDelayed(() -> {
			// The runnable reads fields at the time it fires, not when it was posted.
			this.callState = "VCALL_STATE_STANDBY";
			this.stopCall();
			this.showMissedNotification();
		}, 50000);
	}
	// endregion
	
	/**********************************************
	ABSTRACTS
	**********************************************/
	public abstract PendingIntent buildContentIntent(String url);
	
	/**
	 * Runs right after the incoming notification is posted.
	 */
	public abstract void startIncomingCall();
	
	/**
	 * Receives the cached payload and id after stopCall has run.
	 */
	public abstract void acceptCall(NotifDao notifData, int notificationId);
	
	public abstract void rejectCall();
	
	public abstract void showFullscreenCall(NotifDao notifData, int notificationId);
	
	/**********************************************
	UTILS
	**********************************************/
	public final SpannableString createColoredText(int textId, int colorId)
	{
		// The colour span is applied only from API 25 on; older devices get plain text.
		SpannableString spanText;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
		{
			spanText = new SpannableString(getText(textId));
			// Spans the full text, from 0 to its length.
			spanText.setSpan(new ForegroundColorSpan(getColor(colorId)), 0, spanText.length(), 0);
		}
		else
		{
			spanText = new SpannableString(getText(textId));
		}
		
		return spanText;
	}
	
	public final void showIncomingNotification()
	{
		// Used both as the group key being searched and as the channel id and group of the new
		// notification.
		String title = getString(app.resources.StringResources.incoming_call);
		
		StatusBarNotification statusBarNotification = null;
		
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// A live notification whose group key contains the incoming-call title means an earlier
		// call is still shown, so this one is reported as missed.
		for (StatusBarNotification sbn : notificationManager.getActiveNotifications())
		{
			if (StringUtils.contains(sbn.getGroupKey(), title, false))
			{
				statusBarNotification = sbn;
				break;
			}
		}
		
		android.app.Notification notification = statusBarNotification != null ? statusBarNotification.getNotification() : null;
		if (notification == null)
		{
			// A live notification with ExitService's id also turns this call into a missed one.
			int notifId = ExitService.notificationId;
			NotificationManager notificationManager2 = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			for (StatusBarNotification sbn : notificationManager2.getActiveNotifications())
			{
				if (sbn.getId() == notifId)
				{
					statusBarNotification = sbn;
					break;
				}
			}
			
			android.app.Notification notification2 = statusBarNotification != null ? statusBarNotification.getNotification() : null;
			if (notification2 == null)
			{
				if (this.notifData == null)
				{
					return;
				}
				
				// Calls older than 50 seconds go straight to missed; e.g. created 40000 ms ago
				// passes, 60000 ms ago does not.
				long createdAtMinus50 = System.currentTimeMillis() - 50000;
				boolean canShowNotification = this.notifData.getCreatedAt() > createdAtMinus50;
				
				if (canShowNotification)
				{
					Object systemService = this.getSystemService(Context.AUDIO_SERVICE);
					AudioManager audioManager = (AudioManager) systemService;
					// MODE_NORMAL is 0, so ringtone, in-call and communication modes (1 to 3) mean
					// the audio path is busy.
					boolean isCallAvailable = audioManager.getMode() <= AudioManager.MODE_NORMAL;
					
					if (isCallAvailable)
					{
						boolean canShowMissedNotification = false;
						
						// The 10-minute age test is applied only when a stored incoming-call id
						// exists or a call is already past standby.
						if (!TextUtils.isEmpty(PreferenceStore.getString("INCOMING_VCALL_ID"))
							|| !this.callState.equals("VCALL_STATE_STANDBY"))
						{
							// Check whether the received notif is older than 10 minutes
							long receivedAt10Minutes = this.notifData.getCreatedAt(); // timestamp
							
							Calendar calendarInstance = Calendar.getInstance();
							calendarInstance.setTimeInMillis(System.currentTimeMillis());
							calendarInstance.add(Calendar.MINUTE, -10);
							
							canShowMissedNotification = receivedAt10Minutes < calendarInstance.getTimeInMillis();
						}
						
						if (canShowMissedNotification)
						{
							// Can't show notification
							this.showMissedNotification();
						}
						else
						{
							this.callState = "VCALL_STATE_RING";
							
							// Handle notification badge
							int badgeCount = 0;
							boolean showBadge = false;
							
							try
							{
								// Adds one to the stored count and saves it back, e.g. 4 becomes 5
								// and the badge is shown; a failure leaves the count at 0 and the
								// badge hidden.
								badgeCount = AnalyticsUtils.INSTANCE.getStoredVersion() + 1;
								AnalyticsUtils.INSTANCE.setNotificationCount(badgeCount);
								
								// Show app badge
								showBadge = badgeCount > 0;
							}
							catch (Exception e)
							{
								e.printStackTrace();
								badgeCount = 0;
								showBadge = false;
							}
							
							// Notification ID
							this.notificationId = new Random(System.currentTimeMillis()).nextInt(1000);
							String notifTitle = this.notifData.getTitle();
							String notifMessage = this.notifData.getMessage();
							
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
							{
								// Channel id and name are both the incoming-call string, matching
								// the builder and group below.
								NotificationChannel notificationChannel = new NotificationChannel
									(getString(app.resources.StringResources.incoming_call), getString(app.resources.StringResources.incoming_call), NotificationManager.IMPORTANCE_HIGH);
								
								notificationChannel.enableLights(true);
								notificationChannel.setShowBadge(showBadge); // Show badge on the launcher icon or not
								notificationChannel.setLightColor(android.graphics.Color.GREEN);
								notificationChannel.setVibrationPattern(this.vibrationPattern);
								notificationChannel.enableVibration(true);
								notificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
								
								this.notificationManager.createNotificationChannel(notificationChannel);
							}
							
							// Pending Intent to Fullscreen
							Intent intent = new Intent(this, this.getClass());
							intent.setAction("VCALL_STATE_FULLSCREEN_INCOMING_CALL");
							PendingIntent fullscreenIntent = PendingIntent
								.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							
							// Pending Intent from Accept
							Intent acceptIntent = new Intent(this, this.getClass());
							acceptIntent.setAction("VCALL_STATE_ACCEPT");
							PendingIntent acceptCallIntent = PendingIntent.getService
								(
									this, 0, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
								);
							
							// Pending Intent from Reject
							Intent rejectIntent = new Intent(this, this.getClass());
							rejectIntent.setAction("VCALL_STATE_REJECT");
							PendingIntent rejectCallIntent = PendingIntent.getService
								(
									this, 0, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
								);
							
							NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(app.resources.StringResources.incoming_call));
							notificationBuilder.setSmallIcon(R.drawable.ic_app);
							notificationBuilder.setGroup(getString(app.resources.StringResources.incoming_call));
							notificationBuilder.setColor(android.graphics.Color.GREEN);
							notificationBuilder.setContentTitle(notifTitle);
							notificationBuilder.setContentText(notifMessage);
							// 1 is PRIORITY_HIGH and, below, badge icon type 1 is
							// BADGE_ICON_SMALL.
							notificationBuilder.setPriority(1);
							notificationBuilder.setCategory(android.app.Notification.CATEGORY_CALL);
							notificationBuilder.setAutoCancel(true);
							notificationBuilder.setNumber(badgeCount);
							notificationBuilder.setBadgeIconType(1);
							notificationBuilder.setVibrate(this.vibrationPattern);
							notificationBuilder.setLights(android.graphics.Color.GREEN, 1000, 1000);
							notificationBuilder.setVisibility(android.app.Notification.VISIBILITY_PUBLIC);
							// Ongoing, so it cannot be swiped away while ringing.
							notificationBuilder.setOngoing(true);
							// Lets the system open the full-screen action, which re-enters
							// onStartCommand.
							notificationBuilder.setFullScreenIntent(fullscreenIntent, true);
							
							int closeIcon = R.drawable.ic_close;
							// Actions go straight into the builder's action list, reject first and
							// then pick-up.
							notificationBuilder.mActions
								.add(new NotificationCompat.Action(closeIcon, createColoredText(app.resources.StringResources.reject, R.color.red_1), rejectCallIntent));
							
							int phoneIcon = R.drawable.ic_phone;
							notificationBuilder.mActions
								.add(new NotificationCompat.Action(phoneIcon, createColoredText(app.resources.StringResources.pickup, R.color.green_1), acceptCallIntent));
							
							// Finally build notification
							android.app.Notification appNotification = notificationBuilder.build();
							notificationBuilder.setPublicVersion(appNotification);
							
							// Hands the payload to the receiver before the service enters the
							// foreground.
							NotificationBroadcastReceiver.dispatch(this.getApplicationContext(), this.notifData);
							
							// Uses a fixed id separate from notificationId; stopForeground(true)
							// in stopCall removes it.
							this.startForeground(493843, appNotification);
							
							// Drops any earlier player and pending timeout so only one ringtone
							// and one timeout exist.
							this.releaseMediaPlayer();
							this.startRinging();
						}
					}
					else
					{
						// If modem is busy (prioritize Cellular Call)
						this.showMissedNotification();
					}
				}
				else
				{
					// Notification has expired
					this.showMissedNotification();
				}
			}
			else
			{
				// ExitService's notification is active
				this.showMissedNotification();
			}
		}
		else
		{
			// Previous notification is not dismissed
			this.showMissedNotification();
		}
	}
	
	public final void showMissedNotification()
	{
		if (this.notifData == null)
		{
			return;
		}
		
		// The link is built from the payload id and stored as the target, so tapping opens that
		// item.
		String targetUrl = "https://services.example/citizen/pelayanan-detail/" + this.notifData.getId();
		
		// Handle missed call
		this.notifData.setTitle(getString(app.resources.StringResources.missed_call));
		this.notifData.setTargetUrl(targetUrl);
		
		// Handle notification badge
		int badgeCount = 0;
		boolean showBadge = false;
		
		try
		{
			badgeCount = AnalyticsUtils.INSTANCE.getStoredVersion() + 1;
			AnalyticsUtils.INSTANCE.setNotificationCount(badgeCount);
			
			// Show app badge
			showBadge = badgeCount > 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			badgeCount = 0;
			showBadge = false;
		}
		
		// Notification string
		String notifTitle = this.notifData.getTitle();
		String notifMessage = this.notifData.getMessage();
		
		// Empty fields get a dash; when both are dashes, e.g. title null and message "", no
		// notification is posted.
		if (TextUtils.isEmpty(notifTitle))
		{
			notifTitle = "-";
		}
		if (TextUtils.isEmpty(notifMessage))
		{
			notifMessage = "-";
		}
		if (notifTitle.equals("-") && notifMessage.equals("-"))
		{
			return;
		}
		
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(notifMessage);
		bigTextStyle.setBigContentTitle(notifTitle);
		
		// Fetched again because this can run from the timeout.
		this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel notificationChannel = new NotificationChannel
				(getString(app.resources.StringResources.missed_call), getString(app.resources.StringResources.missed_call), NotificationManager.IMPORTANCE_HIGH);
			
			notificationChannel.setShowBadge(showBadge); // Show badge on the launcher icon or not
			notificationChannel.enableLights(true);
			
			this.notificationManager.createNotificationChannel(notificationChannel);
		}
		
		// Notification ID
		this.notificationId = new Random(System.currentTimeMillis()).nextInt(1000);
		
		NotificationCompat.Builder b = new NotificationCompat.Builder(this, getString(app.resources.StringResources.missed_call));
		b.setGroup(getString(app.resources.StringResources.missed_call));
		// The subclass builds the tap action from the detail link.
		b.setContentIntent(this.buildContentIntent(targetUrl));
		b.setStyle(bigTextStyle);
		b.setSmallIcon(R.drawable.ic_app);
		b.setColor(android.graphics.Color.GREEN);
		b.setContentTitle(notifTitle);
		b.setContentText(notifMessage);
		b.setPriority(1);
		b.setAutoCancel(true);
		b.setNumber(badgeCount);
		b.setBadgeIconType(1);
		b.setVisibility(android.app.Notification.VISIBILITY_PUBLIC);
		// Not ongoing, so the user can dismiss it, and auto-cancel removes it on tap.
		b.setOngoing(false);
		
		// Finally build notification
		android.app.Notification appNotification = b.build();
		b.setPublicVersion(appNotification);
		
		// Posted under a fresh random id, not the foreground id.
		this.notificationManager.notify(this.notificationId, appNotification);
	}
	
	public final void releaseMediaPlayer()
	{
		try
		{
			// Passing null removes every runnable and message, including the ring timeout.
			this.handler.removeCallbacksAndMessages(null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (this.mediaPlayer != null)
		{
			try
			{
				// Reset then release; the finally block clears the field even when either throws.
				this.mediaPlayer.reset();
				this.mediaPlayer.release();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				mediaPlayer = null;
			}
		}
	}
	
	public final void startRinging()
	{
		this.mediaPlayer = new MediaPlayer();
		
		// The ringtone plays on the music stream, so media volume controls it.
		final int streamType = AudioManager.STREAM_MUSIC;
		this.mediaPlayer.setAudioStreamType(streamType);
		// onPrepared starts playback and the 50-second timeout; onError tears the call down.
		this.mediaPlayer.setOnErrorListener(this);
		this.mediaPlayer.setOnPreparedListener(this);
		this.mediaPlayer.setOnBufferingUpdateListener(this);
		this.mediaPlayer.setOnInfoListener(new VcallInfoListener());
		
		ConnectivityManager connectivityManager = (ConnectivityManager) this
			.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A Wi-Fi lock is taken only when Wi-Fi is connected at this moment.
		if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
		{
			this.wifiLock = ((WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.createWifiLock(WifiManager.WIFI_MODE_FULL, this.getClass().getSimpleName());
			if (this.wifiLock != null)
			{
				this.wifiLock.acquire();
			}
		}
		
		// Turns the screen on and wakes the device; the timed acquire releases itself after 10
		// minutes even if stopCall never runs.
		int flag = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
		this.wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(flag, this.getClass().getSimpleName());
		if (this.wakeLock != null)
		{
			this.wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
		}
		
		synchronized (this.lock)
		{
			try
			{
				if (this.mediaPlayer == null)
				{
					this.startRinging();
				}
				
				// Reset returns the player to idle, which setDataSource requires; prepareAsync
				// returns at once and onPrepared fires when loading ends.
				this.mediaPlayer.reset();
				this.mediaPlayer.setVolume(1.0F, 1.0F);
				// The default-ringtone URI resolves to the ringtone chosen in system settings.
				this.mediaPlayer.setDataSource(this, this.defaultRingtone);
				this.mediaPlayer.prepareAsync();
			}
			catch (Exception e)
			{
				// Any failure while loading ends the whole call, including locks and notification.
				this.stopCall();
				e.printStackTrace();
			}
		}
	}
	
	public final void stopCall()
	{
		// Releasing the player first also cancels the pending ring timeout.
		this.releaseMediaPlayer();
		
		if (this.wifiLock != null && this.wifiLock.isHeld())
		{
			this.wifiLock.release();
			// The Wi-Fi field is cleared only when the lock was held, while the wake-lock field
			// below is always cleared, e.g. after its timeout released it.
			this.wifiLock = null;
		}
		
		if (this.wakeLock != null && this.wakeLock.isHeld())
		{
			this.wakeLock.release();
		}
		this.wakeLock = null;
		
		if (this.notificationManager != null)
		{
			// With no id yet, e.g. -1, every notification of the app is cancelled.
			if (this.notificationId > -1)
			{
				this.notificationManager.cancel(this.notificationId);
			}
			else
			{
				this.notificationManager.cancelAll();
			}
		}
		
		// Removes the foreground notification and ends the service.
		this.stopForeground(true);
		this.stopSelf();
		
		// Clears the incoming-call flag read by showIncomingNotification.
		PreferenceStore.remove("INCOMING_VCALL_ID");
	}
}
