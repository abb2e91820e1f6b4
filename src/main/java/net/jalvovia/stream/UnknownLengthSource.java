package net.jalvovia.stream;

import Q3.g_2;

import o4.n_2;

import x4.h_2;

/**
 * Body length is unknown, so it ends only when the connection's source returns -1.
 */
public final class UnknownLengthSource extends AbstractBodySource {

    public boolean finished;

    public UnknownLengthSource(n_2 connection) {
        super(connection);
    }

    @Override
    public long f(h_2 sink, long byteCount) {
        g_2.e(sink, "sink");
        if (closed) {
            throw new IllegalStateException("closed");
        } else if (this.finished) {
            return -1L;
        } else {
            // Always asks for up to 8192 bytes.
            long read = super.f(sink, 8192L);
            if (read == -1L) {
                finished = true;
                finishState();
                return -1L;
            } else {
                return read;
            }
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        } else {
            if (!finished) {
                // Closing early finishes the state without calling k(), unlike the sized sources.
                finishState();
            }

            closed = true;
        }
    }
}
