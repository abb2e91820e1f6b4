/*
 * Holds status, message and three extra string fields, all starting empty.
 */
package ir.galvolia.meta.callback;

public class CallbackServer {

    public String status = "";
    public String message = "";

    public String fild1 = "", fild2 = "", fild3 = "";

}
