/*
 * Turns the error body of a failed Retrofit call into a typed object with Gson.
 */
package pl.brilevio.kuponi.data.model.error;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ErrorBodyConverter {

    private ErrorBodyConverter() {
    }

    /**
     * Returns null unless the throwable is an HttpException with a non-null error body that Gson
     * can parse; any exception while reading or parsing also yields null.
     */
    public static <T> T convertFromThrowable(final Throwable throwable, final Class<T> classOfT) {
        if (throwable instanceof HttpException) {
            try {
                final ResponseBody body = ((HttpException) throwable).response().errorBody();
                if (body != null) {
                    final String bodyString = body.string();
                    return new Gson().fromJson(bodyString, classOfT);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
