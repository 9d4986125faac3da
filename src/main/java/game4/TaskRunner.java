/*
 * Runs a task on its own thread. On each pass it dispatches the item for the task, then pauses via
 * Display2.sleep(20). It stops after Display2.getLength(task) passes, when ticks drop to zero, or
 * when the current screen is no longer a GameScreen. GameScreen.running is true for the whole
 * loop.
 */
package game4;

import game.main.Display2;
import game.main.Lists;

public final class TaskRunner implements Runnable {
    private final Message3 task;

    static {
Static.regClass(43);
cinitclone(  );
	}

public static void cinitclone(){
}

  TaskRunner( Message3 task ) {

this.task = task;
  }

  /**
   * Returns null unless ResourceAccess.getSize() is positive.
   */
  public static Message3 getTask(Object obj) {
    if( ResourceAccess.getSize() > 0 ) {
      return ((TaskRunner) obj).task;
    } else {
      return null;
    }
  }

  @Override
  public final void run() {
    GameScreen.running = true;
    int i = 0;
    try {
      while( i < Display2.getLength(getTask(this)) && ValueAccessors.getTicks() > 0 ) {
        if( !( Lists.getCurrentScreen() instanceof GameScreen) ) {
          break;
        }
        CodecUtil.dispatch(CodecUtil.getHandler(), CodecUtil.getItemFor( getTask( this ) ) );

      Display2.sleep(0x14L);
      i++;
    }
    } catch( InterruptedException e ) {
    }
    // Also reached after an interrupt, so the running flag is always cleared when run ends.
    GameScreen.running = false;
  }

public static void clears() {
}
}
