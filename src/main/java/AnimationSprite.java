/*
 * Holds a sprite's position and per-frame step, while subclasses supply drawing and size.
 */
import java.awt.Graphics;

public abstract class AnimationSprite {

		private  int xpos;
		private int ypos;
		private int xinterval;
		private int yinterval;
		private boolean isStop = false;

		public AnimationSprite(){
		}

		public abstract void paint(Graphics g);

		public abstract int getWidth();
		public abstract int getHeight();
		public int getX(){
			return xpos;
		}

		public int getY(){
			return ypos;
		}

		public void setPosition(int x ,int y ){
			this.xpos = x;
			this.ypos = y;
		}

		/**
		 * Adds the step once per call; after stop the position stays put until resume.
		 */
		public void updatePosition(){
			if (!isStop){
				xpos += xinterval;
				ypos += yinterval;
			}
		}

		public void stop(){
			isStop = true;
		}

		public void resume(){
			isStop = false;
		}

		public boolean isRunning(){
			if ( isStop )
				return false;
			else 
				return true;
		}				

		/**
		 * Steps are pixels per call and may be negative to move left or up.
		 */
		public void setStep(int xStep,int yStep){
			this.xinterval = xStep;
			this.yinterval = yStep;				
		}

		public int getXStep(){
			return xinterval;
		}

		public int getYStep(){
			return yinterval;
		}
}
