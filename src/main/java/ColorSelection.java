/*
 * A static table of swatch colours that callers read directly: the bright AWT constants, tints
 * built from RGB values, brighter and darker variants, a gray ramp and pale pastels, 35 entries in
 * all with white listed twice. The constructor does nothing.
 */
import java.awt.Color;

public class ColorSelection {

    static Color swatches[] = {
	Color.red, Color.yellow, Color.green, Color.blue, Color.magenta, 	   	   Color.pink, Color.orange,
                    new Color(255,120,120),
	            new Color(255,255,120),
	            new Color(120,255,120),
                    new Color(120,120,255),
	            new Color(255,120,255),
                    Color.white,

	Color.orange.brighter(), Color.red.darker(), Color.yellow.darker(),
	Color.green.darker(), Color.blue.darker(),  	   	   Color.magenta.darker(),
	Color.pink.darker(), Color.orange.darker(), 	   	   Color.cyan,
	new Color(180,255,255),
	Color.cyan.darker(),
	Color.lightGray, Color.gray, Color.darkGray, Color.black, Color.white,

	Color.white.darker(),
	new Color (255,255,180),
	new Color (255,180,255),
                    new Color (255,180,180),
	new Color (180,255,180),
                    new Color (180,0,255)
    };

    ColorSelection () {}
}
