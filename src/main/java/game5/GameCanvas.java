/*
 * Provides the full-screen canvas that drives a Scene. Key, pointer and paint callbacks from the
 * platform are forwarded to the scene returned by StringPool.sceneOf, and run() is the game loop
 * that updates that scene at a fixed frame delay. A canvas is created lazily by getInstance, and
 * clears drops it and resets the running flag. Pointer coordinates are divided by the canvas scale
 * before they are forwarded, and the scaled size getters report the real size only at scale 1.
 * Each static helper makes its cast and call only when a guard check passes.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas
    implements java.lang.Runnable
{
public Scene scene;
public static GameCanvas instance;
/**
 * Set to true once run() has passed its start-up pause and entered the loop, and set back to false
 * by clears.
 */
public static boolean running;
/**
 * Divisor for pointer coordinates and the gate for the scaled size getters; it is set to 1 in the
 * constructor and not changed elsewhere in this class.
 */
private int scale;

static
    {
    Static.regClass(34);
    cinitclone();
    }

public static void cinitclone()
    {
    
    }

public GameCanvas()
    {
    scale = 1;
    
    GameCanvas.setFullScreen(this, true);
    scale = 1;
    ScaledGraphics.scale = 1;
    }

/**
 * Stores a new canvas in the static instance only when StateAccess.instance() is null, then
 * returns whatever that accessor yields rather than the local object.
 */
public static GameCanvas getInstance()
    {
    if (StateAccess.instance() == null)
        {
        GameCanvas.instance = new GameCanvas();
        }
    
    return StateAccess.instance();
    }

@Override
protected final void keyPressed(int keyCode)
    {
    GameCanvas.keyPressedOn(StringPool.sceneOf(this), keyCode);
    }

@Override
protected final void keyReleased(int keyCode)
    {
    GameCanvas.keyReleasedOn(StringPool.sceneOf(this), keyCode);
    }

@Override
protected final void paint(Graphics graphics)
    {
    GameCanvas.paintOn(StringPool.sceneOf(this), graphics);
    }

@Override
public final void run()
    {
    // Pauses 10 ms before the loop starts, and an interrupt here is ignored so the loop still
    // begins.
    try
        {
        if (false)
            {
            throw (java.lang.InterruptedException) null;
            }
        AppConstants.sleep(10L);
        }
    catch (java.lang.InterruptedException e)
        {
        
        }
    
    GameCanvas.running = true;
    while (AppConstants.isRunning())
        {
        try
            {
            // Timing each frame lets the sleep below subtract the update cost: with a frame delay
            // of 50 and an update taking 12, the thread sleeps 38, and if the update took 60 it
            // sleeps 1.
            long startTime = Game.now();
            
            GameCanvas.tickScene(StringPool.sceneOf(this));
            
            long elapsed = Game.now() - startTime;
            
            try
                {
                if (false)
                    {
                    throw (java.lang.InterruptedException) null;
                    }
                // wait out the rest of the frame, at least 1 ms
                AppConstants.sleep((elapsed < StateAccess.frameDelay()) ? (StateAccess.frameDelay() - elapsed) : 1);
                }
            catch (java.lang.InterruptedException e)
                {
                
                }
            }
        catch (java.lang.Exception e)
            {
            // Any exception from a frame is caught here so the loop keeps running: the thread
            // waits 1000 ms, logs the error, and then goes on to the next frame.
            try
                {
                if (false)
                    {
                    throw (java.lang.InterruptedException) null;
                    }
                AppConstants.sleep(1000);
                }
            catch (java.lang.InterruptedException interrupted)
                {
                StringPool.logError(interrupted);
                }
            
            StringPool.logError(e);
            }
        }
    }

/**
 * Returns the canvas width only when the scale is 1 and 0 for any other scale, so a 240-wide
 * canvas reports 240 at scale 1 but 0 at scale 2.
 */
public final int scaledWidth()
    {
    return GameCanvas.scaleOf(this) == 1 ? GameCanvas.widthOf(this) : 0;
    }

public final int scaledHeight()
    {
    return GameCanvas.scaleOf(this) == 1 ? GameCanvas.heightOf(this) : 0;
    }

public static void tickScene(Object scene)
    {
    if (AppConstants.guardA() > 0)
        {
        ((Scene) scene).update();
        }
    }

public static void setFullScreen(Object canvas, boolean fullScreen)
    {
    if (AppConstants.guardA() > 0)
        {
        ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

public static int scaleOf(Object canvas)
    {
    int result = StateAccess.guardA() >= 0 ? ((GameCanvas) canvas).scale : 0;
    
    return result;
    }

public static int heightOf(Object displayable)
    {
    int result = StateAccess.guardA() > 0 ? ((Displayable) displayable).getHeight() : 0;
    
    return result;
    }

/**
 * With scale 2, a press at (101, 40) reaches the scene as (50, 20), because integer division drops
 * the remainder.
 */
protected final void pointerPressed(int x, int y)
    {
    // screen coordinates to logical ones
    x /= GameCanvas.scaleOf(this);
    y /= GameCanvas.scaleOf(this);
    
    GameCanvas.pressAt(StringPool.sceneOf(this), x, y);
    }

protected final void pointerReleased(int x, int y)
    {
    x /= GameCanvas.scaleOf(this);
    y /= GameCanvas.scaleOf(this);
    
    GameCanvas.releaseAt(StringPool.sceneOf(this), x, y);
    }

protected final void pointerDragged(int x, int y)
    {
    x /= GameCanvas.scaleOf(this);
    y /= GameCanvas.scaleOf(this);
    
    GameCanvas.dragAt(StringPool.sceneOf(this), x, y);
    }

/**
 * Drops the static canvas reference and clears the running flag, which run() sets again only when
 * a loop starts.
 */
public static void clears()
    {
    GameCanvas.instance = null;
    GameCanvas.running = false;
    }

public static int widthOf(Object displayable)
    {
    int result = StateAccess.guardA() >= 0 ? ((Displayable) displayable).getWidth() : 0;
    
    return result;
    }

public static void paintOn(Object scene, Object graphics)
    {
    if (StateAccess.guardA() > 0)
        {
        ((Scene) scene).paint((Graphics) graphics);
        }
    }

public static void releaseAt(Object scene, int x, int y)
    {
    if (StringPool.guardA() <= 0)
        {
        ((Scene) scene).pointerReleased(x, y);
        }
    }

public static void dragAt(Object scene, int x, int y)
    {
    if (StateAccess.guardA() >= 0)
        {
        ((Scene) scene).pointerDragged(x, y);
        }
    }

public static void keyReleasedOn(Object scene, int keyCode)
    {
    if (Game.guardB() >= 0)
        {
        ((Scene) scene).keyReleased(keyCode);
        }
    }

public static void keyPressedOn(Object scene, int keyCode)
    {
    if (StringPool.guardA() < 0)
        {
        ((Scene) scene).keyPressed(keyCode);
        }
    }

public static void pressAt(Object scene, int x, int y)
    {
    if (AppConstants.guardA() >= 0)
        {
        ((Scene) scene).pointerPressed(x, y);
        }
    }
}
