/*
 * Starts the game as a MIDlet. On class load, a static initializer fills a table of short codes
 * and the static fields. The constructor then reads two text resources, prints one line to
 * standard output, installs the title screen, shows the game canvas and starts its thread if it is
 * not already running. Every text comes from a slice of shortCodes, which is passed through one of
 * five decode helpers. Each helper returns null when its guard check fails. clears resets all of
 * this static state, including the table.
 */
package app.main;

import game.Static;
import game.Fields;
import game.Buffers;
import game.Platform;
import game.TitleScreen;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	public static String[] texts;
	public static int[] scores;
	public static byte[] flags;
	public static int[] indices;
	public static byte mode;
	public static int limit;
	public static String label;
	public static byte state;
	public static String link;
	public static GameMidlet instance;
	public static byte serverType;
	static {
		Static.regClass(27);
		cinitclone();
	}
	public GameMidlet() {
		StringTable.getHistoryHolder().names=StringTable.createHistory();
		instance = this;
		// link holds the text of a resource whose name is itself decoded from the table;
		// readResource turns a failed read into an empty string.
		link=resourceText(decodeFields(GameMidlet.getShortCodes(),0x1ac952^toInt(Clock.keyTwentyOne()),0x1aaaeb^toInt(Clock2.keyThirtyOne()),0x1ac304^toInt(Platform.keyEighteen())));
		// The second resource's text is turned into a byte by Fields.toByte and becomes state.
		state=Fields.toByte(resourceText(decodeTable(GameMidlet.getShortCodes(),0x1ab2e1^toInt(Fields.keyTen()),0x6ea^toInt(Buffers.keyThirteen()),0x1aa8f0^toInt(StringTable.keyTwentySeven()))));
		Clock.printLine(Platform.stdout(),Fields.wrapText(Clock.pack(Buffers.append(Buffers.append(new StringBuffer(decodeTable(GameMidlet.getShortCodes(),0x1ab99c^toInt(Fields.keyFive()),0x1aa7bd^toInt(Buffers.keyFour()),0x1ab837^toInt(Platform.keyFourteenFix()))),Fields.separator()),decodeTable(GameMidlet.getShortCodes(),0x1aa7ec^toInt(Fields.keySeven()),0x1aaf76^toInt(Buffers.keySixteen()),0x1ab537^toInt(Clock2.keyTwentyNine()))),Fields.suffix())));
		TitleScreen.frameCount=0;
		game3.main.GameScreen.menuPanel=new TitleScreen();
		game3.main.GameScreen canvas=Clock.createCanvas();
		Clock.gameCanvas().session=canvas;
		setDisplay(getDisplay(this),Clock.gameCanvas());
		// The guard keeps a second construction from starting a second loop over the same canvas.
		if(!Clock.isRunning()) {
			Clock2.startThread(new Thread(Clock.gameCanvas()));
		}
	}
	private static String readResource(String name) {
		InputStream stream = Buffers.openStream(Fields.wrapText(Buffers.append(new StringBuffer(decodeClock(GameMidlet.getShortCodes(),0x1aae05^toInt(Fields.keySix()),0x1aba04^toInt(StringTable.keyThirtyFive()),0x1ac87a^toInt(Buffers.keySeventeen()))),name)));
		String result;
		try {
			// This yields one array whose length is the one streamLength reports, and readFully
			// then fills it.
			byte[] data=new byte[][]{new byte[Clock.streamLength(stream)]}[0];
			Clock2.readFully(stream,data);
			result=new String(data,decodeTable(GameMidlet.getShortCodes(),0x1aab1b^toInt(Platform.keyTwentyOne()),0x1ab240^toInt(Fields.keyEight()),0x1acee0^toInt(Fields.keyNine())));
		}catch(Exception e) {
			// A failure at any step, including the decoded encoding name, gives an empty string
			// rather than an exception.
			result=Fields.emptyString();
		}
		return result;
	}
	/**
	 * The lifecycle callbacks do nothing; all setup is in the constructor.
	 */
	@Override
	protected void destroyApp(boolean b) {
	}
	@Override
	protected void pauseApp() {
	}
	@Override
	protected void startApp() {
	}
	/**
	 * After this, getShortCodes returns null, so cinitclone must run again before any text can be
	 * decoded.
	 */
	public static void clears() {
		texts=null;
		scores=null;
		flags=null;
		indices=null;
		mode=0;
		limit=0;
		label=null;
		state=0;
		link=null;
		instance=null;
		serverType=0;
		shortCodes=null;
	}
	private static short[] shortCodes;
	public static void cinitclone() {
		shortCodes=new short[]{569,572,550,570,570,573,550,569,561,570,550,571,574,395,398,404,392,392,399,404,395,387,392,404,393,396,2660,2657,2683,2663,2663,2656,2683,2660,2668,2663,2683,2662,2659,1785,1788,1766,1786,1786,1789,1766,1785,1777,1786,1766,1787,1790,1684,1681,1675,1687,1687,1680,1675,1684,1692,1687,1675,1686,1683,3240,3245,3255,3243,3243,3244,3255,3240,3232,3243,3255,3242,3247,2539,2542,2548,2536,2536,2543,2548,2539,2531,2536,2548,2537,2540,2796,2794,2792,2787,2809,2723,2809,2805,2809,608,610,639,614,633,628,629,610,574,612,616,612,2857,2863,2861,2854,2876,2898,2888,568,564,580,582,603,578,605,592,593,582,558,564,438,1884-10,1885-10,1867-10,1844-10,1865-10};
		// Each key, offset and length below is a constant XORed with toInt of a key accessor.
		String s=decodeClock(GameMidlet.getShortCodes(),0x1ab284^toInt(Clock2.keyOne()),0x1ac8ea^toInt(Fields.keyOne()),0x1aad89^toInt(Buffers.keyOne()));
		String s1=decodeClock(GameMidlet.getShortCodes(),0x1aba0a^toInt(Buffers.keyTwo()),0x1abeac^toInt(Clock.keyTwo()),0x1aaaf9^toInt(Clock.keyOne()));
		String s2=decodeBuffers(GameMidlet.getShortCodes(),0x1abdbd^toInt(Platform.keyOne()),0x1ab62e^toInt(StringTable.keyOne()),0x1ac2bc^toInt(Fields.keyTwo()));
		String s3=decodeClock(GameMidlet.getShortCodes(),0x1ab64e^toInt(StringTable.keyTwo()),0x1ab336^toInt(Fields.keyThree()),0x1ab1d7^toInt(Clock.keyThree()));
		String s4=decodeFields(GameMidlet.getShortCodes(),0xdc11^toInt(Platform.keyTwo()),0x1ac22f^toInt(Clock.keyFour()),0x1aa860^toInt(Clock2.keyTwo()));
		String s5=decodeFields(GameMidlet.getShortCodes(),0x1abe3f^toInt(Clock.keyFive()),0x1ac5e9^toInt(StringTable.keyThree()),0x1acd35^toInt(Fields.keyFour()));
		texts=new String[]{s,s1,s2,s3,s4,s5,decodePlatform(GameMidlet.getShortCodes(),0x1ac66b^toInt(Clock.keySix()),0x1ac8e0^toInt(Buffers.keyThree()),0x1ab75a^toInt(StringTable.keyFour()))};
		// There are seven parallel entries, one per text; every score equals limit, only entry 3
		// is flagged, and the seventh index points back to 0.
		scores=new int[]{12222,12222,12222,12222,12222,12222,12222};
		flags=new byte[]{0,0,0,1,0,0,0};
		indices=new int[]{0,1,2,3,4,5,0};
		mode=1;
		limit=12222;
		label=Fields.emptyString();
		state=0;
		serverType=0;
	}
	public static short[] getShortCodes() {
		return StringTable.checkCount()<0?null:shortCodes;
	}

	/**
	 * When Buffers.isReady() is not positive this returns 0, and each XOR then leaves its bare
	 * constant.
	 */
	public static int toInt(Object obj) {
		if(Buffers.isReady()>0){
			return Platform.objectToInt(obj);
		}
		return 0;
	}
	public static Display getDisplay(Object hand) {
		return Clock2.checkSet()<0?null:Display.getDisplay((MIDlet)hand);
	}
	public static void setDisplay(Object disp,Object canvas) {
		if(Clock.flagA()>0) {
			((Display)disp).setCurrent(((Displayable)canvas));
		}
	}

	public static String resourceText(Object obj) {
		return Platform.isAvailable()<=0?null:readResource((String)obj);
	}
	public static String decodeFields(Object str, int key, int offset, int length) {
		// This decodes only when checkCount() is positive, while decodeTable also accepts zero;
		// with a count of 0, this returns null but decodeTable decodes.
		return (StringTable.checkCount()<=0?null:Fields.decodeRange((short[])str, key, offset, length));
	}
	public static String decodeBuffers(Object str, int key, int offset, int length) {
		return (Clock.flagA()<=0?null:Buffers.decodeSpan((short[])str, key, offset, length));
	}
	public static String decodePlatform(Object str, int key, int offset, int length) {
		// The condition is inverted here and in decodeClock: they decode when checkLimit() is zero
		// or below.
		return (Fields.checkLimit()<=0?Platform.decodeString((short[])str, key, offset, length):null);
	}
	public static String decodeClock(Object str, int key, int offset, int length) {
		return (Fields.checkLimit()<=0?Clock.decodeChars((short[])str, key, offset, length):null);
	}

	public static String decodeTable(Object str, int key, int offset, int length) {
		return (StringTable.checkCount()<0?null:StringTable.decodeCodes((short[])str, key, offset, length));
	}
	public static void openUrl(String s) {
		// An empty address is ignored, so nothing is opened and the MIDlet keeps running.
		if(StringTable.isEqual(s,Fields.emptyString())) {
			return;
		}
		try {
			requestPlatform(Platform.getMidlet(), s);
			// This runs whatever platformRequest returned; if the connection is not found, this is
			// skipped and only the exception is logged.
			notifyDestroyed(Platform.getMidlet());
		}catch(ConnectionNotFoundException e) {
			Fields.logException(e);
		}
	}

	public static boolean requestPlatform(Object hand,Object obj) throws ConnectionNotFoundException {
		// A negative flagA() gives false without a request; otherwise the result is the one
		// platformRequest returns.
		return !(Clock.flagA()>=0)?false:((MIDlet)hand).platformRequest((String)obj);
	}

	public static void notifyDestroyed(Object hand) {
		// The MIDlet tells the system it is finished only when Platform.isAvailable() is positive.
		if(Platform.isAvailable()>0) {
			((MIDlet)hand).notifyDestroyed();
		}
	}
}
