/*
 * A callback interface whose single method, stopEditing, takes no arguments.
 */
package unnamed;

public interface StickerEditCallback {
    void stopEditing();
}
