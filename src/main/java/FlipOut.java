import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FlipOut extends MIDlet {

    public Display display;
    public GameCanvas canvas = null;

    public FlipOut() {
        display = Display.getDisplay(this);
    }

     protected void startApp() {
        try {
            // startApp runs again when the platform resumes a paused MIDlet; the game in progress
            // is kept then.
            if (canvas == null) {
                canvas = new GameCanvas(this);
                canvas.init();
            }
            display.setCurrent(canvas);
        } catch (Throwable t) {
            System.out.println("Exception " + t.getMessage());
            // Without its screen the game cannot be played, so it ends rather than run on blank.
            notifyDestroyed();
        }
    }

    protected void pauseApp() {
    }

    /**
     * quit and exit both end the MIDlet at once; destroyApp does the same, whether or not the exit
     * is unconditional.
     */
    public void quit(){
        notifyDestroyed();
    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void exit() {
        quit();
    }
}
