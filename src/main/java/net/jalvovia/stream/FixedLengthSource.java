/*
 * Reads a response body of known length. It counts down bytesRemaining with each read and finishes
 * the codec state as soon as the count hits zero. If the stream ends early, it marks the
 * connection with noNewExchanges, finishes the state, and throws ProtocolException. Close with
 * unread bytes tries to discard them.
 */
package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import http1.Http1ExchangeCodec;

import okhttp3.internal.Util;

import okio.Buffer;

public final class FixedLengthSource extends AbstractBodySource {

    /**
     * Bytes of the body not yet read. It only goes down and never below zero, since each read asks
     * for at most this many.
     */
    public long bytesRemaining;
    public final Http1ExchangeCodec codec;

    public FixedLengthSource(Http1ExchangeCodec codec, long bytesRemaining) {
        super(codec);
        this.codec = codec;
        this.bytesRemaining = bytesRemaining;

        // A zero-length body finishes the state at construction, so reads return -1 and close has
        // nothing to discard.
        if (bytesRemaining == 0L) {
            this.finishState();
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (closed) {
                throw new IllegalStateException("closed");
            } else if (bytesRemaining == 0L) {
                return -1L;
            } else {
                // Asks for at most byteCount bytes and never more than remain. With 100 left and
                // a read of 8192, it asks for 100.
                long read = super.read(sink, Math.min(bytesRemaining, byteCount));
                // Getting -1 with bytes still expected means the stream ended before the declared
                // length.
                if (read == -1L) {
                    this.codec.connection.noNewExchanges$okhttp();
                    ProtocolException endOfStream = new ProtocolException("unexpected end of stream");
                    this.finishState();

                    throw endOfStream;
                } else {
                    bytesRemaining -= read;
                    // The state is finished as soon as the last byte arrives, not later at close.
                    // With 100 left, reading 100 brings the count to 0 and finishes it.
                    if (bytesRemaining == 0L) {
                        this.finishState();
                    }

                    return read;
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
            // Closing with unread bytes: when discard returns false, the connection is marked and
            // the state finished.
            if (bytesRemaining != 0L) {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Discard is given 100 milliseconds to read and drop the bytes that are left.
                if (!Util.discard(this, 100, timeUnit)) {

                    this.codec.connection.noNewExchanges$okhttp();
                    this.finishState();
                }
            }

            // Set whether or not discard succeeded, so a second close does nothing.
            closed = true;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
