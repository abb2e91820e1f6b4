package o4;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http1.HeadersReader;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Stand-in for the state of okhttp's Http1ExchangeCodec (obfuscated o4.n), whose fields are private
 * there: a is the codec state (3 request body written, 5 reading the response body, 6 closed), b
 * the client, c the connection, d and e_2 the socket's source and sink, f the headers reader and g
 * the trailers read after a chunked body.
 */
public final class n_2 {
    public int a;
    public OkHttpClient b;
    public RealConnection c;
    public BufferedSource d;
    public BufferedSink e_2;
    public HeadersReader f;
    public Headers g;
}
