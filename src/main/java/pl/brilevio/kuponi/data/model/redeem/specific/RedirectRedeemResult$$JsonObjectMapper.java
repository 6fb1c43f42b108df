/*
 * Maps RedirectRedeemResult to and from JSON for LoganSquare; its only key is uri, and parse
 * returns null unless the value is a JSON object.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RedirectRedeemResult$$JsonObjectMapper extends JsonMapper<RedirectRedeemResult> {
  @Override
  public RedirectRedeemResult parse(JsonParser jsonParser) throws IOException {
    RedirectRedeemResult instance = new RedirectRedeemResult();
    // Advances a fresh parser onto its first token before the START_OBJECT check.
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
      // Skips the nested contents of keys other than uri, which parseField ignores, so the loop
      // keeps reading field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedirectRedeemResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("uri".equals(fieldName)) {
      instance.setUri(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RedirectRedeemResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null uri is omitted, so a result with no uri serializes as {}.
    if (object.getUri() != null) {
      jsonGenerator.writeStringField("uri", object.getUri());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
