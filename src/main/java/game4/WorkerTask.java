/*
 * A runnable that passes its stored slot to CodecUtil as the current slot and logs any exception.
 * It then runs the same frame-end sequence as the other tasks and clears GameMain.isDirty. The
 * class also keeps an encoded label in a short array. drawLabel derives three keys from one of two
 * key sets, decodes the array through decodeString and draws the text with the current font.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

public final class WorkerTask implements Runnable {
    /**
     * Filled by cinitclone and set to null by clears; getEncodedChars hands it out only while
     * CodecUtil.getState() is positive.
     */
    private static short[] encodedChars;
    private final int slot;
    static {
        Static.regClass(158);
        cinitclone();
    }
    public static void cinitclone() {
        // encoded label text, decoded in drawLabel
        short[] data = new short[0x1C];
        int val;
        val = 0xB8F; data[0]=(short)val;
        val = 0xB94; data[1]=(short)val;
        val = 0xBE7; data[2]=(short)val;
        val = 0xB8B; data[3]=(short)val;
        val = 0xA77; data[4]=(short)val;
        val = 0x1524; data[5]=(short)val;
        val = 0xBA9; data[6]=(short)val;
        val = 0xBA0; data[7]=(short)val;
        val = 0xBE7; data[8]=(short)val;
        val = 0xBFD; data[9]=(short)val;
        val = 0xBE7; data[10]=(short)val;
        val = 0xB85; data[11]=(short)val;
        val = 0x156A; data[12]=(short)val;
        val = 0xBB3; data[13]=(short)val;
        val = 0x675; data[14]=(short)val;
        val = 0x66E; data[15]=(short)val;
        val = 0x61D; data[16]=(short)val;
        val = 0x671; data[17]=(short)val;
        val = 0x78D; data[18]=(short)val;
        val = 0x18DE; data[19]=(short)val;
        val = 0x653; data[20]=(short)val;
        val = 0x65A; data[21]=(short)val;
        val = 0x61D; data[22]=(short)val;
        val = 0x607; data[23]=(short)val;
        val = 0x61D; data[24]=(short)val;
        val = 0x669; data[25]=(short)val;
        val = 0x1892; data[26]=(short)val;
        val = 0x649; data[27]=(short)val;
        encodedChars = data;
    }
    WorkerTask(int slot) { 
        this.slot=slot; 
    }
    /**
     * The key set is chosen by CodecUtil.hasPrimary(). Each key is turned into an int by codeOf
     * and XORed with its own constant, so when codeOf returns 0 the key is the constant alone.
     */
    public static void drawLabel(ScaledGraphics graphics) {
        Font font;
        String text;
        font = CodecUtil.getFont();
        if (CodecUtil.hasPrimary()) {
            short[] merged;
            merged = WorkerTask.getEncodedChars();
            int keyId;
            keyId = WorkerTask.codeOf(CodecUtil.getPrimaryKey());
            text = WorkerTask.decodeString(merged, WorkerTask.codeOf(Lists.getSecondaryKey())  ^ 0x1AAEE6, WorkerTask.codeOf(Lists.getThirdKey())  ^ 0x1ABE26, keyId  ^ 0x1AAC7E);
        } else {
            short[] merged;
            merged = WorkerTask.getEncodedChars();
            int keyId;
            keyId = WorkerTask.codeOf(SafeAccessors.getKeyA());
            text = WorkerTask.decodeString(merged, WorkerTask.codeOf(SafeAccessors.getKeyB())  ^ 0x1AAF75, WorkerTask.codeOf(ResourceAccess.getKeyC())  ^ 0x1AB68C, keyId  ^ 0x1AAD5E);
        }
        // The offsets work out to x 6 and y 147.
        Display2.drawFontText(font, graphics, text, 0 + 6, 150 + -3, 0, ValueAccessors.getLabelFlags());
    }
    /**
     * Returns null when CodecUtil.getState() is negative and otherwise delegates to
     * Display2.decodeChars.
     */
    public static String decodeString(Object data, int keyA, int keyB, int keyC) { 
        String result;
        if (CodecUtil.getState()>=0) {
            result = Display2.decodeChars((short[])data, keyA, keyB, keyC); 
        }
        else {
            result = null;
        }
        return result; 
    }
    /**
     * Gives 0 unless Lists.getActiveCount() is positive.
     */
    public static int codeOf(Object value) { 
        int result;
        if (Lists.getActiveCount()>0) {
            result = ResourceAccess.toInt(value); 
        }
        else {
            result = 0;
        }
        return result; 
    }
    /**
     * Gives the stored slot only while Display2.getDepth() is positive, and 0 otherwise.
     */
    public static int slotOf(Object task) { 
        int result;
        if (Display2.getDepth()>0) {
            result = ((WorkerTask)task).slot; 
        }
        else {
            result = 0;
        }
        return result; 
    }
    public static short[] getEncodedChars() { 
        short[] result;
        if (CodecUtil.getState()>0) {
            result = WorkerTask.encodedChars; 
        }
        else {
            result = null;
        }
        return result; 
    }
    @Override
    public final void run() {
        try {
            // A failing cast or setCurrentSlot is logged, and the frame-end steps below still run.
            CodecUtil.setCurrentSlot(slotOf(this));
        } catch (Exception error) {
            ValueAccessors.logError(error);
        }
        Lists.resetState();
        if (ResourceAccess.isReady(Lists.getMode()))
            Display2.flush(ResourceAccess.getQueue());
        Display2.endFrame();
        GameMain.isDirty = false;
        return;
    }
    public static void clears() {
        encodedChars = null;
    }
}
