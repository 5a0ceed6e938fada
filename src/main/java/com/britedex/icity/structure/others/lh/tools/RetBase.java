package com.britedex.icity.structure.others.lh.tools;

/**
 * The server's reply: {status, data}; data is kept as its JSON text.
 */
public class RetBase {
	private String status;
	/**
	 * data holds the JSON text itself, so callers parse it again.
	 */
	private String data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
