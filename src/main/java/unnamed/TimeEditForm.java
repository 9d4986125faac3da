/*
 * Shows a form with three numeric fields for days, hours and minutes, fills them from the elapsed
 * time and reads them back into a duration. refreshTimeFields splits the elapsed milliseconds
 * across the fields and puts the form on screen. commandAction parses the fields when the confirm
 * command fires and stores the total in BufferHolder.duration. Either command then returns to the
 * main canvas. One shared instance is created lazily, and every label is built from the shared
 * encodedChars array, which must be filled before the constructor runs.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class TimeEditForm extends Form implements CommandListener
		{

		
		/**
		 * Created by getOrCreateInstance and set back to null by clears.
		 */
		private static TimeEditForm instance;
		/**
		 * Source array for all five text helpers; cinitclone fills it and clears nulls it, so it
		 * must be refilled before a new form is built.
		 */
		private static short[] encodedChars;
		
		
		private TextField daysField;
		private TextField hoursField;
		private TextField minutesField;
		private Command confirmCommand;

		public TimeEditForm()
		{
				// The title is built from the shared array and three ints, each a constant XORed
				// with toInt of a key value from another class.
				super(textA
							(getEncodedChars(), 0x1AC8EF
											^ toInt(
															StringConstants2.keyE()),
											0xDC27
											^ toInt(Texts.keyB())
											, 0x1AC16A ^ toInt(Texts
																			.keyA())
						));

				// add day editor
				daysField = new TextField
						(
									// prompt
									textB
													(getEncodedChars(), 0x1AAEC6
																	^ toInt(
																					StringConstants2.keyH()),
																	0xDC0F
																	^ toInt(Texts.keyD())
																	, 0x1AA607
																					^ toInt(Texts
																									.keyE()))
									// initial text
									, FieldAccessors.emptyString()
									// editing
									, 3 // 3 digits max
									, TextField.NUMERIC // numeric input
						)
				;
				// Append order fixes the on-screen order: days, then hours, then minutes.
				appendItem(this, daysField);

				// add hour editor
				hoursField = new TextField
						(
									textC
													(getEncodedChars(), 0x1AB30A
																	^ toInt(
																					FieldAccessors2.keyK()),
																	0x1AAB25
																	^ toInt(FieldAccessors.keyI())
																	, 0x1AB4BF
																					^ toInt(StringConstants.keyD()))
									, FieldAccessors.emptyString(), 3, TextField.NUMERIC
						)
				;
				appendItem(this, hoursField);

				// add minutes editor
				minutesField = new TextField
						(
									textD
													(getEncodedChars(), 0x1ABA76
																	^ toInt(
																					Console.keyP()),
																	0x1ABE00
																	^ toInt(
																					Console.keyQ())
																	, 0x1AAE40 ^ toInt(FieldAccessors2
																									.keyJ()))
									, FieldAccessors.emptyString(), 3, TextField.NUMERIC
						)
				;
				appendItem(this, minutesField);

				// Kept in a field so commandAction can recognise it by reference; the exit command
				// added below is not stored, so it only triggers the return path.
				confirmCommand = new Command
						(
									textE
													(getEncodedChars(), 0x1AC57D
																	^ toInt(
																					StringConstants2.keyG()),
																	0x1AB6DC
																	^ toInt(
																					FieldAccessors2.keyN())
																	, 0x1AA303 ^ toInt(FieldAccessors
																									.keyH()))
									, Command.OK, 0
						);
				addCommand(this, confirmCommand);

				addCommand(this, new Command(
								textE
												(getEncodedChars(), 0x1AAAD9
																^ toInt(
																				FieldAccessors2.keyL()),
																0x1AB62C
																^ toInt(
																				FieldAccessors2.keyM())
																, 0x1AAC58 ^ toInt(Texts
																								.keyC())),
								Command.EXIT, 0));

				// The form handles its own commands.
				setListener(this, this);
		}

		public static short[] getEncodedChars()
		{
				return encodedChars;
		}

		public static TimeEditForm getOrCreateInstance()
		{
				// Builds the form on the first call, or again after clears has reset it.
				if (currentInstance() == null)
				{
						instance = new TimeEditForm();
				}

				return currentInstance();
		}

		public static TimeEditForm currentInstance()
		{
				return instance;
		}

		public static TextField getDaysField(Object form)
		{
				return ((TimeEditForm) form).daysField;
		}

		public static TextField getHoursField(Object form)
		{
				return ((TimeEditForm) form).hoursField;
		}

		public static TextField getMinutesField(Object form)
		{
				return ((TimeEditForm) form).minutesField;
		}

		public static Command getConfirmCommand(Object form)
		{
				return ((TimeEditForm) form).confirmCommand;
		}

		/**
		 * Turns each key value into the int that is XORed with a constant in the constructor.
		 */
		public static int toInt(Object value)
		{
				return Console.countOf(value);
		}

		public static String getText(Object field)
		{
				return ((TextField) field).getString();
		}

		public static Display getDisplay(Object midlet)
		{
				return Display.getDisplay((MIDlet) midlet);
		}

		public static void setFullScreen(Object canvas, boolean fullScreen)
		{
				((Canvas) canvas).setFullScreenMode(fullScreen);
		}

		public static void setCurrent(Object display, Object displayable)
		{
				((Display) display).setCurrent((Displayable) displayable);
		}

		/**
		 * textA to textE only cast the array and forward to a makeText method in different
		 * classes; a value that is not a short array fails the cast with ClassCastException.
		 */
		public static String textA(Object chars, int baseKey, int step, int xorKey)
		{
				return FieldAccessors.makeText
						(
									(short[]) chars
									, baseKey, step, xorKey
						);
		}

		/**
		 * Returns the index that Form.append gives the new item.
		 */
		public static int appendItem(Object form, Object item)
		{
				return ((Form) form).append((Item) item);
		}

		public static void setListener(Object displayable, Object listener)
		{
				((Displayable) displayable).setCommandListener((CommandListener) listener);
		}

		public static void addCommand(Object displayable, Object command)
		{
				((Displayable) displayable).addCommand((Command) command);
		}

		public static String textB(Object chars, int baseKey, int step, int xorKey)
		{
				return FieldAccessors2.makeText
						(
									(short[]) chars
									, baseKey, step, xorKey
						);
		}

		public static String textC(Object chars, int baseKey, int step, int xorKey)
		{
				return StringConstants2.makeText
						(
									(short[]) chars
									, baseKey, step, xorKey
						);
		}

		public static String textD(Object chars, int baseKey, int step, int xorKey)
		{
				return Texts.makeText
						(
									(short[]) chars
									, baseKey, step, xorKey
						);
		}

		public static String textE(Object chars, int baseKey, int step, int xorKey)
		{
				return Console.makeText
						(
									(short[]) chars
									, baseKey, step, xorKey
						);
		}

		public static void setText(Object field, Object text)
		{
				((TextField) field).setString((String) text);
		}

		public final void refreshTimeFields()
		{
				// For example, 90,061,000 ms gives 1501 minutes, so the minutes field shows 1501 %
				// 60 = 1, hours 25 % 24 = 1 and days 25 / 24 = 1.
				long minutesValue = FieldAccessors2.elapsedMillis() / 60000L;

				// update minutes field
				setText(getMinutesField(this)
								, StringConstants.toText(minutesValue % 60L));

				// update hours field
				long hoursValue = minutesValue / 60L;
				// Hours are taken modulo 24, so whole days carry into the days field only.
				setText(getHoursField(this), StringConstants.toText(hoursValue % 24L));

				// update days field
				setText(getDaysField(this)
								, StringConstants.toText
										(hoursValue / 24L));
				// Puts this form on screen through the display of the main MIDlet.
				setCurrent(getDisplay(Console.mainMidlet()), this);
		}

		public static void clears()
		{
				// Drops both statics; getOrCreateInstance will build a new form, which reads
				// encodedChars again.
				instance = null;
				encodedChars = null;
		}

		static
		{
				// Registers the class, then fills encodedChars so that the constructor has its
				// input.
				Static.regClass(88);
				cinitclone();
		}

		public static void cinitclone()
		{
				encodedChars = new short[]
								{
										
										2249, 2154, 2275, 2218, 2303, 2298, 2218, 2302, 2275, 2279
										, 2287, 2218, 2215, 2218, 2249, 2154, 2275, 2218, 2283, 2278
										, 2278, 2218, 2234, 2218, 2459, 5705, 2218, 2303, 2298, 2218
										, 2284, 2303, 2278, 2278, 2218, 2302, 2275, 2279, 2287, 2379
										, 2402, 2533, 2428, 2341, 2416, 2421, 688, 670, 7210, 727
										, 642, 647, 1236, 1260, 1150, 1264, 1188, 1265, 1268, 3092
										, 3560, 3117, 2001, 2029, 2026, 1892, 2033
										
								
						};
		}

		@Override
		public void commandAction(Command cmd, Displayable disp)
		{
				// Only the stored confirm command reads the fields; any other command skips
				// straight to the return.
				if (cmd == getConfirmCommand(this))
				{
						// Each value defaults to 0. For days 1, hours 2 and minutes 3 the sum is
						// (3 + 120) + 1440 = 1563 minutes, or 93,780,000 ms; the long literals
						// widen the products, so int fields can't overflow.
						int days = 0;
						int hours = 0;
						int minutes = 0;

						// collect data
						try
						{
								// Each field is read on its own, so a bad days value leaves only days
								// at 0.
								days = StringConstants2
										.parseInt
												(
															getText(getDaysField(this))
												);
						} catch (Exception e)
						{
						}
						// Parsed in its own try, so bad hours text does not discard the days
						// already read.
						try
						{
								hours = StringConstants2
										.parseInt
												(
															getText(getHoursField(this))
												);
						} catch (Exception e)
						{
						}
						// The fields accept up to three digits and are not range-checked, so
						// values such as 90 minutes are simply added in.
						try
						{
								minutes = StringConstants2
										.parseInt
												(
															getText(getMinutesField(this))
												);

						} catch (Exception e)
						{
								// a value not parsed stays 0
						}

						// convert to milliseconds
						BufferHolder.duration = ((minutes + hours * 60L) + days * 24L * 60L) * 60L * 1000L;
				}

				// go back
				setCurrent(getDisplay(Console.mainMidlet()), FieldAccessors2.mainCanvas());
				// Switches the main canvas to full screen after it is made current again.
				setFullScreen(FieldAccessors2.mainCanvas(), true);
		}
}
