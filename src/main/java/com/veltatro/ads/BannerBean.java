package com.veltatro.ads;

import java.util.Objects;

/**
 * A pending fallback banner request: the network's MediationEventBanner class and its server
 * parameter. Two beans with the same values are equal, which keeps duplicates out of the queue.
 */
public class BannerBean {

	private Class<?> mNetworkClass;
	private String mServerParameter;

	public BannerBean(Class<?> pNetworkClass, String pServerParameter) {
		this.mNetworkClass = pNetworkClass;
		this.mServerParameter = pServerParameter;
	}

	public Class<?> getNetworkClass() {
		return mNetworkClass;
	}

	public String getServerParameter() {
		return mServerParameter;
	}

	/**
	 * instanceof is false for null, so equals(null) is false; either field may be null.
	 */
	@Override
	public boolean equals(Object pObject) {
		if(!(pObject instanceof BannerBean)) {
			return false;
		}
		BannerBean bean = (BannerBean) pObject;
		return Objects.equals(mNetworkClass, bean.mNetworkClass)
				&& Objects.equals(mServerParameter, bean.mServerParameter);
	}

	/**
	 * Uses the same fields as equals, so equal beans always hash alike, as hash-based sets and
	 * maps require.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(mNetworkClass, mServerParameter);
	}
}
