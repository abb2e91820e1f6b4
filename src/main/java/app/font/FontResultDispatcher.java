/*
 * Delivers font load results either to one receiver (type 0) or to every callback queued under a
 * cache key in FontLoader.pendingRequests (any other type). The receiver path never passes null,
 * and the queued path empties the key's list before calling out.
 */
package app.font;

import java.util.ArrayList;

import collection.KeyedMap;
import common.FontResultReceiver;
import util.ResultCallback;

public final class FontResultDispatcher implements ResultCallback {
    public final int type;
    public final Object target;

    public FontResultDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        Object lock;
        int i;
        ArrayList callbacks;
        switch (this.type) {
            case 0:
                FontLoadResult fontLoadResult = (FontLoadResult) result;
                FontResultReceiver receiver = (FontResultReceiver) this.target;
                // A null result becomes failure -3, so the receiver always gets a result object.
                if (fontLoadResult == null) {
                    fontLoadResult = new FontLoadResult(-3);
                }
                receiver.receive(fontLoadResult);
                return;
            default:
                FontLoadResult sharedResult = (FontLoadResult) result;
                lock = FontLoader.lock;
                synchronized (lock) {
                    KeyedMap requests = FontLoader.pendingRequests;
                    // target is the cache key here; no list means nobody is waiting, and nothing
                    // is sent.
                    callbacks = (ArrayList) requests.get((String) this.target);
                    if (callbacks == null) {
                        return;
                    }
                    // The list is removed while the lock is held, so a later request for the same
                    // key starts a new list; the callbacks then run after the lock is released.
                    requests.remove((String) this.target);
                }
                // Hand the result to every callback that waited for this key
                for (i = 0; i < callbacks.size(); i++) {
                    ((ResultCallback) callbacks.get(i)).onResult(sharedResult);
                }
                return;
        }
    }
}
