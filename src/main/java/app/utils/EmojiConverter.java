/*
 * Maps each EmojiType to its emoji, a Java string built from a Unicode code point.
 */
package app.utils;

public final class EmojiConverter {

    public enum EmojiType {
        happy("happy"),
        glasses("glasses"),
        perspiration("perspiration"),
        lookSideways("lookSideways"),
        teeth("teeth");

        private final String label;

        private EmojiType(String label) {
            this.label = label;
        }
    }
    public final String toEmoji(EmojiType emoji) {

        // The switch covers every constant, so it needs no default; a null emoji throws.
        return switch (emoji) {
            // Code points above U+FFFF don't fit in one char, so Character.toChars returns a
            // surrogate pair, and for 0x1F60A the result has length 2.
            case happy -> new String(Character.toChars(0x1F60A));

            case glasses -> new String(Character.toChars(0x1F60E));

            case perspiration -> new String(Character.toChars(0x1F605));

            case lookSideways -> new String(Character.toChars(0x1F612));

            case teeth -> new String(Character.toChars(0x1F62C));
        };
    }
}
