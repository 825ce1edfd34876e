/*
 * Checks DialModel's wrapping arithmetic and angle on a 180-nick dial, and that a listener hears
 * nothing once removed.
 */
package com.valvifen.locktimer.dialview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialModelTest {
	private int told;

	@Test
	public void rotateWrapsBothWaysAndGivesTheAngle() {
		DialModel model = new DialModel();
		model.setTotalNicks(180);

		model.rotate(-1);
		assertEquals(179, model.getCurrentNick());
		// 179 of 180 nicks is 179 * 360 / 180 = 358 degrees.
		assertEquals(358.0f, model.getRotationInDegrees(), 0.001f);
		model.rotate(3);
		assertEquals(2, model.getCurrentNick());
		// From 2, -362 gives -360, and -360 % 180 is 0, so no correction is needed.
		model.rotate(-362);
		assertEquals(0, model.getCurrentNick());
	}

	@Test
	public void removedListenerIsToldNothing() {
		DialModel model = new DialModel();
		model.setTotalNicks(180);
		DialModel.Listener listener = new DialModel.Listener() {
			public void onDialPositionChanged(DialModel sender, int nicksChanged) {
				told++;
			}

			public void onDialSingleTapUp(DialModel sender) {
				told++;
			}
		};
		model.addListener(listener);
		// A turn of zero nicks still notifies, so it counts as one event.
		model.rotate(0);
		model.touchDown();
		assertEquals(2, told);

		model.removeListener(listener);
		model.rotate(5);
		model.touchDown();
		assertEquals(2, told);
	}
}
