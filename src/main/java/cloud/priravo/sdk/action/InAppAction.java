package cloud.priravo.sdk.action;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Handed to the host application's code (see ProxiCloudCodeReceiver) instead of a notification.
 */
public class InAppAction extends Action {

    @Expose
    @SerializedName("uri")
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
