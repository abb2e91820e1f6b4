/*
 * Fixed per-sura tables in sura order, read by index, where sura n is at n - 1. Each of the three
 * arrays holds 114 entries, so the same index reads all three facts about one sura.
 */
package ir.galvolia.meta.entities;

/**
 * Standard Quran metadata, index i = sura i + 1: Makki (true) or Madani, the number of ayahs
 * (6236 in all) and the first page in the 604-page Madani mushaf.
 */
public final class BaseQuranData {
    /**
     * The constructor is private, so the class is never created and only its static arrays are
     * used.
     */
    private BaseQuranData() {
    }

    /**
     * For example, index 1 (sura 2) is false, Madani, and index 0 (sura 1) is true, Makki.
     */
    public static final boolean[] SURA_IS_MAKKI = {
            true, false, false, false, false, true, true, false, false, true,
            true, true, false, true, true, true, true, true, true, true,
            true, false, true, false, true, true, true, true, true, true,
            true, true, false, true, true, true, true, true, true, true,
            true, true, true, true, true, true, false, false, false, true,
            true, true, true, true, false, true, false, false, false, false,
            false, false, false, false, false, false, true, true, true, true,
            true, true, true, true, true, false, true, true, true, true,
            true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, false, false, true,
            true, true, true, true, true, true, true, true, true, false,
            true, true, true, true
    };

    /**
     * For example, index 1 (sura 2) holds 286 ayahs and index 113 (the last sura) holds 6.
     */
    public static final int[] SURA_NUM_AYAHS = {
            7, 286, 200, 176, 120, 165, 206, 75, 129, 109,
            123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
            112, 78, 118, 64, 77, 227, 93, 88, 69, 60,
            34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45,
            60, 49, 62, 55, 78, 96, 29, 22, 24, 13,
            14, 11, 11, 18, 12, 12, 30, 52, 52, 44,
            28, 28, 20, 56, 40, 31, 50, 40, 46, 42,
            29, 19, 36, 25, 22, 17, 19, 26, 30, 20,
            15, 21, 11, 8, 8, 19, 5, 8, 8, 11,
            11, 8, 3, 9, 5, 4, 7, 3, 6, 3,
            5, 4, 5, 6
    };

    /**
     * The values never decrease, and neighbouring suras can share a start page: indices 81 and 82
     * both start on page 587. A sura's last page is therefore the next sura's start page or the
     * page just before it.
     */
    public static final int[] SURA_PAGE_START = {
            1, 2, 50, 77, 106, 128, 151, 177, 187, 208,
            221, 235, 249, 255, 262, 267, 282, 293, 305, 312,
            322, 332, 342, 350, 359, 367, 377, 385, 396, 404,
            411, 415, 418, 428, 434, 440, 446, 453, 458, 467,
            477, 483, 489, 496, 499, 502, 507, 511, 515, 518,
            520, 523, 526, 528, 531, 534, 537, 542, 545, 549,
            551, 553, 554, 556, 558, 560, 562, 564, 566, 568,
            570, 572, 574, 575, 577, 578, 580, 582, 583, 585,
            586, 587, 587, 589, 590, 591, 591, 592, 593, 594,
            595, 595, 596, 596, 597, 597, 598, 598, 599, 599,
            600, 600, 601, 601, 601, 602, 602, 602, 603, 603,
            603, 604, 604, 604
    };
}
