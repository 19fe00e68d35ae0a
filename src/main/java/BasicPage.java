/**
* A page with a URL and its anchor text.
*/
public class BasicPage {

    protected String URLString;
    protected String anchorText;

    /**
     * Both fields stay null when this constructor is used.
     */
    BasicPage() {}

    BasicPage(String URLString, String anchorText) {
        this.URLString = URLString;
        this.anchorText = anchorText;
    }

}
