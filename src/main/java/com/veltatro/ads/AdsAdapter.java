/*
 * Static ad manager for one activity, handling a bottom banner and a stack of interstitials. init
 * must run first: it stores the activity, picks a banner size from the screen size class, converts
 * it to pixels and attaches an AdView. loadAds then reloads that banner on a repeating timer. When
 * a load fails and nothing is queued, every fallback banner network is queued, and one handler
 * loop creates one queued network by reflection per interval. Interstitials are kept in a shared
 * stack that initInterstitials and its fallback networks fill and showInterstitials drains, with
 * every step gated by Options.getAds().
 */
package com.veltatro.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltatro.memorymatch.R;
import com.veltatro.memorymatch.settings.Options;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AdsAdapter {
	
	/**
	 * Banner size chosen in init from the screen size class; it stays null if init runs with ads
	 * disabled.
	 */
	public static AdSize AD_SIZE;
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int REFRESH_INTERVAL = 60000; 

	// ===========================================================
	// Fields
	// ===========================================================
	
	private static AdView mAdView;
	/**
	 * Last view passed to adReceived; it is detached from its parent when the next one arrives or
	 * when removeAds runs.
	 */
	private static View mCurrentAdView;
	
	/**
	 * Banner size in pixels, set in init from the AdSize's dp values; both stay 0 until then or
	 * when ads are off.
	 */
	private static float mAdsHeight = 0;
	private static float mAdsWidth = 0;

	/**
	 * Read later by the interstitial code, the processing loop and both network enums' constants.
	 */
	private static Activity mActivityContext;
	
	/**
	 * Ready interstitials; setInterstitialAd inserts at the bottom, so pop returns the one stored
	 * earliest.
	 */
	private static Stack<CustomEventInterstitial> mInterstitialAds = new Stack<CustomEventInterstitial>();
	
	/**
	 * Fallback banner networks waiting to be created; adsProcessing skips a bean when contains
	 * already finds an equal one.
	 */
	private static List<BannerBean> mBannerBeans = new ArrayList<BannerBean>();
	/**
	 * True while the processing loop is posted, so initBannerProcessing starts at most one loop.
	 */
	private static boolean mInitProcessing = false;
	/**
	 * Created when the class first loads, so it runs the processing loop on that thread's Looper.
	 */
	private static Handler mProcessingHandler = new Handler();

	// ===========================================================
	// Methods
	// ===========================================================

	public static void init(Activity pContext) {

		// Stored even with ads off, because the interstitial code and the enums read it later.
		mActivityContext = pContext;
		// With ads disabled nothing else is set up, leaving AD_SIZE and mAdView null and both
		// sizes 0.
		if(Options.getAds()) {
			Configuration configuration = pContext.getResources().getConfiguration();
			// Masking keeps only the size-class bits; small or undefined sizes fall to the default
			// standard banner.
			int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				AD_SIZE = AdSize.BANNER;
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				AD_SIZE = AdSize.FULL_BANNER;
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				AD_SIZE = AdSize.LEADERBOARD;
				break;
			default:
				AD_SIZE = AdSize.BANNER;
				break;
			}
			
			// applyDimension scales dp by display density: the 320x50 dp BANNER at density 2.0
			// gives 640 by 100 pixels.
			mAdsHeight =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AD_SIZE.getHeight(), pContext.getResources().getDisplayMetrics());
			mAdsWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AD_SIZE.getWidth(), pContext.getResources().getDisplayMetrics());
			
			// The view is attached to the layout here, but no ad is requested until loadAds runs.
			mAdView = new AdView(pContext);
			mAdView.setAdUnitId(pContext.getString(R.string.admob_id));
			mAdView.setAdSize(AD_SIZE);
			makeAd(mAdView, pContext);
		}
	}
	
	/**
	 * Sets up the listener and refresh loop only while the AdView has no listener, so a later call
	 * skips setup. It needs init to have run with ads enabled, since mAdView is used directly.
	 */
	public static void loadAds() {
		if(Options.getAds()) {
			if(mAdView.getAdListener() == null) {
				mAdView.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {
						super.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						// Queues every fallback network only when none are pending, so repeated
						// failures don't add more while the queue drains.
						if(Options.getAds() && mBannerBeans.isEmpty()) {
							for(MediationBannerNetwork networkBanner : MediationBannerNetwork.values()) {
								adsProcessing(networkBanner.getNetworkClass(), networkBanner.getId());
							}
						}
					}

					@Override
					public void onAdLeftApplication() {
						super.onAdLeftApplication();
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
					}   	
				});

				// Bound to the calling thread's Looper; the first post loads at once and each run
				// schedules the next one 60 seconds later.
				final Handler handler = new Handler();
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						// Reschedules itself every REFRESH_INTERVAL ms until ads are removed or the
						// activity finishes.
						if(Options.getAds() && !mActivityContext.isFinishing()) {
							mAdView.loadAd(new AdRequest.Builder().build());
							handler.postDelayed(this, REFRESH_INTERVAL);
						}
					}
				};

				handler.post(runnable);
			}
		}
	}

	/**
	 * Wraps the view in a right-aligned RelativeLayout and adds it over the activity content. One
	 * LayoutParams object serves both the child and the wrapper, and the bottom rule is added to
	 * it after addView.
	 */
	public static void makeAd(View pView, Activity pActivity) {

		RelativeLayout layout = new RelativeLayout(pActivity);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.setHorizontalGravity(Gravity.RIGHT);
		layout.addView(pView,adParams);

		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		pActivity.addContentView(layout, adParams);	
	}
	
	/**
	 * Swaps in a newly delivered banner view: the previous one is detached and this one becomes
	 * current. Null views are ignored.
	 */
	public static void adReceived(View pView) {
		if(Options.getAds() && pView != null) {
			pView.setVisibility(View.GONE);
			pView.setVisibility(View.VISIBLE);
			removeFromParent(mCurrentAdView);
			mCurrentAdView = pView;
		}
	}
	
	/**
	 * Queues one network for the fallback loop and starts the loop if it is not already running.
	 */
	public static void adsProcessing(Class<?> pNetworkClass, String pServerParameter) {
		if(Options.getAds()) {
			BannerBean bean = new BannerBean(pNetworkClass, pServerParameter);
			if(!mBannerBeans.contains(bean)) {
				mBannerBeans.add(bean);
			}
			
			initBannerProcessing();
		}
	}
	
	/**
	 * Drops the pending loop run and starts a fresh loop, whose first pass runs at once instead of
	 * after the rest of the interval.
	 */
	public static void resetBannerProcessing() {
		mProcessingHandler.removeCallbacksAndMessages(null);
		mInitProcessing  = false;

		initBannerProcessing();
	}
	
	private static void initBannerProcessing() {
		if(Options.getAds() && !mInitProcessing) {
			mInitProcessing = true;
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					// Each pass takes the oldest queued bean: with three queued, the third is
					// created about 120 seconds after the first.
					if(Options.getAds() && !mBannerBeans.isEmpty()) {
						BannerBean bean = mBannerBeans.get(0);
						try {
							String serverParametr = bean.getServerParameter();
							Constructor<?> ctor = bean.getNetworkClass().getConstructor();
							// The network class needs a public no-argument constructor and must
							// implement MediationEventBanner. Reflection errors are only printed.
							MediationEventBanner mediationEventBanner = (MediationEventBanner) ctor.newInstance();
							mediationEventBanner.init(mActivityContext, serverParametr);
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						// Removed whether creation succeeded or not, so a failing network is tried
						// again only if it is queued again.
						mBannerBeans.remove(bean);
					}
					// Reposts even when the queue is empty or ads are off, so the loop keeps
					// polling every interval until resetBannerProcessing removes it.
					mProcessingHandler.postDelayed(this, REFRESH_INTERVAL);
				}
			};

			mProcessingHandler.post(runnable);
		}
	}

	public static float getAdsHeight() {
		return mAdsHeight;
	}
	
	public static float getAdsWidth() {
		return mAdsWidth;
	}
	

	/**
	 * Requests one AdMob interstitial on the UI thread, only while the stack is empty.
	 */
	public static void initInterstitials() {
		if(Options.getAds() && mInterstitialAds.isEmpty() ) {
			mActivityContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {  
					final InterstitialAd interstitial = new InterstitialAd(mActivityContext);
					interstitial.setAdUnitId(mActivityContext.getString(R.string.admob_interstitial_id));
					AdRequest adRequest = new AdRequest.Builder().build();

					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							// Each fallback network is created by reflection and asked for its own
							// interstitial, with only its id passed as the server parameter and
							// the other arguments null.
							if(Options.getAds() && mInterstitialAds.isEmpty()) {

								for(MediationInterstitialNetwork network : MediationInterstitialNetwork.values()) {    
									try {
										Constructor<?> ctor = network.getNetworkClass().getConstructor();
										CustomEventInterstitial customEventInterstitial =  (CustomEventInterstitial) ctor.newInstance();
										customEventInterstitial.requestInterstitialAd(null, mActivityContext, null, network.getId() ,null, null); 
									} catch (NoSuchMethodException e) {
										e.printStackTrace();
									} catch (InvocationTargetException e) {
										e.printStackTrace();
									} catch (InstantiationException e) {
										e.printStackTrace();
									} catch (IllegalAccessException e) {
										e.printStackTrace();
									}
								}
							}
						}

						@Override
						public void onAdLeftApplication() {
							super.onAdLeftApplication();
						}

						@Override
						public void onAdOpened() {
							super.onAdOpened();
						}

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							// Stored like the fallback networks' ads, so showInterstitials finds it.
							setInterstitialAd(new CustomEventInterstitial() {

								@Override
								public void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity, String pLabel,
										String pServerParameter, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra) {
								}

								@Override
								public void showInterstitial() {
									interstitial.show();
								}
							});
						}   	
					});
					// Called after the listener is set, so the load callbacks reach it.
					interstitial.loadAd(adRequest);
				}
			});
		}
	}

	/**
	 * Pops and shows the earliest stored interstitial. It returns true only when one was shown,
	 * which AdsUtility uses to start its cooldown.
	 */
	public static boolean showInterstitials() {
		boolean result = false;
		if(Options.getAds() && !mInterstitialAds.isEmpty()) {
			CustomEventInterstitial interstitial = mInterstitialAds.pop();
			interstitial.showInterstitial();
			result = true;
		}
		
		return result;
	}

	/**
	 * The new ad goes to the bottom: adding A, then B, then C gives [C, B, A] with A on top, so
	 * pops return A, B, then C.
	 */
	public static void setInterstitialAd(CustomEventInterstitial pInterstitialAd) {
		if(Options.getAds()) {
			Stack<CustomEventInterstitial> temp = new Stack<CustomEventInterstitial>();
			temp.push(pInterstitialAd);
			
			for(CustomEventInterstitial ad : mInterstitialAds) {
				temp.push(ad);
			}
			
			mInterstitialAds.clear();
			
			mInterstitialAds.addAll(temp);
		}
	}
	
	/**
	 * Detaches both banner views and drops stored interstitials; the banner refresh loop itself
	 * stops only once Options.getAds returns false.
	 */
	public static void removeAds() {
		removeFromParent(mCurrentAdView);
		removeFromParent(mAdView);
		mInterstitialAds.clear();
	}
	
	/**
	 * A null view, or one without a parent, is left alone.
	 */
	private static void removeFromParent(View pView) {
		if(pView != null) {
			ViewGroup vg = ((ViewGroup)pView.getParent());
			if(vg != null) {
				vg.removeView(pView);
			}
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	private enum MediationInterstitialNetwork {
		/**
		 * Constant arguments run when the enum first initializes, so init must already have set
		 * mActivityContext, or getString is called on null.
		 */
		VUNGLE(VungleInterstitialAdapter.class, mActivityContext.getString(R.string.mediation_interstitial_vungle_id)),
		ADMOB(AdmobInterstitialAdapter.class, mActivityContext.getString(R.string.mediation_interstitial_admob_id));

		private Class<?> mNetworkClass;
		private String mId;

		private MediationInterstitialNetwork(Class<?> pNetworkClass, String pId) {
			this.mNetworkClass = pNetworkClass;
			this.mId = pId;
		}

		public void setId(String pId) {
			this.mId = pId;
		}
		
		public String getId() {
			return mId;
		}

		public void setNetworkClass(Class<?> pNetworkClass) {
			this.mNetworkClass = pNetworkClass;
		}

		public Class<?> getNetworkClass() {
			return mNetworkClass;
		}   
	}
	
	public enum MediationBannerNetwork {
		/**
		 * Like the interstitial enum, this needs mActivityContext set before first use; loadAds'
		 * failure handler iterates these values.
		 */
		ADMOB(AdmobAdapter.class, mActivityContext.getString(R.string.mediation_banner_admob_id));

		private Class<?> mNetworkClass;
		private String mId;

		private MediationBannerNetwork(Class<?> pNetworkClass, String pId) {
			this.mNetworkClass = pNetworkClass;
			this.mId = pId;
		}

		public void setId(String pId) {
			this.mId = pId;
		}
		
		public String getId() {
			return mId;
		}

		public void setNetworkClass(Class<?> pNetworkClass) {
			this.mNetworkClass = pNetworkClass;
		}

		public Class<?> getNetworkClass() {
			return mNetworkClass;
		}
	}

}
