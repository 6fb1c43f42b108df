package cloud.priravo.sdk.action;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Handed to the host application's code (see ProxiCloudCodeReceiver) instead of a notification.
 */
public class InAppAction extends Action {

    @Expose
    @SerializedName("uri")
    private Uri uri;

    public InAppAction(UUID uuid, String instanceUuid, String subject, String body, Uri uri) {
        super(TYPE_IN_APP, uuid, instanceUuid, subject, body);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
