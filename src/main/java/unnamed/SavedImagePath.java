/*
 * A static field, shared across the whole process and null until assigned.
 */
package unnamed;

/**
 * Path of the last saved picture, read by the Share screen.
 */
public class SavedImagePath {
    public static String path;
}
