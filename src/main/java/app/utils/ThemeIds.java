package app.utils;

public abstract class ThemeIds {
    /**
     * Public and not final, so an assignment anywhere changes the style for every reader.
     */
    public static int styleDefault = R.style.Theme_Default;
    public static int styleDark = R.style.Theme_DARK;
    public static int styleAccent = R.style.Theme_ACCENT;
}
