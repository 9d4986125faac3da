package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

/**
 * Gauge whose long-type cutoff is the length of Clock2.thresholdKey(), taken at construction.
 */
public final class ScoreTracker extends Gauge {
    static { Static.regClass(23); initTable(); }
    private static short[] encodedStrings;
    private int threshold = Platform.lengthOf(Clock2.thresholdKey());
    public static void initTable() { encodedStrings = new short[]{2464, 2438, 5975, 2516, 2490, 2466}; }
    /**
     * Reads 0 when Platform.status() is zero or below, and then any positive length counts as
     * long.
     */
    public static int thresholdOf(Object obj) { int value; if (Platform.status() > 0) { value = ((ScoreTracker) obj).threshold; } else { value = 0; } return value; }
    public static int codeOf(Object obj) { int hash; if (Buffers.gateLevel() >= 0) { hash = Platform.hashOf(obj); } else { hash = 0; } return hash; }
    public static String decodeLabel(Object table, int id, int key, int length) { String text; if (StringTable.status() >= 0) { text = Clock.decodeSlice((short[]) table, id, key, length); } else { text = null; } return text; }
    public static short[] encodedTable4() { short[] table; if (Platform.status() > 0) { table = encodedStrings; } else { table = null; } return table; }
    @Override
    public final boolean isLongType(ArchiveWriter reader) { boolean result; if (Platform.lengthOf(reader) > thresholdOf(this)) { result = true; } else { result = false; } return result; }
    @Override
    public final void emitOpcode(ArchiveWriter writer, byte profileId, byte serial) { }
    @Override
    public final String toString() { short[] table = encodedTable4(); int lastKey = codeOf(Buffers.fieldId()); int firstKey = codeOf(StringTable.keyD()); int secondKey = codeOf(StringTable.keyB()); return decodeLabel(table, 0x1ab626 ^ firstKey, 0x1ac262 ^ secondKey, 0x1aa330 ^ lastKey); }
    public static void clears() { encodedStrings = null; }
}
