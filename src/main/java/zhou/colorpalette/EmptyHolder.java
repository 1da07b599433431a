/*
 * A final class with no fields or methods; it holds nothing.
 */
package zhou.colorpalette;

public final class EmptyHolder {
}
