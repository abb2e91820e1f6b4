package common;

import app.font.FontLoadResult;

/**
 * Stand-in for androidx.core's Consumer of a font request's result.
 */
public interface FontResultReceiver {
    void receive(FontLoadResult result);
}
