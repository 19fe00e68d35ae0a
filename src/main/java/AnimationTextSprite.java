/*
 * Draws one line of text in a chosen font and color at the sprite's position, and reports its size
 * from that font's metrics.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

public class AnimationTextSprite extends AnimationSprite{
		
		//draw font
		private Font font = new Font("TimesRoman",Font.BOLD,12);
		//animationText
		private String animationText;
		//fontmetrics
		private FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

		private Color textColor;
			
		public AnimationTextSprite(){
		}

		public AnimationTextSprite(String str){
			animationText = str;
		}

		public void setFont (Font f){
			font = f;
			fontMetrics =Toolkit.getDefaultToolkit().getFontMetrics(font);
		}

		public Font getFont(){
			return font;
		}

		public void setText(String str){
			animationText = str;
		}

		public String getText(){
			return animationText;
		}

		public void setColor(Color c){
			textColor =c;
		}

		public Color getColor(){
			return textColor;
		}

		/**
		 * The baseline is placed one full line height below getY, so the position acts as the top
		 * of the text's box.
		 */
		public void paint(Graphics g){
			if (g == null){
				System.out.println("Null pointer in AnimationTextSprite.paint(Graphics ) ");
				return;
			}
			//set color
			g.setColor(textColor);
			//set font
			g.setFont(font);

			int lineHeight = fontMetrics.getHeight();

			//display text
			g.drawString(animationText,getX(),getY() + lineHeight);
		}

		public int getHeight(){
			return fontMetrics.getHeight();
		}

		/**
		 * Measured on the current text and font, so it changes after setText or setFont.
		 */
		public int getWidth(){
			return fontMetrics.stringWidth(animationText);
		}
}
