/*
 * Holds three card views of one page: an overview with keywords, the outgoing links and the
 * referrals, each canvas wrapped in a BasicImageScroller. The keyword and link tables are filled
 * by nav.findLinksWithKeywords and handed to the canvases, and updateDisplay rebuilds them for a
 * new page. actionPerformed reads the numeric commands from ViewInfoSelection to flip cards. On
 * the go-to command it passes the visible card's selected page to the SiteMapFrame.
 */
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

public class ViewInfoPanel extends Panel implements ActionListener {

	protected OverviewCanvas overview;
	protected LinkCanvas linkCanvas;
	protected ReferralCanvas referralCanvas;

	public ViewInfoPanel( WebPage p,URLNavigator nav,SiteMapFrame mf) {
		super();
		// card can be used here although it is declared further down, because field initializers
		// run before the constructor body.
		this.setLayout(card);
		this.nav = nav;
		keywords = new Hashtable();
		links = new Hashtable();
		//find keywords and links in the page
		nav.findLinksWithKeywords( p,  keywords,  links);
		
		overview = new OverviewCanvas( p,keywords );
		linkCanvas = new LinkCanvas( p, links);
		referralCanvas = new ReferralCanvas(p);
		
		super.add("Overview", new BasicImageScroller( overview));
		super.add("Links", new BasicImageScroller( linkCanvas));
		super.add("Referral", new BasicImageScroller( referralCanvas));
		card.show(this, "Overview");
		current = "Overview";
		frame = mf;
	}

	private URLNavigator nav;
	private CardLayout card = new CardLayout();
	private Hashtable keywords, links;
	/**
	 * Name of the visible card, kept here because CardLayout does not report it; GOTO uses it to
	 * pick the canvas.
	 */
	private String current;
	private SiteMapFrame frame;

	public void actionPerformed( ActionEvent e) {
		// The command is the constant's decimal string, for example "3" for GOTO; a non-numeric
		// command makes parseInt throw NumberFormatException.
		int state = Integer.parseInt(e.getActionCommand());
		switch (state) {
		case ViewInfoSelection.OVERVIEW:
			card.show( this, "Overview");
			current = "Overview";
			return;
		case ViewInfoSelection.LINKS:
			card.show( this, "Links");
			current = "Links";
			return;
		case ViewInfoSelection.REFERRAL:
			card.show( this, "Referral");
			current = "Referral";
			return;
		case ViewInfoSelection.GOTO:
			WebPage p = null;
			if ( current.equals("Overview"))
				p = overview.getSelectedPage();
			if ( current.equals("Links"))
				p = linkCanvas.getSelectedPage();
			if ( current.equals("Referral"))
				p = referralCanvas.getSelectedPage();
			if ( p != null) {
				frame.goToPage( p);
			}
			else {
				// The error dialog opens on the parent container cast to Frame, which is the
				// ViewInfoDialog when that class builds this panel.
				new ErrorDialog( (Frame) this.getParent(), "No item selected. Click on an item to select");
				return;
			}
			return;
		default:
			card.show( this, "Overview");
			return;
		}
	}

	// update the display 
	protected void updateDisplay( WebPage p) {
		// Fresh tables, so entries from the previous page do not carry over.
		links = new Hashtable();
		keywords = new Hashtable();
		//find keywords and links in the page
		nav.findLinksWithKeywords( p,  keywords,  links);
		overview.updateDisplay( p, keywords);
		linkCanvas.updateDisplay( p, links);
		referralCanvas.updateDisplay(p);
	}

}
