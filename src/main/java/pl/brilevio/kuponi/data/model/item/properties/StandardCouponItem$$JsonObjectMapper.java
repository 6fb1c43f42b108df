/*
 * Reads and writes StandardCouponItem as JSON with LoganSquare's streaming Jackson API. parse
 * walks one object and hands each field to parseField, which sets the four fields declared on this
 * class and sends any other name to the BaseCouponItem mapper. serialize writes those four and
 * then lets the parent mapper append the inherited fields inside the same object.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StandardCouponItem$$JsonObjectMapper extends JsonMapper<StandardCouponItem> {
  private static final JsonMapper<BaseCouponItem> parentObjectMapper = LoganSquare.mapperFor(BaseCouponItem.class);
  private static final JsonMapper<RedeemButton> PL_BRILEVIO_KUPONI_DATA_MODEL_ITEM_PROPERTIES_REDEEMBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedeemButton.class);

  @Override
  public StandardCouponItem parse(JsonParser jsonParser) throws IOException {
    StandardCouponItem instance = new StandardCouponItem();
    // A fresh parser has no current token yet, so it is advanced onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that isn't an object, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array the handler left unread, so the next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StandardCouponItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandId".equals(fieldName)) {
      instance.setBrandId(jsonParser.getValueAsLong());
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("redeemButton".equals(fieldName)) {
      instance.setRedeemButton(PL_BRILEVIO_KUPONI_DATA_MODEL_ITEM_PROPERTIES_REDEEMBUTTON__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("restrictions".equals(fieldName)) {
      instance.setRestrictions(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StandardCouponItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // brandId is primitive and is always written, 0 included; null strings and a null button are
    // omitted.
    jsonGenerator.writeNumberField("brandId", object.getBrandId());
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (object.getRedeemButton() != null) {
      jsonGenerator.writeFieldName("redeemButton");
      PL_BRILEVIO_KUPONI_DATA_MODEL_ITEM_PROPERTIES_REDEEMBUTTON__JSONOBJECTMAPPER.serialize(object.getRedeemButton(), jsonGenerator, true);
    }
    if (object.getRestrictions() != null) {
      jsonGenerator.writeStringField("restrictions", object.getRestrictions());
    }
    // Passing false stops the parent from writing its own braces, so its fields land in this
    // object after these four.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
