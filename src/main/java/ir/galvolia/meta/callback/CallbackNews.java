/*
 * Holds status and message, which start empty, and count, count_total and pages, which start at -1
 * so an unset value differs from a real zero. posts starts as an empty list.
 */
package ir.galvolia.meta.callback;

import ir.galvolia.meta.entities.News;

import java.util.ArrayList;
import java.util.List;

public class CallbackNews {

    public String status = "";
    public String message = "";
    public int count = -1;
    public int count_total = -1;
    public int pages = -1;
    public List<News> posts = new ArrayList<>();

}
