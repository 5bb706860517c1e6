/*
 * AndEngine camera that reports its height minus the ad banner height, while getFullHeight still
 * returns the full camera height.
 */
package com.veltatro.memorymatch;

import com.veltatro.memorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.camera.Camera;

public class MemoryCamera extends Camera {

	public MemoryCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
	@Override
	public float getHeight() {
		// Subtracts GlobalUtils.getHeightAds(): a height of 800 with 100 from that call reports
		// 700.
		return super.getHeight() - GlobalUtils.getHeightAds();
	}
	
	public float getFullHeight() {
		return super.getHeight();
	}

}
