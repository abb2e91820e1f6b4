/*
 * Holds a version fixed at 1, a user id starting empty and a Pay with an empty token and index 0.
 */
package ir.galvolia.meta.call;

import ir.galvolia.meta.entities.Pay;

public class CallPay {

    public int version = 1;
    public String user_id = "";
    public Pay pay = new Pay();

}
