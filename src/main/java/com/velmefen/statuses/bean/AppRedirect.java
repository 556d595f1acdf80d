/*
 * Holds parsed entries as parallel string lists: index i across CatId, CatName and CatImage is one
 * category, and index i across AdId and AdName is one ad. Each set method appends rather than
 * replaces.
 */
package com.velmefen.statuses.bean;

import java.util.ArrayList;

public class AppRedirect {
	
	private ArrayList<String> CatId = new ArrayList<String>();
	private ArrayList<String> CatName = new ArrayList<String>();
	private ArrayList<String> CatImage = new ArrayList<String>();

	private ArrayList<String> AdId = new ArrayList<String>();
	private ArrayList<String> AdName = new ArrayList<String>();
	
	/**
	 * Returns the live list, so a caller's edits change the bean.
	 */
	public ArrayList<String> getCatId() {
		return CatId;
	}
	public void setCatId(String catId) {
		CatId.add(catId);
	}
	public ArrayList<String> getCatName() {
		return CatName;
	}
	public void setCatName(String catName) {
		CatName.add(catName);
	}
	public ArrayList<String> getCatImage() {
		return CatImage;
	}
	public void setCatImage(String catImage) {
		CatImage.add(catImage);
	}
	public ArrayList<String> getAdId() {
		return AdId;
	}
	public void setAdId(String adId) {
		AdId.add(adId);
	}
	public ArrayList<String> getAdName() {
		return AdName;
	}
	public void setAdName(String adName) {
		AdName.add(adName);
	}
	
}
