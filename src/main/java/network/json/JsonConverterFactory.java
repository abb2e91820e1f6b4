/*
 * Plugs Gson-based JSON conversion into Retrofit. Request values go through
 * JsonRequestBodyConverter and responses through JsonResponseBodyConverter, and both share the
 * Gson passed to the constructor, so its configuration governs both directions.
 */
package network.json;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;

/**
 * Both directions look up the gson adapter for the declared type; requestBodyConverter builds the
 * request body converter.
 */
public final class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored, so every parameter of the same declared type is serialized the
        // same way.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter(this.gson, adapter);
    }
}
