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
    int frame = 0; // Current frame of the flip-down animation.
    int state = 0; // Holds current state: (0) still, (1) animating.
    boolean flippingDown = false; // While set, the flip-down animation plays forward; afterwards it plays in reverse.
    boolean flippingUp = false; // Similar to flippingDown, but for the flip-up animation.
    int mode = 0; // If state = 0, then, (0) draw coins ready to flip, (1) draw already collected coins.
    
    static Image sprite; // The image resource reference shared across all coins (class-wide).
    private GameCanvas canvas; // Holds a reference to the main canvas object.
    int upFrame = 0;
    
    public Coin(final GameCanvas c, int col, int row, int startingFrame, int upFrame, boolean flippingDown, boolean flippingUp){
        this.canvas = c;
        this.col = col;
        this.row = row;
        state = 0;
        this.frame = startingFrame;
        this.upFrame = upFrame;
        this.flippingDown = flippingDown;
        this.flippingUp = flippingUp;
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
                        animateFlipUp(g, gridCol, gridRow);
                        break;
                    case 1:
                        animateFlipDown(g, gridCol, gridRow);
                        break;
                }
                break;
        }
    }

    // Animates this coin's turning face-down.
    void animateFlipDown(Graphics g, int gridCol, int gridRow){
        // Flip-down animation
        if(frame < 4 && flippingDown){ // Play animation up till a specified frame, then reverse the frame direction.
            frame++;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, frame * frameStep, 0, frameWidth, frameHeight);
            if(frame == 3){
                flippingDown = false;
            }
        }
        else{ // (Not flipping down anymore.)
            // With flippingDown false from the start, this branch runs first, so a frame of 0 would
            // step to -1 and never reach 0.
            frame--;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, frame * frameStep, frameRowY, frameWidth, frameHeight);
            if(frame == 0){ // (Up to the first frame.)
                flippingDown = false;
                frame = 0; // Reset to the closed coin frame.
                mode = 0; // Change the mode.
                state = 0;
                // Only reaching frame 0 tells the canvas the animation is over.
                canvas.animationFinished = true;
            }
        }
    }

    void animateFlipUp(Graphics g, int gridCol, int gridRow){
        // The same up-then-down pattern as animateFlipDown, but on the opposite rows, and it ends
        // in mode 1 rather than mode 0.
        if(upFrame < 4 && flippingUp){ // Play animation up till a specified frame, then reverse the frame direction.
            upFrame++;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, upFrame * frameStep, frameRowY, frameWidth, frameHeight);
            if(upFrame == 3){
                flippingUp = false;
            }
        }
        else{ // (Not flipping up anymore.)
            upFrame--;
            drawClipped(g, originX + (cellSize + 2) * gridCol, originY + (cellSize + 2) * gridRow, sprite, upFrame * frameStep, 0, frameWidth, frameHeight);
            if(upFrame == 0){ // Back to the first frame.
                flippingUp = false;
                upFrame = 0; // Reset frame.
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
