import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Coin {
    int col, row;
    
    static int originX = 20, originY = 45; // The top-left corner of the coin grid.
    static int hudX = 27, hudY = 55;
    int cellSize = 40; // The size of an individual Tile cell in the grid.
    int frameWidth = 40;
    int frameHeight = 40;
    int frameStep = 40;
    int frameRowY = 40; 
    int frame = 0; // Current frame of the collect animation.
    int state = 0; // Holds current state: (0) still, (1) animating.
    boolean collecting = false; // While set, the collect animation plays forward; afterwards it plays in reverse.
    boolean returning = false; // Similar to collecting, but for the return animation.
    int mode = 0; // If state = 0, then, (0) draw coins ready to flip, (1) draw already collected coins.
    
    static Image sprite; // The image resource reference shared across all coins (class-wide).
    private GameCanvas canvas; // Holds a reference to the main canvas object.
    int returnFrame = 0;
    
    public Coin(final GameCanvas c, int col, int row, int startingFrame, int returnFrame, boolean collecting, boolean returning){
        this.canvas = c;
        this.col = col;
        this.row = row;
        state = 0;
        this.frame = startingFrame;
        this.returnFrame = returnFrame;
        this.collecting = collecting;
        this.returning = returning;
    }

    public void draw(Graphics g, int gridCol, int gridRow, int size, int left, int top){
        switch (state) {
            case 0: // Ready to flip.
                switch (mode) {
                    case 0: // Non-Collected - show flipped-down.
                        // Frame row frameHeight (40) holds the face-down picture and row 0 the
                        // face-up one; cells are size + 2 apart, leaving a 2 pixel gap.
                        drawClipped(g, left + (size + 2) * gridCol, top + (size + 2) * gridRow, sprite, 0, frameHeight, frameWidth, frameHeight);
                        break;
                    case 1:// Collected - show as flipped-up.
                        drawClipped(g, left + (size + 2) * gridCol, top + (size + 2) * gridRow, sprite, 0, 0, frameWidth, frameHeight);
                        break;
                }
                break;
            case 1: // Animating for Flip-Up or Flip-Down.
                switch (mode) {
                    case 0:
                        animateReturn(g, gridCol, gridRow);
                        break;
                    case 1:
                        animateCollect(g, gridCol, gridRow);
                        break;
                }
                break;
        }
    }

    // Animates this coin's getting collected.
    void animateCollect(Graphics g, int gridCol, int gridRow){
        // Collect Animation
        if(frame < 4 && collecting){ // Play animation up till a specified frame, then reverse the frame direction.
            frame++;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, frame * frameStep, 0, frameWidth, frameHeight);
            if(frame == 3){
                collecting = false;
            }
        }
        else{ // (Not collecting anymore.)
            // With collecting false from the start, this branch runs first, so a frame of 0 would
            // step to -1 and never reach 0.
            frame--;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, frame * frameStep, frameRowY, frameWidth, frameHeight);
            if(frame == 0){ // (Up to the first frame.)
                collecting = false;
                frame = 0; // Reset to the closed coin frame.
                mode = 0; // Change the mode.
                state = 0;
                // Only reaching frame 0 tells the canvas the animation is over.
                canvas.animationFinished = true;
            }
        }
    }

    void animateReturn(Graphics g, int gridCol, int gridRow){
        // The same up-then-down pattern as animateCollect, but on the opposite rows, and it ends
        // in mode 1 rather than mode 0.
        if(returnFrame < 4 && returning){ // Play animation up till a specified frame, then reverse the frame direction.
            returnFrame++;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, returnFrame * frameStep, frameRowY, frameWidth, frameHeight);
            if(returnFrame == 3){
                returning = false;
            }
        }
        else{ // (Not returning anymore.)
            returnFrame--;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, returnFrame * frameStep, 0, frameWidth, frameHeight);
            if(returnFrame == 0){ // Back to the first frame.
                returning = false;
                returnFrame = 0; // Reset frame.
                mode = 1; // Change mode to "show as collected".
                state = 0; 
                canvas.animationFinished = true;
            }
        }
    }
    
    static{
        // The sprite loads once per class; on a load failure it stays null, and drawClipped drops
        // the resulting exception.
        if(sprite == null){
            sprite = loadImage("/s&g coin.png");
        }
    }
    private static Image loadImage(String uri){
        try{
            return Image.createImage(uri);
        }
        catch(Exception e){
            System.out.println("Error in Create Image" + uri + " " + e.toString());
            return null;
        }
    }

    // Draws only the pw x ph area of the image that starts at (cx, cy), placed at (px, py).
    void drawClipped(Graphics g, int px, int py, Image image, int cx, int cy, int pw, int ph){
        try{
        g.setClip(px, py, pw, ph); // Clipping rectangle.
        // Shifting the image by (-cx, -cy) puts the wanted frame under the clip; the clip is then
        // reset to a fixed 240 by 320 screen.
        g.drawImage(image, px - cx, py - cy, 0);
        g.setClip(0, 0, 240, 320);
        }
        catch(Exception e){
        }
    }

}
