/*
 * Loads typefaces for font requests and keeps the created ones in a 16-entry cache keyed by
 * buildCacheKey. loadFontSync checks the cache, asks FontProvider for font entries, turns the
 * fetch outcome into a status code, and builds and caches a Typeface only when that code is 0. The
 * static executor, lock and pendingRequests are shared state for asynchronous loads;
 * FontResultDispatcher takes callback lists out of pendingRequests while holding that lock.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.BoundedCache;
import collection.KeyedMap;
import common.DialogUtil;
import typeface.TypefaceHelper;

public abstract class FontLoader {
    public static final BoundedCache fontCache = new BoundedCache(16);

    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final KeyedMap pendingRequests;

    static {
        FontThreadFactory fontThreadFactory = new FontThreadFactory(0);
        LinkedBlockingDeque queue = new LinkedBlockingDeque();
        // With no core threads and a maximum of one worker made by FontThreadFactory type 0,
        // requests run one at a time; the worker ends after 10 seconds idle, and further tasks
        // wait in the unbounded queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, queue, fontThreadFactory);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        lock = new Object();
        pendingRequests = new KeyedMap(0);
    }

    /**
     * Example: ids "a" and "b" with style = 400 give "a-400;b-400". An empty list gives "".
     */
    public static String buildCacheKey(int style, List<EntryActionListener> requests) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < requests.size(); i++) {
            EntryActionListener request = requests.get(i);
            sb.append(request.id);
            sb.append("-");
            sb.append(style);
            // The separator goes only between entries, so the key never ends in a semicolon.
            if (i < requests.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static FontLoadResult loadFontSync(String cacheKey, Context context, List<EntryActionListener> requests, int style) {
        // This outer section is closed by the outer finally, on every return path including the
        // early ones.
        Trace.beginSection(DialogUtil.traceSectionName("getFontSync"));
        try {
            BoundedCache cache = fontCache;
            Typeface typeface = (Typeface) cache.get(cacheKey);
            if (typeface != null) {
                // A cache hit skips the provider entirely.
                return new FontLoadResult(typeface);
            }
            DataHolder result;
            try {
                result = FontProvider.fetchFonts(context, requests);
            } catch (PackageManager.NameNotFoundException unused) {
                // A missing provider package gives status -1.
                return new FontLoadResult(-1);
            }
            int count = result.count;
            List fonts = (List) result.data;
            // 0 means the fonts can be loaded; any other value is returned as the failure reason
            int status;
            // A fetch count of 0 leads to inspecting the entries, a count of 1 gives -2, and any
            // other count gives -3.
            if (count == 0) {
                FontEntry[] entries = (FontEntry[]) fonts.get(0);
                // Only the first entry array is checked; null or empty gives 1.
                if (entries == null || entries.length == 0) {
                    status = 1;
                } else {
                    status = 0;
                    for (FontEntry entry : entries) {
                        int code = entry.status;
                        if (code != 0) {
                            // The first nonzero entry status wins; negatives collapse to -3 and
                            // positives are kept, so statuses 0, 2, -1 give 2, and 0, -5 give -3.
                            status = code < 0 ? -3 : code;
                            break;
                        }
                    }
                }
            } else if (count == 1) {
                status = -2;
            } else {
                status = -3;
            }
            if (status != 0) {
                return new FontLoadResult(status);
            }
            Typeface created;
            // With several entry arrays on API 29 or later, all of them are combined with
            // fallback; otherwise only the first array is used.
            if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                Trace.beginSection(DialogUtil.traceSectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    created = TypefaceHelper.impl.createFromFontInfoWithFallback(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontEntry[] entries = (FontEntry[]) fonts.get(0);
                Trace.beginSection(DialogUtil.traceSectionName("TypefaceCompat.createFromFontInfo"));
                try {
                    created = TypefaceHelper.impl.createFromFontInfo(context, entries, style);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a non-null typeface is cached; a null one reports -3, so the next call with
            // this key fetches again.
            if (created != null) {
                cache.put(cacheKey, created);
                return new FontLoadResult(created);
            }
            return new FontLoadResult(-3);
        } finally {
            Trace.endSection();
        }
    }
}
