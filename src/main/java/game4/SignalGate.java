/*
 * Coordinates threads through one shared monitor. Most waiting calls, such as pause, halt,
 * probeQuick or checkStale, raise their own static flag and then wait on the monitor for a fixed
 * time. The paired call, such as resume, unhalt or releaseRetrying, wakes every waiter and lowers
 * that flag. The isX getters gate those releases: each reports its flag only while some count read
 * from another class passes a bound. Separate polling loops sleep in 2000 ms steps until a
 * readiness test passes or a deadline runs out. reset, clears and cinitclone return the state to
 * rest.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class SignalGate {
	public static boolean ready = false;
	public static boolean quick = false;
	
	/**
	 * Length of the peeked item, recorded by checkStale before it waits and read back through
	 * currentCount.
	 */
	private static int count = 0;
	/**
	 * All waiters share this one monitor, so any release call wakes every thread waiting in any
	 * method here. A woken waiter therefore cannot tell which release caused the wake.
	 */
	private static Object lock = null;
	private static boolean paused = false;
	private static boolean halted = false;   
	private static boolean stalled = false;  
	private static boolean suspended = false; 
	private static boolean draining = false; 
	private static boolean closing = false;  
	private static boolean opened = false;   
	private static boolean locked = false;   
	private static boolean extended = false; 
	private static boolean retrying = false; 
	private static boolean throttled = false; 
	private static boolean flushing = false; 
	private static boolean polling = false;  
	private static boolean muted = false;    

	static { 
		Static.regClass(32);
		// Clears every flag and creates the monitor; this must happen before any wait or release,
		// since they all synchronize on getLock().
		cinitclone();
	}

	/**
	 * Does nothing when peekHandle() is null. Otherwise it checks isReady about every 2000 ms and
	 * stops after 60000 ms, so it makes roughly 30 sleeps at most, and it does not report which
	 * case ended the loop.
	 */
	public static void awaitIdle() {
		if(SafeAccessors.peekHandle() != null) {
			long t1 = SafeAccessors.clockMillis();
			for (;;) {
				if(SafeAccessors.isReady()) 
					break;
				if(SafeAccessors.clockMillis() - t1 >= 60000)
					break;
				Display2.sleepMillis(2000);
			}
		}
	}
	
	public static void reset() {
		// Waiters are woken before the flags drop, so threads blocked in any wait, lockNow
		// included, return; the monitor object itself is kept.
		synchronized (getLock()) {
			Lists.wakeAll(getLock());
		}
		quick = false;
		halted = false;
		stalled = false;
		suspended = false;
		draining = false;
		closing = false;
		locked = false;
		paused = false;
		opened = false;
		ready = false;
		extended = false;
		retrying = false;
		throttled = false;
		flushing = false;
		polling = false;
		muted = false;
		MapRenderer.busy=false;
		 ValueAccessors.clearAll();
	}
	
	public static void pause() {
		// The flag is raised before entering the monitor, so a resume that sees isPaused true will
		// wake this waiter. Without a resume the wait ends after 2000 ms, and interrupts are
		// swallowed.
		paused=true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),2000);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Polls like awaitIdle but exits on Display2.isReleased() with a caller-chosen limit. A limit
	 * of zero or less still checks isReleased once, because the elapsed-time test then passes at
	 * once.
	 */
	public static void awaitFor(long ms) {
		if(SafeAccessors.peekHandle() != null) {
			long t1 = SafeAccessors.clockMillis();
			for (;;) {
				if(Display2.isReleased()) 
					break;
				if(SafeAccessors.clockMillis() - t1 >= ms)
					break;
				Display2.sleepMillis(2000);
			}
		}
	}

	public static boolean probeQuick() { 
		quick = true; 
		long t1 = SafeAccessors.clockMillis();
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),500);
			} catch (InterruptedException e) {
			}
		}
		// Success is judged by elapsed time, not by who woke the thread. A wake at 120 ms gives td
		// 120 and true; a full timeout gives td of 500 or more and false.
		long td = SafeAccessors.clockMillis() - t1;
		if (td >= 500) 
			return false; 
		return true; 
	}

	public static void resume() {
		// Needs CodecUtil.countPending() above zero through isPaused; otherwise nothing is woken
		// and paused stays true.
		if(isPaused()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			paused=false;
		}
	}

	/**
	 * Uses the same elapsed-time test as probeQuick with a 7000 ms limit; releaseExtended is the
	 * matching wake.
	 */
	public static boolean probeLong() {
		extended = true; 
		long t1 = SafeAccessors.clockMillis();
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),7000);
			} catch (InterruptedException e) {
			}
		}
		long td = SafeAccessors.clockMillis() - t1;
		if (td >= 7000) 
			return false; 
		return true; 
	}

	public static void releaseQuick() {
		// Gated on Display2.isQuickReady() rather than on the quick flag, so it can wake waiters
		// while no probeQuick is running.
		if (Display2.isQuickReady()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			quick=false;
		}
	}

	public static boolean checkStale() {
		count=0; 
		if(ValueAccessors.peekItem() !=null) 
			count = ValueAccessors.lengthOf(ValueAccessors.peekItem());
		retrying = true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),3000);
			} catch (InterruptedException e) {
			}
		}
		// A vanished item counts as changed.
		if (ValueAccessors.peekItem() == null) 
			return true;
		// currentCount() gives 0 when queueSize() is zero or less, and then any item longer than
		// zero counts as changed. Otherwise, for example, a length of 4 before and 6 after gives
		// true, while 4 after gives false.
		if (ValueAccessors.lengthOf(ValueAccessors.peekItem()) > currentCount())
			return true;
		return false; 
	}

	public static void halt() {
		halted=true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),2000);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Uses the elapsed-time test with a 5000 ms limit; endFlush is the matching wake.
	 */
	public static boolean probeFlush() {
		flushing = true; 
		long t1 = SafeAccessors.clockMillis();
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),5000);
			} catch (InterruptedException e) {
			}
		}
		long td = SafeAccessors.clockMillis() - t1;
		if (td >= 5000) 
			return false; 
		return true; 
	}

	public static void unhalt() {
		if(isHalted()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			halted=false;
		}
	}

	public static boolean awaitPoll() {
		boolean ok = false; 		
		polling = true; 
		long timeout = 20000; 
		 
		 if (timeout < 0) {
			 synchronized (getLock()) {
					try {
						Display2.waitOn(getLock());
					} catch (InterruptedException e) {
					}
				}
			 if(ResourceAccess.isEmpty()) 
				 FileLoader.busy = false;
			 else 
				 ok = true;
			 return ok;
		 }
		 
		// The result is true only when ResourceAccess still holds entries and the wake came before
		// 20000 ms. An empty ResourceAccess clears FileLoader.busy and returns false whatever the
		// timing. endPoll is the matching wake.
		long t1 = SafeAccessors.clockMillis();		
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),20000);
			} catch (InterruptedException e) {
			}
		}
		if(ResourceAccess.isEmpty()) 
			FileLoader.busy = false; 
		else {
			long td = SafeAccessors.clockMillis() - t1;
			if (td < 20000) 
				ok = true; 
		}
		return ok; 
	}

	public static void stall() {
		stalled=true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),2000);
			} catch (InterruptedException e) {
			}
		}
	}

	// true only when every name has a matching slot placed within 100 of the current position
	public static boolean hasPendingEntries() {
		// With an empty name list the loop is skipped and the result is true.
		for(int j=0;j<Lists.sizeOf(SafeAccessors.getNames());j++) {
			String name = (String) ResourceAccess.getAt(SafeAccessors.getNames(),j);
			boolean near = false; 
			for(int k=0;k<Lists.sizeOf(Lists.getSlots());k++) {	
				Slot3 soundrec = (Slot3) ResourceAccess.getAt(Lists.getSlots(),k);
				if(Lists.matches(SafeAccessors.keyOf(soundrec), name)) {	
					if(ResourceAccess.findSlot(soundrec) != null) {
						if(Display2.measureDistance(ResourceAccess.coordX(SafeAccessors.currentPosition()),
						Display2.coordOf(SafeAccessors.currentPosition()), 
						ResourceAccess.coordX(ResourceAccess.findSlot(soundrec)), 
						Display2.coordOf(ResourceAccess.findSlot(soundrec))) <= 100) { 
							near = true; 
						}
					}
					// Only the first slot whose key matches is examined; later slots with the same
					// key are ignored even if they are nearer.
					break; 
				}	
				
			}
			if(!near) 
				return false; 
		}
		return true; 
	}

	public static void unstall() {
		if(isStalled()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			stalled=false;
		}
	}

	// true when every name has at least one matching slot
	public static boolean allEntriesMatch() {
		// Unlike hasPendingEntries, a key match alone counts, with no findSlot or distance check.
		// An empty name list gives true.
		for(int j=0;j<Lists.sizeOf(SafeAccessors.getNames());j++) {
			String name = (String) ResourceAccess.getAt(SafeAccessors.getNames(),j);
			boolean found = false;
			for(int k=0;k<Lists.sizeOf(Lists.getSlots());k++) {
				Slot3 soundrec = (Slot3) ResourceAccess.getAt(Lists.getSlots(),k);
				if(Lists.matches(SafeAccessors.keyOf(soundrec), name)) {
					found = true;
					break;
				}
			}
			if(!found)
				return false;
		}
		return true;
	}

	/**
	 * Unlike the other wait methods, this one has no timeout. It returns only after a wakeAll on
	 * the shared monitor or an interrupt, or at once if unlockNow already ran.
	 */
	public static void lockNow() {
		locked = true; 
		synchronized (getLock()) {
			try {
				if (locked)
					Display2.waitOn(getLock());
			} catch (InterruptedException e) {
			}
		}
	}

	public static void unlockNow() {
		if(isLocked()) { 
			synchronized (getLock()) {
				// locked is cleared inside the monitor, before the wake. lockNow tests locked
				// while holding the same monitor, so it either sees false and skips the wait or is
				// already waiting and gets woken.
				locked=false;
				Lists.wakeAll(getLock());
			}
		}
	}

	/**
	 * Waits up to 2000 ms; releaseSuspended wakes it early only while SafeAccessors.activeCount()
	 * is above zero.
	 */
	public static void suspend() {
		suspended=true; 
			synchronized (getLock()) {
				try {
					ValueAccessors.waitFor(getLock(),2000);
				} catch (InterruptedException e) {
				}
		}
	}

	public static void releaseSuspended() {
		if(isSuspended()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			suspended=false;
		}
	}

	public static void drain() {
		draining=true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),2000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void undrain() {
		if(isDraining()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			draining=false;
		}
	}

	/**
	 * close and open each wait up to 2000 ms. reopen and shut wake them only while
	 * ResourceAccess.queueSize() is above zero.
	 */
	public static void close() {
		closing=true; 
			synchronized (getLock()) {
				try {
					ValueAccessors.waitFor(getLock(),2000);
				} catch (InterruptedException e) {
				}
		}
	}

	public static void reopen() {
		if(isClosing()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			closing=false;
		}
	}

	public static void open() {
		opened=true; 
			synchronized (getLock()) {
				try {
					ValueAccessors.waitFor(getLock(),2000);
				} catch (InterruptedException e) {
				}
		}
	}

	public static void shut() {
		if(isOpened()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			opened=false;
		}
	}

	public static void releaseExtended() {
		if(isExtended()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			extended=false;
		}
	}

	/**
	 * Releases checkStale, which raised retrying, and only while activeCount() is above zero.
	 */
	public static void releaseRetrying() {
		if(isRetrying()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			retrying=false;
		}
	}

	/**
	 * Waits up to 3000 ms; unthrottle needs queueSize() above zero.
	 */
	public static void throttle() {
		throttled=true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),3000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void unthrottle() {
		if(isThrottled()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			throttled=false;
		}
	}

	public static void endFlush() {
		if(isFlushing()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			flushing=false;
		}
	}

	public static void endPoll() {
		if(isPolling()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			polling=false;
		}
	}

	/**
	 * Waits up to 500 ms; isMuted lets a pendingTotal() of zero through, so unmute can still wake
	 * it then.
	 */
	public static void mute() {
		muted=true; 
		synchronized (getLock()) {
			try {
				ValueAccessors.waitFor(getLock(),500);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void unmute() {
		if(isMuted()) { 
			synchronized (getLock()) {
				Lists.wakeAll(getLock());
			}
			muted=false;
		}
	}

	/**
	 * A name counts as present only when its first matching slot resolves through findSlot; a name
	 * with no matching slot keeps the loop going. The limit is 300000 ms, which is five minutes of
	 * 2000 ms sleeps.
	 */
	public static void awaitItems() {		
		if(SafeAccessors.peekHandle() != null) {
			long t1 = SafeAccessors.clockMillis();
			for (;;) {
				boolean ok = true;  				
				for(int j=0;j<Lists.sizeOf(SafeAccessors.getNames());j++) {
					String name = (String) ResourceAccess.getAt(SafeAccessors.getNames(),j);
					boolean found = false;
					for(int k=0;k<Lists.sizeOf(Lists.getSlots());k++) {
						Slot3 soundrec = (Slot3) ResourceAccess.getAt(Lists.getSlots(),k);
						if (Lists.matches(SafeAccessors.keyOf(soundrec), name)) {
							found = ResourceAccess.findSlot(soundrec) != null;
							break;
						}
					}
					if (!found) {
						ok = false; 
						break; 
					}
				}
				if(ok)
					break; 
				if(SafeAccessors.clockMillis() - t1 >= 300000) 
					break; 
				Display2.sleepMillis(2000);
			}  
		}
	}

	/**
	 * The bounds differ between getters: isMuted, isStalled, isExtended, isLocked and isFlushing
	 * refuse only a negative count, while the others also refuse zero.
	 */
	public static boolean isMuted() {
		if(Display2.pendingTotal() < 0) 
			return false; 
		return muted;
	}

	public static boolean isPaused() {
		if(CodecUtil.countPending() <= 0) 
			return false; 
		return paused;
	}

	public static boolean isSuspended() {
		if(SafeAccessors.activeCount() <= 0) 
			return false; 
		return suspended;
	}

	public static boolean isOpened() {
		if(ResourceAccess.queueSize() <= 0) 
			return false; 
		return opened;
	}

	public static boolean isStalled() {
		if(Lists.countStatus() < 0)  
			return false; 
		return stalled;
	}

	public static boolean isDraining() {
		if(Lists.countStatus() <= 0) 
			return false; 
		return draining;
	}

	public static boolean isClosing() {
		if(ResourceAccess.queueSize() <= 0) 
			return false; 
		return closing;
	}

	public static boolean isPolling() {
		if(Display2.pendingTotal()<=0) 
			return false; 
		return polling;
	}

	public static boolean isRetrying() {
		if(SafeAccessors.activeCount() <= 0) 
			return false; 
		return retrying;
	}

	public static boolean isHalted() {
		if(Lists.countStatus() <= 0) 
			return false; 
		return halted;
	}

	public static boolean isExtended() {
		if(SafeAccessors.activeCount() < 0)  
			return false; 
		return extended;
	}

	public static boolean isThrottled() {
		if(ResourceAccess.queueSize() <= 0) 
			return false; 
		return throttled;
	}

	public static boolean isLocked() {
		if(ResourceAccess.queueSize() < 0) 
			return false; 
		return locked;
	}

	public static boolean isFlushing() {
		if(CodecUtil.countPending() < 0) 
			return false; 
		return flushing;
	}

	/**
	 * Gives 0 instead of the recorded count whenever ResourceAccess.queueSize() is zero or less.
	 */
	public static int currentCount() { 
		if(ResourceAccess.queueSize() <= 0) 
			return 0; 
		return count; 
	}

	/**
	 * Gives null while Display2.pendingTotal() is negative, and also after clears() until
	 * cinitclone runs again.
	 */
	public static Object getLock() {
		if(Display2.pendingTotal()<0) 
			return null; 
		return lock;
	}

	/**
	 * Unlike reset, this wakes nobody and drops both the monitor and count. Threads already
	 * waiting on the old monitor are not woken by later releases. cinitclone must run before the
	 * next wait or release, since synchronizing on a null reference throws NullPointerException.
	 */
	public static void clears() { 
		count = 0; 
		lock = null;
		ready = false;
		quick = false;
		paused = false;
		halted = false;
		stalled = false;
		suspended = false;
		draining = false;
		closing = false;
		opened = false;
		locked = false;
		extended = false;
		retrying = false;
		throttled = false;
		flushing = false;
		polling = false;
		muted = false;
	}

	/**
	 * Leaves count untouched and replaces the monitor with a fresh object.
	 */
	public static void cinitclone() {
		paused=false;
		ready=false;
		quick=false;
		halted=false;
		stalled=false;
		suspended=false;
		draining=false;
		closing=false;
		opened=false;
		locked=false;
		extended=false;
		retrying=false;
		throttled=false;
		flushing=false;
		polling=false;
		muted=false;
		lock=new Object(); // monitor shared by every wait/notify pair in this class
	}


}
