package network.json;

import R1.k_2;

import R2.m_2;
import R2.z_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import z4.l_2;

/**
 * Both directions look up the gson adapter for the declared type; a builds the request body
 * converter.
 */
public final class JsonConverterFactory extends l_2 {
    public final m_2 gson;

    public JsonConverterFactory(m_2 gson) {
        this.gson = gson;
    }

    @Override
    public final z4.m_2 a(Type type) {
        z_2 adapter = this.gson.b(new Y2.a_2(type));
        return new JsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public final z4.m_2 b(Type type, Annotation[] annotations, k_2 retrofit) {
        z_2 adapter = this.gson.b(new Y2.a_2(type));
        return new Y1.a_2(this.gson, adapter);
    }
}
