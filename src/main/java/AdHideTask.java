/**
 * Runnable that sets the canvas to game state 4 with ads hidden, refreshes its layout and replays
 * sizeChanged at its current width and height.
 */
final class AdHideTask implements Runnable {

  private final GameCanvas canvas;

  AdHideTask(GameCanvas canvas) {
      this.canvas = canvas;
  }
  public void run() {
      try {
          canvas.gameState = 4;
          canvas.adsHidden = true;
          canvas.refreshLayout();
          canvas.sizeChanged(canvas.getWidth(), canvas.getHeight());

      } catch (Throwable ex) {

          System.out.println("Error Displaying Ads : " + ex.toString());

      }
  }
}
