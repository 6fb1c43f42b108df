/*
 * Reads and writes LeafletPage as JSON with Jackson's streaming parser, for LoganSquare. parse
 * walks the object's fields and hands each one to parseField, which fills clickUrl and delegates
 * image to the shared Image mapper; serialize writes the same two keys and omits null ones.
 */
package pl.brilevio.kuponi.data.model.item;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import pl.brilevio.kuponi.data.model.Image;

public final class LeafletPage$$JsonObjectMapper extends JsonMapper<LeafletPage> {
  private static final JsonMapper<Image> PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  /**
   * A fresh parser has no current token, so it is advanced first; any value other than an object
   * is skipped and yields null.
   */
  public LeafletPage parse(JsonParser jsonParser) throws IOException {
    LeafletPage instance = new LeafletPage();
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
      // Skips the rest of a nested object or array that parseField left unread, for example an
      // unknown field holding an object; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(LeafletPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clickUrl".equals(fieldName)) {
      instance.setClickUrl(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  /**
   * Passing writeStartAndEnd as false writes only the fields, so a caller can embed them in an
   * object it has already opened.
   */
  public void serialize(LeafletPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getClickUrl() != null) {
      jsonGenerator.writeStringField("clickUrl", object.getClickUrl());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("image");
      PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(object.getImage(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
