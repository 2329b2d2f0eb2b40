/*
 * Keeps a decode state for each thread and cancels decoding on one thread or a set of threads.
 * States sit in a WeakHashMap keyed by thread, are created on first lookup, and are read and
 * written under this object's monitor. Cancelling sets the flag to 1, asks the options, if any, to
 * cancel, and wakes waiting threads.
 */
package com.melsarex.collographyfont.simplecropimage;

import android.util.Log;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class DecodeCancelManager {

	public final WeakHashMap<Thread,ThreadDecodeState> threadStates = new WeakHashMap<Thread,ThreadDecodeState>();

	public static DecodeCancelManager instance;

	public static synchronized DecodeCancelManager getInstance() {
		if (instance == null) {
			instance = new DecodeCancelManager();
		}
		return instance;
	}

	public synchronized ThreadDecodeState getThreadState(Thread t) {
		ThreadDecodeState state = threadStates.get(t);
		if (state == null) {
			state = new ThreadDecodeState();
			threadStates.put(t, state);
		}
		return state;
	}

	public synchronized void cancelThread(Thread thread) {
		// Creating a missing state here means a thread is marked cancelled even before its
		// decoding starts.
		ThreadDecodeState state = getThreadState(thread);
		state.decodeState = 1;
		if (state.options != null) {
			state.options.requestCancelDecode();
		}
		notifyAll();
	  
	}
	public final void cancelAll(ThreadSet threadSet) {
		synchronized (this) {
			 Log.w("Iterator","11");
			Iterator<Thread> threadIter = threadSet.iterator();
			 Log.w("Iterator af","11");
			while (threadIter.hasNext()) {
				cancelThread(threadIter.next());
			}
		}
	}
}
