/*
 * LoganSquare JSON mapper for LeafletItem. It handles brandId, both dates and the pages array
 * itself, parsing each page with the LeafletPage mapper, and passes any other field and the rest
 * of serialisation to the BaseItem mapper so all keys end up in one JSON object.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.data.model.item.LeafletPage;

public final class LeafletItem$$JsonObjectMapper extends JsonMapper<LeafletItem> {
  /**
   * Advances a fresh parser to its first token and returns null when the value is not an object;
   * after each field, skipChildren drops nested content that parseField did not consume.
   */
  public LeafletItem parse(JsonParser jsonParser) throws IOException {
    LeafletItem instance = new LeafletItem();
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

  public void parseField(LeafletItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandId".equals(fieldName)) {
      instance.setBrandId(jsonParser.getValueAsLong());
    } else if ("dateEnd".equals(fieldName)) {
      // Both dates are Long objects, so a JSON null keeps them null rather than reading 0.
      instance.setDateEnd(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL?null:jsonParser.getValueAsLong());
    } else if ("dateStart".equals(fieldName)) {
      instance.setDateStart(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL?null:jsonParser.getValueAsLong());
    } else if ("pages".equals(fieldName)) {
      // A pages value that is not an array, such as null, sets pages to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LeafletPage> collection1 = new ArrayList<LeafletPage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the LeafletPage mapper, which returns null for a non-object
          // element such as null; that null is still added, so the list size equals the array
          // length.
          LeafletPage item1 = PL_BRILEVIO_KUPONI_DATA_MODEL_ITEM_LEAFLETPAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPages(collection1);
      } else {
        instance.setPages(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(LeafletItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // brandId is a primitive and always written; the dates only when they are non-null.
    jsonGenerator.writeNumberField("brandId", object.getBrandId());
    if (object.getDateEnd() != null) {
      jsonGenerator.writeNumberField("dateEnd", object.getDateEnd());
    }
    if (object.getDateStart() != null) {
      jsonGenerator.writeNumberField("dateStart", object.getDateStart());
    }
    List<LeafletPage> lislocalCollection = object.getPages();
    if (lislocalCollection != null) {
      jsonGenerator.writeFieldName("pages");
      jsonGenerator.writeStartArray();
      for (LeafletPage tempListItem : lislocalCollection) {
        // Null pages are left out, so writing and re-reading a list with null entries shortens it.
        if (tempListItem != null) {
          PL_BRILEVIO_KUPONI_DATA_MODEL_ITEM_LEAFLETPAGE__JSONOBJECTMAPPER.serialize(tempListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final JsonMapper<BaseItem> parentObjectMapper = LoganSquare.mapperFor(BaseItem.class);
  private static final JsonMapper<LeafletPage> PL_BRILEVIO_KUPONI_DATA_MODEL_ITEM_LEAFLETPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LeafletPage.class);
}
