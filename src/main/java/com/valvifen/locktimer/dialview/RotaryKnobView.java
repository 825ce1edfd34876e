/*
 * Turns touch gestures on a knob image into whole-nick steps on a DialModel and redraws the image
 * at the model's rotation. Raw touches pass first through a GestureDetector: onDown records the
 * start angle, onScroll turns the angle change into nicks and posts model.rotate on the handler,
 * and the model calls back onDialPositionChanged, which redraws, clicks and forwards to the
 * listener. Taps, long presses and the end of a drag send schedule or cancel broadcasts. The angle
 * field mirrors the model's rotation and is all that onDraw uses.
 */
package com.valvifen.locktimer.dialview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valvifen.locktimer.R;

public class RotaryKnobView extends ImageView implements DialModel.Listener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{
	public interface RotaryKnobListener
	{
		public void onKnobChanged(int arg);
	}

	/**
	 * Static, so one pool and one loaded click sound serve every knob instance.
	 */
	private static SoundPool soundPool;
	private static int clickSoundId;

	/**
	 * NaN when the last touch-down fell outside the ring, which makes onScroll ignore the whole
	 * drag.
	 */
	private float dragStartDeg = Float.NaN;
	private boolean mIsScrolling = false;

	private GestureDetector gestureDetector;

	private DialModel model;
	private DialModel.Listener listener;

	private float angle = 0;
	private float scale = 1.0f;

	private SharedPreferences prefs;

	public RotaryKnobView(Context context)
	{
		super(context);
		initialize();
	}

