/*
 * Declares the read-only settings a sitemap output needs: icon and folder images, colors for text,
 * links, branches, buttons, selection and frames, depth and initial level, font, background image,
 * scrollbar placement and style, frame target, layout and expansion styles, applet size and main
 * frame name.
 */
import java.awt.Color;
import java.awt.Dimension;

public interface OutputParameter {
    public String getIconImageFile();
    public String getIconImageFile(int i);
    public Color getTextColor();
    public Color getBgColor();
    public Color getLinkColor();
    public Color getBranchColor();
    public Color getButtonColor();
    public Color getMouseOverColor();
    public Color getSelectionBackground();
    public Color getSelectionForeground();
    public Color getFrameColor();

    public String getOpenFolder();
    public String getCloseFolder();
    public String getPageIcon();
    public int getOutputDepth();
    public int getInitialLevel();
    public String getFontName();
    public int getFontSize();
    public int getFontStyle();

    public String getBackgroundImage();

    public int getScrollbarPos();
    public int getScrollbarStyle();

    public String getFrameTarget();
    public int getSitemapStyle();

    public int getExpansionStyle();
    public Dimension getAppletSize();
    public String getMainFrameName();
}
