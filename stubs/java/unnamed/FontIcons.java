/* Stand-in for the icon font library (not served): each icon is a glyph of the default font. */
package unnamed;

public class FontIcons {
    public enum Icon {
        fa_trash_o('\u2716'),
        fa_save('\u21E9');

        final char glyph;

        Icon(char glyph) {
            this.glyph = glyph;
        }
    }
}
