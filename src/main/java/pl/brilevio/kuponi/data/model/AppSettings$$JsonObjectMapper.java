/*
 * Converts AppSettings to and from JSON through Jackson's streaming parser and generator, and
 * hands its two nested objects to the RateAppConfig and UnpackedBrand mappers. parse walks one
 * JSON object key by key and calls parseField to assign the value for each key. serialize writes
 * the same two keys back. The JSON key "appBrand" fills the unpackedBrand field, so both
 * directions must keep that name.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppSettings$$JsonObjectMapper extends JsonMapper<AppSettings> {
	/**
	 * Looked up once when the class loads and shared by every parse and serialize call.
	 */
	private static final JsonMapper<UnpackedBrand> pl_brilevio_kuponi_data_model_UnpackedBrand__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnpackedBrand.class);
	private static final JsonMapper<RateAppConfig> pl_brilevio_kuponi_data_model_RateAppConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(RateAppConfig.class);

  @Override
  public AppSettings parse(JsonParser jsonParser) throws IOException {
    AppSettings instance = new AppSettings();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // by an enclosing mapper keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any root other than an object, such as an array or a literal null, gives null after its
    // content is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as the object under an unknown
      // key, so the next turn of the loop lands on a field name. After a nested mapper has
      // consumed an object, the current token is its END_OBJECT and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored.
    if ("rateAppConfig".equals(fieldName)) {
      instance.setRateAppConfig(pl_brilevio_kuponi_data_model_RateAppConfig__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("appBrand".equals(fieldName)) {
      instance.setUnpackedBrand(pl_brilevio_kuponi_data_model_UnpackedBrand__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AppSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null member is left out entirely rather than written as JSON null.
    if (object.getRateAppConfig() != null) {
      jsonGenerator.writeFieldName("rateAppConfig");
      // Passing true makes the nested mapper open and close its own object after the field name.
      pl_brilevio_kuponi_data_model_RateAppConfig__JSONOBJECTMAPPER.serialize(object.getRateAppConfig(), jsonGenerator, true);
    }

    if (object.getUnpackedBrand() != null) {
      jsonGenerator.writeFieldName("appBrand");
      pl_brilevio_kuponi_data_model_UnpackedBrand__JSONOBJECTMAPPER.serialize(object.getUnpackedBrand(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
