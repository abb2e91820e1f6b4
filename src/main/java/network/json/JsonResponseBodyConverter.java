/*
 * Turns a Retrofit reply body into an object. The gson adapter reads one value from the body's
 * character stream, the reader must then be at the end of the document, and the body is closed on
 * every path.
 */
package network.json;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads a reply body as JSON through the gson adapter of the declared reply type. */
public final class JsonResponseBodyConverter implements Converter<ResponseBody, Object> {
    public final Gson gson;
    public final TypeAdapter adapter;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = this.gson.newJsonReader(value.charStream());
        try {
            Object result = this.adapter.read(jsonReader);
            // Text left after the first value, for example two objects back to back, fails the
            // call rather than returning a partial result.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on any read or adapter exception.
            value.close();
        }
    }
}
