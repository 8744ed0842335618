import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The 5 x 5 board of coins. Only one coin flips at a time, and a thread of its own repaints it
 * until the flip ends.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {

    static final int COLS = 5, ROWS = 5;
    static final int HUD_HEIGHT = 40; // The band at the top that the HUD is drawn in.
    static final int AD_HEIGHT = 50; // The strip at the bottom kept for the ad banner.
    static final byte HUD_FONT = 0;

    private FlipOut midlet;
    int gameState = 0; // (4) the board in play.
    boolean adsShown = false;
    boolean adsHidden = false;
    boolean animationFinished = true; // Cleared when a flip starts; the coin sets it on its last frame.

    Coin[] coins;
    int selCol = 0, selRow = 0; // The selected cell.

    Command exitCommand = new Command("Exit", Command.EXIT, 1);
    Command hideAdCommand = new Command("Hide Ad", Command.SCREEN, 2);

    GameCanvas(FlipOut midlet) {
        this.midlet = midlet;
    }

    void init() {
        coins = new Coin[COLS * ROWS];
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // Cells are stored row by row, so col 2 of row 3 sits at index 3 * 5 + 2 = 17.
                coins[row * COLS + col] = new Coin(this, col, row, 0, 0, true, true);
            }
        }
        BitmapFont.loadFont("/font.dat", "/font.png", HUD_FONT);
        // This must follow the loop, because the layout reads coins[0].cellSize.
        refreshLayout();
        // Set last. Until it is 4, paint and keyPressed do nothing with the board.
        gameState = 4;

        addCommand(exitCommand);
        addCommand(hideAdCommand);
        setCommandListener(this);

        // Stands where an ad network would report its banner ready.
        midlet.display.callSerially(new AdShowTask(this));
    }

    // Centres the grid across the screen, and down the space between the HUD's band and the
    // bottom, or the banner's strip while one is shown.
    void refreshLayout() {
        Coin coin = coins[0];
        // The gaps are counted only between cells. A cellSize of 40 gives 42 * 5 - 2 = 208.
        int gridSize = (coin.cellSize + 2) * COLS - 2;
        int bottom = getHeight();
        // The banner takes room only while it is shown and not hidden.
        if (adsShown && !adsHidden) {
            bottom -= AD_HEIGHT;
        }
        Coin.originX = (getWidth() - gridSize) / 2;
        // On a 320 high screen with the banner shown and a 208 grid, the origin is 40 + (270 - 40
        // - 208) / 2 = 51.
        Coin.originY = HUD_HEIGHT + (bottom - HUD_HEIGHT - gridSize) / 2;
    }

    protected void sizeChanged(int w, int h) {
        refreshLayout();
        repaint();
    }

    // The number of collected coins out of all, e.g. "3/25".
    String hudText() {
        int collected = 0;
        for (int i = 0; i < coins.length; i++) {
            if (coins[i].mode == 1) {
                collected++;
            }
        }
        return collected + "/" + coins.length;
    }

    protected void paint(Graphics g) {
        g.setColor(0x006633);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (gameState != 4) {
            return;
        }
        for (int i = 0; i < coins.length; i++) {
            Coin coin = coins[i];
            coin.draw(g, coin.col, coin.row, coin.cellSize, Coin.originX, Coin.originY);
        }
        // The mark sits in the 2 pixel gap around the selected coin.
        int step = coins[0].cellSize + 2;
        g.setColor(0xFFFFFF);
        // drawRect spans width + 1 pixels, so the mark runs from one pixel left of the cell to one
        // pixel past its right edge.
        g.drawRect(Coin.originX + step * selCol - 1, Coin.originY + step * selRow - 1, step - 1, step - 1);
        // Drawn after the coins, so a flip that ended in this paint is already counted.
        BitmapFont.drawTextCentered(HUD_FONT, g, hudText(), getWidth(), Coin.originY);
        if (adsShown && !adsHidden) {
            g.setColor(0x808080);
            g.fillRect(0, getHeight() - AD_HEIGHT, getWidth(), AD_HEIGHT);
        }
    }

    protected void keyPressed(int keyCode) {
        if (gameState != 4) {
            return;
        }
        switch (getGameAction(keyCode)) {
            case LEFT:
                if (selCol > 0) selCol--;
                break;
            case RIGHT:
                if (selCol < COLS - 1) selCol++;
                break;
            case UP:
                if (selRow > 0) selRow--;
                break;
            case DOWN:
                if (selRow < ROWS - 1) selRow++;
                break;
            case FIRE:
                // A FIRE during a flip is ignored, so no second flip or thread starts.
                if (animationFinished) {
                    Coin coin = coins[selRow * COLS + selCol];
                    if (coin.mode == 0) {
                        coin.flippingUp = true;
                    } else {
                        coin.flippingDown = true;
                    }
                    coin.state = 1;
                    // This is cleared before the thread starts, or run() could see the flag set
                    // and end at once.
                    animationFinished = false;
                    new Thread(this).start();
                }
                break;
        }
        repaint();
    }

    // Drives a flip: the coin draws one frame in each paint, until it sets animationFinished.
    public void run() {
        while (!animationFinished) {
            repaint();
            try {
                // Each frame of the flip lasts 80 ms.
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }
        // This draws the final frame and the HUD with the new count.
        repaint();
    }

    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            midlet.exit();
        } else if (c == hideAdCommand) {
            // The hide runs later on the event thread, in order with the paints.
            midlet.display.callSerially(new AdHideTask(this));
        }
    }
}
