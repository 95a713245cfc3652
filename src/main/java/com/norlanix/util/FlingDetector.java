package com.norlanix.util;

import android.app.Activity;
import android.util.Log;

public final class FlingDetector {
	private static int minFlingX = 150;
	private static int minFlingY = 150;

	public static int maxAngle = 38;
	public static int segmentDivisor = 4;

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	/**
	 * 判断用户的Fling操作方向
	 * 
	 * @param x1 
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param veloX
	 * @param veloY
	 * @param activity
	 * @return 1: horizontal, veloX > 0; 2: horizontal, veloX <= 0;
	 *         3: vertical, veloY > 0; 4: vertical, veloY <= 0; 0: none
	 */
	public static int detectFling(float x1, float y1, float x2, float y2,
			float veloX, float veloY, Activity activity) {
		
		int rtnFlag = 0;
		int angle = maxAngle;
		int divisor = segmentDivisor;
		Log.i("fling", "x1=" + x1 + ";x2=" + x2 + ";y1=" + y1 + ";y2=" + y2
				+ ";velocityX=" + veloX + ";velocityY=" + veloY);
		
		// These shared fields are overwritten with the current screen size on every call.
		screenWidth = DisplayUtil.getDisplayMetrics(activity).widthPixels;
		screenHeight = DisplayUtil.getDisplayMetrics(activity).heightPixels;

		// Integer division comes before the cast: a 1080-pixel width with divisor 4 needs more
		// than 270 pixels of travel.
		float minFlingXThreshold = (float) (screenWidth / divisor);
		float minFlingYThreshold = (float) (screenHeight / divisor);

		float xDistance = Math.abs(x1 - x2); // Math.abs() return absolute value
		float yDistance = Math.abs(y1 - y2); // Math.abs() return absolute value

		// This is float division. Zero velocity on both axes gives NaN, which fails both branches
		// and returns 0.
		double tanValue = Math.abs(veloY) / Math.abs(veloX);
		Log.i("tan", "tanValue=" + tanValue + ";tan" + angle + "="
				+ Math.tan(angle * Math.PI / 180));

		// At 38 degrees, tan is about 0.781. A horizontal fling must lie within 38 degrees of the
		// x axis.
		if (Math.abs(veloX) > Math.abs(veloY)
				&& xDistance > minFlingXThreshold
				&& tanValue < Math.tan(angle * Math.PI / 180)) {
			rtnFlag = veloX > 0 ? 1 : 2;
		} else if (Math.abs(veloX) < Math.abs(veloY)
				&& yDistance > minFlingYThreshold
				&& tanValue >= 1 / Math.tan(angle * Math.PI / 180)) {
			rtnFlag = veloY > 0 ? 3 : 4;
		}
		return rtnFlag;
	} // end of detectFling

}
