package session;

import android.content.Context;

import license.LicenseStore;

/** The licence store under the name the sign-up and payment screens use. */
public class SessionManager extends LicenseStore {
    public SessionManager(Context context) {
        super(context);
    }
}
