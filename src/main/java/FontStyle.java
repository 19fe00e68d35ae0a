/*******
* To avoid the confusion while using the Font class
********/

class FontStyle {
    /**
     * Bit flags: 1 bold, 2 italic, 4 underline; combinations are sums, e.g. 7 is all three. 0 to 2
     * equal AWT Font's values.
     */
    public final static int PLAIN = 0;
    public final static int BOLD = 1;
    public final static int ITALIC = 2;
    public final static int BOLD_AND_ITALIC = 3;
    public final static int UNDERLINE = 4;
    public final static int BOLD_AND_UNDERLINE = 5;
    public final static int ITALIC_AND_UNDERLINE = 6;
    public final static int BOLD_AND_ITALIC_AND_UNDERLINE = 7;
}
