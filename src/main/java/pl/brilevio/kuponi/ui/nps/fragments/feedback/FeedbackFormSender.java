/*
 * Turns the collected feedback data into a map of form field keys to string values and hands that
 * map, with the stored Context, to SendNpsFormService.enqueueForm. The sender keeps no other
 * state, so one instance can send any number of forms.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.content.Context;

import java.util.HashMap;

import pl.brilevio.kuponi.data.forms.SendNpsFormService;

public class FeedbackFormSender {

	private final Context context;

	public FeedbackFormSender(Context context) {
		this.context = context;
	}

	public void send(FeedbackArgs formArgs) {
		SendNpsFormService.enqueueForm(context, buildFormFields(formArgs));
	}

	/**
	 * Builds one entry per key constant below, ten in all. Every key is distinct, so no value
	 * overwrites another. The int rating is the only value converted here, so a rating of 7 is
	 * sent as "7".
	 */
	HashMap<String, String> buildFormFields(FeedbackArgs formData) {
		HashMap<String, String> formFields = new HashMap<>();
		formFields.put(LINK_ANDROID_DEVICE_INFO, formData.getDeviceInfo());
		formFields.put(LINK_ANDROID_DEVICE_MODEL, formData.getDeviceModel());
		formFields.put(LINK_ANDROID_VENDOR_OR_ROM, formData.getVendorOrRom());
		formFields.put(LINK_ANDROID_API_LEVEL, formData.getApiLevel());
		formFields.put(LINK_ANDROID_RESOLUTION, formData.getResolution());
		formFields.put(LINK_ANDROID_ACCESS_TYPE, formData.getAccessType());
		formFields.put(LINK_ANDROID_ACTUAL_APP_VERSION, formData.getAppVersion());
		formFields.put(LINK_ANDROID_ROOT, formData.getRoot());
		formFields.put(LINK_NPS_RATING, String.valueOf(formData.getRating()));
		formFields.put(LINK_NPS_TEXT, formData.getText());
		return formFields;
	}

	/**
	 * Field identifiers the values are sent under. They are used as they stand and are never built
	 * or changed at runtime.
	 */
	private static final String LINK_ANDROID_DEVICE_INFO = "entry.1602798819";
	private static final String LINK_ANDROID_DEVICE_MODEL = "entry.477223713";
	private static final String LINK_ANDROID_VENDOR_OR_ROM = "entry.1718155880";
	private static final String LINK_ANDROID_API_LEVEL = "entry.1146532738";
	private static final String LINK_ANDROID_RESOLUTION = "entry.928228632";
	private static final String LINK_ANDROID_ACCESS_TYPE = "entry.455340748";
	private static final String LINK_ANDROID_ACTUAL_APP_VERSION = "entry.379013921";
	private static final String LINK_ANDROID_ROOT = "entry.91226202";
	private static final String LINK_NPS_RATING = "rating";
	private static final String LINK_NPS_TEXT = "text";
}
