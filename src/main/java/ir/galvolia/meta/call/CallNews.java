package ir.galvolia.meta.call;

/**
 * This class is used to call News Article from API
 */
public class CallNews {
    /**
     * Strings start empty and numbers at zero, never null by default.
     */
    public int version = 1;
    public String api_key = "";
    public int page = 0;
    public int count = 0;
}
