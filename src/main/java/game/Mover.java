/*
 * Holds movement state for a Record looked up by unit: speed, start and destination points, and
 * quarter-size steps. kind is 1 after the first constructor, stays 0 after the second and becomes
 * 2 after setTarget.
 */
package game;

import app.main.Clock2;

public final
class Mover
{
    static
    {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public Mover(short speed, short unit, int x, int y)
    {
        finished = false;
        startTime = 0L;
        this.speed = speed;
        record = SafeAccessors.recordOf(unit);
        distance = originX = x;
        offset = originY = y;
        kind = (byte) 1;


    }

    public Mover(short speed, short unit, int fromX, int y, int x, int targetY)
    {
        finished = false;
        startTime = 0L;
        this.speed = speed;
        record = SafeAccessors.recordOf(unit);
        originX = distance = x;
        offset = y;
        originY = targetY;
        // Subtraction binds before the shift, so the step is a quarter of the distance rounded
        // down: 70 >> 2 is 17, and -70 >> 2 is -18.
        stepX = x - fromX >> 2;
        stepY = targetY - y >> 2;


    }

    public final void setTarget( int x, int y )
    {
        originX = x;
        originY = y;
        // Steps are a quarter of the delta from the current position: a target of 200 from 120
        // gives 20.
        x -= Buffers.positionX(this);
        y -= Clock2.positionY(this);
        stepX = x >> 2;
        stepY = y >> 2;
        kind = 2;
    }

    public static void clears()
    {
    }

    public boolean finished;
    public TimerState timer;
    public long startTime;
    public int stepX;
    public int stepY;
    public int distance;
    public int originY;
    public int offset;
    public int originX;
    public byte kind;
    public int speed;
    public Record record;

}
