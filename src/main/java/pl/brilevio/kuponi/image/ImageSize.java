/*
 * Pairs a width with a height, set once in the constructor and read back through the two getters.
 */
package pl.brilevio.kuponi.image;

public class ImageSize {
    int width;
    int height;

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
