/*
 * Reads and writes Image objects as JSON with Jackson's streaming parser for LoganSquare. parse
 * walks the fields of one object and hands each value to parseField, skipping fields it does not
 * know.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Image$$JsonObjectMapper extends JsonMapper<Image> {

  @Override
  public Image parse(JsonParser jsonParser) throws IOException {
    Image instance = new Image();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, such as null, yields null rather than an empty Image.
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

  @Override
  public void parseField(Image instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    } else if ("width".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be converted, so a non-numeric width or
      // height becomes 0.
      instance.setWidth(jsonParser.getValueAsInt());
    } else if ("height".equals(fieldName)) {
      instance.setHeight(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Only url is optional on output. width and height are always written, as 0 when they were
    // never set.
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    jsonGenerator.writeNumberField("width", object.getWidth());
    jsonGenerator.writeNumberField("height", object.getHeight());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
