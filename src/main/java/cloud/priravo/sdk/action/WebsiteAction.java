package cloud.priravo.sdk.action;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Opens a web page when the notification is tapped.
 */
public class WebsiteAction extends Action {

    @Expose
    @SerializedName("uri")
    private Uri uri;

    public WebsiteAction(UUID uuid, String instanceUuid, String subject, String body, Uri uri) {
        super(TYPE_WEBSITE, uuid, instanceUuid, subject, body);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
