/*
 * Maps StandardRedeemResult to and from JSON for LoganSquare. parse walks one object, and
 * parseField hands the nested code, image and button objects to their own mappers, which are
 * looked up once in static fields; instruction is read as a string. serialize mirrors this and
 * writes each nested object with its mapper under the same key. The JSON keys differ from the Java
 * names: button holds redeemButton and instruction holds instructions.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import pl.brilevio.kuponi.data.model.Image;

public final class StandardRedeemResult$$JsonObjectMapper extends JsonMapper<StandardRedeemResult> {
  private static final JsonMapper<Code> PL_BRILEVIO_KUPONI_DATA_MODEL_REDEEM_SPECIFIC_CODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Code.class);
  private static final JsonMapper<Image> PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  private static final JsonMapper<RedeemButton> PL_BRILEVIO_KUPONI_DATA_MODEL_REDEEM_SPECIFIC_REDEEMBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedeemButton.class);

  @Override
  public StandardRedeemResult parse(JsonParser jsonParser) throws IOException {
    StandardRedeemResult instance = new StandardRedeemResult();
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
      // After a nested mapper returns, the parser sits on that object's END_OBJECT, so this skip
      // does nothing; it matters only for keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StandardRedeemResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // The nested parse starts on the value's START_OBJECT; a JSON null there gives a null code
      // instead of an empty one.
      instance.setCode(PL_BRILEVIO_KUPONI_DATA_MODEL_REDEEM_SPECIFIC_CODE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("image".equals(fieldName)) {
      instance.setImage(PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("instruction".equals(fieldName)) {
      instance.setInstructions(jsonParser.getValueAsString(null));
    } else if ("button".equals(fieldName)) {
      // The key is button, not redeemButton, so renaming either side breaks the mapping.
      instance.setRedeemButton(PL_BRILEVIO_KUPONI_DATA_MODEL_REDEEM_SPECIFIC_REDEEMBUTTON__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(StandardRedeemResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      // Passing true makes the nested mapper write its own braces after the field name, producing
      // code: {...}.
      PL_BRILEVIO_KUPONI_DATA_MODEL_REDEEM_SPECIFIC_CODE__JSONOBJECTMAPPER.serialize(object.getCode(), jsonGenerator, true);
    }
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("image");
      PL_BRILEVIO_KUPONI_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(object.getImage(), jsonGenerator, true);
    }
    if (object.getInstructions() != null) {
      // Stored under instruction, matching the Gson name on the field.
      jsonGenerator.writeStringField("instruction", object.getInstructions());
    }
    if (object.getRedeemButton() != null) {
      jsonGenerator.writeFieldName("button");
      PL_BRILEVIO_KUPONI_DATA_MODEL_REDEEM_SPECIFIC_REDEEMBUTTON__JSONOBJECTMAPPER.serialize(object.getRedeemButton(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
