/*
 * Holds a dial's position as a count of nicks out of a fixed total, and tells every registered
 * listener when it turns or is touched. The total must be set above zero before rotate is called,
 * since rotate takes a modulo by it and would throw on zero.
 */
package com.valvifen.locktimer.dialview;

import java.util.ArrayList;
import java.util.List;

public class DialModel
{
	public interface Listener
	{
		public void onDialPositionChanged(DialModel sender, int nicksChanged);

		public void onDialSingleTapUp(DialModel sender);
	}

	private List<Listener> listeners = new ArrayList<Listener>();

	private int totalNicks;
	private int currentNick;

	public final void addListener(Listener listener)
	{
		listeners.add(listener);
	}

	public final void removeListener(Listener listener)
	{
		listeners.remove(listener);
	}

	public final int getTotalNicks()
	{
		return totalNicks;
	}

	public final void setTotalNicks(int totalNicks)
	{
		this.totalNicks = totalNicks;
	}

	public final int getCurrentNick()
	{
		return currentNick;
	}

	/**
	 * Stores the value as given, without wrapping it into range or notifying listeners.
	 */
	public final void setCurrentNick(int currentNick)
	{
		this.currentNick = currentNick;
	}

	// Moves the dial, wrapping round within 0 to totalNicks - 1 either way.
	public final void rotate(int nicks)
	{
		// Adding totalNicks before the second modulo makes Java's negative remainder positive:
		// with 180 nicks, 0 + -1 gives -1 % 180 = -1, then (-1 + 180) % 180 = 179.
		currentNick = ((currentNick + nicks) % totalNicks + totalNicks) % totalNicks;
		for (Listener listener : listeners)
		{
			listener.onDialPositionChanged(this, nicks);
		}
	}

	public final float getRotationInDegrees()
	{
		return currentNick * 360.0f / totalNicks;
	}

	public final void touchDown()
	{
		for (Listener listener : listeners)
		{
			listener.onDialSingleTapUp(this);
		}
	}
}
