/*
 * Holds status and message, which start empty, while changelog, installUrl and versionName stay
 * null and versionCode stays 0 until set.
 */
package ir.galvolia.meta.callback;

public class CallbackUpdate {

    public String status = "";
    public String message = "";
    public String changelog;
    public String installUrl;
    public String versionName;
    public int versionCode;

}
