package pl.brilevio.kuponi.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of an API error response. Codes are listed in ApiErrorCodes.
 */
public class ApiError {

    @SerializedName("code")
    int code;

    @SerializedName("message")
    String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
