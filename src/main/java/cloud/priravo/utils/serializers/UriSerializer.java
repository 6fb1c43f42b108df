/*
 * Gson adapter that writes an Android Uri as a JSON string of its toString form and reads it back
 * with Uri.parse, so a Uri round-trips as plain text.
 */
package cloud.priravo.utils.serializers;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Support for Android Uri (De)-SerializeS
 * {@link android.net.Uri}
 */

public class UriSerializer implements  JsonDeserializer, JsonSerializer {


    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeUri(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        Uri uri = (Uri)src;
        return serializeUri(uri, typeOfSrc, context);
    }

    public JsonElement serializeUri(Uri uri, Type typeOfSrc, JsonSerializationContext context) {
        // The whole Uri, with scheme, authority, path, query and fragment, becomes a single JSON
        // string primitive.
        return new JsonPrimitive(uri.toString());
    }

    public Uri deserializeUri (JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString needs a primitive element; Uri.parse does not validate its input, so any
        // string yields a Uri.
        return Uri.parse(json.getAsString());
    }
}
