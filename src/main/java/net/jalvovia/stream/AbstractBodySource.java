package net.jalvovia.stream;

import Q3.g_2;

import java.io.IOException;

import o4.k_2;
import o4.n_2;

import x4.A_2;
import x4.h_2;
import x4.m_2;
import x4.s_2;
import x4.y_2;

/**
 * Base for body sources that read from connection.d. When the body ends, it detaches the timeout
 * and moves the connection to state 6.
 */
public abstract class AbstractBodySource implements y_2 {

    public final n_2 connection;
    public final m_2 timeout;
    public boolean closed;

    public AbstractBodySource(n_2 connection) {
        this.connection = connection;
        this.timeout = new m_2(((s_2) connection.d).l.c());
    }

    @Override
    public long f(h_2 sink, long byteCount) {
        try {
            g_2.e(sink, "sink");

            try {
                // On IOException, k() is called on connection.c and the state is finished before
                // rethrowing. Other exceptions pass through untouched.
                return ((s_2) this.connection.d).f(sink, byteCount);
            } catch (Exception e) {
                if (e instanceof IOException) {
                    ((k_2) this.connection.c).k();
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
                m_2 delegate = this.timeout;
                A_2 previousDelegate = delegate.e;
                delegate.e = A_2.d;
                previousDelegate.a();
                previousDelegate.b();
                this.connection.a = 6;
            }
        }
    }

    @Override
    public final A_2 c() {
        return this.timeout;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
