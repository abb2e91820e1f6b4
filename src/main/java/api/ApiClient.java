package api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.calendar.GregorianDate;

import com.google.gson.Gson;

import ir.galvolia.meta.application.MainApplication;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;

import network.json.JsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app's backend client (one Retrofit service) and its clock (the local date and time, and local
 * time to the universal time that the astronomy code works in).
 */
public final class ApiClient {
    /** System property with the server's base URL, e.g. {@code http://127.0.0.1:<port>/}. */
    public static final String BASE_URL_PROPERTY = "meta.api.url";
    /** Manifest meta-data read when the property is not set. */
    public static final String BASE_URL_META = "ir.galvolia.meta.API_URL";
    /** Iran's clock is UTC+3:30; SkyCalculator adds the same 3.5 h back on its output. */
    public static final long LOCAL_OFFSET_TICKS = 3L * 36000000000L + 30L * 600000000L;

    private static String serviceUrl;
    private static ApiService service;

    private ApiClient() {
    }

    public static synchronized ApiService getService() {
        String url = baseUrl();
        if (service == null || !String.valueOf(url).equals(serviceUrl)) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (url == null) {
                // No server is set: every call fails as it would without a network.
                client.addInterceptor(chain -> {
                    throw new IOException("No server address set (" + BASE_URL_PROPERTY + ")");
                });
            }
            service = new Retrofit.Builder()
                    .baseUrl(url != null ? url : "http://localhost/")
                    .client(client.build())
                    .addConverterFactory(new JsonConverterFactory(new Gson()))
                    // Replies are handled on the main thread, as Retrofit does on a device.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(ApiService.class);
            serviceUrl = String.valueOf(url);
        }
        return service;
    }

    /** The property, else the manifest meta-data; null when neither is set. */
    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        Context context = MainApplication.context;
        if ((url == null || url.isEmpty()) && context != null) {
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                url = meta != null ? meta.getString(BASE_URL_META) : null;
            } catch (PackageManager.NameNotFoundException e) {
                url = null;
            }
        }
        return url == null || url.isEmpty() ? null : url;
    }

    /** The current local date and time. */
    public static GregorianDate now() {
        LocalDateTime t = LocalDateTime.now();
        return new GregorianDate(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond());
    }

    /** Today's local date at 00:00. */
    public static GregorianDate today() {
        LocalDate d = LocalDate.now();
        return new GregorianDate(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    /** Local (Iran) time to universal time, as the astronomy code expects. */
    public static GregorianDate toUniversalTime(GregorianDate date) {
        return date.addTicks(-LOCAL_OFFSET_TICKS);
    }
}
