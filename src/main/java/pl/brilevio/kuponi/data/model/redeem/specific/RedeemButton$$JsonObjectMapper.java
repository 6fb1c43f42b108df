/*
 * Maps RedeemButton to and from JSON for LoganSquare, with text and uri as its only keys;
 * StandardRedeemResult's mapper calls it for the nested button object.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RedeemButton$$JsonObjectMapper extends JsonMapper<RedeemButton> {
  @Override
  public RedeemButton parse(JsonParser jsonParser) throws IOException {
    RedeemButton instance = new RedeemButton();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null for button, returns null, so the owning result simply
    // has no button.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested contents of any key that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedeemButton instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays, and returns
      // the text of numbers or booleans.
      instance.setText(jsonParser.getValueAsString(null));
    } else if ("uri".equals(fieldName)) {
      instance.setUri(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RedeemButton object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out rather than written as JSON null.
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getUri() != null) {
      jsonGenerator.writeStringField("uri", object.getUri());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
