/*
 * Sends a server reply to the user as a toast. When the body is present and its message is not
 * empty, the message is shown as a long toast on the application context. A failed call is only
 * logged. The sender given to the constructor is kept in a public field, and nothing here reads
 * it.
 */
package callback;

import android.util.Log;
import android.widget.Toast;

import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.callback.CallbackServer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The reply to the support message that ClickHandler sends: the server's message is shown. */
public final class ResponseCallback implements Callback<CallbackServer> {
    public final Object sender;

    public ResponseCallback(Object sender) {
        this.sender = sender;
    }

    @Override
    public final void onResponse(Call<CallbackServer> call, Response<CallbackServer> response) {
        CallbackServer body = response.body();
        // Retrofit's body() is null for an unsuccessful response, so the null check must come
        // before the message is read.
        if (body != null && !body.message.isEmpty()) {
            Toast.makeText(MainApplication.context, body.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure(Call<CallbackServer> call, Throwable t) {
        Log.e("ResponseCallback", "support message not sent", t);
    }
}
