/*
 * Holds shared integer layout sizes, offsets and length limits as mutable static fields, along
 * with a few sizes derived from them.
 */
package hello;

public final class LayoutConstants {
    public static int inset = 2;
    public static int padding = 2;
    public static int gap = 2;
    public static int margin = 2;
    public static int cellSize = 8;
    public static int buttonWidth = 66;
    public static int panelWidth = 160;
    public static int panelHeight = 112;
    public static int offsetX = -39;
    public static int offsetY = -17;

    public static int columns = 3;
    public static int originX = 0;
    public static int originY = 0;
    public static int rowCount = 2;

    public static int maxLength = 150;
    public static int minLength = 35;

    // Derived constants
    public static int innerCellSize = LayoutConstants.cellSize - 8;
    /**
     * The derived values are computed once, when the class is initialized, from fields declared
     * above them. Reassigning buttonWidth later leaves this at 66 - 30 = 36. Moving it above its
     * source would read 0.
     */
    public static int innerButtonWidth = LayoutConstants.buttonWidth - 30;
    /**
     * 160 + 16 gives 176, and the height below gives 112 + 40 = 152.
     */
    public static int paddedPanelWidth = LayoutConstants.panelWidth + 16;
    public static int paddedPanelHeight = LayoutConstants.panelHeight + 40;

    public static int lineWidth = 2;
    public static int skewOffset = -4;
    public static int iconSize = 16;
    public static int textSize = 126;
    public static int trackLength = 160;
    public static int thumbSize = 72;
    public static int shadowSize = 8;
    public static int barHeight = 62;
    public static int sliderLength = 160;
    public static int knobSize = 72;
}
