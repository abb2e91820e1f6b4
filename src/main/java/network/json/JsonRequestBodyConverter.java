package network.json;

import Q3.g_2;

import R2.z_2;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import k4.q_2;
import k4.x_2;

import x4.h_2;
import x4.k_2;

import z4.m_2;

public final class JsonRequestBodyConverter implements m_2 {
    public static final q_2 mediaType;
    public final R2.m_2 gson;
    public final z_2 adapter;

    static {
        Pattern pattern = q_2.d;
        // The JSON media type is parsed once and shared by every request body.
        mediaType = a.a_2.t("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(R2.m_2 gson, z_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object r(Object obj) {
        // Serializes obj as UTF-8 JSON into an in-memory buffer, then wraps the bytes with the
        // JSON media type.
        h_2 buffer = new h_2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.x(), StandardCharsets.UTF_8);
        Z2.b_2 jsonWriter = new Z2.b_2(outputStreamWriter);
        // The writer takes its settings from the gson instance before anything is written.
        jsonWriter.D(this.gson.g);
        jsonWriter.t = this.gson.f;
        jsonWriter.s = 2;
        jsonWriter.v = false;
        this.adapter.c(jsonWriter, obj);
        // Close before reading the buffer: OutputStreamWriter holds encoded bytes until it is
        // flushed.
        jsonWriter.close();
        k_2 content = buffer.E(buffer.m);
        g_2.e(content, "content");
        return new x_2(mediaType, content);
    }
}
