/*
 * Holds an api key and a product id, both starting as empty strings instead of null.
 */
package ir.galvolia.meta.call;

public class CallUpdate {

    public String api_key = "";
    public String product_id = "";

}
