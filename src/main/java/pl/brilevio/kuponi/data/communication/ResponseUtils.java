package pl.brilevio.kuponi.data.communication;

import io.reactivex.functions.Function;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseUtils {

    private ResponseUtils() {
    }

    /**
     * Gives the body of a successful response. A non-2xx response, or a 2xx one without a body,
     * fails with an HttpException, so its error body can still be read.
     */
    public static <T> Function<Response<T>, T> successBodyMapper() {
        return response -> {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new HttpException(response);
            }
            return body;
        };
    }
}
