/*
 * Declares an empty class with no fields or methods.
 */
package app.draw.layer;

public class Spacer
{
}
