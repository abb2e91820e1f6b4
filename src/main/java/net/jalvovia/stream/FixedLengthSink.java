/*
 * Passes request-body bytes straight through to codec.sink with no framing and no count of bytes
 * written. Close writes nothing: it detaches the forwarding timeout from codec.sink's timeout and
 * sets codec.state to 3. Writing after close throws, while flush and close after close do nothing.
 */
package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import http1.Http1ExchangeCodec;

import okhttp3.internal.Util;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class FixedLengthSink implements Sink {
    public final Http1ExchangeCodec codec;
    public final ForwardingTimeout timeout;
    public boolean closed;


    public FixedLengthSink(Http1ExchangeCodec codec) {
        super();
        this.codec = codec;
        Timeout timeout = codec.sink.timeout();
        this.timeout = new ForwardingTimeout(timeout);
    }

    @Override
    public void write( Buffer source,
            long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (closed) {
            throw new IllegalStateException("closed");
        } else {
            // checkOffsetAndCount is given source.size(), 0 and byteCount before any bytes are passed on.
            Util.checkOffsetAndCount(source.size(), 0L, byteCount);
            // Exactly byteCount bytes are moved from source into codec.sink.
            codec.sink.write(source, byteCount);
        }
    }

    @Override
    public void flush() throws IOException {
        if (closed) {
            return;
        } else {
            this.codec.sink.flush();
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        } else {
            // Set before the teardown, so a repeated close returns at once.
            this.closed = true;
            codec.getClass();

            ForwardingTimeout delegate = timeout;
            Timeout previousDelegate = delegate.delegate();

            // The forwarding timeout is pointed at Timeout.NONE first, then the old delegate's
            // deadline and timeout are cleared.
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
