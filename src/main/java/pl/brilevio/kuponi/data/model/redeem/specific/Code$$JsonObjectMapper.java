/*
 * Streams Code to and from JSON for LoganSquare. parse walks one object and parseField fills the
 * two known keys, while serialize writes them back under the same names.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Code$$JsonObjectMapper extends JsonMapper<Code> {
  @Override
  public Code parse(JsonParser jsonParser) throws IOException {
    Code instance = new Code();
    // Moves a fresh parser onto its first token; a nested call already sits on the value's
    // START_OBJECT.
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
  public void parseField(Code instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names not listed below are ignored, and parse then skips their nested contents.
    if ("showType".equals(fieldName)) {
      // The JSON key showType feeds presentationType; a missing key leaves it 0, the text
      // presentation.
      instance.setPresentationType(jsonParser.getValueAsInt());
    } else if ("code".equals(fieldName)) {
      instance.setTextCode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Code object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // presentationType is primitive, so showType is always written; code is omitted when null.
    jsonGenerator.writeNumberField("showType", object.getPresentationType());
    if (object.getTextCode() != null) {
      jsonGenerator.writeStringField("code", object.getTextCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
