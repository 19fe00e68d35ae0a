/**
 * A thread that builds the HTML generation dialog if this instance has none yet, and stores it in
 * the frame's generateHTMLDialog field.
 */
class ClassInitialization extends Thread {
    private GenerateHTMLDialog gen;
    SiteMapFrame f;

    ClassInitialization (SiteMapFrame f) {
	this.f = f;
    }
    public void run () {
	if (gen == null) {
	    gen  = new GenerateHTMLDialog (f,"Generate HTML files", null);
        }
	f.generateHTMLDialog = gen;
    }

    public GenerateHTMLDialog returnClass () {
	return gen;
    }
}
