package cloud.priravo.sdk.action;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opens a URI (a deep link or any app's scheme) when the notification is tapped.
 */
public class UriAction extends Action {

    @Expose
    @SerializedName("uri")
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
