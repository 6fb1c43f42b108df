/*
 * Handles the coupon date fields for LoganSquare, passing any other field and the remaining
 * serialisation to the BaseItem mapper. Subclass mappers chain into this one for the fields they
 * do not own.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseCouponItem$$JsonObjectMapper extends JsonMapper<BaseCouponItem> {
  /**
   * BaseCouponItem is abstract, so no instance can be built here; only parseField and serialize
   * are reached, through subclass mappers.
   */
  public BaseCouponItem parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  public void parseField(BaseCouponItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dateEnd".equals(fieldName)) {
      // A JSON null leaves dateEnd null, while dateStart is a primitive, so a null there reads as
      // 0.
      instance.setDateEnd(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL?null:jsonParser.getValueAsLong());
    } else if ("dateEndText".equals(fieldName)) {
      instance.setDateEndText(jsonParser.getValueAsString(null));
    } else if ("dateStart".equals(fieldName)) {
      instance.setDateStart(jsonParser.getValueAsLong());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(BaseCouponItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDateEnd() != null) {
      jsonGenerator.writeNumberField("dateEnd", object.getDateEnd());
    }
    if (object.getDateEndText() != null) {
      jsonGenerator.writeStringField("dateEndText", object.getDateEndText());
    }
    // dateStart is always written, even when 0; the parent's fields follow inside the same object.
    jsonGenerator.writeNumberField("dateStart", object.getDateStart());
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final JsonMapper<BaseItem> parentObjectMapper = LoganSquare.mapperFor(BaseItem.class);
}
