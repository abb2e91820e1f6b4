/*
 * A plain bean with a no-argument constructor: num and page stay 0 and name and info null until
 * the setters fill them.
 */
package ir.galvolia.meta.entities;

/** One row of the sura list: number, name, info line and start page. */
public class Sura {
    private int num;
    private String name;
    private String info;
    private int page;

    public Sura() {
    }

    /**
     * CityItemClickListener copies this into QuranActivity.suraNumber, which the reader then
     * opens.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
