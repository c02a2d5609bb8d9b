/*
 * Holds publicly writable integer layout dimensions as static fields; four of them are derived
 * once, at class initialization, from base values, so later writes to those bases do not change
 * them.
 */
package hello;

/**
 * Shared layout dimensions for the UI.
 */
public final class LayoutMetrics {
    public static int iconSize = 35;
    public static int dotCount = 3;
    public static int originX = 0;
    public static int originY = 0;
    public static int panelRadius = 215;
    public static int shadowDepth = 2;
    public static int separatorWidth = 2;
    public static int basePadding = 8;
    public static int baseHeight = 80;
    public static int baseWidth = 224;
    public static int thumbWidth = 152;
    public static int offsetLeft = -42;
    public static int offsetTop = -17;
    public static int strokeInset = 2;
    public static int lineWidthThin = 2;
    public static int shiftDelta = -4;
    public static int paddingInner = 0;

    /**
     * The zeros here are replaced by the static block, which runs after every field initializer
     * that precedes it.
     */
    public static int labelHeight = 0;
    public static int headerWidth = 0;
    public static int headerHeight = 0;
    public static int focusRingWidth = 2;


    public static int buttonSize = 32;

    public static int dialogWidth = 174;
    public static int dialogHeight = 216;
    public static int listItemHeight = 72;
    public static int smallIconSize = 16;
    public static int pageWidth = 208;
    public static int pageHeight = 80;
    public static int thumbHeight = 104;

    public static int borderThin = 2;


    // Dimensions derived from the base values above
    static {
        // With basePadding at 8 this gives 0.
        paddingInner = (basePadding - 8);
        // 80 - 30 gives 50.
        labelHeight = baseHeight - 30;
        // 224 + 16 gives 240.
        headerWidth = baseWidth + 16;
        // Derived from thumbWidth rather than a height: 152 + 40 gives 192.
        headerHeight = thumbWidth + 40;
    }




}
