/*
 * Holds one record made of a category, a list of child entries (each with a table and an integer
 * offset) and a set of int, long and boolean fields. Instance methods classify the record by
 * testing reach or the category's kind code against fixed sets, scan the children for a code, copy
 * the record, and shift child offsets when size changes. formatDate and formatElapsed turn
 * timestamp into text, taking separators and unit words from the shared keyTable through keyPart,
 * getKeyTable and the guarded decode helpers. The static initializer fills keyTable through
 * cinitclone, and clears drops it, after which getKeyTable returns null.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Message2 {

   public Category category;

   
   /**
    * Every method that walks this list casts its elements to StringDecoder; null means no
    * children, and each walker checks for that before looping.
    */
   public SynchronizedVector children;

   
   public int kind;

   
   public int score;

   
   public int rank;

   
   /**
    * Read as milliseconds: formatDate wraps it in a Date, and formatElapsed divides it by 1000;
    * zero or negative makes both return empty text.
    */
   public long timestamp;

   
   public boolean flagged;

   
   public int level;

   
   /**
    * applyBonus sets this to a new value and shifts child offsets by the difference; matchesSize
    * compares it with StringConstants2.getSlotType.
    */
   public int size;

   
   public int likes;

   
   public int replies;

   
   public int views;

   
   public int shares;

   
   /**
    * Compared against fixed code sets by isKnownType, isType7Or9, isType14, isType15, isType32,
    * isTypeGroupA and isKind34.
    */
   public int reach;

   
   public boolean visible;
   
   public Author sender;
   
   public boolean pinned=false;
   
   public Image avatar;
   
   public int priority;
   
   public long endTime;
   
   public long startTime;
   
   public long lastSeen;
   
   public boolean expanded=false;
   
   public int mode = 0;
   
   public boolean archived= false;

   public Message2() {
      endTime = 0L;
      startTime = 0L;
      lastSeen = 0L;
   }

   /**
    * Takes the object returned by GameCanvas.copyForBonus, marks it flagged, sets its size to
    * bonus and moves each child offset by the size difference times a factor picked from the
    * child's kind code.
    */
   public final Message2 applyBonus( int bonus ){
      Message2 modified = GameCanvas.copyForBonus( this );
      modified.flagged = true;
      // A negative delta (bonus below size) lowers offsets by the same multiples. For example,
      // size 2 and bonus 5 give delta 3, so a kind-8 child's offset grows by 30.
      int delta = bonus - modified.size;
      // When sizes are equal, no offsets change, but the result is still flagged.
      if ( delta == 0 ) {
         return modified;
      }
      modified.size = bonus;
      if ( modified.children != null ) {
         for ( int i = 0; i < StringConstants2.sizeOf( modified.children ); i++ ) {
            StringDecoder child = ( StringDecoder ) PNGCanvas.getAt( modified.children, i );
            // Factors: 15 for codes 6–7, 10 for 8, 9 and 19, 5 for 10–15, 17, 18 and 20, 150 for
            // 21–26, 3 for 16; other codes leave the offset alone.
            int tableValue = StringConstants.getKindCode( child.table );
            if ( tableValue == 6 || tableValue == 7 ) {
               child.offset += delta * 15;
            }
            else if ( tableValue == 8 || tableValue == 9 || tableValue == 19 ) {
               child.offset += delta * 10;
            }
            else if ( tableValue == 10 || tableValue == 11 || tableValue == 12 || tableValue == 13 || tableValue == 14 || tableValue == 15 || tableValue == 17 || tableValue == 18 || tableValue == 20 ) {
               child.offset += delta * 5;
            }
            else if ( tableValue == 21 || tableValue == 22 || tableValue == 23 || tableValue == 24 || tableValue == 25 || tableValue == 26 ) {
               child.offset += delta * 150;
            }
            else if ( tableValue == 16 ) {
               child.offset += delta * 3;
            }
         }
      }
      return modified;
   }

   /**
    * Returns true at the first non-null child whose kind code equals type; null entries are
    * skipped, and a null list gives false.
    */
   public final boolean hasChildOfType( int type ){
      if ( children != null ) {
         for ( int i = 0; i < StringConstants2.sizeOf( children ); i++ ) {
            StringDecoder child = ( StringDecoder ) PNGCanvas.getAt( children, i );
            if ( child != null && StringConstants.getKindCode( child.table ) == type ) {
               return true;
            }
         }
      }
      return false;
   }


   /**
    * Zeroes timestamp unless StringConstants.isTimestampFresh accepts this record; after that,
    * formatDate and formatElapsed return empty text.
    */
   public final void clearTimestamp(){
      if ( !StringConstants.isTimestampFresh( this ) ) {
         timestamp = 0;
      }
   }

   /**
    * Builds day, separator, month, separator, year, separator, hour, separator, minute, then one
    * more decoded piece. Month, year, hour and minute each pass through Texts.zeroPad. The
    * calendar's time zone comes from a decoded zone name.
    */
   public final String formatDate(){
      if ( timestamp <= 0L ) {
         return Texts.emptyText();
      }
      Calendar calendar = StringConstants.getCalendarInstance();
      short[] zoneData = getKeyTable();
      int zoneKey = keyPart( StringConstants2.zoneKey() );
      // Start, count and key for each keyTable slice are a constant XORed with keyPart of a value,
      // so when keyPart yields 0 the bare constants are used.
      StringConstants2.setTimeZone( calendar, Texts.timeZoneOf( decodeWithGameCanvas( zoneData, 0x1aab63 ^ keyPart( StringConstants.zoneStart() ), 0x1ab287 ^ keyPart( StringConstants.zoneCount() ), 0x1aae48 ^ zoneKey ) ) );
      Texts.setCalendarTime( calendar, new Date( timestamp ) );
      // These numbers match the java.util.Calendar constants HOUR_OF_DAY (11), MINUTE (12),
      // DAY_OF_MONTH (5), MONTH (2) and YEAR (1).
      int hour = StringConstants2.getCalendarField( calendar, 11 );
      int minute = StringConstants2.getCalendarField( calendar, 12 );
      int day = StringConstants2.getCalendarField( calendar, 5 );
      int month = StringConstants2.getCalendarField( calendar, 2 );
      int year = StringConstants2.getCalendarField( calendar, 1 );
      StringBuffer buffer = new StringBuffer( StringConstants2.intToDigits( day ) );
      short[] daySepData = getKeyTable();
      int daySepKey = keyPart( Texts.daySepKey() );
      // month + 1 turns Calendar's zero-based MONTH (0 for January) into 1.
      StringBuffer withMonth = Texts.zeroPad( android2.appendText( buffer, decodeWithStringConstants( daySepData, 0x1aae84 ^ keyPart( StringConstants2.daySepStart() ), 0x1aa7dc ^ keyPart( GameCanvas.daySepCount() ), 0x1acfc2 ^ daySepKey ) ), month + 1 );
      short[] monthSepData = getKeyTable();
      int monthSepKey = keyPart( android2.monthSepKey() );
      StringBuffer withYear = Texts.zeroPad( android2.appendText( withMonth, decodeWithStringConstants( monthSepData, 0x1aab45 ^ keyPart( Texts.monthSepStart() ), 0x1aab27 ^ keyPart( PNGCanvas.monthSepCount() ), 0x1acdc1 ^ monthSepKey ) ), year );
      short[] yearSepData = getKeyTable();
      int yearSepKey = keyPart( StringConstants.yearSepKey() );
      StringBuffer withHour = Texts.zeroPad( android2.appendText( withYear, decodeWithGameCanvas( yearSepData, 0x1aa79c ^ keyPart( GameCanvas.yearSepStart() ), 0x1aa7fd ^ keyPart( android2.yearSepCount() ), 0x1ab281 ^ yearSepKey ) ), hour );
      short[] hourSepData = getKeyTable();
      int hourSepKey = keyPart( PNGCanvas.hourSepKey() );
      StringBuffer withMinute = Texts.zeroPad( android2.appendText( withHour, decodeWithPngCanvas( hourSepData, 0xdc4a ^ keyPart( Texts.hourSepStart() ), 0x1ac92f ^ keyPart( android2.hourSepCount() ), 0x1acc82 ^ hourSepKey ) ), minute );
      short[] minuteSepData = getKeyTable();
      int minuteSepKey = keyPart( GameCanvas.minuteSepKey() );
      return GameCanvas.toStringValue( android2.appendText( withMinute, decodeWithGameCanvas( minuteSepData, 0x1aaf69 ^ keyPart( android2.minuteSepStart() ), 0x1abd89 ^ keyPart( GameCanvas.minuteSepCount() ), 0x1ac0db ^ minuteSepKey ) ) );
   }

   /**
    * Copies category by reference, builds a new child list of fresh StringDecoder entries with the
    * same table and offset, and copies the fields from kind through visible. Sender, pinned,
    * avatar, priority, the three time fields, expanded, mode and archived are not copied and keep
    * their constructor values.
    */
   public final Message2 copy(){
      Message2 cloned = new Message2();
      cloned.category = category;
      if ( children != null ) {
         cloned.children = new SynchronizedVector();
         for ( int i = 0; i < StringConstants2.sizeOf( children ); i++ ) {
            StringDecoder childCopy = new StringDecoder();
            // Each entry is dereferenced here without a null check, so children must hold no null
            // entries when copying.
            childCopy.table = ( ( StringDecoder ) PNGCanvas.getAt( children, i ) ).table;
            childCopy.offset = ( ( StringDecoder ) PNGCanvas.getAt( children, i ) ).offset;
            StringConstants.appendItem( cloned.children, childCopy );
         }
      }

      cloned.kind = kind;
      cloned.score = score;
      cloned.rank = rank;
      cloned.timestamp = timestamp;
      cloned.flagged = flagged;
      cloned.level = level;
      cloned.size = size;
      cloned.likes = likes;
      cloned.replies = replies;
      cloned.views = views;
      cloned.shares = shares;
      cloned.reach = reach;
      cloned.visible = visible;
      return cloned;
   }

   /**
    * Treats timestamp as a duration and picks the largest unit it reaches: 30-day months (2592000
    * s), weeks (604800), days (86400), hours (3600), then minutes (60). The count is truncated,
    * then a decoded unit string and a tail are appended. For example, 90,000,000 ms is 90,000 s,
    * which is under a week but at least a day, giving 1 followed by the day text.
    */
   public final String formatElapsed(){
      if ( timestamp <= 0L ) {
         return Texts.emptyText();
      }
      else if ( timestamp / 1000L >= 2592000L ) {
         StringBuffer buffer_21 = new StringBuffer( StringConstants.longToDigits( timestamp / 1000L / 2592000L ) );
         short[] unitData = getKeyTable();
         int unitKey = keyPart( StringConstants2.monthUnitKey() );
         return GameCanvas.toStringValue( android2.appendText( android2.appendText( buffer_21, decodeWithTexts( unitData, 0xdcf1 ^ keyPart( GameCanvas.monthUnitStart() ), 0x1ac983 ^ keyPart( Texts.monthUnitCount() ), 0x1ab3a7 ^ unitKey ) ), StringConstants.monthsTail() ) );
      }
      else if ( timestamp / 1000L >= 604800L ) {
         StringBuffer buffer = new StringBuffer( StringConstants.longToDigits( timestamp / 1000L / 604800L ) );
         short[] unitData = getKeyTable();
         int unitKey = keyPart( Texts.weekUnitKey() );
         return GameCanvas.toStringValue( android2.appendText( android2.appendText( buffer, decodeWithStringConstants( unitData, 0x1ac614 ^ keyPart( PNGCanvas.weekUnitStart() ), 0x1ab9cb ^ keyPart( PNGCanvas.weekUnitCount() ), 0x1aa107 ^ unitKey ) ), StringConstants.weeksTail() ) );
      }
      else if ( timestamp / 1000L >= 86400L ) {
         StringBuffer buffer = new StringBuffer( StringConstants.longToDigits( timestamp / 1000L / 86400L ) );
         short[] unitData = getKeyTable();
         int unitKey = keyPart( GameCanvas.dayUnitKey() );
         return GameCanvas.toStringValue( android2.appendText( android2.appendText( buffer, decodeWithStringConstants2( unitData, 0x1ac989 ^ keyPart( GameCanvas.dayUnitStart() ), 0x1aab3e ^ keyPart( StringConstants.dayUnitCount() ), 0x1acc76 ^ unitKey ) ), StringConstants.daysTail() ) );
      }
      else if ( timestamp / 1000L >= 3600L ) {
         StringBuffer buffer = new StringBuffer( StringConstants.longToDigits( timestamp / 1000L / 3600L ) );
         short[] unitData = getKeyTable();
         int unitKey = keyPart( android2.hourUnitKey() );
         return GameCanvas.toStringValue( android2.appendText( android2.appendText( buffer, decodeWithGameCanvas( unitData, 0xdc0b ^ keyPart( android2.hourUnitStart() ), 0x1ac9c3 ^ keyPart( GameCanvas.hourUnitCount() ), 0x1ab8e3 ^ unitKey ) ), PNGCanvas.hoursTail() ) );
      }
      else if ( timestamp / 1000L >= 60L ) {
         StringBuffer buffer = new StringBuffer( StringConstants.longToDigits( timestamp / 1000L / 60L ) );
         short[] unitData = getKeyTable();
         int unitKey = keyPart( PNGCanvas.minuteUnitKey() );
         return GameCanvas.toStringValue( android2.appendText( android2.appendText( buffer, decodeWithStringConstants( unitData, 0x1aa729 ^ keyPart( Texts.minuteUnitStart() ), 0x1ac5c9 ^ keyPart( StringConstants.minuteUnitCount() ), 0x1ac797 ^ unitKey ) ), StringConstants2.minutesTail() ) );
      }
      // Durations under 60 seconds end here.
      return GameCanvas.emptyLabel();
   }


   /**
    * Returns the offset of the first non-null child with kind code 85, or -1 when there is none or
    * children is null; a real offset of -1 cannot be told apart from absence.
    */
   public final int getFirstValue(){
      if ( children != null ) {
         for ( int i = 0; i < StringConstants2.sizeOf( children ); i++ ) {
            StringDecoder child = ( StringDecoder ) PNGCanvas.getAt( children, i );
            if ( child != null && StringConstants.getKindCode( child.table ) == 85 ) {
               return child.offset;
            }
         }
      }
      return -1;
   }

   public final boolean isLowCode(){
      // Inclusive range 0–15 on the category's kind code.
      return StringConstants2.getKindCodeOf( category ) >= 0 && StringConstants2.getKindCodeOf( category ) <= 15;
   }


   public final boolean isKnownType(){
      // Membership test on reach: 2, 6, 8, 16–29 and 34.
      return reach == 20 || reach == 21 || reach == 22 || reach == 23 || reach == 24 || reach == 25 || reach == 26 || reach == 27 || reach == 28 || reach == 29 || reach == 16 || reach == 17 || reach == 18 || reach == 19 || reach == 2 || reach == 6 || reach == 8 || reach == 34;
   }

   public final boolean isSpecial(){
      // Short-circuits, so later checks run only when earlier ones return false.
      return GameCanvas.hasMarker( this ) || GameCanvas.isBold( this ) || StringConstants.getStatus( this ) || StringConstants.countTag( this ) || Texts.hasChildren( this );
   }

   public final boolean isType7Or9(){
      return reach == 7 || reach == 9;
   }

   /**
    * Unlike hasChildOfType and getFirstValue, this matches on getTypeCode rather than getKindCode;
    * null entries are skipped, and a null list counts 0.
    */
   public final int countType( int type ) {
      if ( children == null ) {
         return 0;
      }
      int count = 0;
      for ( int i = 0; i < StringConstants2.sizeOf( children ); i++ ) {
         StringDecoder entry = ( StringDecoder ) PNGCanvas.getAt( children, i );
         if ( entry != null && StringConstants2.getTypeCode( entry.table ) == type ) {
            count++;
         }
      }
      return count;
   }

   public final boolean matchesSize(){
      return StringConstants2.getSlotType( this ) == size;
   }

   public final boolean isType14(){
      return reach == 14;
   }

   public final boolean isType15(){
      return reach == 15;
   }


   public final boolean isNotBasicCode(){
      // True for kind codes 0, 2, 4, 6 and 8.
      return StringConstants2.getKindCodeOf( category ) == 0 || StringConstants2.getKindCodeOf( category ) == 2 || StringConstants2.getKindCodeOf( category ) == 4 || StringConstants2.getKindCodeOf( category ) == 6 || StringConstants2.getKindCodeOf( category ) == 8;
   }

   public final boolean isNotOddCode(){
      // True for kind codes 3, 5, 7 and 9; code 1 is tested separately by isCodeOne.
      return StringConstants2.getKindCodeOf( category ) == 3 || StringConstants2.getKindCodeOf( category ) == 5 || StringConstants2.getKindCodeOf( category ) == 7 || StringConstants2.getKindCodeOf( category ) == 9;
   }

   public final boolean isCodeOne(){
      return StringConstants2.getKindCodeOf( category ) == 1;
   }

   public final boolean isInRange29To33(){
      // Both ends of the range are inclusive.
      return 29 <= StringConstants2.getKindCodeOf( category ) && StringConstants2.getKindCodeOf( category ) <= 33;
   }

   public final boolean isType34(){
      return StringConstants2.getKindCodeOf( category ) == 34;
   }

   public final boolean isType32(){
      return reach == 32;
   }

   public final boolean isTypeGroupA(){
      return reach == 5 || reach == 3 || reach == 4 || reach == 39;
   }

   public final boolean isKind34(){
      return reach == 34;
   }

   /**
    * Maps the category count to a slot count: 1–19 gives 4, 20–39 gives 8, 40–49 gives 12, and
    * 50–59 gives 14; 0, negative or 60 and above give 16. For example, a count of 45 returns 12.
    */
   public final int getSlotCount() {
      if ( GameCanvas.countValue( category ) > 0 && GameCanvas.countValue( category ) < 20 ) {
         return 4;
      }
      if ( GameCanvas.countValue( category ) >= 20 && GameCanvas.countValue( category ) < 40 ) {
         return 8;
      }
      if ( GameCanvas.countValue( category ) >= 40 && GameCanvas.countValue( category ) < 50 ) {
         return 12;
      }
      if ( GameCanvas.countValue( category ) >= 50 && GameCanvas.countValue( category ) < 60 ) {
         return 14;
      }
      return 16;
   }

   // Seed for the table decoders; 0 when the guard fails.
   public static int keyPart( Object o ){
      int value;
      // Passes at zero or below, the opposite sense to the decoders' guards; a result of 0 leaves
      // the callers' XOR constants unchanged.
      if ( GameCanvas.guardValue() <= 0 ) {
         value = PNGCanvas.keyPart( o );
      }
      else {
         value = 0;
      }
      return value;
   }

   // Each decoder reads a piece of keyTable; null when its guard fails.
   public static String decodeWithStringConstants( Object data, int start, int count, int key ){
      String s;
      // Needs a strictly positive guard, as do decodeWithPngCanvas and decodeWithGameCanvas;
      // decodeWithTexts and decodeWithStringConstants2 also accept zero.
      if ( android2.guardValue() > 0 ) {
         // The Object argument is cast to short[]; every caller here passes what getKeyTable
         // returned.
         s = StringConstants.decode( ( short[] ) data, start, count, key );
      }
      else {
         s = null;
      }
      return s;
   }

   public static String decodeWithPngCanvas( Object data, int start, int count, int key ){
      String s;
      if ( PNGCanvas.guardValue() > 0 ) {
         s = PNGCanvas.decode( ( short[] ) data, start, count, key );
      }
      else {
         s = null;
      }
      return s;
   }

   public static String decodeWithGameCanvas( Object data, int start, int count, int key ){
      String s;
      if ( Texts.guardValue() > 0 ) {
         s = GameCanvas.decode( ( short[] ) data, start, count, key );
      }
      else {
         s = null;
      }
      return s;
   }

   public static String decodeWithTexts( Object data, int start, int count, int key ){
      String s;
      if ( StringConstants2.guardValue() >= 0 ) {
         s = Texts.decode( ( short[] ) data, start, count, key );
      }
      else {
         s = null;
      }
      return s;
   }

   public static String decodeWithStringConstants2( Object data, int start, int count, int key ){
      String s;
      if ( StringConstants.guardValue() >= 0 ) {
         s = StringConstants2.decode( ( short[] ) data, start, count, key );
      }
      else {
         s = null;
      }
      return s;
   }

   /**
    * Returns the shared table when StringConstants.guardValue() is non-negative, else null;
    * formatDate and formatElapsed fetch it anew before each decode.
    */
   public static short[] getKeyTable(){
      short[] table;
      if ( StringConstants.guardValue() >= 0 ) {
         table = keyTable;
      }
      else {
         table = null;
      }
      return table;
   }

   /**
    * Written only by cinitclone and clears, and read through getKeyTable.
    */
   private static short[] keyTable;
   static{
      // Registers with Static under id 37 before the table is filled.
      Static.regClass( 37 );
      cinitclone();
   }

   /**
    * Assigns a new array, so calling this after clears makes getKeyTable return a table again.
    */
   public static void cinitclone(){
      keyTable = new short[] { 405, 415, 390, 505, 485, 2755, 2088, 2272, 2766, 702, 2503, 1583, 2374, 1692, 607 };
   }

   /**
    * After this, getKeyTable returns null until cinitclone runs again.
    */
   public static void clears(){
      keyTable = null;
   }

}
