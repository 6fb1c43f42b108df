/*
 * LoganSquare mapper for the fields that BaseItem declares. parseField sets id, name or image for
 * the one JSON key it is given and ignores any other key, while serialize writes the fields out.
 * The Image mapper is looked up once, when the class loads, and reused in both directions for the
 * nested object.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import pl.brilevio.kuponi.data.model.Image;

/**
 * BaseItem is abstract and cannot be created, so parse always returns null. Subclass mappers use
 * only parseField and serialize.
 */
public final class BaseItem$$JsonObjectMapper extends JsonMapper<BaseItem> {
  private static final JsonMapper<Image> PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  public BaseItem parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  public void parseField(BaseItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be read as a number.
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      // A JSON null gives null, because null is passed as the default.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so a caller that has already opened
   * an object can add them to it.
   */
  public void serialize(BaseItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, as 0 when unset, while name and image are skipped when null, so the
    // output then has no such keys.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("image");
      // true wraps the image in its own braces as a nested object value.
      PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(object.getImage(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
