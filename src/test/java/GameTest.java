/*
 * Runs the real game in an emulator with no screen and checks it through the canvas's own fields:
 * layout, clamped selection, the flip animation and HUD count, pause and resume, and hiding the
 * ad. All tests share one started game, so a test that turns a coin up turns it back down before
 * it ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameTest {

    static FlipOut midlet;
    static GameCanvas canvas;

    // Starts the real MIDlet in MicroEmulator's headless mode, on the README's 240 x 320 screen,
    // and waits until the ad task of init() has run.
    static FlipOut startGame() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--device", "device/screen240x320.xml", "FlipOut"});
        FlipOut started = (FlipOut) MIDletBridge.getCurrentMIDlet();
        assertNotNull(started);
        // The ad task is queued through callSerially at the end of init, so seeing adsShown means
        // init has finished.
        waitFor(() -> started.canvas.adsShown);
        return started;
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 100 times, 50 ms apart, which is about five seconds in all; the final check
        // after the loop turns a timeout into a failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @BeforeClass
    public static void start() throws Exception {
        midlet = startGame();
        canvas = midlet.canvas;
    }

    static void press(int gameAction, int times) {
        for (int i = 0; i < times; i++) {
            // getKeyCode turns the game action into a key code that keyPressed maps back through
            // getGameAction, so no real key is needed.
            canvas.keyPressed(canvas.getKeyCode(gameAction));
        }
    }

    static Coin selected() {
        // Coins are stored row by row, so row 4, column 4 is index 4 * 5 + 4 = 24.
        return canvas.coins[canvas.selRow * GameCanvas.COLS + canvas.selCol];
    }

    @Test
    public void opensOnTheBoardInsideTheScreen() {
        assertSame(canvas, midlet.display.getCurrent());
        assertEquals(4, canvas.gameState);
        assertEquals(240, canvas.getWidth());
        assertEquals(320, canvas.getHeight());
        assertEquals(25, canvas.coins.length);
        for (int i = 0; i < canvas.coins.length; i++) {
            Coin coin = canvas.coins[i];
            // This is the same step of cellSize plus a 2 pixel gap that paint uses for the
            // selection mark.
            int x = Coin.originX + (coin.cellSize + 2) * coin.col;
            int y = Coin.originY + (coin.cellSize + 2) * coin.row;
            assertTrue(x >= 0 && x + coin.cellSize <= 240);
            assertTrue(y >= GameCanvas.HUD_HEIGHT && y + coin.cellSize <= 320);
        }
    }

    @Test
    public void selectionStopsAtTheGridsEdges() {
        // Six presses on a five-cell axis would run past the edge without the clamps in
        // keyPressed.
        press(Canvas.LEFT, 6);
        press(Canvas.UP, 6);
        assertEquals(0, canvas.selCol);
        assertEquals(0, canvas.selRow);
        press(Canvas.RIGHT, 6);
        press(Canvas.DOWN, 6);
        assertEquals(4, canvas.selCol);
        assertEquals(4, canvas.selRow);
    }

    @Test
    public void flipPlaysUpThenBackAndTheHudCounts() throws Exception {
        Coin coin = selected();
        assertEquals("0/25", canvas.hudText());
        press(Canvas.FIRE, 1);
        // keyPressed clears the flag before it starts the animation thread, so it is already false
        // here.
        assertFalse(canvas.animationFinished);
        waitFor(() -> canvas.animationFinished);
        assertEquals(1, coin.mode);
        assertEquals(0, coin.state);
        assertEquals("1/25", canvas.hudText());

        press(Canvas.FIRE, 1);
        waitFor(() -> canvas.animationFinished);
        assertEquals(0, coin.mode);
        assertEquals("0/25", canvas.hudText());
    }

    @Test
    public void fireDuringAFlipChangesNothing() throws Exception {
        // Moving to column 0 first means one press of RIGHT always lands on a different coin,
        // wherever earlier tests left the selection.
        press(Canvas.LEFT, 6);
        Coin flipping = selected();
        press(Canvas.FIRE, 1);
        press(Canvas.RIGHT, 1);
        Coin other = selected();
        // This press is ignored because the first flip has not finished, so the second coin's
        // state stays 0.
        press(Canvas.FIRE, 1);
        assertEquals(0, other.state);
        waitFor(() -> canvas.animationFinished);
        assertEquals(1, flipping.mode);
        assertEquals(0, other.mode);

        // Puts the board back face-down for the other tests.
        press(Canvas.LEFT, 1);
        press(Canvas.FIRE, 1);
        waitFor(() -> canvas.animationFinished);
        assertEquals(0, flipping.mode);
    }

    @Test
    public void resumingAfterAPauseKeepsTheGameInProgress() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        access.pauseApp();
        access.startApp();
        assertSame(canvas, midlet.canvas);
        assertSame(canvas, midlet.display.getCurrent());
    }

    @Test
    public void hidingTheAdGivesItsRoomBackToTheGrid() throws Exception {
        // Read while the banner is shown, when refreshLayout takes its 50 pixel strip off the
        // space the grid is centred in.
        int withAd = Coin.originY;
        assertEquals(4, canvas.gameState);
        canvas.commandAction(canvas.hideAdCommand, canvas);
        waitFor(() -> canvas.adsHidden);
        assertTrue(withAd < Coin.originY);
        assertEquals(4, canvas.gameState);
    }
}
