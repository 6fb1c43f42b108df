/*
 * Assigns collaborators into a ProxiCore object from outside it, with one static method per field,
 * each writing its argument straight into the matching field of the target. Nothing here checks
 * arguments, returns a value or enforces a call order. A later call for the same field replaces
 * the earlier value, and passing null stores null. Because the fields are written directly, they
 * must stay visible to this package.
 */
package cloud.priravo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.analytics.AnalyticsTracker;
import cloud.priravo.job.JobScheduler2;
import cloud.priravo.sdk.internal.BluetoothHandlerHolder;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.location.LocationDispatcher;
import cloud.priravo.sdk.location.LocationService;
import cloud.priravo.sdk.notification.NotificationHelper;
import cloud.priravo.sdk.scanner.BeaconScanner;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.MetaDataReader;

import com.google.gson.Gson;

/**
 * Holds no state of its own; each method acts only on the target passed in, so the same methods
 * serve any number of ProxiCore objects.
 */
public final class ComponentInjector {

	public static void setBeaconScanner(ProxiCore target, BeaconScanner beaconScanner) {
		target.beaconScanner = beaconScanner;
	}

	public static void setSettingsManager(ProxiCore target, SettingsManager settingsManager) {
		target.settingsManager = settingsManager;
	}

	public static void setAnalytics(ProxiCore target, AnalyticsTracker analytics) {
		target.analytics = analytics;
	}

	public static void setContext(ProxiCore target, Context context) {
		target.context = context;
	}

	public static void setFileManager(ProxiCore target, FileManager fileManager) {
		target.fileManager = fileManager;
	}

	/**
	 * A null target throws NullPointerException on the field write, so nothing is stored.
	 */
	public static void setInternalCore(ProxiCore target, BluetoothHandlerHolder internalCore) {
		target.internalCore = internalCore;
	}

	public static void setLocationService(ProxiCore target, LocationService locationService) {
		target.locationService = locationService;
	}

	public static void setPlatform(ProxiCore target, Platform platform) {
		target.platform = platform;
	}

	public static void setPreferences(ProxiCore target, SharedPreferences preferences) {
		target.preferences = preferences;
	}

	public static void setJobScheduler(ProxiCore target, JobScheduler2 jobScheduler) {
		target.jobScheduler = jobScheduler;
	}

	public static void setLocationTracker(ProxiCore target, LocationDispatcher locationTracker) {
		target.locationTracker = locationTracker;
	}

	public static void setWiFiLocationManager(ProxiCore target, WiFiLocationManager wiFiLocationManager) {
		target.wiFiLocationManager = wiFiLocationManager;
	}

	public static void setGson(ProxiCore target, Gson gson) {
		target.gson = gson;
	}

	/**
	 * Writes a second Gson field that is separate from gson; setting one leaves the other
	 * unchanged, so each must be set on its own.
	 */
	public static void setOtherGson(ProxiCore target, Gson otherGson) {
		target.otherGson = otherGson;
	}

	public static void setNotificationHelper(ProxiCore target, NotificationHelper notificationHelper) {
		target.notificationHelper = notificationHelper;
	}

	public static void setUtils(ProxiCore target, MetaDataReader utils) {
		target.utils = utils;
	}
}
