package http1;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http1.HeadersReader;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Stand-in for the state of okhttp's Http1ExchangeCodec (okhttp3.internal.http1), whose fields are
 * private there: state is the codec state (3 request body written, 5 reading the response body, 6
 * closed), client the client, connection the connection, source and sink the socket's streams,
 * headersReader the headers reader and trailers the trailers read after a chunked body.
 */
public final class Http1ExchangeCodec {
    public int state;
    public OkHttpClient client;
    public RealConnection connection;
    public BufferedSource source;
    public BufferedSink sink;
    public HeadersReader headersReader;
    public Headers trailers;
}
