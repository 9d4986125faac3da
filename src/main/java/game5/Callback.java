/*
 * Lets a worker signal completion and report data under a path.
 */
package game5;

public interface Callback {
	void notifyDone();
	void report(String path, String data);
}
