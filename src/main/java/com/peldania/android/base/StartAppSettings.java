/*
 * Holds four URL strings (search, offerwall, banner and disable) that are built elsewhere. Each is
 * read and written through plain getters and setters, nothing is checked or derived, and each
 * stays null until it is set.
 */
package com.peldania.android.base;

public class StartAppSettings {

	private String searchUrl;
	private String offerwallUrl;
	private String bannerUrl;
	private String disableUrl;

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public String getOfferwallUrl() {
		return offerwallUrl;
	}

	public void setOfferwallUrl(String offerwallUrl) {
		this.offerwallUrl = offerwallUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getDisableUrl() {
		return disableUrl;
	}

	public void setDisableUrl(String disableUrl) {
		this.disableUrl = disableUrl;
	}
}
