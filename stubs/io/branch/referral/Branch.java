// Stand-in for the Branch SDK's Branch (not served): one instance per process that keeps the
// request metadata it is given. A session opened from a Branch link (a long link on a *.app.link
// host) carries that link's data, its query parameters; any other session has no link clicked.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    /** Metadata set with setRequestMetadata. */
    public final Map<String, String> requestMetadata = new ConcurrentHashMap<>();
    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        return getInstance();
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public void disableTracking(boolean disableTracking) {
    }

    public void setRequestMetadata(String key, String value) {
        requestMetadata.put(key, value);
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        boolean branchLink = data != null && data.getHost() != null && data.getHost().endsWith(".app.link");
        try {
            params.put("+clicked_branch_link", branchLink);
            if (branchLink) {
                params.put("~referring_link", data.toString());
                for (String key : data.getQueryParameterNames()) {
                    params.put(key, data.getQueryParameter(key));
                }
            }
        } catch (JSONException ignored) {
        }
        if (callback != null) {
            callback.onInitFinished(params, null);
        }
        return true;
    }
}
