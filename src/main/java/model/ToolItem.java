package model;

/** One cell of a menu grid: its label and the name of its icon drawable. */
public class ToolItem {
    public final String title;
    public final String icon;

    public ToolItem(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }
}
