package com.britedex.icity.structure.others.lh.po;

/**
 * An advert group shown as the brand card: its id, name, picture and the city it was asked for.
 */
public class Brand {
	private String id;
	private String name;
	private String pic;
	private String city;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
