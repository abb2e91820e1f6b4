/*
 * Writes a request body with HTTP/1.1 chunked framing. Each write with a non-zero byteCount sends
 * the size in hex, CRLF, the bytes, then CRLF. Close sends the last-chunk marker, detaches the
 * forwarding timeout from codec.sink's timeout, and sets codec.state to 3. Writing after close
 * throws, while flush and close after close do nothing.
 */
package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import http1.Http1ExchangeCodec;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

/**
 * Writes a body in chunked framing to codec.sink. Every write becomes one chunk.
 */
public final class ChunkedSink implements Sink {

    public final Http1ExchangeCodec codec;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ChunkedSink(Http1ExchangeCodec codec) {
        this.codec = codec;
        this.timeout = new ForwardingTimeout(codec.sink.timeout());
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (closed) {
            throw new IllegalStateException("closed");
        } else {
            // Zero-byte writes send nothing, because a chunk of size 0 would end the body.
            if (byteCount == 0L) {
                return;
            }

            BufferedSink delegate = this.codec.sink;


            if (!delegate.isOpen()) {
                throw new IllegalStateException("closed");
            } else {
                // The size is written as lowercase hex with no padding, so 300 bytes starts the
                // chunk with "12c" and then CRLF.
                delegate.getBuffer().writeHexadecimalUnsignedLong(byteCount);
                delegate.emitCompleteSegments();
                BufferedSink chunkSink = this.codec.sink;
                chunkSink.writeUtf8("\r\n");
                chunkSink.write(source, byteCount);
                chunkSink.writeUtf8("\r\n");


            }
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        if (closed) {
            return;
        } else {
            this.codec.sink.flush();
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        } else {
            closed = true;
            // A zero-size chunk, then an empty line, meaning no trailers follow.
            this.codec.sink.writeUtf8("0\r\n\r\n");
            this.codec.getClass();

            // The forwarding timeout is switched to Timeout.NONE first, then the old delegate's
            // deadline and timeout are cleared.
            ForwardingTimeout delegate = this.timeout;
            Timeout previousDelegate = delegate.delegate();
            delegate.setDelegate(Timeout.NONE);
            previousDelegate.clearDeadline();
            previousDelegate.clearTimeout();
            this.codec.state = 3;
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }
}
