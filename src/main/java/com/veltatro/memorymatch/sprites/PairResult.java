package com.veltatro.memorymatch.sprites;

import android.util.Log;

import com.veltatro.memorymatch.ResultListener;
import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;

import java.util.Vector;

/**
 * The Class PairResult.
 * This class determines the wins and loses pairs.
 */
public class PairResult {

	public static final String TAG = "PairResult";
	
	/** The Constant WAIT_TIME. */
	public static final long WAIT_TIME = 2000L;

	/** The m pair result. */
	private static final PairResult mPairResult = new PairResult();

	/** The m cards. */
	private Vector<CardsHolder> mCards = new Vector<CardsHolder>();

	/**
	 * Set by init; checkCards calls it after every match, so init must run before the first pair
	 * is completed.
	 */
	private ResultListener mResultListener;

	/** The m card one. */
	private Card mCardOne;

	/** The m card two. */
	private Card mCardTwo;

	/**
	 * Hidden constructor.
	 */
	private PairResult() {

	}

	/**
	 * Main method for checks pair.
	 * 
	 * 
	 * @param pCard
	 *            the p card
	 */
	public static void updateCard(Card pCard) {

		// First card of a new attempt; any checked mismatch still showing is turned back first.
		if (mPairResult.getCardOne() == null) {

			if (mPairResult.mCards.size() != 0) {
				resetCards();
			}

			mPairResult.setCardOne(pCard);
		}

		else if (mPairResult.getCardTwo() == null) {
			mPairResult.setCardTwo(pCard);

			CardsHolder ch = new CardsHolder(mPairResult.getCardOne(),
					mPairResult.getCardTwo());

			// Clearing the slots lets the next face-up card start a new attempt.
			mPairResult.clearCards();
			mPairResult.mCards.add(ch);

			mPairResult.checkCards();
		}
	}

	/**
	 * Checking the correctness of opening cards.
	 */
	private void checkCards() {

		// A copy is walked, since a match removes its holder from mCards.
		for (final CardsHolder ch : new Vector<CardsHolder>(mPairResult.mCards)) {

			// Each holder is evaluated once; setDeleted marks it as checked.
			if (!ch.isDeleted()) {
				Card one = ch.getCardOne();
				Card two = ch.getCardTwo();
	
				boolean result = one.equals(two);
	
				ch.setDeleted(true);
	
				// On a match the holder is dropped, both cards play their effect and the listener
				// is told.
				if (result) {
					boolean isRemove = mPairResult.mCards.remove(ch);
	
					if (isRemove) {
						SoundAdapter.playSound(SoundAsset.CARD_FOUND);
						one.hide();
						two.hide();
	
						mResultListener.checkResult();
					}
				} else {
	
					// A mismatch stays visible for WAIT_TIME, 2000 ms, before both cards turn
					// back.
					new Thread() {
						@Override
						public void run() {
	
							try {
								sleep(WAIT_TIME);
							} catch (InterruptedException e) {
								Log.e(TAG, e.getMessage());
								e.printStackTrace();
							}
	
							// False here means resetCards has already turned this pair back; the
							// check and the turn hold resetCards' lock, so only one of them turns it.
							synchronized (PairResult.class) {
								if(ch.isDeleted()) {
									returnBack(ch);								
								}
							}
	
							this.interrupt();
						}
					}.start();
				}
			}
		}
	}

	/**
	 * Reset cards neither find.
	 */
	public static synchronized void resetCards() {

		// Called when a new card is flipped up, so a shown mismatch returns immediately instead of
		// after WAIT_TIME.
		if (mPairResult.mCards.size() != 0) {
			for (CardsHolder ch : new Vector<CardsHolder>(mPairResult.mCards)) {

				if (ch.isDeleted()) {
					ch.setDeleted(false);
					mPairResult.returnBack(ch);
				}
			}
		}
	}

	/**
	 * Clear cards.
	 */
	private void clearCards() {
		this.mCardOne = null;
		this.mCardTwo = null;
	}

	/**
	 * Returns cards back.
	 * 
	 * @param pCardOne
	 *            the card one
	 * @param pCardTwo
	 *            the card two
	 */
	private void backCards(Card pCardOne, Card pCardTwo) {
		pCardOne.rotateBack();
		pCardTwo.rotateBack();
	}

	/**
	 * Return the card to backside.
	 * 
	 * @param pCh
	 *            the cards holder
	 */
	private void returnBack(CardsHolder pCh) {
		Card one = pCh.getCardOne();
		Card two = pCh.getCardTwo();

		mPairResult.backCards(one, two);
		mPairResult.mCards.remove(pCh);
	}

	/**
	 * Inits the.
	 * 
	 * @param pResultListener
	 *            the result listener
	 */
	public static void init(ResultListener pResultListener) {
		mPairResult.setResultListener(pResultListener);
		mPairResult.clearCards();
		// Each game starts with no open card and no pending pairs.
		mPairResult.mCards = new Vector<CardsHolder>();
	}

	/**
	 * Sets the card one.
	 * 
	 * @param pCardOne
	 *            the new card one
	 */
	public void setCardOne(Card pCardOne) {
		this.mCardOne = pCardOne;
	}

	/**
	 * Gets the card one.
	 * 
	 * @return the card one
	 */
	public Card getCardOne() {
		return mCardOne;
	}

	/**
	 * Sets the card two.
	 * 
	 * @param pCardTwo
	 *            the new card two
	 */
	public void setCardTwo(Card pCardTwo) {
		this.mCardTwo = pCardTwo;
	}

	/**
	 * Gets the card two.
	 * 
	 * @return the card two
	 */
	public Card getCardTwo() {
		return mCardTwo;
	}

	/**
	 * Gets the result listener.
	 * 
	 * @return the result listener
	 */
	public ResultListener getResultListener() {
		return mResultListener;
	}

	/**
	 * Sets the result listener.
	 * 
	 * @param pResultListener
	 *            the new result listener
	 */
	public void setResultListener(ResultListener pResultListener) {
		this.mResultListener = pResultListener;
	}
}
