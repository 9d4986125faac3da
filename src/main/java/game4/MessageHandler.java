package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class MessageHandler
{
	/***********************
	*	MESSAGE HANDLER
	*	Performs rendering and tracks the message queue
	***********************/
	
	public static int delay;
	
	// Queue and current message being processed
	private static SyncVector queue;
	private static TextEntry current;
	
	// Message animation state
	private static int phase;
	private static int counter;
	private static int offset;
	private static int chunk;
	private static int mode;
	
	private static short[] keys;
	
	static
	{
		Static.regClass(157);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		// Default state
		keys = new short[] { 1254, 1258, 2660, 2664 };
		queue = new SyncVector();
		phase = 5;
		mode = 2;
		delay = 15;
	}
	
	/**
	 * Advances the bar one step per call through the phases enter (0), show (2), exit (3), pause
	 * (4) and fetch (5); phase 1 is never set here.
	 */
	public static void update()
	{
		if  (Lists.isSimpleMode()  )
		{
			delay = 20;
		}
		
		// Enter
		if  ( getPhase() == 0 )
		{
			// Adjust offset
			int next = getOffset() + (getMode() - getOffset()) / 3;
			offset = next;
			
			// Advance to show
			if  (next - getMode() < 3 )
			{			
				offset = getMode() + 2;
				
				phase = 2;
				// The show timer counts up from zero, so it must be reset at the moment of
				// entering show.
				counter = 0;
			}
		}
		// Show
		else if  ( getPhase() == 2 )
		{
			// Advance timer
			int next = getCounter() + 1;
			counter = next;
			
			// Proceed to exit
			if  (next > CodecUtil.getDuration(getCurrent()) )
			{
				phase = 3;
				counter = 0;
			}
		}
		// Exit
		else if  ( getPhase() == 3 )
		{
			// Scroll fast while the end of the text is well inside the screen
			if  (getOffset() + getChunk() < getMode() + Display2.getWidth() - 160 )
			{
				offset = getOffset() - 6;
			}
			// Scroll slowly otherwise
			else
			{
				offset = getOffset() - 2;
			}
			
			// Advance to pause
			if  (getOffset() + getChunk() < getMode() )
			{
				phase = 4;
				counter = 0;
			}
		}
		// Pause
		else if  ( getPhase() == 4 )
		{
			// Advance timer
			int next = getCounter() + 1;
			counter = next;
			
			// Proceed to fetch
			if  (next > 10 )
			{
				phase = 5;
				counter = 0;
			}
		}
		// Fetch
		else if  ( getPhase() == 5 )
		{
			// Extract next message
			if  (Lists.size(getQueue()) > 0 )
			{
				TextEntry next = (TextEntry) SafeAccessors.firstElement(getQueue());
				// The head is removed even when it is skipped as a duplicate, so that entry is
				// dropped. Phase stays at 5, and the next entry is tried on the following tick.
				ResourceAccess.removeElementAt(getQueue(), 0);
				
				// Skip duplicate messages
				if  ( getCurrent() == null || !Lists.stringEquals(Display2.getText(next), Display2.getText(getCurrent())) )
				{
					current = next;
					
					// Compute chunk width
					chunk = ResourceAccess.stringWidth(styleOf(next), Display2.getText(getCurrent()));
					
					counter = 0; 
					phase = 0;
					// The text starts fully off the right edge and eases in during the enter
					// phase.
					offset = Display2.getWidth();
				}
			}
			else
			{
				// With an empty queue the bar is hidden, since draw does nothing while current is
				// null.
				current = null;
				
				if  (Lists.isSimpleMode() )
				{
					delay = 0;
				}
			}
		}
	}
	
	/**
	 * Draws only while a message is current. The clip is widened first so the bar frame can be
	 * drawn, then narrowed so the text stays inside the bar.
	 */
	public static void draw( ScaledGraphics g)
	{
		int width2 = Display2.getWidth();
		
		if (getCurrent() != null)
		{
			// Clip to the whole screen
			CodecUtil.setClip(g, 0, 0, Display2.getWidth(), Display2.getHeight());
			
			// Framed bar
			if  (!Lists.isSimpleMode() )
			{
				Lists.drawBox(-6, -4, width2 + 10, Lists.getBarHeight() + 8, g);
			}
			// Plain bar
			else
			{
				ValueAccessors.setColor(g, 0);
				ValueAccessors.fillRect(g, 0, 0, width2, Lists.getBarHeight());
			}
			
			// Restrict clipping
			CodecUtil.setClip(g, 0, 0, width2, Lists.getBarHeight() + 5);
			
			// Render message
			CodecUtil.drawString(styleOf(getCurrent()), g, Display2.getText(getCurrent()), getOffset(), 5, 0);
		}		
	}
	
	/**
	 * A message is dropped if it equals the current text or the last queued text. If it shares its
	 * first 8 characters with either one, only the differing tail is appended.
	 */
	public static void receive(String message, int duration, TextStyle style)
	{
		// Set when the message is already shown, queued or merged
		boolean merge;
		
		// Same as the current message
		if  (getCurrent() != null && Display2.getText(getCurrent()) != null && Lists.stringEquals(message, Display2.getText(getCurrent())))
		{
			merge = true;
		}
		// Same as the end of the queue
		else if  (Lists.size(getQueue()) > 0 && Lists.stringEquals(message, Display2.getText((TextEntry) Lists.lastElement(getQueue()))))
		{
			merge = true;
		}
		// Append messages sharing the first 8 characters
		else if  (Lists.length(message) >= 8)
		{
			// Append to message
			if  (getCurrent() != null && Display2.getText(getCurrent()) != null  &&  getPhase() < 3 && Lists.length(Display2.getText(getCurrent())) >= 8 &&   Lists.stringEquals(SafeAccessors.substring(message, 0, 8), SafeAccessors.substring(Display2.getText(getCurrent()), 0, 8)))
			{
				// Find index where strings diverge
				int index;
				// Starts at 7 because the first 8 characters are known to match. The loop stops at
				// the first differing index or at the end of the shorter string.
				for (index = 7; index  < Lists.length(message)  &&  index  < Lists.length(Display2.getText(getCurrent())) && Lists.charAt(message, index)  == Lists.charAt(Display2.getText(getCurrent()), index); index++ ){}
				
				// Extract substring diverging
				String substr = SafeAccessors.substring(message, index, Lists.length(message));
				
				// Join the current text and the new part
				TextEntry te = getCurrent();					
				StringBuffer sb = new StringBuffer(ResourceAccess.asString(Display2.getText(getCurrent())));
				short[] temp = getKeys();
				int i = lengthOf(Display2.keySeed());
				te.text = ValueAccessors.bufferToString(CodecUtil.append(CodecUtil.append(sb, keysToString(temp, 0x1ab6c4 ^ lengthOf(ResourceAccess.startSeed()), 0x1abe04 ^ lengthOf(ResourceAccess.lengthSeed()), 0x1aafea ^ i)), substr));
									
				// Restarts the show timer so the extended text stays visible for its full duration
				// again.
				if  (getPhase() != 0 )
				{
					phase = 2;
				}
				counter = 0;
				
				// Prevent append to new queue item
				merge = true;
			}
			// Append to message in queue
			else if (Lists.size(getQueue()) > 0)
			{
				String text = Display2.getText((TextEntry) Lists.lastElement(getQueue()));
				
				if (Lists.length(text) >= 8 && Lists.stringEquals(SafeAccessors.substring(message, 0, 8), SafeAccessors.substring(text, 0, 8)))
				{
					// Find index where strings diverge
					int index;
					for (index = 7; index  < Lists.length(message)  && index  < Lists.length(text) &&  Lists.charAt(message, index)  == Lists.charAt(text, index); index++ ){}
					
					// Extract substring diverging
					String substr = SafeAccessors.substring(message, index, Lists.length(message));
										
					StringBuffer sb = new StringBuffer(ResourceAccess.asString(text));
					short[] temp = getKeys();
					int i = lengthOf(Display2.secondKeySeed());
					TextEntry last = (TextEntry) Lists.lastElement(getQueue());
					// Extending a queued entry changes only its text. The timers stay as they are
					// because that entry has not been shown yet.
					last.text = ValueAccessors.bufferToString(CodecUtil.append(CodecUtil.append(sb, keysToText(temp, 0x1aaee7 ^ lengthOf(Display2.startSeed()), 0x1ac50e ^ lengthOf(CodecUtil.lengthSeed()), 0x1aadd7 ^ i)), substr));

					// Prevent append to new queue item
					merge = true;
				}
				else
				{
					merge = false;
				}
			}
			else
			{
				merge = false;
			}
		}
		else
		{
			merge = false;
		}
		
		// Queue as a new message
		if  (!merge )
		{
			// Only a 128-pixel-wide display changes the resting offset, and that change is never
			// undone here.
			if  ( Display2.getWidth() == 128 )
			{
				mode = 1;
			}
			
			// Prevent queue flooding
			if  ( Lists.size(getQueue()) > 10 )
			{
				ResourceAccess.removeElementAt(getQueue(), 0);
			}
			
			SafeAccessors.addElement(getQueue(), new TextEntry(message, style, duration));
		}
	}
	
	public static int lengthOf(Object data)
	{
		return Lists.guardValue() >= 0 ? ResourceAccess.lengthOf(data) : 0;
	}
	
	/**
	 * The getters below fall back to 0 or null when their guard check fails, so callers must
	 * handle a null current or queue.
	 */
	public static int getCounter()
	{
		return Display2.guardValue() >= 0 ? counter : 0;
	}
	
	public static TextStyle styleOf(Object object)
	{
		return CodecUtil.guardValue() > 0 ? ((TextEntry)object).style : null;
	}
	
	public static int getOffset()
	{
		return Lists.guardValue() > 0 ? offset : 0;
	}
	
	public static int getChunk()
	{
		return ResourceAccess.guardValue() > 0 ? chunk : 0;
	}
	
	public static int getPhase()
	{
		return Lists.guardValue() >= 0 ? phase : 0;
	}
    
	public static String keysToString(Object keys, int n, int s, int type)
	{
		return SafeAccessors.guardValue() > 0 ? Lists.decode((short[]) keys, n, s, type) : null;
	}
    
	public static String keysToText(Object keys, int n, int s, int type)
	{
		return Lists.guardValue() > 0 ? Display2.decode((short[]) keys, n, s, type) : null;
	}
	
	public static short[] getKeys()
	{
		return ResourceAccess.guardValue() > 0 ? keys : null;
	}

	public static TextEntry getCurrent()
	{
		return Lists.guardValue() >= 0 ? current : null;
	}
	
	public static SyncVector getQueue()
	{
		return ResourceAccess.guardValue() >= 0 ? queue : null;
	}
	
	public static int getMode()
	{
		return CodecUtil.guardValue() > 0 ? mode : 0;
	}

	/**
	 * Sets the queue to null. cinitclone must run again before update or receive are used.
	 */
	public static void clears()
	{
		MessageHandler.delay = 0;
		MessageHandler.queue = null;
		MessageHandler.current = null;
		MessageHandler.phase = 0;
		MessageHandler.counter = 0;
		MessageHandler.offset = 0;
		MessageHandler.chunk = 0;
		MessageHandler.mode = 0;
		MessageHandler.keys = null;
	}
}
