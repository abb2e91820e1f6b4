package util;

/**
 * Stand-in for androidx.core's Consumer: takes one result.
 */
public interface ResultCallback {
    void onResult(Object result);
}
