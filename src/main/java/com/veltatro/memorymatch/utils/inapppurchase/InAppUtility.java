/*
 * Bridges the billing library to the game: the constructor creates a billing processor for an
 * activity and license key, and registers this object as its callback handler. The activity and
 * processor are kept in static fields, so the static purchase method works only after an instance
 * has been built, and a later instance replaces both. A completed purchase with a product id and
 * details switches off ads through RemoveAdsUtility.
 */
package com.veltatro.memorymatch.utils.inapppurchase;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class InAppUtility implements BillingProcessor.IBillingHandler 
{
	public InAppUtility( Activity activity, String LICENSE_KEY) 
	{
		mActivity = activity;
		billingProcessor = new BillingProcessor( mActivity,LICENSE_KEY,InAppUtility.this);		
	}


	private static Activity mActivity;
	private static BillingProcessor billingProcessor;
	
	@Override
	public void onProductPurchased(String productId, TransactionDetails details) 
	{
		if ( productId != null && details != null ) 
		{	
			RemoveAdsUtility.clear();						
		}
	}
	
	@Override
	public void onPurchaseHistoryRestored() {}
	@Override
	public void onBillingError(int errorCode, Throwable error) {}

	@Override
	public void onBillingInitialized()  {}

	/**
	 * Does nothing when no instance has created a processor yet.
	 */
	public static void purchase( String pProductId ) 
	{		
		if ( billingProcessor != null )
			billingProcessor.purchase( mActivity, pProductId );		
	}
	
	public void onDestroy()
	{
		if ( billingProcessor != null )
			billingProcessor.release();				
	}
	
	/**
	 * Returns false when no processor exists; otherwise the processor decides whether the result
	 * belonged to a billing request.
	 */
	public boolean onActivityResult( int requestCode, int resultCode, Intent data)
	{
		return billingProcessor == null ? false :  billingProcessor.handleActivityResult( requestCode, resultCode, data);
	}
	

}
