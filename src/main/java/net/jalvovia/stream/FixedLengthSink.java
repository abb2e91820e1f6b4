package net.jalvovia.stream;

import Q3.g_2;

import java.io.IOException;

import o4.n_2;

import x4.A_2;
import x4.h_2;
import x4.m_2;
import x4.r_2;
import x4.w_2;

/**
 * Writes the body straight through without framing. The length is carried elsewhere, so close
 * writes no terminator.
 */
public final class FixedLengthSink implements w_2 {
    public final n_2 connection;
    public final m_2 timeout;
    public boolean closed;


    public FixedLengthSink(n_2 connection) {
        super();
        this.connection = connection;
        A_2 timeout = ((r_2) connection.e_2).l.c();
        this.timeout = new m_2(timeout);
    }

    @Override
    public void r( h_2 source,
            long byteCount) {
        g_2.e(source, "source");
        if (closed) {
            throw new IllegalStateException("closed");
        } else {
            // l4.b_2.c is given source.m, 0 and byteCount before any bytes are passed on.
            l4.b_2.c(source.m, 0L, byteCount);
            ((r_2) connection.e_2).r(source, byteCount);
        }
    }

    @Override
    public void flush() throws IOException {
        // Flushing after close is a no-op.
        if (closed) {
            return;
        } else {
            ((r_2) this.connection.e_2).flush();
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        } else {
            this.closed = true;
            connection.getClass();

            m_2 delegate = timeout;
            A_2 previousDelegate = delegate.e;

            delegate.e = A_2.d;

            previousDelegate.a();
            previousDelegate.b();

            // State 3 marks the request body as finished, matching ChunkedSink.
            this.connection.a = 3;
        }
    }

    @Override
    public A_2 c() {
        return this.timeout;
    }
}
