package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Player selection menu showing the jumper's name, experience and age. Only unlocked jumpers can be chosen.
 */
public final class PlayerSelectMenu extends ListScreen {

    /** Default display names for the players. */
    public static Vector playerNames = new Vector();

    /** Current cursor position (0-2). */
    public int selectedIndex = 0;

    /** The chosen player index after a valid selection (0-2). */
    public static int selectedPlayer;

    /**
     * Creates the player select menu with default names for the given number of players.
     */
    public PlayerSelectMenu(int playerCount) {
        // Static list, replaced on each construction. Names are the default label plus a 1-based
        // number.
        playerNames = new Vector();
        for (int i = 1; i <= playerCount; i++) {
            playerNames.addElement(new StringBuffer().append(Midlet.texts.get(TextKeys.language,
                            "EDIT_PLAYERS_DEFAULT_PLAYER")).append(i).toString());
        }
        scrollEnabled = false;
        buildLabels();
        this.framed = true;
        areaX = UiUtils.listX;
        areaY = UiUtils.listY;
        areaWidth = UiUtils.listWidth;
        areaHeight = UiUtils.listHeight;
        setCentered(true);
        setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
                Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
        panel = new PlayerPanel(0);
        panel.setX(UiUtils.panelX);
        panel.setY(UiUtils.panelY);
        panel.setWidth(UiUtils.panelWidth);
        panel.setHeight(UiUtils.panelHeight);
        panel.setFramed(true);
        panel.setCaption(Midlet.texts.get(TextKeys.language, "ID_PLAYER_SELECTION"));
        // The first item (the name line) uses style 4.
        getItem(0).style = 4;
        refreshSelection();
    }

    public final void onPointer(int x, int y) {
    }

    public final void onNumber(int n) {
    }

    /**
     * Returns to the game mode menu.
     */
    protected final void onRightSoftKey() {
        Midlet.getInstance().getScreenManager().show(new GameMode());
    }

    /**
     * Confirms the selected player if unlocked, then proceeds.
     */
    protected final void onLeftSoftKey() {
        // A locked player is ignored, so selectedPlayer keeps its previous value. JumperFlight
        // reads selectedPlayer to scale launch power.
        if (BestResultsState.jumperUnlocked[
                this.selectedIndex]) {
            selectedPlayer = this.selectedIndex;
            Midlet.getInstance().proceed();
        }
    }

    /**
     * Rebuilds menu labels with the current jumper info.
     */
    private final void buildLabels() {
        clearItems();
        // Text mode 4 is switched to 2 while the name line is built, then set back to 4.
        if (4 == GameMode.textMode) {
            GameMode.textMode = 2;
            addItem(new StringBuffer().append(
                            Midlet.texts.get(TextKeys.language,
                                    "ID_JUMPER_NAME")).append(Jumpers.nameOf(-(this.selectedIndex + 1))).toString(),
                    TextRenderer.textColor);
            GameMode.textMode = 4;
        } else {
            addItem(new StringBuffer().append(
                            Midlet.texts.get(TextKeys.language,
                                    "ID_JUMPER_NAME")).append(Jumpers.nameOf(-(this.selectedIndex + 1))).toString(),
                    TextRenderer.textColor);
        }
        // Text keys take a 1-based suffix, e.g. index 0 reads "HUMAN_PLAYER_EXPERIENCE_1".
        addItem(new StringBuffer().append(
                        Midlet.texts.get(TextKeys.language,
                                "ID_JUMPER_EXPERIENCE")).append(
                        Midlet.texts.get(TextKeys.language,
                                new StringBuffer().append("HUMAN_PLAYER_EXPERIENCE_").append(this.selectedIndex + 1).toString())).toString(),
                TextRenderer.textColor);
        addItem(new StringBuffer().append(
                        Midlet.texts.get(TextKeys.language,
                                "ID_JUMPER_AGE")).append(
                        Midlet.texts.get(TextKeys.language,
                                new StringBuffer().append("HUMAN_PLAYER_AGE_").append(this.selectedIndex + 1).toString())).toString(),
                TextRenderer.textColor);
        setSoftKeys(Midlet.texts.get(TextKeys.language,
                        "SOFT_BUTTON_SELECT"),
                Midlet.texts.get(TextKeys.language,
                        "SOFT_BUTTON_BACK"));
    }

    /**
     * Handles cursor keys for navigating the player list.
     */
    protected final void handleKey(int keyCode) {
        // The cursor wraps within 0..2, and labels
        // are rebuilt for the new jumper.
        switch (canvas.getGameAction(keyCode)) {
            case Canvas.LEFT:
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 2;
                }
                buildLabels();
                break;
            case Canvas.RIGHT:
                this.selectedIndex++;
                if (this.selectedIndex >= 3) {
                    this.selectedIndex = 0;
                }
                buildLabels();
                break;
            case Canvas.FIRE:
                onLeftSoftKey();
                break;
        }
        // Runs after every key, handled or not.
        refreshSelection();
    }

    /**
     * Updates the visual cursor to track the current index.
     */
    public final void refreshSelection() {
        PlayerPanel playerPanel = (PlayerPanel) this.panel;
        // A locked jumper shows no panel selection (-1).
        if (BestResultsState.jumperUnlocked[
                this.selectedIndex]) {
            playerPanel.setSelected(this.selectedIndex);
        } else {
            playerPanel.setSelected(-1);
        }
    }
}
