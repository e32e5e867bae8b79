/*
 * Choice between keeping original proportions or producing square output.
 */
package util;

public class ScaleOptions {

    public enum Mode {
        ORIGINAL,
        SQUARE
    }
}
