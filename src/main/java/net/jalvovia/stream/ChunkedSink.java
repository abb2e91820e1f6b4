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
 * Writes a body in chunked framing to connection.e_2. Every write becomes one chunk.
 */
public final class ChunkedSink implements w_2 {

    public final n_2 connection;
    public final m_2 timeout;
    public boolean closed;

    public ChunkedSink(n_2 connection) {
        this.connection = connection;
        this.timeout = new m_2(((r_2) connection.e_2).l.c());
    }

    @Override
    public void r(h_2 source, long byteCount) {
        g_2.e(source, "source");
        if (closed) {
            throw new IllegalStateException("closed");
        } else {
            // A zero-length write sends nothing, because a chunk of size 0 would end the body
            // early.
            if (byteCount == 0L) {
                return;
            }

            r_2 delegate = (r_2) this.connection.e_2;


            if (delegate.n) {
                throw new IllegalStateException("closed");
            } else {
                // Each chunk is its size, CRLF, the data, then CRLF. A 5-byte write yields a size
                // line, CRLF, 5 bytes, CRLF.
                delegate.m.R(byteCount);
                delegate.a();
                r_2 chunkSink = (r_2) this.connection.e_2;
                chunkSink.s("\r\n");
                chunkSink.r(source, byteCount);
                chunkSink.s("\r\n");


            }
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        if (closed) {
            return;
        } else {
            ((r_2) this.connection.e_2).flush();
        }
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        } else {
            // Closed is set before the terminator is written, so a second close cannot send it
            // twice.
            closed = true;
            ((r_2) this.connection.e_2).s("0\r\n\r\n");
            this.connection.getClass();

            m_2 delegate = this.timeout;
            A_2 previousDelegate = delegate.e;
            delegate.e = A_2.d;
            previousDelegate.a();
            previousDelegate.b();
            // State 3 marks the request body as finished.
            this.connection.a = 3;
        }
    }

    @Override
    public A_2 c() {
        return this.timeout;
    }
}
