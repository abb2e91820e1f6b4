/*
 * Turns any value into an OkHttp request body of JSON text, using the Gson writer settings and the
 * type adapter chosen by the factory.
 */
package network.json;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter<Object, RequestBody> {
    /**
     * One instance serves every body built here, so each request carries the JSON content type
     * with a UTF-8 charset.
     */
    public static final MediaType mediaType;
    public final com.google.gson.Gson gson;
    public final TypeAdapter adapter;

    static {
        mediaType = MediaType.get("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(com.google.gson.Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final RequestBody convert(Object value) throws IOException {
        // Serializes value as UTF-8 JSON into an in-memory buffer, then wraps the bytes with the
        // JSON media type.
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, value);
        // Closing the writer flushes the characters still held by the UTF-8 stream writer into the
        // buffer; reading the buffer before this step could miss output.
        jsonWriter.close();
        // readByteString drains the whole buffer into an immutable byte string.
        ByteString content = buffer.readByteString();
        Intrinsics.checkNotNullExpressionValue(content, "content");
        return RequestBody.create(mediaType, content);
    }
}
