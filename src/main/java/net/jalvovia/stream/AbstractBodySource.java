package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import o4.n_2;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

/**
 * Base for body sources that read from connection.d. When the body ends, it detaches the timeout
 * and moves the connection to state 6.
 */
public abstract class AbstractBodySource implements Source {

    public final n_2 connection;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public AbstractBodySource(n_2 connection) {
        this.connection = connection;
        this.timeout = new ForwardingTimeout(connection.d.timeout());
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");

            try {
                // On IOException, noNewExchanges is called on connection.c and the state is finished before
                // rethrowing. Other exceptions pass through untouched.
                return this.connection.d.read(sink, byteCount);
            } catch (Exception e) {
                if (e instanceof IOException) {
                    this.connection.c.noNewExchanges$okhttp();
                    this.finishState();
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Detaches the timeout and moves the connection from state 5 to state 6
    public final void finishState() {
        // Does nothing once the state is 6. Any state other than 5 or 6 throws.
        if (this.connection.a != 6) {
            if (this.connection.a != 5) {
                throw new IllegalStateException("state: " + this.connection.a);
            } else {
                ForwardingTimeout delegate = this.timeout;
                Timeout previousDelegate = delegate.delegate();
                delegate.setDelegate(Timeout.NONE);
                previousDelegate.clearDeadline();
                previousDelegate.clearTimeout();
                this.connection.a = 6;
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
