/*
 * Reads a chunked response body from codec.source. The chunk header is parsed only when no chunk
 * is open yet or the current one is used up. Reads are then limited to the bytes left in that
 * chunk, and the superclass does the actual read. A zero-size chunk reads the trailers, hands them
 * to the cookie jar, finishes the codec state, and makes every later read return -1. Close before
 * the end tries to discard the rest.
 */
package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import http1.Http1ExchangeCodec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public final class ChunkedSource extends AbstractBodySource {

    /**
     * Holds the same codec that was passed to the superclass.
     */
    public final Http1ExchangeCodec codec;
    public final HttpUrl url;

    /**
     * -1 means no chunk header has been read yet, and 0 means the current chunk is used up. Either
     * value makes the next read parse a header.
     */
    public long bytesRemaining = -1L;
    public boolean hasMoreChunks = true;

    public ChunkedSource(Http1ExchangeCodec codec,
            HttpUrl url) {
        super(codec);
        Intrinsics.checkNotNullParameter(url, "url");
        this.codec = codec;
        this.url = url;
    }

    @Override
    public long read( Buffer sink,
            long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (closed) {
                throw new IllegalStateException("closed");
            } else {
                if (hasMoreChunks) {
                    String input;
                    if (bytesRemaining == 0L || bytesRemaining == -1L) {
                        // At 0 a chunk just ended, so its trailing CRLF line is consumed before
                        // the next size. The first header at -1 has no such line before it.
                        if (bytesRemaining != -1L) {
                            this.codec.source.readUtf8LineStrict(Long.MAX_VALUE);
                        }


                        try {
                            // The size is parsed as hex, so "1f4" gives 500.
                            bytesRemaining = codec.source.readHexadecimalUnsignedLong();

                            input = codec.source.readUtf8LineStrict(Long.MAX_VALUE);
                            input = StringsKt.trim(input).toString();

                            // After the size, the rest of the line must be empty or begin with ";"
                            // for an extension. "1f4;x=y" passes and "1f4 z" throws.
                            if (bytesRemaining < 0L || input.length() > 0 && !StringsKt.startsWith(input, ";", false)) {
                                throw new ProtocolException(
                                        "expected chunk size and optional extensions but was \"" + bytesRemaining + input + '\"');
                            }
                        } catch (NumberFormatException e) {

                            // A size line that can't be parsed as hex is reported as
                            // ProtocolException with the parser's message.
                            throw new ProtocolException(e.getMessage());
                        }

                        // A zero-size chunk ends the body. Trailers are read into codec.trailers,
                        // handed with the url to the client's cookie jar, and the state is finished.
                        if (bytesRemaining == 0L) {
                            hasMoreChunks = false;
                            codec.trailers = codec.headersReader.readHeaders();

                            OkHttpClient client = codec.client;
                            Intrinsics.checkNotNull(client);

                            okhttp3.Headers headers = codec.trailers;
                            Intrinsics.checkNotNull(headers);
                            HttpHeaders.receiveHeaders(client.cookieJar(), url, headers);
                            this.finishState();
                        }

                        // True only right after the zero-size chunk has been handled.
                        if (!hasMoreChunks) {
                            return -1L;
                        }
                    }

                    // Never asks past the current chunk or for more than byteCount. With 20000 left
                    // and reads of 8192, they ask for 8192, 8192, then 3616.
                    long read = super.read(sink, Math.min(byteCount, bytesRemaining));
                    // The stream ended inside a chunk. The connection is marked through noNewExchanges and
                    // the state finished before throwing.
                    if (read == -1L) {
                        this.codec.connection.noNewExchanges$okhttp();
                        ProtocolException endOfStream = new ProtocolException("unexpected end of stream");

                        this.finishState();

                        throw endOfStream;
                    } else {
                        bytesRemaining -= read;
                        return read;
                    }
                } else {
                    // Once the last chunk has been seen, reads return -1 without touching the
                    // stream.
                    return -1L;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as ProtocolException unchanged, even though read
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        } else {
            if (hasMoreChunks) {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Closing before the last chunk: when discard returns false, the connection is
                // marked and the state finished.
                if (!Util.discard(this, 100, timeUnit)) {

                    this.codec.connection.noNewExchanges$okhttp();
                    this.finishState();
                }
            }

            // Set even when discard fails, so a second close does nothing.
            closed = true;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
