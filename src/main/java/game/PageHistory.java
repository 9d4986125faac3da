/*
 * Keeps one shared history of cards. The constructor adds four writers to the item list, then
 * attaches text to them. Each text comes from passing the static short table and three
 * XOR-adjusted keys through one of the gated decode helpers. The cursor methods next, prev, last
 * and the setters move the index field, while addName, hasName and removeName keep the string list
 * reached through Platform.stringsOf free of duplicates. instance creates the object lazily, and
 * release or clears drop it; clears also discards the short table, so later decoding gets null
 * data.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class PageHistory
{
  static public boolean firstFlag;
  /**
   * Holds the object handed out by instance; release and clears reset it to null.
   */
  static private PageHistory singleton;
  static public boolean secondFlag;
  static public boolean thirdFlag;
  /**
   * Cursor into the card list; setIndex stores any value unchecked, and last gives -1 on an empty
   * list.
   */
  public int index;
  /**
   * Shared input for every decode call; cinitclone fills it and clears sets it to null.
   */
  private static short[] shortData;
  public ItemList items = new ItemList();
  public ItemList names;
 static public boolean fourthFlag;
  /**
   * Registers the class with id 111, then fills the short table so it is set before any
   * constructor runs.
   */
  static
  {
    Static.regClass(111);
    cinitclone();
  }
  
  static public void cinitclone()
  {
    PageHistory.shortData = (new short[] { 2966, 3021, 3298, 3257, 429, 502, 2893, 2838, 732, 647, 2979, 3064, 2966, 3015 });
  }
  
   public  PageHistory()
  {
    index = 0;
    names = new ItemList();
    // The four writers get kinds 0, 1, 3 and 4; newCard uses kind 2 for cards added later.
    Clock2.add(Platform.itemsOf(this), new TextWriter(StringTable.tableA()[0], 0));
    Clock2.add(Platform.itemsOf(this), new TextWriter(StringTable.tableB()[0], 1));
    Clock2.add(Platform.itemsOf(this), new TextWriter(StringTable.tableC()[0], 3));
    Clock2.add(Platform.itemsOf(this), new TextWriter(Clock.tableE()[0], 4));
    // Each card comes from Clock.createCard with the same table name used above, and each decoded
    // string is wrapped with the next entry of that table before setText.
    TextWriter card = Clock.createCard(this, StringTable.tableC()[0]);
    // Every key is a toInt result XORed with a constant; when toInt falls back to 0, the key is
    // the bare constant.
    String text1 = PageHistory.decodeC(PageHistory.shortArray(), PageHistory.toInt(SafeAccessors.keyM()) ^ 0x1ac565, PageHistory.toInt(StringTable.keyE()) ^ 0xdc7e, PageHistory.toInt(Buffers.keyQ()) ^ 0x1aa06c);
    SafeAccessors.setText(card, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text1), StringTable.tableC()[1])));
    String text2 = PageHistory.decodeA(PageHistory.shortArray(), PageHistory.toInt(StringTable.keyD()) ^ 0x1ab2ff, PageHistory.toInt(Buffers.keyR()) ^ 0x1ac5c6, PageHistory.toInt(Platform.keyW()) ^ 0x1ab2c5);
    SafeAccessors.setText(card, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text2), StringTable.tableC()[2])));
    String text3 = PageHistory.decodeC(PageHistory.shortArray(), PageHistory.toInt(StringTable.keyY()) ^ 0x1ac908, PageHistory.toInt(Buffers.keyS()) ^ 0x1ac92c, PageHistory.toInt(Clock.keyH()) ^ 0x1abf52);
    SafeAccessors.setText(card, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text3), StringTable.tableC()[3])));
    TextWriter card2 = Clock.createCard(this, StringTable.tableB()[0]);
    String text4 = PageHistory.decodeC(PageHistory.shortArray(), PageHistory.toInt(Clock.keyG()) ^ 0x1ac90f, PageHistory.toInt(Platform.keyT()) ^ 0x1ac5ea, PageHistory.toInt(Buffers.keyP()) ^ 0x1aca65);
    SafeAccessors.setText(card2, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text4), StringTable.tableB()[1])));
    TextWriter card3 = Clock.createCard(this, Clock.tableE()[0]);
    String text5 = PageHistory.decodeA(PageHistory.shortArray(), PageHistory.toInt(Clock.keyI()) ^ 0x1aab53, PageHistory.toInt(Platform.keyU()) ^ 0x1ac1cb, PageHistory.toInt(Platform.keyV()) ^ 0x1aca72);
    SafeAccessors.setText(card3, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text5), Clock.tableE()[1])));
    TextWriter card4 = Clock.createCard(this, StringTable.tableA()[0]);
    String text6 = PageHistory.decodeB(PageHistory.shortArray(), PageHistory.toInt(Clock2.keyK()) ^ 0x1abdc6, PageHistory.toInt(Clock.keyJ()) ^ 0x1aa762, PageHistory.toInt(SafeAccessors.keyO()) ^ 0xd73b);
    SafeAccessors.setText(card4, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text6), StringTable.tableA()[1])));
  }
  
   static public PageHistory instance()
  {
    PageHistory history;
    // When Platform.probe3() is negative, current reports null, so every call builds a fresh
    // object and replaces the stored one.
    if (PageHistory.current() == null) {
      PageHistory.singleton = (history = new PageHistory());
    } else {
      history = PageHistory.current();
    }
    return history;
  }
  
   static public void release()
  {
    PageHistory.singleton = null;
  }
  
   static public PageHistory current()
  {
    PageHistory history;
    if (Platform.probe3() >= 0) {
      history = PageHistory.singleton;
    } else {
      history = null;
    }
    return history;
  }
  
   static public String decodeA(Object data, int key1, int key2, int key3)
  {
    String result;
    // The decode helpers forward to their backend only when their gate passes and return null
    // otherwise; a non-null data argument that is not a short array makes the cast throw.
    if (StringTable.size() > 0) {
      result = Clock2.decodeChars((short[])data, key1, key2, key3);
    } else {
      result = null;
    }
    return result;
  }
  
   static public String decodeB(Object data, int key1, int key2, int key3)
  {
    String result;
    if (SafeAccessors.probe2() < 0) {
      result = SafeAccessors.decodeE((short[])data, key1, key2, key3);
    } else {
      result = null;
    }
    return result;
  }
  
   static public String decodeC(Object data, int key1, int key2, int key3)
  {
    String result;
    if (Platform.probe3() >= 0) {
      result = Platform.decodeString((short[])data, key1, key2, key3);
    } else {
      result = null;
    }
    return result;
  }
  
   static public short[] shortArray()
  {
    short[] data;
    // The gate is inverted here: the table is returned only while probe2 is negative, otherwise
    // null reaches the decoders.
    if (SafeAccessors.probe2() < 0) {
      data = PageHistory.shortData;
    } else {
      data = null;
    }
    return data;
  }
  
  static public int toInt(Object value)
  {
    int result;
    // Falls back to 0 when probe3 is negative.
    if (Platform.probe3() >= 0) {
      result = Platform.asInt(value);
    } else {
      result = 0;
    }
    return result;


  }
  
  static public String decodeD(Object data, int key1, int key2, int key3)
  {
    String result;
    if (Clock.probe4() >= 0) {
      result = Clock.decodeD((short[])data, key1, key2, key3);
    } else {
      result = null;
    }
    return result;
  }
  
   public TextWriter currentCard()
  {
    return (TextWriter)Platform.get(Platform.itemsOf(this), Clock.indexOf(this));
  }
  
   public TextWriter findCard(String name)
  {
    int i = 0;
    TextWriter card;
    // The update step nulls card after each miss, so a scan without a match returns null, as does
    // an empty list; a match breaks out with card still set.
    for (card = null; i < StringTable.lengthOf(Platform.itemsOf(this)); card = null)
    {
      card = (TextWriter)Platform.get(Platform.itemsOf(this), i);
      if (StringTable.equalsStr(SafeAccessors.nameOf(card), name)) {
        break;
      }
      i++;
    }
    return card;
  }
  
   public void next()
  {
    index = Clock.indexOf(this) + 1;
    // The wrap check runs after the increment: with three items, a read-back of 3 exceeds 2 and
    // resets the index to 0.
    if (Clock.indexOf(this) > StringTable.lengthOf(Platform.itemsOf(this)) - 1) {
      index = 0;
    }
  }
  
   public void setIndex(int value)
  {
    index = value;
  }
  
   public void setIndexOf(TextWriter card)
  {
    index = SafeAccessors.indexOfCard(Platform.itemsOf(this), card);
  }
  
   public void addName(String name)
  {
    int i = 0;
    // Reaching the end without an equal entry appends the name and returns; finding one breaks
    // out, so a duplicate is never added.
    for (;;)
    {
      if (i >= StringTable.lengthOf(Platform.stringsOf(this)))
      {
        Clock2.add(Platform.stringsOf(this), name);
        return;
      }
      if (StringTable.equalsStr((String)Platform.get(Platform.stringsOf(this), i), name)) {
        break;
      }
      i++;
    }
  }
  
   public void setField(String name, String key, String value)
  {
    TextWriter card = Clock.createCard(this, name);
    // A null result from createCard leads to creating the card through Clock2.newCard before the
    // key and value are set.
    if (card == null) {
      card = Clock2.newCard(this, name);
    }
    Clock2.setFields(card, key, value);
  }
  
   public boolean hasName(String name)
  {
    boolean found = false;
    for (int i = 0; i < StringTable.lengthOf(Platform.stringsOf(this)); i++) {
      if (StringTable.equalsStr((String)Platform.get(Platform.stringsOf(this), i), name))
      {
        found = true;
        break;
      }
    }
    return found;
  }
  
   public TextWriter newCard(String name)
  {
    TextWriter card = new TextWriter(name, 2);
    // Default text is attached only while StringTable.isEnabled() is false; the card joins the
    // item list either way.
    if (!StringTable.isEnabled())
    {
      String text = PageHistory.decodeD(PageHistory.shortArray(), PageHistory.toInt(StringTable.keyF()) ^ 0x1aa72f, PageHistory.toInt(Clock2.keyL()) ^ 0xdc86, PageHistory.toInt(SafeAccessors.keyN()) ^ 0x1aacb3);
      SafeAccessors.setText(card, SafeAccessors.decorate(Buffers.wrap(new StringBuffer(text), Platform.keyX())));
    }
    Clock2.add(Platform.itemsOf(this), card);
    return card;
  }
  
   public void prev()
  {
    index = Clock.indexOf(this) - 1;
    // With an empty list, the wrap sets the index to -1.
    if (Clock.indexOf(this) < 0) {
      index = (StringTable.lengthOf(Platform.itemsOf(this)) - 1);
    }
  }
  
   public void removeName(String name)
  {
    // Only the first equal entry is removed; later duplicates stay.
    for (int i = 0; i < StringTable.lengthOf(Platform.stringsOf(this)); i++) {
      if (StringTable.equalsStr((String)Platform.get(Platform.stringsOf(this), i), name))
      {
        Platform.removeAt(Platform.stringsOf(this), i);
        break;
      }
    }
  }
  
   public void last()
  {
    index = (StringTable.lengthOf(Platform.itemsOf(this)) - 1);
  }
  
   static public void clears()
  {
    PageHistory.singleton = null;
    PageHistory.firstFlag = false;
    PageHistory.secondFlag = false;
    PageHistory.thirdFlag = false;
    PageHistory.fourthFlag = false;
    PageHistory.shortData = null;
  }
}
