/*
 * Mutable holder for an image's width and height in pixels.
 */
package telvavan.image;

public final class ImageSize {
	public int width;
	public int height;
	
	public ImageSize(int w, int h) {
		width = w;
		height = h;
	}
}
