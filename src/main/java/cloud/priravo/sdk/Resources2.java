/*
 * Groups drawable resource ids as int constants in a nested holder class.
 */
package cloud.priravo.sdk;

/**
 * Drawable resource ids used by the SDK.
 */
public final class Resources2 {

	public static final class Drawable2 {
		public static final int notification_action_background = 0x7f0700c2;
		public static final int notification_bg = 0x7f0700c3;
		public static final int notification_bg_low = 0x7f0700c4;
		public static final int notification_bg_low_normal = 0x7f0700c5;
		public static final int notification_bg_low_pressed = 0x7f0700c6;
		public static final int notification_bg_normal = 0x7f0700c7;
		public static final int notification_bg_normal_pressed = 0x7f0700c8;
		public static final int notification_icon_background = 0x7f0700c9;
		public static final int notification_template_icon_bg = 0x7f0700ca;
		public static final int notification_template_icon_low_bg = 0x7f0700cb;
		public static final int notification_tile_bg = 0x7f0700cc;
		public static final int notify_panel_notification_icon_bg = 0x7f0700cd;
		/**
		 * Unlike the fields above, this one is assigned in the static initializer, so it is not a
		 * compile-time constant: callers read it from the field at run time instead of having its
		 * value copied into their own code.
		 */
		public static final int proxi_cloud_default_notification_icon;

		static {
			proxi_cloud_default_notification_icon = 0x7f0700d6;
		}
	}
}
