/*
 * Reads and writes BrandWithContentInfo as one flat JSON object. The two numeric keys of this
 * subclass are handled here, and every other key is passed to the Brand mapper in both directions.
 * parse drives the key loop and calls parseField for each key. serialize writes the subclass keys,
 * then lets the Brand mapper append its own fields inside the object already open.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BrandWithContentInfo$$JsonObjectMapper extends JsonMapper<BrandWithContentInfo> {
	private static final JsonMapper<Brand> parentObjectMapper = LoganSquare.mapperFor(Brand.class);

  @Override
  public BrandWithContentInfo parse(JsonParser jsonParser) throws IOException {
    BrandWithContentInfo instance = new BrandWithContentInfo();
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
  public void parseField(BrandWithContentInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("itemCount".equals(fieldName)) {
      // getValueAsLong turns a null or non-numeric value into 0 rather than failing.
      instance.setItemCount(jsonParser.getValueAsLong());
    } else if ("updateDate".equals(fieldName)) {
      instance.setUpdateDateTimestamp(jsonParser.getValueAsLong());
    } else {
      // Every other key goes to the Brand mapper, so inherited fields are filled on this same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BrandWithContentInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both counters are primitives, so they are always written, as 0 when never set.
    jsonGenerator.writeNumberField("itemCount", object.getItemCount());
    jsonGenerator.writeNumberField("updateDate", object.getUpdateDateTimestamp());
    // Passing false stops the Brand mapper from opening a second object, so its fields follow
    // these two keys in the same one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
