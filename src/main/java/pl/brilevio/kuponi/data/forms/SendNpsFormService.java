/*
 * enqueueForm packs the field map into an intent extra and queues a job. onHandleWork reads the
 * map back, drops null values and posts the rest with a new OkHttp client.
 */
package pl.brilevio.kuponi.data.forms;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.brilevio.kuponi.data.communication.ApiConfig;

/**
 * Posts the NPS form fields, form-encoded, to the form address from ApiConfig. The post runs on
 * the job's background thread; a failure is only logged.
 */
public class SendNpsFormService extends JobIntentService {
    private static final String TAG = "SendNpsFormService";
    /**
     * JobIntentService needs the same id for every enqueue of one service class.
     */
    private static final int JOB_ID = 2718;
    private static final String EXTRA_FORM_FIELDS = "formFields";

    /**
     * Uses the application context and the fixed job id 2718.
     */
    public static void enqueueForm(Context context, HashMap<String, String> formFields) {
        Intent intent = new Intent();
        // HashMap is Serializable, so the map travels as a serializable extra and is read back
        // with getSerializableExtra.
        intent.putExtra(EXTRA_FORM_FIELDS, formFields);
        enqueueWork(context.getApplicationContext(), SendNpsFormService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> formFields =
                (HashMap<String, String>) intent.getSerializableExtra(EXTRA_FORM_FIELDS);
        // An intent without the extra ends the job with no request sent.
        if (formFields == null) {
            return;
        }

        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : formFields.entrySet()) {
            // Null values are left out, so {score=9, comment=null} posts only score=9.
            if (field.getValue() != null) {
                body.add(field.getKey(), field.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(new ApiConfig().getNpsFormUrl())
                .post(body.build())
                .build();

        // try-with-resources closes the response, which frees the connection, whether or not the
        // status is a success.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.d(TAG, "NPS form rejected: " + response.code());
            }
        } catch (IOException e) {
            Log.d(TAG, "Problem while sending the NPS form", e);
        }
    }
}
