/*
 * Reads and writes ImageWithBackground as a single JSON object. It handles only the "bgColor" key
 * itself and delegates every other key to the Image mapper. parse loops over the keys and calls
 * parseField for each one. serialize writes the colour, then has the Image mapper add its fields
 * inside the same object.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImageWithBackground$$JsonObjectMapper extends JsonMapper<ImageWithBackground> {
	private static final JsonMapper<Image> parentObjectMapper = LoganSquare.mapperFor(Image.class);

  @Override
  public ImageWithBackground parse(JsonParser jsonParser) throws IOException {
    ImageWithBackground instance = new ImageWithBackground();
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

  @Override
  public void parseField(ImageWithBackground instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgColor".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and the text form for other scalars, so
      // a number such as 255 is stored as "255".
      instance.setBackgroundColor(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ImageWithBackground object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null colour leaves out the key instead of writing JSON null.
    if (object.getBackgroundColor() != null) {
      jsonGenerator.writeStringField("bgColor", object.getBackgroundColor());
    }
    // Passing false keeps the Image mapper from opening its own object, so its fields join this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
