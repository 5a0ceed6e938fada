package com.britedex.icity.structure.others.lh.po;

import com.britedex.icity.structure.others.lh.entity.Food;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The shops of a brand and the brand's advert group, as the server returns them.
 */
public class JsonFood {
	private GsonBuilder builder = new GsonBuilder();
	private Gson gson;

	/**
	 * "no" when the brand has no advert group.
	 */
	@Expose
	private String common;
	@Expose
	private String id;
	@Expose
	private String name;
	@Expose
	private String pic;
	@Expose
	private List<Food> data;
	/**
	 * Kept only locally for paging and never set from JSON.
	 */
	private int num;

	private JsonFood mJsonFood;

	/**
	 * Parses data into a second JsonFood, which getJsonFood returns. The fields of this object
	 * stay empty.
	 */
	public JsonFood(String data) {
		// Only @Expose fields are read, so builder, gson, num and mJsonFood are never taken from
		// the JSON.
		builder.excludeFieldsWithoutExposeAnnotation();
		gson = builder.create();
		// Gson gives null for empty input and throws JsonSyntaxException for malformed JSON.
		mJsonFood = gson.fromJson(data, new TypeToken<JsonFood>() {
		}.getType());
	}

	public JsonFood getJsonFood() {
		return mJsonFood;
	}

	public String getCommon() {
		return common;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public List<Food> getData() {
		return data;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
