/*
 * Reads and writes RateAppConfig as a JSON object with an optional integer array "exactSessions"
 * and an optional integer "sessionsModulo". parseField assigns the fields directly rather than
 * through setters, and serialize reads them back through the getters. Keys other than these two
 * get no value, and the loop in parse skips their content.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RateAppConfig$$JsonObjectMapper extends JsonMapper<RateAppConfig> {

  @Override
  public RateAppConfig parse(JsonParser jsonParser) throws IOException {
    RateAppConfig instance = new RateAppConfig();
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
  public void parseField(RateAppConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("exactSessions".equals(fieldName)) {
      // Any value that is not an array, including JSON null or a single number, leaves the list
      // null. An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null array elements are kept as null entries, so [3, null, 10] parses to a list of
          // three with a null in the middle.
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        instance.exactSessions = collection1;
      } else {
        instance.exactSessions = null;
      }
    } else if ("sessionsModulo".equals(fieldName)) {
      // A JSON null stores null rather than 0, so callers can tell it apart from an explicit 0.
      instance.sessionsModulo = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(RateAppConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Integer> lslist = object.getExactSessions();
    if (lslist != null) {
      jsonGenerator.writeFieldName("exactSessions");
      jsonGenerator.writeStartArray();
      for (Integer lsobj : lslist) {
        // Null entries are dropped when writing, so a list [3, null, 10] is written as [3,10] and
        // parses back one element shorter.
        if (lsobj != null) {
          jsonGenerator.writeNumber(lsobj);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The key is left out when the value is null, and an absent key parses back to null.
    if (object.getSessionsModulo() != null) {
      jsonGenerator.writeNumberField("sessionsModulo", object.getSessionsModulo());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
