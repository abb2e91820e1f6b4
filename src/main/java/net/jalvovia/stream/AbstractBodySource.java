package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import http1.Http1ExchangeCodec;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

/**
 * Base for body sources that read from codec.source. When the body ends, it detaches the timeout
 * and moves the codec to state 6.
 */
public abstract class AbstractBodySource implements Source {

    public final Http1ExchangeCodec codec;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public AbstractBodySource(Http1ExchangeCodec codec) {
        this.codec = codec;
        this.timeout = new ForwardingTimeout(codec.source.timeout());
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");

            try {
                // On IOException, noNewExchanges is called on codec.connection and the state is finished before
                // rethrowing. Other exceptions pass through untouched.
                return this.codec.source.read(sink, byteCount);
            } catch (Exception e) {
                if (e instanceof IOException) {
                    this.codec.connection.noNewExchanges$okhttp();
                    this.finishState();
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Detaches the timeout and moves the codec from state 5 to state 6
    public final void finishState() {
        // Does nothing once the state is 6. Any state other than 5 or 6 throws.
        if (this.codec.state != 6) {
            if (this.codec.state != 5) {
                throw new IllegalStateException("state: " + this.codec.state);
            } else {
                ForwardingTimeout delegate = this.timeout;
                Timeout previousDelegate = delegate.delegate();
                delegate.setDelegate(Timeout.NONE);
                previousDelegate.clearDeadline();
                previousDelegate.clearTimeout();
                this.codec.state = 6;
            }
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
