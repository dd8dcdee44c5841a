/*
 * A repeating browser timer that tracks client activity, keeps the server session alive and polls
 * for notifications. updateLastCalled records the time of each call and mirrors it to session
 * storage. pokeSession also sends a database-time request, at most once per minute. addActiveCall
 * and completed track outstanding async calls under generated keys and report them to
 * StatsManager. Once initializeManager schedules the timer, each run checks whether 30 seconds
 * have passed and a user profile is cached, and if so asks the member service for notifications
 * newer than the last check.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.core.stats.StatsManager;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.ExtendedAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.callbacks.GetDatabaseTimeAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CheckNewNotificationRequest;
import com.cyvaro.common.shared.service.action.CheckNewNotificationResponse;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeRequest;
import com.google.gwt.storage.client.Storage;
import com.google.gwt.user.client.Timer;
import com.mckesson.mhs.cmp.dto.shared.integration.NotificationDTO;

import java.util.Date;
import java.util.HashMap;

public class TimeoutManager extends Timer {
	/**
	 * Callback timeout in milliseconds, default 30000; initializeManager replaces it only with a
	 * positive value.
	 */
	private long _callbackTimeout = 30000;
	public static final int TIMEOUT_MANAGER_CHECK = 1000;
	public static final int SESSION_POKE_THRESHOLD = 60000; // once per minute
	public static final int NOTIFICATIONS_CHECK_THRESHOLD = 30000; // once per 30 seconds

	private HashMap<Integer, AsyncCallbackWatcher> activeCalls = new HashMap<Integer, AsyncCallbackWatcher>();
	private static TimeoutManager instance;
	/**
	 * Source of watcher keys; it is reset to 0 before it reaches Integer.MAX_VALUE, so the
	 * post-increment never overflows.
	 */
	private int unique = 0;
	private long _lastCall = 0;
	private long _lastSetToSessionStorage = 0;
	/**
	 * Holds _lastCall as it was when a notification check began, so the check's own server round
	 * trip is not counted as activity.
	 */
	private long lastCallBeforeNotification = 0;
	private long _lastPoke = 0;
	/**
	 * Start point for the first notification query; afterwards it is replaced by the first
	 * notification's date or by the time the response arrived.
	 */
	private Date _lastNotificationCheck = new Date();
	/**
	 * Wall-clock milliseconds of the last notification request; because it starts at 0, the first
	 * eligible tick sends a request.
	 */
	private long lastNotificationChecked = 0;
	
	private TimeoutManager() {
		
	}
	
	public static synchronized TimeoutManager getInstance() {
		if (instance == null) {
			instance = new TimeoutManager();
		}
		return instance;
	}
	
	public void updateLastCalled() {
		_lastCall = System.currentTimeMillis();
		
		// Write the last call time to session storage, at most every 10 seconds.
		if ((_lastSetToSessionStorage == 0 || (_lastCall - _lastSetToSessionStorage) > 10000)) {
			Storage sessionStorage = Storage.getSessionStorageIfSupported();
			// Without session storage the write is skipped and _lastSetToSessionStorage stays
			// unchanged, so every call tries again.
			if (sessionStorage != null) {
				sessionStorage.setItem("AXIS.fromGWT_pokeSession", String.valueOf(_lastCall));
				_lastSetToSessionStorage = _lastCall;
			}
		}
	}
	
	public void pokeSession() {
		
		// Counts the poke itself as activity before deciding whether to contact the server.
		updateLastCalled();
		
		// Only poke the session if we haven't already recently.
		if (System.currentTimeMillis() - _lastPoke > SESSION_POKE_THRESHOLD) {
			// The time is stamped before the request is sent, so even a request that fails
			// suppresses further pokes for the next 60 seconds.
			_lastPoke = System.currentTimeMillis();
			GetDatabaseTimeRequest dbRequest = new GetDatabaseTimeRequest(GetDatabaseTimeAsyncCallback.class.getName());
			BusinessServiceFactory.getAdminBusinessService().execute(dbRequest, new GetDatabaseTimeAsyncCallback(null, dbRequest, true, false, BusinessServiceType.ADMIN));
		}
	}
	
	public void addActiveCall(AsyncCallbackWatcher watcher) {
		if (watcher != null) {
			watcher.setStartMillis(System.currentTimeMillis());
			// Post-increment: the first watcher gets key 0, the next gets 1, and so on; completed
			// removes the watcher by this key.
			watcher.setUnique(unique++);
			activeCalls.put(watcher.getUnique(), watcher);
			StatsManager.getInstance().startAsyncCallTracking(watcher);
			
			// Checked after the increment, so keys run up to Integer.MAX_VALUE - 5 and then start
			// again at 0.
			if (unique > (Integer.MAX_VALUE - 5)) {
				unique = 0;
			}
		}
	}
	
	public void completed(AsyncCallbackWatcher watcher) {
		if (watcher != null) {
			// Assumes the watcher's callback is a BaseAsyncCallback; any other callback type makes
			// this cast throw.
			GwtLogger.debug("Completed watcher: " + ((BaseAsyncCallback<?>)watcher.getCallback()).getAsyncClass());
			activeCalls.remove(watcher.getUnique());
			StatsManager.getInstance().completeAsynchCallTracking(watcher);
		}
	}
	
	public long getIdleCount() {
		// Milliseconds since the last recorded activity; before any call it equals the current
		// epoch time, because _lastCall starts at 0.
		return System.currentTimeMillis() - _lastCall; 
	}
	
	public void run() {
		// Both conditions must hold: more than 30 seconds since the last request, and a
		// userProfile entry in the cache.
		if (System.currentTimeMillis() - lastNotificationChecked > NOTIFICATIONS_CHECK_THRESHOLD &&
				CacheManager.getInstance().containsKey("userProfile")) {
			final String lastChecked = CalendarUtil.convertDateToMMddyyyyhhmmssString(_lastNotificationCheck);
			lastCallBeforeNotification = _lastCall;
			// Stamped when the request is sent rather than when it returns, so a slow or failed
			// response does not trigger a new request on every tick.
			lastNotificationChecked = System.currentTimeMillis();
			CheckNewNotificationRequest r = new CheckNewNotificationRequest(lastChecked);
			BusinessServiceFactory.getMemberBusinessService().execute(r,
					new BaseAsyncCallback<CheckNewNotificationResponse>(new ExtendedAsyncCallbackWatcherImpl(),true, true, false, BusinessServiceType.MEMBER) {
						@Override
						public void onSuccess(CheckNewNotificationResponse response) {
							super.onSuccess(response);
							// Defaults the next query start to now; when notifications arrive, the
							// first entry's date becomes the next query start instead.
							_lastNotificationCheck = new Date();
							if (response.getNotifications() != null && !response.getNotifications().isEmpty()) {
								_lastNotificationCheck = response.getNotifications().get(0).getNotificationDate();
								for (NotificationDTO n : response.getNotifications()) {

									// Types are matched by prefix against upper-cased names, for
									// example anything starting with REGISTRATION; the second
									// prefix does not begin with REGISTRATION, so this branch
									// never catches it, and types matching neither prefix are
									// ignored.
									if (n.getNotificationType().startsWith("registration".toUpperCase())) {
										consoleLogTimeoutManager("received compass registration notification");
										// Fires a header refresh on the application event bus for
										// the notification's member, carrying a tag and the
										// message.
										MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), n.getMemberId(),
																	  "AXIS.compassNotification", n.getMessage());																				
									} else if (n.getNotificationType().startsWith("myStrengthRegistration".toUpperCase())) {
										consoleLogTimeoutManager("received myStrength registration notification");
										MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), n.getMemberId(),
												  "AXIS.myStrengthNotification", n.getMessage());
									}									
								}
							}
							// restore last call to the original before we checked for any notifications.
							_lastCall = lastCallBeforeNotification;
						}
						
					});
		}
	}

	public void initializeManager(long timeout, int monitorCheck,
			long inactivityTimeout, long preWarnInactivityTimeout) {
		
		// A non-positive timeout keeps the current value, which is 30000 unless an earlier call
		// changed it.
		if (timeout > 0) {
			_callbackTimeout = timeout;
		}
		
		// A non-positive monitorCheck falls back to 1000 ms; calling this again reschedules the
		// same timer, because scheduleRepeating replaces any earlier schedule.
		if (monitorCheck > 0) {
			this.scheduleRepeating(monitorCheck);
		} else {
			this.scheduleRepeating(TIMEOUT_MANAGER_CHECK);
		}
		
		GwtLogger.debug("TimeoutManager initialized with timeout of " + _callbackTimeout + "ms");
	}
	
	/**
	 * JSNI method that writes a prefixed warning to the browser console.
	 */
	private native void consoleLogTimeoutManager(String val)/*-{
		console.warn("TimeoutManager: " + val);
	}-*/;

}
