package com.veltatro.memorymatch.sprites;

/**
 * The Class CardsHolder.
 */
public class CardsHolder {

	/** The m card one. */
	private Card mCardOne;

	/** The m card two. */
	private Card mCardTwo;
	
	/** The m deleted. */
	private boolean mDeleted = false;

	/**
	 * Instantiates a new cards holder.
	 */
	public CardsHolder() {
		
	}
	
	/**
	 * Instantiates a new cards holder.
	 * 
	 * @param pCardOne
	 *            the card one
	 * @param pCardTwo
	 *            the card two
	 */
	public CardsHolder(Card pCardOne, Card pCardTwo) {
		// One attempt: two cards turned face up in sequence. mDeleted marks that the pair has been
		// checked and is waiting to be removed or turned back.
		this.mCardOne = pCardOne;
		this.mCardTwo = pCardTwo;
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
	 * Sets the card one.
	 * 
	 * @param mCardOne
	 *            the new card one
	 */
	public void setCardOne(Card mCardOne) {
		this.mCardOne = mCardOne;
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
	 * Sets the card two.
	 * 
	 * @param mCardTwo
	 *            the new card two
	 */
	public void setCardTwo(Card mCardTwo) {
		this.mCardTwo = mCardTwo;
	}

	/**
	 * Checks if is deleted.
	 * 
	 * @return true, if is deleted
	 */
	public boolean isDeleted() {
		return mDeleted;
	}

	/**
	 * Sets the deleted.
	 * 
	 * @param mDeleted
	 *            the new deleted
	 */
	public void setDeleted(boolean mDeleted) {
		// resetCards clears this before turning the cards back, so the delayed return in
		// checkCards skips the pair.
		this.mDeleted = mDeleted;
	}

}
