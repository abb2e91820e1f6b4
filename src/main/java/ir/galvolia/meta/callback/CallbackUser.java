/*
 * Holds data, message and status strings that start null, plus a User that starts as a new
 * instance.
 */
package ir.galvolia.meta.callback;

import ir.galvolia.meta.entities.User;

public class CallbackUser {

    public String data;
    public String message;
    public String status;
    public User user = new User();

}
