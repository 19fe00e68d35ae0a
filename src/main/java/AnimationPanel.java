/*
 * Shows a startup banner in which four colored text lines slide in from different directions and
 * come to rest stacked and centered over a background picture. A thread started by start calls
 * repaint about every 40 ms until stop interrupts it. paint draws each frame into an offscreen
 * image and then copies it to the screen. The first paint creates that image at the panel's
 * current size and computes each line's resting place, so the buffer size and positions are fixed
 * from then on.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.File;

public class AnimationPanel extends Panel implements Runnable{

	private int nFrame;

	private Image offScreenImage;
	private Graphics offScreenGraphics;

	private int style;
	private AnimationTextSprite[] flowingStrings;
	private Dimension[] finalPosition;

	private Thread myThread;
	private Dimension preferredSize;

	private Color bgColor = new Color(208,208,176);

	private Image bgImg = null;

	public AnimationPanel(){
		// getPreferredSize returns this stored 300 by 200 value.
		setPreferredSize(new Dimension(300,200));
		// getImage loads asynchronously, so early frames may show only part of the picture; the
		// panel acts as image observer when it is drawn.
		bgImg =Toolkit.getDefaultToolkit().getImage(new File(SiteMapMaker.getImageDir(),"startup1.gif").getAbsolutePath());
		//set animation strings
		flowingStrings = new AnimationTextSprite[4];	
		//order is important there 0 : 1 : 2 : 3
		flowingStrings[0] = new AnimationTextSprite("Don't know where to start?");
		flowingStrings[1] = new AnimationTextSprite("Take a quick tour.");
		flowingStrings[2] = new AnimationTextSprite("And learn how to make a state of the art sitemap");
		flowingStrings[3] = new AnimationTextSprite("in less than FIVE minutes");

		flowingStrings[0].setColor(Color.black);
		flowingStrings[1].setColor(Color.magenta);
		flowingStrings[2].setColor(Color.blue);
		flowingStrings[3].setColor(Color.red);

		flowingStrings[0].setFont(new Font("Helvetica",Font.BOLD,12));
		flowingStrings[1].setFont(new Font("Helvetica",Font.BOLD,12));
		flowingStrings[2].setFont(new Font("Helvetica",Font.BOLD,12));
		flowingStrings[3].setFont(new Font("Helvetica",Font.BOLD,12));
	}

	/**
	 * Skipping the default clear avoids flicker, since each frame fully redraws the offscreen
	 * image.
	 */
	public void update(Graphics g){
		paint(g);
	}
	
	public void paint(Graphics g){
		if (offScreenImage==null){
			offScreenImage = createImage(getSize().width,getSize().height);
			offScreenGraphics = offScreenImage.getGraphics();
			initializeStringPosition();		
		}
		drawAnimationContext();
		g.drawImage(offScreenImage,0,0,this);
	
	}

	public void setNFrame(int n){
		nFrame = n ;
	}

	public int getNFrame(){
		return nFrame;
	}



	void drawAnimationContext(){
		int margin =10;
		int bannerWidth =5;

		// The fill uses the parent's background, not the bgColor field, so the panel must have a
		// parent when it paints.
		Color bgColor = getParent().getBackground();
		//fill rect
		offScreenGraphics.setColor(bgColor);
		offScreenGraphics.fillRect(0,0,getSize().width,getSize().height);

			//draw bgImg
		if(bgImg != null)
			offScreenGraphics.drawImage(bgImg,margin,margin,getSize().width-2*margin,getSize().height-2*margin,this);

		// Each line moves one step, is drawn, and is frozen once it lands exactly on its resting
		// point; the start offsets are exact multiples of the steps, so every line lands.
		for (int i = 0; i < flowingStrings.length; i++){
			flowingStrings[i].updatePosition();
			flowingStrings[i].paint(offScreenGraphics);
			int x = flowingStrings[i].getX();
			int y = flowingStrings[i].getY();
			if ((x == finalPosition[i].width) && (y == finalPosition[i].height))
				flowingStrings[i].stop();
		}

		//paint the border
		offScreenGraphics.setColor(Color.black);
		// A black outline 3 pixels in from the edge, then a sunken 3D frame 8 pixels in, around
		// the picture inset by 10.
		offScreenGraphics.drawRect(bannerWidth -2,bannerWidth - 2,getSize().width-2*(bannerWidth-2),getSize().height-2*(bannerWidth-2));
		offScreenGraphics.setColor(bgColor);
		offScreenGraphics.draw3DRect(margin-2,margin - 2,getSize().width-2*(margin-2),getSize().height-2*(margin-2),false);
	}

	public void run(){
		while(true){
			try{
				// 40 ms gives about 25 frames per second. The loop never ends by itself; the
				// interrupt from stop() ends it.
				Thread.sleep(40);
			}catch(InterruptedException e){
				return;
			}
			repaint();
		}
	}

	public void start(){
		if (myThread == null)
			myThread= new Thread(this);
		myThread.start();
	}

	/**
	 * Clearing the reference lets a later start build a fresh thread.
	 */
	public void stop(){
		if (myThread != null)
			myThread.interrupt();
		myThread =null;
	}

	//initialize animation family's property
	void initializeStringPosition(){
		finalPosition = new Dimension[4];
		int w = getSize().width;
		int h = getSize().height;
		//set final position
		int i = 0;
		for(i =0; i < flowingStrings.length ; i++)
			finalPosition[i] = getFinalPosition(w,h,i);
		//set position
		flowingStrings[0].setPosition(finalPosition[0].width+200,finalPosition[0].height);
		//set step
		flowingStrings[0].setStep(-4,0);

		flowingStrings[1].setPosition(finalPosition[1].width,finalPosition[1].height-300);
		flowingStrings[1].setStep(0,4);

		flowingStrings[2].setPosition(finalPosition[2].width+280,finalPosition[2].height-280);
		flowingStrings[2].setStep(-2,2);

		flowingStrings[3].setPosition(finalPosition[3].width,finalPosition[3].height+600);
		flowingStrings[3].setStep(0,-4);
	}

	Dimension getFinalPosition(int w, int h,int type){
		float region =0.0f;
		float pad = 0.0f;
		//do not changing
		float ratio = 1.5f;

		int i = 0;
		for(i = 0 ; i < flowingStrings.length ;i ++)
			region +=flowingStrings[i].getHeight()* ratio;
		for(i = 0 ; i < type ; i++)
			pad +=flowingStrings[i].getHeight()*ratio;

		int x = (w-flowingStrings[type].getWidth())/2;
		int y = (int) ((h/2 -region/2)+ pad);
		return new Dimension(x,y);	
	}

	public Dimension getPreferredSize(){
		return preferredSize;
	}

	public void setPreferredSize(Dimension size){
		preferredSize = size;
	}

	/**
	 * Standalone demo that shows the panel in a frame and starts the animation once the frame is
	 * displayed.
	 */
	public static void main(String[] args){
		Frame f = new Frame();
		f.setLayout(new BorderLayout());
		AnimationPanel p = new AnimationPanel();
		f.add("Center",p);
		f.pack();
		f.show();
		p.start();
	}
}
