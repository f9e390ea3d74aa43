/*
 * Supplies int constants for six fonts, numbered 2_131_296_256 upward. 2_131_296_261 is skipped
 * before the last one, so the values are distinct but not contiguous.
 */
package app.resources7;

/**
 * Font resource ids.
 */
public final class FontIds {
    public static final int gill_sans_nova_bold = 2_131_296_256;
    public static final int gill_sans_nova_light = 2_131_296_257;
    public static final int gill_sans_nova_medium = 2_131_296_258;
    public static final int gill_sans_nova_semi_bold = 2_131_296_259;
    public static final int gill_sans_nova_ultra_light = 2_131_296_260;
    public static final int sebenta_bold = 2_131_296_262;
}
