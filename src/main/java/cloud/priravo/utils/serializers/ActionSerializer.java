/*
 * Gson adapter that converts Action objects to and from JSON by their concrete kind. Serializing
 * picks the subclass with instanceof and lets the context write the object as that class.
 * Deserializing reads the string "type" field and lets the context build the matching class. Kinds
 * outside the three handled ones fail in both directions with IllegalArgumentException rather than
 * JsonParseException.
 */
package cloud.priravo.utils.serializers;

import cloud.priravo.sdk.action.Action;
import cloud.priravo.sdk.action.InAppAction;
import cloud.priravo.sdk.action.UriAction;
import cloud.priravo.sdk.action.WebsiteAction;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * ActionSerializer (De)-SerializeS Actions for Polymorphism.
 */

public class ActionSerializer implements  JsonDeserializer, JsonSerializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        return deserializeAction(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        Action action = (Action)src;
        return serializeAction(action, typeOfSrc, context);
    }

    public JsonElement serializeAction(Action action, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement json = null;
        // The action goes back to the context with its concrete class, so the fields of that class
        // are written.
        if (action instanceof UriAction) {
            json = context.serialize(action, UriAction.class);
        }else if(action instanceof WebsiteAction){
            json = context.serialize(action, WebsiteAction.class);
        } else if(action instanceof InAppAction){
            json = context.serialize(action, InAppAction.class);
        }else {
            throw new IllegalArgumentException("Unknown type or Silent Action");
        }
        return json;
    }

    public Action deserializeAction(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Action action = null;
        // The JSON must be an object with a string "type" field, and that value alone picks the
        // target class.
        String type = json.getAsJsonObject().get("type").getAsString();

        // MESSAGE_URI maps to UriAction, MESSAGE_WEBSITE to WebsiteAction and MESSAGE_IN_APP to
        // InAppAction; any other value throws.
        switch(type){
            case "MESSAGE_URI":
                action = context.deserialize(json, UriAction.class);
                break;
            case "MESSAGE_WEBSITE":
                action = context.deserialize(json, WebsiteAction.class);
                break;
            case "MESSAGE_IN_APP":
                action = context.deserialize(json, InAppAction.class);
                break;
            default: {
                throw new IllegalArgumentException("Unknown type or Silent Action");
            }
        }
        return action;
    }

}
