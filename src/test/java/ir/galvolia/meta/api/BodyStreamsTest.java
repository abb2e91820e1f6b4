/*
 * Checks that each HTTP/1 body source copies at most the requested number of bytes. reading builds
 * a codec in state 5 whose source is an okio buffer already holding the body, so the sources read
 * straight from memory.
 */
package ir.galvolia.meta.api;

import static org.junit.Assert.assertEquals;

import net.jalvovia.stream.ChunkedSource;
import net.jalvovia.stream.FixedLengthSource;
import net.jalvovia.stream.UnknownLengthSource;

import http1.Http1ExchangeCodec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.http1.HeadersReader;

import okio.Buffer;

import org.junit.Test;

/** The HTTP/1 response body streams over a connection whose response body is being read. */
public class BodyStreamsTest {
    private static Http1ExchangeCodec reading(String body) {
        Http1ExchangeCodec codec = new Http1ExchangeCodec();
        codec.state = 5;
        codec.client = new OkHttpClient();
        codec.source = new Buffer().writeUtf8(body);
        codec.headersReader = new HeadersReader(codec.source);
        return codec;
    }

    @Test
    public void aReadMovesNoMoreThanTheBytesAskedFor() {
        Buffer sink = new Buffer();
        assertEquals(5, new FixedLengthSource(reading("hello world"), 11).read(sink, 5));
        // The chunk-size line b is hexadecimal for 11, the length of hello world, and the
        // zero-size chunk ends the body.
        assertEquals(5, new ChunkedSource(reading("b\r\nhello world\r\n0\r\n\r\n"), HttpUrl.get("http://127.0.0.1/")).read(sink, 5));
        assertEquals(5, new UnknownLengthSource(reading("hello world")).read(sink, 5));
        // Three five-byte reads land in the one sink, so it holds hello three times over.
        assertEquals("hellohellohello", sink.readUtf8());
    }
}
