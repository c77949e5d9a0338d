/*
 * Holds the parsed form of a marketing response. Gson fills status, info and each Marketing item's
 * fields by matching the JSON keys named in the SerializedName annotations, so the Java field
 * names can differ from the keys. MarketingAdapter reads an item's code, description, provider,
 * price, category name, subcategory id and office type for display, filtering and sorting.
 */
package com.app.slpworld.feature.marketing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketingModel {

	@SerializedName("status")
	private int status;

	/**
	 * The marketing items. Gson leaves this null when the JSON has no info key, because absent
	 * fields keep their default value.
	 */
	@SerializedName("info")
	private List<Marketing> info;

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setInfo(List<Marketing> info){
		this.info = info;
	}

	public List<Marketing> getInfo(){
		return info;
	}

	@Override
	public String toString(){
		// Concatenating info calls each Marketing's toString, so printing the response prints
		// every item in full.
		return
				"MarketingModel{" + 
				"status = '" + status + '\'' +
				",info = '" + info + '\'' +
				"}";
		}


	/**
	 * One marketing entry. Every field is a String, including price and code. MarketingAdapter
	 * parses price as a double and numeric codes as int when sorting, and compares category name,
	 * subcategory id and office type ignoring case when filtering.
	 */
	public static class Marketing {

		@SerializedName("subcategory_id")
		private String subcategoryId;

		@SerializedName("office_type")
		private String officeType;

		@SerializedName("website")
		private String website;

		@SerializedName("code")
		private String code;

		@SerializedName("category_name")
		private String categoryName;

		@SerializedName("category_id")
		private String categoryId;

		@SerializedName("provider")
		private String provider;

		@SerializedName("price")
		private String price;

		@SerializedName("provider_id")
		private String providerId;

		@SerializedName("description")
		private String description;

		@SerializedName("id")
		private String id;

		@SerializedName("abbreviation")
		private String abbreviation;

		public void setSubcategoryId(String subcategoryId){
			this.subcategoryId = subcategoryId;
		}

		public String getSubcategoryId(){
			return subcategoryId;
		}

		public void setOfficeType(String officeType){
			this.officeType = officeType;
		}

		public String getOfficeType(){
			return officeType;
		}

		public void setWebsite(String website){
			this.website = website;
		}

		public String getWebsite(){
			return website;
		}

		public void setCode(String code){
			this.code = code;
		}

		public String getCode(){
			return code;
		}

		public void setCategoryName(String categoryName){
			this.categoryName = categoryName;
		}

		public String getCategoryName(){
			return categoryName;
		}

		public void setCategoryId(String categoryId){
			this.categoryId = categoryId;
		}

		public String getCategoryId(){
			return categoryId;
		}

		public void setProvider(String provider){
			this.provider = provider;
		}

		public String getProvider(){
			return provider;
		}

		public void setPrice(String price){
			this.price = price;
		}

		public String getPrice(){
			return price;
		}

		public void setProviderId(String providerId){
			this.providerId = providerId;
		}

		public String getProviderId(){
			return providerId;
		}

		public void setDescription(String description){
			this.description = description;
		}

		public String getDescription(){
			return description;
		}

		public void setId(String id){
			this.id = id;
		}

		public String getId(){
			return id;
		}

		public void setAbbreviation(String abbreviation){
			this.abbreviation = abbreviation;
		}

		public String getAbbreviation(){
			return abbreviation;
		}

		@Override
		public String toString(){
			// Labels the output InfoItem and uses the JSON key names, so log output matches the
			// response fields rather than the Java names.
			return
					"InfoItem{" +
							"subcategory_id = '" + subcategoryId + '\'' +
							",office_type = '" + officeType + '\'' +
							",website = '" + website + '\'' +
							",code = '" + code + '\'' +
							",category_name = '" + categoryName + '\'' +
							",category_id = '" + categoryId + '\'' +
							",provider = '" + provider + '\'' +
							",price = '" + price + '\'' +
							",provider_id = '" + providerId + '\'' +
							",description = '" + description + '\'' +
							",id = '" + id + '\'' +
							",abbreviation = '" + abbreviation + '\'' +
							"}";
		}
	}

}
