package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.main.GameMidlet;
import game.BufferHolder;
import game.GameCanvas;
import game.TimeEditForm;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The play-time form (TimeEditForm, class 88): days, hours and minutes typed in and saved set the
 * time the play tasks run for; the form shows that time when it opens, and any command returns to
 * the game.
 */
public class PlayTimeFormTest {
    @BeforeClass
    public static void start() throws Exception {
        // Without the program's loop nothing runs but what the tests call.
        Jobs.startWithoutLoop();
    }

    private static void type(TimeEditForm form, String days, String hours, String minutes) {
        TimeEditForm.setText(TimeEditForm.getDaysField(form), days);
        TimeEditForm.setText(TimeEditForm.getHoursField(form), hours);
        TimeEditForm.setText(TimeEditForm.getMinutesField(form), minutes);
    }

    private static int shown(Object field) {
        return Integer.parseInt(TimeEditForm.getText(field));
    }

    /** What the display shows once it has taken the screen asked for (it switches on its own thread). */
    private static Object shownOn(Display display, Object screen) throws InterruptedException {
        // Polls up to 100 times 20 ms, about 2 seconds, then returns whatever is shown, so a
        // failed switch names the screen actually shown.
        for (int i = 0; i < 100 && display.getCurrent() != screen; i++) {
            Thread.sleep(20);
        }
        return display.getCurrent();
    }

    @Test
    public void savedTimeIsThePlayTimeAndTheFormShowsItAgain() throws Exception {
        TimeEditForm form = TimeEditForm.getInstance();
        type(form, "1", "2", "3");
        form.commandAction(TimeEditForm.getOkCommand(form), form);

        // 1 day, 2 hours, 3 minutes: (24 + 2) * 60 + 3 = 1563 minutes, 93,780,000 ms.
        assertEquals(((24 + 2) * 60 + 3) * 60000L, BufferHolder.delayMillis);
        Display display = Display.getDisplay(GameMidlet.instance);
        assertSame(GameCanvas.instance, shownOn(display, GameCanvas.instance));

        // Cleared so the values checked below can only come from updateFields.
        type(form, "", "", "");
        // Fills the fields from the saved time and shows the form.
        form.updateFields();
        assertSame(form, shownOn(display, form));
        assertEquals(1, shown(TimeEditForm.getDaysField(form)));
        assertEquals(2, shown(TimeEditForm.getHoursField(form)));
        assertEquals(3, shown(TimeEditForm.getMinutesField(form)));
    }

    @Test
    public void anEmptyFieldCountsAsZeroAndCancelKeepsTheTime() throws Exception {
        TimeEditForm form = TimeEditForm.getInstance();
        // An empty field counts as 0; the fields after it are still read.
        type(form, "1", "", "30");
        form.commandAction(TimeEditForm.getOkCommand(form), form);
        // 1 day and 30 minutes: 24 * 60 + 30 = 1470 minutes, 88,200,000 ms.
        assertEquals((24 * 60 + 30) * 60000L, BufferHolder.delayMillis);

        type(form, "2", "0", "0");
        // A back command with an empty label: only the ok command saves.
        form.commandAction(new Command("", Command.BACK, 0), form);
        assertEquals((24 * 60 + 30) * 60000L, BufferHolder.delayMillis);
    }
}
