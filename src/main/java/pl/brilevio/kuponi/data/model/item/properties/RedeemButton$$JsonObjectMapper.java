/*
 * LoganSquare JSON mapper for RedeemButton, reading and writing its single text key; any other key
 * is read past and ignored.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RedeemButton$$JsonObjectMapper extends JsonMapper<RedeemButton> {
  /**
   * Advances a fresh parser first, returns null for anything but an object, and after each field
   * skips nested content so unknown object or array values are passed over.
   */
  public RedeemButton parse(JsonParser jsonParser) throws IOException {
    RedeemButton instance = new RedeemButton();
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

  public void parseField(RedeemButton instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false only the field is written, for embedding in an object the caller
   * has opened.
   */
  public void serialize(RedeemButton object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null text is omitted rather than written as JSON null.
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
