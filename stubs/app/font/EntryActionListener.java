package app.font;

import android.provider.FontRequest;

/**
 * Stand-in for androidx.core's FontRequest: which font provider to ask (authority, package) for
 * which font (query); id names the request, as the font cache key.
 */
public final class EntryActionListener {
    public final FontRequest request;
    public final String id;

    public EntryActionListener(String providerAuthority, String providerPackage, String query) {
        this.request = new FontRequest(providerAuthority, providerPackage, query);
        this.id = providerAuthority + "-" + providerPackage + "-" + query;
    }
}
