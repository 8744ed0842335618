/*
 * Starts the game, sends the exit command straight to the canvas's listener, and checks that the
 * emulator no longer reports this MIDlet as the current one.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitCommandEndsTheMidlet() throws Exception {
        FlipOut midlet = GameTest.startGame();
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        midlet.canvas.commandAction(midlet.canvas.exitCommand, midlet.canvas);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
