/*
 * Set of threads held as weak keys, so threads with no other references can drop out; iteration
 * walks the current key set.
 */
package com.melsarex.collographyfont.simplecropimage;

import android.util.Log;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class ThreadSet implements Iterable<Thread> {
	public final WeakHashMap<Thread, Object> threads = new WeakHashMap<Thread, Object>();
 
	@Override
	public final Iterator<Thread> iterator() {
		 Log.w("Iterator af","121");
		return threads.keySet().iterator();
	}
}
