/*
 * Shows a fixed list of thirteen labelled file-type icons on a scrollable canvas and lets the user
 * pick one with the mouse. updateImage loads each icon from its file name, joined to the image
 * directory, into iconImages, and scaleImage shrinks any image larger than 30 by lineHeight
 * pixels; updateDir reloads all of them for a new directory. paint draws every row into an
 * off-screen buffer sized by imageSize, and updateDisplay and componentResized drop that buffer so
 * the next paint builds it at the new size. mousePressed turns a click into a row index in select,
 * tells the registered listeners and repaints.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

public class TypeIcons extends ScrollableCanvas 
    implements ComponentListener,MouseListener{

    Image offScreenImage;
    Graphics offScreenGraphics;
    Dimension preferredSize=new Dimension(150,100);
    
    /**
     * Must not exceed the lengths of iconNames and iconFiles, because initializeImages and
     * generateMiddle index them from 0 up to nicons-1.
     */
    private int		nicons=13; //Number of icons
    private Dimension 	imageSize;   //Size of the drawn area
    private FontMetrics	textMetrics,headerMetrics;
    private Font	displayFont,headerFont;
    private WebPage 	thisPage;
    private int 	vstep=20,hoff=10,voff; //space vertically,off horizontal,off vertical
    private int		vEntry=20;//Height of an entry
    /**
     * -1 means no row is highlighted; this value is also sent to listeners as the command string
     * "-1".
     */
    private int		select=-1; //Currently selected entry
    private ActionListener actionListener;
    private String[] iconNames={
 	"Open Folder","Close Folder",
	"Web Page","Link",
        "Email","ftp","telnet", "Image",
	"Movie","Sound","exe","Text","Newsgroup"
    };

    private String iconFiles[];
    private String	imgDir;
    /**
     * A slot stays null when its file could not be loaded, and generateMiddle then draws only the
     * label for that row.
     */
    private Image	iconImages[];

    public TypeIcons(String files[]){
	iconFiles=files;
	imgDir="";
	setSize(preferredSize);
	displayFont=new Font("TimesRoman",
			Font.PLAIN,12);
	headerFont=new Font("TimesRoman",
			Font.BOLD,12);
	textMetrics=Toolkit.getDefaultToolkit().
		getFontMetrics(displayFont);
	headerMetrics=Toolkit.getDefaultToolkit().
		getFontMetrics(headerFont);
	// After setSize(150,100), calculateSize gives 150 wide by 13*20=260 high, so the drawing is
	// taller than the canvas and can scroll.
	imageSize=calculateSize();
	lineHeight=20;	//space vertically
	lineWidth=imageSize.width;
	addComponentListener(this);
	addMouseListener(this);
	initializeImages();
    };

    public TypeIcons(String files[],String dir){
	iconFiles=files;
	if(dir==null)
		dir="";
	imgDir=dir;
	initializeImages();
	// Unlike the first constructor, this one loads the images before setting lineHeight, which
	// scaleImage reads.
	setSize(preferredSize);
	displayFont=new Font("TimesRoman",
			Font.PLAIN,12);
	headerFont=new Font("TimesRoman",
			Font.BOLD,12);
	textMetrics=Toolkit.getDefaultToolkit().
		getFontMetrics(displayFont);
	headerMetrics=Toolkit.getDefaultToolkit().
		getFontMetrics(headerFont);
	imageSize=calculateSize();
	lineHeight=20;	//space vertically
	lineWidth=imageSize.width;
	addComponentListener(this);
	addMouseListener(this);
	repaint();
    };
    
    void initializeImages(){
	iconImages=new Image[nicons];
	// Each slot is filled in turn, and each successful load triggers its own repaint.
	for(int ii=0;ii<nicons;ii++)
		updateImage(ii);
	return;
    };

    public void updateDir(String dir){ 	//Update images when
					//directories change
	if(dir==null)
		imgDir="";
	else
		imgDir=dir;
	try{
		for(int ii=0;true;ii++){
			updateImage(ii);
		}
	}catch(ArrayIndexOutOfBoundsException e){
		//Thrown once ii runs past the last icon
	};
	return;
    };
	    
    
    
    
    
    public void updateImage(int idx){

	// idx indexes iconFiles and iconImages, so both arrays must be at least idx+1 long.
	String fname=iconFiles[idx];
	File file=new File(imgDir,fname);
	ImageHandler iHandler=
		new ImageHandler(file.getAbsolutePath());
	Image thisImage=iHandler.returnImage();
	// On failure the slot keeps whatever image it held before, which is null on the first load.
	if(thisImage==null){
		System.out.println("unable to get image "+file.getAbsolutePath());
		return;
	}
	int height,width;
	height=thisImage.getHeight(this);
	width=thisImage.getWidth(this);

	// getWidth and getHeight return -1 while the size is not yet known, and such an image is
	// stored unscaled.
	if(width>30 || height>lineHeight)
		iconImages[idx]=scaleImage(thisImage,width,height);
	else
		iconImages[idx]=thisImage;
	repaint();
	return;
    };

    Image scaleImage(Image pict,
			int	width,
			int	height){
	int hNew=lineHeight;
	int wNew=30;
	// The larger of the two ratios wins, so the result fits inside 30 by lineHeight and keeps its
	// aspect ratio: 60x40 with lineHeight 20 gives scale 2 and 30x20, and 90x20 gives scale 3 and
	// 30x6.
	float	scale=Math.max((float)height/(float)hNew,
			((float)width/(float)wNew));
	int w=(int)((float)width/scale);
	int h=(int)((float)height/scale);
	Image scaledImage=pict.getScaledInstance(w,h,Image.SCALE_DEFAULT);
	// Waiting on the MediaTracker blocks until the scaled pixels are ready, so later getHeight
	// calls no longer return -1; an interrupt just stops the wait.
	MediaTracker mt=new MediaTracker(this);
	mt.addImage(scaledImage,0);
	try{
		mt.waitForID(0);
	}catch(InterruptedException e){
	}
	return scaledImage;
    }
    
    public Image getImage(int ii){
	if(iconImages[ii]==null)
		return null;
	// A height of -1 means the image is still loading, so callers get null until it can be
	// measured.
	if(iconImages[ii].getHeight(this)==-1)
		return null;
	return iconImages[ii];
    };

    public void addActionListener(ActionListener l){
	actionListener=AWTEventMulticaster.
			add(actionListener,l);
    };

    public void removeActionListener(ActionListener l){
	actionListener=AWTEventMulticaster.
			remove(actionListener,l);
    };

    
    Dimension calculateSize(){
	int  h=(nicons)*vstep;
	// The height covers every row or fills the current canvas, whichever is larger; the width
	// follows the canvas.
	return new Dimension(getSize().width,Math.max(h,getSize().height));
    };

    public Dimension returnImageSize(){
	return imageSize;
    };

    public Dimension getPreferredSize(){
	return preferredSize;
    };

    public void update(Graphics g){
	// Goes straight to paint without the default clearing of the background, so the whole buffer
	// is copied at once without a blank frame in between.
	paint(g);
    };

    
    public void paint(Graphics g){
	int width=imageSize.width;
	int height=imageSize.height;
	
	if(offScreenImage==null)
	{
	    // The buffer is made once per size; updateDisplay and componentResized set it to null to
	    // force a new one.
	    offScreenImage = createImage(width,height);
	    offScreenGraphics = offScreenImage.getGraphics();
	   
	}
	
	offScreenGraphics.setColor(Color.white);
	offScreenGraphics.fillRect(0, 0, width, height);
	generateMiddle(offScreenGraphics);
	
	// The buffer is drawn shifted by -tx,-ty, and mousePressed adds the same tx,ty back to map
	// clicks into buffer coordinates.
	g.translate(-tx,-ty);
	
	g.drawImage(offScreenImage, 0,0, this);
    };

    
    
    
    void generateMiddle(Graphics g){
	      for(int ii=0;ii<nicons;ii++){
		      if(select==ii){
			      g.setColor(Color.yellow); 
			      // The highlight starts at the text column, 40 pixels right of the icon, and runs
			      // to the right edge of the drawing.
			      g.fillRect(hoff+40,ii*vstep,imageSize.width-40-hoff,vEntry); 
		      };
		      Image pict=iconImages[ii];
		      if(pict!=null)
			      g.drawImage(pict,hoff,ii*vstep,this);
		      g.setColor(Color.black);
		      // The baseline sits 15 pixels below the top of a 20-pixel row.
		      g.drawString(iconNames[ii],hoff+40,ii*vstep+15);
	      };	
    };
    
    
    
    
   protected void updateDisplay(WebPage page){
	 imageSize=calculateSize();
	 tx=0;ty=0;
	 resizeScrollbars();
	 offScreenImage=null;
	 repaint();
    };
	 
    public void componentResized(ComponentEvent e){
	 int w=imageSize.width;
	 int h=imageSize.height;
	 // The drawing only ever grows: each side keeps the larger of its old size and the new canvas
	 // size.
	 imageSize=new Dimension(Math.max(w,getSize().width),
				 Math.max(h,getSize().height));
	 preferredSize=getSize();
	 tx=0;ty=0;
	 resizeScrollbars();
	 offScreenImage=null;
	 repaint();
    };
    
    public void componentMoved(ComponentEvent e){
    };
    public void componentHidden(ComponentEvent e){
    };
    public void componentShown(ComponentEvent e){
    };
    
    public void mouseEntered(java.awt.event.MouseEvent e){
    };
    public void mouseExited(java.awt.event.MouseEvent e){
    };
    public void mouseClicked(java.awt.event.MouseEvent e){
    };
    public void mouseReleased(java.awt.event.MouseEvent e){
    };
    
    public void mousePressed(java.awt.event.MouseEvent e){
	// With vstep and vEntry both 20, a click exactly on a row boundary such as y=40 gives idx 2,
	// but the strict comparisons below then select nothing.
	int x=e.getX()+tx,y=e.getY()+ty;
	// With voff at 0 this is y/vstep, so y=47 gives row 2.
	int idx=(y-voff)/vstep; //entry under the mouse
	// A click left of the icons clears the selection without notifying listeners.
	if(x<hoff)
		{ select=-1;
		  repaint();
		  return;
		};
	// rows below the last icon select nothing
	if(idx<nicons && (y>idx*vstep+voff && y<idx*vstep+vEntry+voff))
		select=idx;
	else
		select=-1;
	if(actionListener!=null){
	    // Listeners are notified on every other press, including one that cleared the selection,
	    // with the row number or -1 as the command.
	    actionListener.actionPerformed(
	        new ActionEvent(this,ActionEvent.ACTION_PERFORMED,String.valueOf(select)));
	}
	repaint();
    };
};
