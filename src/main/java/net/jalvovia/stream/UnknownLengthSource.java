package net.jalvovia.stream;

import kotlin.jvm.internal.Intrinsics;

import http1.Http1ExchangeCodec;

import okio.Buffer;

/**
 * Body length is unknown, so it ends only when the codec's source returns -1.
 */
public final class UnknownLengthSource extends AbstractBodySource {

    public boolean finished;

    public UnknownLengthSource(Http1ExchangeCodec codec) {
        super(codec);
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (closed) {
            throw new IllegalStateException("closed");
        } else if (this.finished) {
            return -1L;
        } else {
            // Asks for up to byteCount bytes.
            long read = super.read(sink, byteCount);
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
                // Closing early finishes the state without calling noNewExchanges, unlike the sized sources.
                finishState();
            }

            closed = true;
        }
    }
}
