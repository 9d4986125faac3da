/*
 * Holds tile-id lookups, grid table reads and lazily built UI images. previousTileId and
 * isVariantTile share one set of variant tile ids, which previousTileId splits into consecutive
 * runs. decryptedCharAt and tileValue read two flat tables row by row with the same row width.
 * loadImages builds each missing image from a freshly loaded short array and three derived keys,
 * stores it in a static field, then calls StringDecoder.first.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;
import javax.microedition.lcdui.Image;

public final class AppSettings
{
	/**
	 * Filled by loadImages; each stays null until its block in loadImages runs.
	 */
	private static Image border;
    private static Image highlight;
    private static Image cursorImage;
    private static Image cursorImage2;
    private static Image banner;
    public static byte mode3;
    public static int lastKey;
    public static int index;

    // Maps a variant tile id to the id just below it; -1 when there is none
    public static int previousTileId(int id)
    {
        // Ids that fail the enabled check get -1, even when they are variant tiles.
        if (StringCrypt.isEnabled(id))
        {
            // Variant ids form the runs 91-93, 94-97, 105-109, 114-116, 125-128 and 157-159. The
            // first id of each run has no case, so 94 gives -1 while 95 gives 94.
            switch (id)
            {
                case 92:
                    return 91;
                case 93:
                    return 92;
                case 95:
                    return 94;
                case 96:
                    return 95;
                case 97:
                    return 96;
                case 106:
                    return 105;
                case 107:
                    return 106;
                case 108:
                    return 107;
                case 109:
                    return 108;
                case 115:
                    return 114;
                case 116:
                    return 115;
                case 126:
                    return 125;
                case 127:
                    return 126;
                case 128:
                    return 127;
                case 158:
                    return 157;
                case 159:
                    return 158;
                default:
                    break;
            }
        }
        return -1;
    }
    
	private static int decryptedCharAt(int x, int y)
	{
		char c;
		try
		{
			// Cell (x, y) sits at y * rowWidth + x, so with a row width of 10, cell (3, 2) reads
			// index 23.
			c = FieldAccessors.charTable()[ConstantAccessors.rowWidth() * y + x];
		}
		catch (Exception ex)
		{
			// Any failure, such as an index past the end of the table, yields the value 1000, the
			// same fallback tileValue uses.
			c = '\u03e8';
		}
		return c;
	}
     
    private static int tileValue(int x, int y)
    {
        int tileVal;
        try
        {	
        	// Uses the same row-major layout as decryptedCharAt, but reads an int table instead of
        	// the char table.
        	tileVal = StringCrypt.intTable()[ConstantAccessors.rowWidth() * y + x];
        }
        catch (Exception ex)
        {
        	tileVal = 1000;
        }
        return tileVal;
    }
	public static void startTask(int taskIndex)
	{
		// initTasks runs on the calling thread and finishes before the IndexClampTask thread is
		// started.
		StaticAccessors.initTasks();
		FieldAccessors.startThread(new Thread(new IndexClampTask(taskIndex)));
	}

	public static boolean isVariantTile(int id)
	{
		boolean result;
		// True for exactly 22 ids, the same ids that make up the runs in previousTileId.
		if (id != 91 && id != 92 && id != 93 && id != 94 && id != 95 && id != 96 && id != 97 && id != 105 && id != 106
				&& id != 107 && id != 108 && id != 109 && id != 114 && id != 115 && id != 116 && id != 125 && id != 126
				&& id != 127 && id != 128 && id != 157 && id != 158 && id != 159)
		{
			result = false;
		}
		else
		{
			result = true;
		}
		return result;
	}

	public static void checkStateChange()
	{
		if (StringEncryptor.currentState() != StringEncryptor.pendingState())
		{
			switch (StringEncryptor.pendingState())
			{
				default:
					break;
			}
		}
	}

	public static int counter;
	final static void loadImages()
    {
    	
        if (getBorder() == null)
        {
            // Each block loads its own copy of the source array instead of sharing one across the
            // five decodes.
            short[] array = loadImageSource();
            
            int len = decodeKey(ConstantAccessors.seedA());
            int len4 = decodeKey(StringDecoder.seedC());
            int len2 = decodeKey(ConstantAccessors.seedB());
            // Each key is XORed with a fixed constant. The results are passed in the order second,
            // third, then first key fetched.
            border = toImage(decodeImageDataA(array, 0x1ab635 ^ len4, 0x1aba6e ^ len2, 0x1aac49 ^ len));
        }
        if (getHighlight() == null)
        {
        	short[] array = loadImageSource();
                        
        	int len = decodeKey(StringCrypt.seedG());
        	int len4 = decodeKey(StringEncryptor.seedO());
        	int len2 = decodeKey(StaticAccessors.seedJ());
        	highlight = toImage(decodeImageDataC(array, 0x1aaefd ^ len4, 0x1aba62 ^ len2, 0x1aa31d ^ len));
        }
        if (getCursorImage() == null)
        {
            short[] array = loadImageSource();
            
            int len = decodeKey(StringDecoder.seedD());
            int len4 = decodeKey(StringCrypt.seedH());
            int len2 = decodeKey(StringEncryptor.seedP());
            cursorImage = toImage(decodeImageDataB(array, 0x1aaed8 ^ len4, 0x1aba49 ^ len2, 0x1ac55b ^ len));
        }
        if (getCursorImage2() == null)
        {
            short[] array = loadImageSource();
            
            int len = decodeKey(StringDecoder.seedE());
            int len4 = decodeKey(StaticAccessors.seedK());
            int len2 = decodeKey(StringCrypt.seedI());
            cursorImage2 = toImage(decodeImageDataD(array, 0x1aba31 ^ len4, 0x1aab68 ^ len2, 0x1acb3c ^ len));
        }
    	if (getBanner() == null)
        {
            short[] array = loadImageSource();

            int len = decodeKey(StringEncryptor.seedN());
            int len4 = decodeKey(StaticAccessors.seedL());
            int len2 = decodeKey(StaticAccessors.seedM());
            // Banner uses the same decoder as cursorImage2 and differs only in its seeds and
            // constants.
            banner = toImage(decodeImageDataD(array, 0x1aaf23 ^ len4, 0x1aabab ^ len2, 0x1abcdf ^ len));
        }
		// Runs on every call, even when all five images were already present and nothing was
		// decoded.
		StringDecoder.first();
    }
}
