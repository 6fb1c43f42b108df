/*
 * Reads and writes Brand as JSON with Jackson's streaming parser for LoganSquare. The nested logo
 * object is handed to the ImageWithBackground mapper.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Brand$$JsonObjectMapper extends JsonMapper<Brand> {
  private static final JsonMapper<ImageWithBackground> PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGEWITHBACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageWithBackground.class);

  @Override
  public Brand parse(JsonParser jsonParser) throws IOException {
    Brand instance = new Brand();
    // A parser that has not started yet has no current token, so it is moved onto the first one
    // before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object, such as JSON null, is skipped and gives null instead of a
      // Brand.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an unknown field's object or array, so the loop resumes at the next
      // field name. After a handled value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Brand instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong returns 0 when it cannot convert, so a non-numeric id becomes 0.
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("logo".equals(fieldName)) {
      instance.setLogo(PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGEWITHBACKGROUND__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Brand object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // id is always written, even when it is 0. name and logo are written only when set, so null
    // fields come out as absent keys.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getLogo() != null) {
      jsonGenerator.writeFieldName("logo");
      PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGEWITHBACKGROUND__JSONOBJECTMAPPER.serialize(object.getLogo(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
