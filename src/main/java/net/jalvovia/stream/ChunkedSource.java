package net.jalvovia.stream;

import Q3.g_2;

import X3.m_2;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import k4.o_2;
import k4.u_2;

import o4.k_2;
import o4.n_2;

import x4.h_2;
import x4.s_2;

/**
 * Reads a chunked body. A bytesRemaining of -1 means no chunk header has been read yet, and 0
 * means the current chunk is used up.
 */
public final class ChunkedSource extends AbstractBodySource {

    public final n_2 connection2;
    public final o_2 url;

    public long bytesRemaining = -1L;
    public boolean hasMoreChunks = true;

    public ChunkedSource(n_2 connection2,
            o_2 url) {
        super(connection2);
        g_2.e(url, "url");
        this.connection2 = connection2;
        this.url = url;
    }

    @Override
    public long f( h_2 sink,
            long byteCount) {
        try {
            g_2.e(sink, "sink");
            if (closed) {
                throw new IllegalStateException("closed");
            } else {
                if (hasMoreChunks) {
                    String input;
                    if (bytesRemaining == 0L || bytesRemaining == -1L) {
                        // Consumes the line ending after the previous chunk's data. This is
                        // skipped before the first chunk, which has no preceding data.
                        if (bytesRemaining != -1L) {
                            ((s_2) this.connection2.d).B(Long.MAX_VALUE);
                        }


                        try {
                            bytesRemaining = ((s_2) connection2.d).k();

                            input = ((s_2) connection2.d).B(Long.MAX_VALUE);
                            input = X3.e.O0(input).toString();

                            // A negative size, or leftover text that is non-empty and fails the
                            // ";" check for extensions, is a ProtocolException. Unparseable sizes
                            // are converted to the same exception.
                            if (bytesRemaining < 0L || input.length() > 0 && !m_2.s0(input, ";")) {
                                throw new ProtocolException(
                                        "expected chunk size and optional extensions but was \"" + bytesRemaining + input + '\"');
                            }
                        } catch (NumberFormatException e) {

                            throw new ProtocolException(e.getMessage());
                        }

                        // A zero-size chunk ends the body. Trailers are read into connection2.g,
                        // handed with the url to client.u, and the state is finished.
                        if (bytesRemaining == 0L) {
                            hasMoreChunks = false;
                            connection2.g = ((Q0.c_2) connection2.f).G();

                            u_2 client = (u_2) connection2.b;
                            g_2.b(client);

                            k4.m_2 headers = (k4.m_2) connection2.g;
                            g_2.b(headers);
                            p4.e.b(client.u, url, headers);
                            this.finishState();
                        }

                        if (!hasMoreChunks) {
                            return -1L;
                        }
                    }

                    // Never asks past the current chunk, at most 8192 bytes. With 20000 left, the
                    // reads ask for 8192, 8192, then 3616.
                    long read = super.f(sink, Math.min(8192L, bytesRemaining));
                    // The stream ended inside a chunk. The connection is marked through k() and
                    // the state finished before throwing.
                    if (read == -1L) {
                        ((k_2) this.connection2.c).k();
                        ProtocolException endOfStream = new ProtocolException("unexpected end of stream");

                        this.finishState();

                        throw endOfStream;
                    } else {
                        bytesRemaining -= read;
                        return read;
                    }
                } else {
                    return -1L;
                }
            }
        } catch (Throwable thrown) {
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
                // Closing before the last chunk: when l4.b_2.h returns false, the connection is
                // marked and the state finished.
                if (!l4.b_2.h(this)) {

                    ((k_2) this.connection2.c).k();
                    this.finishState();
                }
            }

            closed = true;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
