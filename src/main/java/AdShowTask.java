/**
 * Runnable that sets the canvas to game state 4 with ads not hidden, refreshes its layout, marks
 * ads shown and replays sizeChanged at its current size.
 */
final class AdShowTask implements Runnable {

    private final GameCanvas canvas;

    AdShowTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        try {

            canvas.gameState = 4;
            canvas.adsHidden = false;
            canvas.refreshLayout();
            // adsShown is set only after refreshLayout returns, so if the refresh throws, the flag
            // keeps its old value.
            canvas.adsShown = true;
            canvas.sizeChanged(canvas.getWidth(), canvas.getHeight());

        } catch (Throwable ex) {

            System.out.println("Error Displaying Ads : " + ex.toString());

        }
    }
}
