/*
 * Reads and writes UnpackedBrand as a flat JSON object whose keys "id", "name" and "categoryId"
 * fill brandId, brandName and categoryId. parseField writes the package-private fields directly
 * and ignores other keys. serialize reads the fields through the getters.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnpackedBrand$$JsonObjectMapper extends JsonMapper<UnpackedBrand> {

  @Override
  public UnpackedBrand parse(JsonParser jsonParser) throws IOException {
    UnpackedBrand instance = new UnpackedBrand();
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
  public void parseField(UnpackedBrand instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A null or non-numeric id becomes 0, the same value an unset id has.
      instance.brandId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      // A JSON null name stays null, and a number or boolean is kept as its text.
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(UnpackedBrand object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The two ids are primitives and are always written, as 0 when never set. The name key appears
    // only when the name is non-null.
    jsonGenerator.writeNumberField("id", object.getBrandId());
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("name", object.getBrandName());
    }
    jsonGenerator.writeNumberField("categoryId", object.getCategoryId());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
