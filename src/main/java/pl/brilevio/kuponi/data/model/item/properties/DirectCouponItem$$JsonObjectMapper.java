/*
 * LoganSquare JSON mapper for DirectCouponItem: it handles the uri key itself and passes every
 * other field, and the rest of serialisation, to the BaseCouponItem mapper, which in turn falls
 * back to BaseItem. parse creates the instance, so all the chained parseField calls fill one
 * object.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DirectCouponItem$$JsonObjectMapper extends JsonMapper<DirectCouponItem> {
  /**
   * Advances a parser with no current token, returns null for non-object values, and skips
   * leftover nested values after each field.
   */
  public DirectCouponItem parse(JsonParser jsonParser) throws IOException {
    DirectCouponItem instance = new DirectCouponItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DirectCouponItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("uri".equals(fieldName)) {
      instance.setUri(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(DirectCouponItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getUri() != null) {
      jsonGenerator.writeStringField("uri", object.getUri());
    }
    // The parent writes its fields with writeStartAndEnd false, so they land in this object before
    // it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final JsonMapper<BaseCouponItem> parentObjectMapper = LoganSquare.mapperFor(BaseCouponItem.class);
}
