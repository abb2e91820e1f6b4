/*
 * Holds one fixed array of thirteen int attribute IDs, kept in this order.
 */
package ui.theme;

public abstract class ThemeAttrs {
    public static final int[] ATTRS = new int[]{
        16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743,
        2130968744, 2130968904, 2130968905, 2130968907, 2130968908, 2130968910
    };
}
