/**
 * Holds the settings for mapping a site (start URL, entry file, extension text, LOCAL or GLOBAL
 * mode and link depth), filled either field by field through its setters or all at once through
 * getDialogInfo.
 */
public class MappingInfo implements DialogInfo {
    // mapping mode
    final static int LOCAL    = 0;
    final static int GLOBAL   = 1;

    // operating systems
    final static int UNIX     = 0;
    final static int PC       = 1;
    final static int VMS      = 2;

    /** 
     * A home page of the target web
     */
    private String        initialURL;

    /** 
     * A initial entry file of the target web
     */
    private String        initialFile = "";

    /**
     * UNIX's tilde mapping string
     */
    private String        tildeMap;

    /**
     * Extention
     */
    private   String  extention = "";


    /**
     * Holds LOCAL or GLOBAL; NewPanel.getMappingMode yields one of these.
     */
    private int mappingMode;

    private int operatingSystem;

    /**
     * Depth of links to follow; -1 when the dialog's All choice was made.
     */
    private int level;


    MappingInfo() {
    }


    public final void setMappingMode(int mappingMode) {
        this.mappingMode = mappingMode;
    }


    public final int getMappingMode() {
        return mappingMode;
    }


    public final void setInitialURL(String URL) {
        this.initialURL = URL;
    }


    public final String getInitialURL() {
        return initialURL;
    }


    public final void setInitialFile(String initialFile) {
        this.initialFile = initialFile;
    }


    public final String getInitialFile() {
        return initialFile;
    }


    public final void setLevel(int l) {
        level = l;
    }


    public final int getLevel() {
        return level;
    }


    public final String getExtention() {
        return extention;
    }


    public final void setExtention(String extention) {
        this.extention = extention;
    }


    /**
     * Sets URL, extension, mode and level together; initialFile keeps its previous value, empty by
     * default.
     */
    public final void getDialogInfo(String url, String extention, int mappingMode, int level) {
	initialURL = url;
	this.extention = extention;
	this.mappingMode = mappingMode;
	this.level = level;
    }

}
