/*
 * Holds categories as three parallel lists, one entry per index; each set method appends a value,
 * and each getter returns the live list rather than a copy.
 */
package com.velmefen.statuses.bean;

import java.util.ArrayList;

public class CategoryBean {
	
	private ArrayList<String> CatId = new ArrayList<String>();
	private ArrayList<String> CatName = new ArrayList<String>();
	private ArrayList<String> CatImage = new ArrayList<String>();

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
}