	public RotaryKnobView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	public RotaryKnobView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}

	public void setKnobListener(DialModel.Listener l)
	{
		this.listener = l;
	}

	private Handler handler;

	/**
	 * The old model is detached first so only the current model's changes reach this view; a null
	 * argument fails at addListener.
	 */
	public final void setModel(DialModel model)
	{
		if (this.model != null)
		{
			this.model.removeListener(this);
		}
		this.model = model;
		this.model.addListener(this);
		invalidate();
	}

	public final DialModel getModel()
	{
		return model;
	}

	public void initialize()
	{
		gestureDetector = new GestureDetector(getContext(), this);

		initSoundPoolIfNecessary(getContext());
		setModel(new DialModel());

		handler = new Handler();
		prefs = getContext().getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE);

		// Posting defers the restore until after initialize returns, so setTotalNicks below has
		// already run when the saved rotation is applied.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				model.rotate(prefs.getInt("lastNicksChanged", 0));
				angle = model.getRotationInDegrees();
			}
		});

		// A stored value that is not a number falls back to 180 nicks.
		String maxStringMinutes = prefs.getString("pref_max_minutes", "180");
		int maxMinutes = 180;
		try
		{
			maxMinutes = Integer.parseInt(maxStringMinutes);
			model.setTotalNicks(maxMinutes);
		}
		catch (NumberFormatException e)
		{
			model.setTotalNicks(180);
		}

		invalidate();
	}

	private static void initSoundPoolIfNecessary(Context context)
	{
		if (soundPool == null)
		{
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);

			clickSoundId = soundPool.load(context, R.raw.click_sound, 1);
		}
	}

	@Override
	protected void onDraw(Canvas c)
	{
		// Rotation and scale pivot on the fixed pixel point (150, 150), whatever size the view is
		// laid out at.
		c.rotate(angle, 150, 150);
		c.scale(scale, scale, 150, 150);

		super.onDraw(c);
	}

	// Angle of a normalized point around the centre, or NaN outside the knob's ring.
	private float xyToDegrees(float x, float y)
	{
		// x and y are fractions of the view size, so the ring runs from 0.1 to 0.5 from the
		// centre. For (0.5, 0.9), distance is 0.4 and atan2(0, 0.4) gives 0 degrees; for (0.9,
		// 0.5) it gives 90.
		float distFromCenter = PointF.length(x - 0.5f, y - 0.5f);
		if (distFromCenter < 0.1f || distFromCenter > 0.5f)
		{
			return Float.NaN;
		}
		else
		{
			return (float) Math.toDegrees(Math.atan2(x - 0.5f, y - 0.5f));
		}
	}

	float width = 300.0f;
	float height = 300.0f;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (gestureDetector.onTouchEvent(event))
		{
			return true;
		}

		// Reached only when the detector did not consume the up event; a finished drag schedules
		// the lock if autostart is enabled.
		if (event.getAction() == MotionEvent.ACTION_UP && mIsScrolling)
		{
			mIsScrolling = false;

			SharedPreferences prefs = getContext().getSharedPreferences("Lock Timer Preference", Context.MODE_PRIVATE);
			if (prefs.getBoolean("pref_autostart_a_timer", false))
			{
				Intent i = new Intent("com.valvifen.locktimer.SCHEDULE_LOCK_DEVICE");
				i.putExtra("intent.extra.alarm", model.getCurrentNick());
				getContext().sendBroadcast(i);

				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						model.touchDown();
					}
				});
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		float width = getWidth();
		float height = getHeight();

		float x = e.getX() / width;
		float y = e.getY() / height;

		dragStartDeg = xyToDegrees(x, y);
		Log.d("ROTARY", "deg = " + dragStartDeg);
		// Returning false for a touch outside the ring reports that this down event was not
		// handled.
		return !Float.isNaN(dragStartDeg);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		setPressed(false);
		Intent i = new Intent("com.valvifen.locktimer.CANCEL_LOCK_DEVICE");
		getContext().sendBroadcast(i);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		boolean consumed = false;
		// Set even for drags that started outside the ring, so their up event can still trigger
		// autostart.
		mIsScrolling = true;

		if (!Float.isNaN(dragStartDeg))
		{
			consumed = true;

			float deg = xyToDegrees(e2.getX() / getWidth(), e2.getY() / getHeight());
			if (!Float.isNaN(deg))
			{
				float degreesPerNick = (360.0f / model.getTotalNicks());
				float dragDeg = (dragStartDeg - deg);
				// Across the top of the dial the angle jumps between 180 and -180, so the drag is
				// taken the short way round.
				if (dragDeg > 180)
				{
					dragDeg -= 360;
				}
				else if (dragDeg < -180)
				{
					dragDeg += 360;
				}
				// Whole nicks in the drag, truncated toward zero with the sign kept. With 180
				// total nicks, degreesPerNick is 2, so a 5 degree drag gives 2 nicks and a -5
				// degree drag gives -2.
				final int nicks = (int) (Math.signum(dragDeg) * Math.floor(Math.abs(dragDeg) / degreesPerNick));

				if (nicks != 0)
				{
					// The start angle moves only when a step is taken, so drags smaller than one
					// nick keep adding up until they reach a whole nick.
					dragStartDeg = deg;

					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// Runs later on the handler; angle is then reread from the model
							// rather than added to locally.
							model.rotate(nicks);
							angle = model.getRotationInDegrees();
						}
					});
				}
			}
		}
		return consumed;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		// Resets the nick to zero, then a zero-nick rotate, and zeroes the drawn angle directly.
		model.setCurrentNick(0);
		model.rotate(0);
		angle = 0;
		invalidate();
		return true;
	}

	@Override
	public void onDialPositionChanged(DialModel sender, int nicksChanged)
	{
		invalidate();

		playSound(nicksChanged);

		if (listener != null)
		{
			listener.onDialPositionChanged(sender, nicksChanged);
		}
	}

	private void playSound(int howMany)
	{
		// At most three clicks per change, each followed by a 10 ms sleep on the calling thread.
		int times = Math.min(3, Math.abs(howMany));
		for (int x = 0; x < times; x++)
		{
			soundPool.play(clickSoundId, 0.03f, 0.03f, 0, 0, 1.0f);
			SystemClock.sleep(10);
		}
	}

	@Override
	public void onDialSingleTapUp(DialModel sender)
	{
		if (listener != null)
		{
			listener.onDialSingleTapUp(sender);
		}
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		// A confirmed single tap schedules the lock with the current nick, then posts touchDown to
		// the model.
		setPressed(true);
		Intent i = new Intent("com.valvifen.locktimer.SCHEDULE_LOCK_DEVICE");
		i.putExtra("intent.extra.alarm", model.getCurrentNick());
		getContext().sendBroadcast(i);

		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				model.touchDown();
			}
		});
		return true;
	}

	public void rotate(int nicksChanged)
	{
		// A zero change does nothing; otherwise the current nick is reset to 0 before rotating, so
		// the result is relative to zero rather than to the previous position.
		if (nicksChanged != 0)
		{
			model.setCurrentNick(0);
			model.rotate(nicksChanged);
			angle = model.getRotationInDegrees();
			invalidate();
		}
	}

	public int getCurrentNicks()
	{
		return model.getCurrentNick();
	}

}
