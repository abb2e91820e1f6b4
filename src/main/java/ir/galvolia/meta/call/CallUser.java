/*
 * Groups a new User with version 1 and empty product id, device id and device name, so no field
 * starts null.
 */
package ir.galvolia.meta.call;

import ir.galvolia.meta.entities.User;

public class CallUser {

    public User user = new User();
    public int version = 1;
    public String product_id = "";
    public String device_id = "";
    public String device_name = "";

}
