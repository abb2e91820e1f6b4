package api;

import ir.galvolia.meta.call.CallServer;
import ir.galvolia.meta.call.CallUpdate;
import ir.galvolia.meta.call.CallUser;
import ir.galvolia.meta.callback.CallbackServer;
import ir.galvolia.meta.callback.CallbackUpdate;
import ir.galvolia.meta.callback.CallbackUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's backend service. Every request carries product_id/fild2 "21"; the replies are JSON with the
 * field names of the reply classes. CallServer fields per method are noted where the callers fill them.
 */
public interface ApiService {
    /** user.username, user.password → status, message, data (the licence text), user. */
    @POST("login")
    Call<CallbackUser> login(@Body CallUser user);

    /** user.username, user.mobile, user.password; a taken name is refused. */
    @POST("register")
    Call<CallbackUser> registerUser(@Body CallUser user);

    /** user.id, user.token, user.name, user.email → fild1 name, fild2 email. */
    @POST("update_user")
    Call<CallbackServer> updateUser(@Body CallUser user);

    /** fild1 user id, fild2 "21", fild3 user token, fild4 the new mobile → fild1 the new mobile. */
    @POST("change_mobile")
    Call<CallbackServer> changeMobile(@Body CallServer request);

    /** fild1 user id, fild2 "21", fild3 user token, fild4 the current password, fild5 the new one. */
    @POST("change_password")
    Call<CallbackServer> changePassword(@Body CallServer request);

    /** Payment start: fild1 user id, fild3 licence, fild4 amount → fild1 the bank order token. */
    @POST("call_server")
    Call<CallbackServer> callServer(@Body CallServer request);

    /** Payment return: fild1 user id → fild1 the new licence text when paid. */
    @POST("send")
    Call<CallbackServer> send(@Body CallServer request);

    /** Paid-tale check: fild1 user id, fild3 tale index → fild1 "1" when paid, else "0". */
    @POST("new_call")
    Call<CallbackServer> newCall(@Body CallServer request);

    @POST("check_update")
    Call<CallbackUpdate> checkUpdate(@Body CallUpdate request);

    /** Form 11: fild1 user id, fild2 mother's name, fild3 gender, fild4 contact, fild5 premium → fild1 the answer. */
    @POST("send_form")
    Call<CallbackServer> sendForm(@Body CallServer request);
}
