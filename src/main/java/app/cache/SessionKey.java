/*
 * Holds a name and, on Android API 31 or later, a TypedDispatcher whose payload is set to
 * LogSessionId.LOG_SESSION_ID_NONE; below API 31 that holder is null. getLogSessionId reads the
 * payload back, and equals and hashCode both combine the name, the holder and a per-instance
 * token, so each instance equals only itself.
 */
package app.cache;

import android.media.metrics.LogSessionId;

import app.playback.TypedDispatcher;

import java.util.Objects;

import android.os.Build;

public final class SessionKey {
    public final String name;
    public final TypedDispatcher holder;
    public final Object equalityToken;

    static {
        new SessionKey("");
    }

    public SessionKey(String name) {
        this.name = name;
        if (Build.VERSION.SDK_INT >= 31) {
            TypedDispatcher created = new TypedDispatcher(25);
            created.payload = LogSessionId.LOG_SESSION_ID_NONE;
            this.holder = created;
        } else {
            this.holder = null;
        }
        this.equalityToken = new Object();
    }

    /**
     * Usable only when the holder was built, that is on API 31 or later: the getClass call
     * dereferences holder, so a null holder throws NullPointerException here before the cast.
     */
    public final synchronized LogSessionId getLogSessionId() {
        TypedDispatcher holder = this.holder;
        holder.getClass();
        return (LogSessionId) holder.payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionKey)) {
            return false;
        }
        // equalityToken is a new Object for every instance and Object compares by identity, so two distinct
        // SessionKey objects never compare equal, even with the same name.
        SessionKey sessionKey = (SessionKey) obj;
        return Objects.equals(this.name, sessionKey.name) && Objects.equals(this.holder, sessionKey.holder) && Objects.equals(this.equalityToken, sessionKey.equalityToken);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.holder, this.equalityToken);
    }
}
