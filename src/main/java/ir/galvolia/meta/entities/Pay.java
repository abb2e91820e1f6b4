/*
 * Token and index pair that implements Serializable. The no-argument constructor gives an empty
 * token and index 0, and the other constructor stores both values as given.
 */
package ir.galvolia.meta.entities;

import java.io.Serializable;

public class Pay implements Serializable {

    private String token;
    private int index;

    public Pay() {
        this.token = "";
        this.index = 0;
    }

    public Pay(String token, int index) {
        this.token = token;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
