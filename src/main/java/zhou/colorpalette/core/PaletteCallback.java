/*
 * An interface with no methods; implementing it adds no behavior.
 */
package zhou.colorpalette.core;

public interface PaletteCallback {
}
