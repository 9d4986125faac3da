/*
 * Holds a unit's id, level, a seconds count and the Template picked from Clock.templates() by the
 * template byte.
 */
package game;

import app.main.Clock;

public final class Unit {
    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public int id;
    public int seconds;
    public short level;
    public Template template;

    public Unit(byte template, int id, int seconds, short level) {
        this.template = Clock.templates()[template];
        this.id = id;
        // Integer division by 1000 truncates: 2500 becomes 2, and 999 becomes 0.
        this.seconds = seconds / 1000;
        this.level = level;
    }

    public static Template[] templates;
    public static void clears()
    {
        templates = null;
    }

}
