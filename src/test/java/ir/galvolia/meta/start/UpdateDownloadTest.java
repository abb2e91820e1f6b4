/*
 * Runs one DownloadTask synchronously against a local HttpServer to cover resuming an interrupted
 * download. A saved DownloadRecord at position 10 makes the task first ask for bytes from offset
 * 10. The server answers that request with 416, and the test expects the task to drop the record,
 * request from offset 0 again and follow a 302 redirect to the file. DownloadConfig.instance is
 * shared static state, so its httpClient and database are set before the task runs.
 */
package ir.galvolia.meta.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.database.DownloadRecord;
import app.download.DownloadTask;

import com.sun.net.httpserver.HttpServer;

import download.DownloadConfig;

import executor.DownloadSystem;

import http.ConnectionFactory;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.DownloadRequest;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    /** A saved record resumes by Range; a 416 answer drops it and fetches the whole file again; redirects are followed. */
    @Test
    public void rangeNotSatisfiableStartsOverBehindARedirect() throws Exception {
        byte[] apk = "the whole new version".getBytes(StandardCharsets.UTF_8);
        List<String> ranges = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the job URL is built.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /latest only redirects, so every fetch reaches /meta.apk after one hop.
        files.createContext("/latest", exchange -> {
            exchange.getResponseHeaders().add("Location", "/meta.apk");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        files.createContext("/meta.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Each request's Range header is recorded in arrival order, so the exact sequence of
            // resume attempts can be asserted.
            ranges.add(range);
            // Only a request from offset 0 gets the file; any other offset gets a 416 with no
            // body.
            if (range.equals("bytes=0-")) {
                exchange.sendResponseHeaders(200, apk.length);
                exchange.getResponseBody().write(apk);
            } else {
                exchange.sendResponseHeaders(416, -1);
            }
            exchange.close();
        });
        files.start();
        try {
            DownloadConfig.instance.httpClient = new ConnectionFactory();
            DownloadSystem records = new DownloadSystem(RuntimeEnvironment.getApplication(), 19);
            DownloadConfig.instance.database = records;
            File partial = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meta.apk");
            // The 10 bytes of old content match the record's position of 10, so the task has a
            // partial file to resume from.
            Files.write(partial.toPath(), "stale part".getBytes(StandardCharsets.UTF_8));
            DownloadRecord saved = new DownloadRecord();
            saved.id = 7;
            saved.position = 10;
            saved.totalBytes = 40;
            records.insert(saved);
            DownloadRequest job = new DownloadRequest();
            // Id 7 matches the saved record, which is how the task finds the stored position.
            job.id = 7;
            job.url = "http://127.0.0.1:" + files.getAddress().getPort() + "/latest";
            job.dirPath = partial.getParent();
            job.fileName = partial.getName();
            // Calling run() directly keeps the whole download on the test thread, so the
            // assertions below see its final state.
            new DownloadTask(job).run();
            // The first attempt uses the saved offset, and the second restarts from zero after the
            // 416.
            assertEquals(List.of("bytes=10-", "bytes=0-"), ranges);
            // The file ends up holding only the new bytes; the old 10 bytes are not kept in front
            // of them.
            assertArrayEquals(apk, Files.readAllBytes(partial.toPath()));
            assertEquals(4, job.status);
            // The record is gone once the download ends, so a later run will not resume from the
            // old offset.
            assertNull(records.find(7));
        } finally {
            // stop(0) shuts the server down without waiting, and being in a finally block it also
            // runs when an assertion fails.
            files.stop(0);
        }
    }
}
