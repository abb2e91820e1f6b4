/*
 * Holds version 1 and five string fields, each starting empty rather than null.
 */
package ir.galvolia.meta.call;

public class CallServer {
    public int version = 1;
    public String fild1 = "", fild2 = "", fild3 = "", fild4 = "", fild5 = "";
}
