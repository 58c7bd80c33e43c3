/*
 * Holds text helpers: finding how much of a string fits a pixel width and wrapping text into
 * lines, plus a one-time rotation of a camera for landscape mode.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.m3g.Camera;

public class TextUtil
{
	public static final void applyCamera(Camera p)
	{
		// A camera with any user object is left as is; the Boolean set below marks it so later
		// calls do not rotate it again.
		if(ScreenState.landscape)
		if(p.getUserObject() == null)
		{
			p.setOrientation(90.0F, 0.0F, 0.0F, -1F);
			p.setUserObject(new Boolean(true));
		}
	}
	
	/**
	 * Returns the longest prefix length that fits; 0 for an empty string or when the first
	 * character is already too wide.
	 */
	public static final int fitLength(String s, Font font, int space)
	{
		int i;
		for(i = 1; i <= s.length() && font.substringWidth(s, 0, i) <= space; i++){}
		return i - 1;
	}
	
	public static final String[] wrapText(String text, Font font, int width){
		
		Vector result = new Vector();
		
		while(text.length() > 0){
			// At least one character a line, so the text always shrinks.
			int pos = Math.max(fitLength(text, font, width), 1);
			int rPos = text.indexOf('\r');
			int nPos = text.indexOf('\n');
			int currPos = pos;
			// A line ends at the first '\r' or '\n' before the fit limit; otherwise at the last
			// space at or before the limit, if the text runs past it.
			if(rPos < 0 || rPos >= pos){
				if(nPos < 0 || nPos >= pos){
					if(pos < text.length()){
						int spacePos = text.lastIndexOf(' ', pos);
						if(spacePos >= 0){
							currPos = pos < spacePos ? pos : spacePos;
						}
					}
				}else if(nPos < pos){
					currPos = pos < nPos ? pos : nPos;
				}
			}else if(rPos < pos){
				
				currPos = pos < rPos ? pos : rPos;
				
				if(nPos >= 0 && nPos < currPos){
					currPos = nPos;
				}
			}
			// Example: "ab cd" with room for 4 characters breaks at the space, gives "ab", skips
			// the space and then gives "cd".
			result.addElement(text.substring(0, currPos));
			// Skips spaces and then one line break, taking "\r\n" or "\n\r" as a single break.
			for(; currPos < text.length() && text.charAt(currPos) == ' '; currPos++){}
			
			if(currPos < text.length() && text.charAt(currPos) == '\r'){
				currPos++;
				if(currPos < text.length() && text.charAt(currPos) == '\n'){
					currPos++;
				}
			}else if(currPos < text.length() && text.charAt(currPos) == '\n'){
				currPos++;
				if(currPos < text.length() && text.charAt(currPos) == '\r'){
					currPos++;
				}
			}
			text = text.substring(currPos);
		}
		String result2[] = new String[result.size()];
		for(int i = 0; i < result.size(); i++){
			result2[i] = (String)result.elementAt(i);
		}
		return result2;
	}
}
